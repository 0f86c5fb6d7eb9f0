/*
 * Collects the account that pays the premiums and stores it in the shared ApplyInfoDTO held by
 * MainApplication. onCreate builds spinners from the application's bank and province lists and
 * restores any saved choice. Picking a province requests its cities, and the reply fills the city
 * spinner and re-selects the saved city. The title buttons validate the screen, write it into the
 * account and ask the server to check the bank; that reply leads to the next screen or, for
 * preview, to a save first. Server replies arrive by event type in actionListener, which closes
 * the wait before anything else.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.StringUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetCityByProvinceEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.activity.bank.NotifyBankActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;
import com.lorvirel.msp.mobilesign.event.CheckBankInfoEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.CheckBankInfoRspinfo;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账账户信息: the payer's account for the premiums (owner = the applicant, bank, the bank's
 * province and city, account type, the number typed twice), checked with checkBankInfo (7050) and
 * kept in the ApplyInfoDTO's MspAuthorizedAccount. Next step: the health notice (NotifyActivity1,
 * NotifyBankActivity for the bank channel "02").
 */
public class TransferAccountInfoActivity extends WaitingActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	Activity activity;
	MainApplication mainApplication;
	ApplyInfoDTO applyInfoDTO;
	private BaseOpInterface baseOp;
	private MobileSignOpInterface mobileSignPostOp;

	ImageView imageViewHome;
	TextView textViewTitleLeft;
	TextView textViewNavTransferText;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;
	LinearLayout linearLayoutTitleRight2;
	TextView textViewTitleRightText2;
	LinearLayout linearLayoutRightPreview;
	TextView textViewPreview;

	EditText edittextAccountOwner;
	Spinner spinnerBank;
	TextView bankproment;
	Spinner spinnerProvince;
	Spinner spinnerCity;
	Spinner spinnerAccountType;
	EditText edittextAccountNo;
	EditText edittextAccountNo1;

	private List<DataType> bankList;
	private List<DataType> bankConfigList;
	private List<DataType> provinceList;
	private List<DataType> cityList;
	/**
	 * Unlike the other lists, this one is built here with no 请选择 entry, so the account-type
	 * spinner opens on 银行卡 and counts as chosen from the start.
	 */
	private List<DataType> accountTypeList = new ArrayList<DataType>();

	/** The province whose cities the city spinner holds. */
	private String provinceCode;
	/** "next" or "preview": where a passed bank check leads. */
	private String checkedFor;
	/** "1": the save reply goes home; "3": it opens the preview. */
	private String saveApplyinfoMspFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_accountinfo);
		activity = this;
		isCancelBackKey = true;
		mainApplication = (MainApplication) getApplicationContext();
		// The account object is created here if absent, so later reads and setAccountToApplyDto
		// can use it without null checks.
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		if (applyInfoDTO.getMspAuthorizedAccount() == null) {
			applyInfoDTO.setMspAuthorizedAccount(new MspAuthorizedAccount());
		}
		// Replies to calls made through these proxies are handled by event type in actionListener.
		baseOp = (BaseOpInterface) LocalProxy.newInstance(new BaseHttpPostOp(this), this);
		mobileSignPostOp = (MobileSignOpInterface) LocalProxy.newInstance(new MobileSignPostOp(this), this);
		// Order matters: showView needs the widgets found by initWidget, and the listeners are
		// attached only after showView has set the adapters and selections. When the spinners are
		// laid out, the restored province reaches onItemSelected, which then fetches its cities.
		initWidget();
		showView();
		regisiterClickEvent();
	}

	private void initWidget() {
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		textViewNavTransferText = (TextView) findViewById(R.id.textview_transfer_accounts_info);
		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);
		linearLayoutTitleRight2 = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView) findViewById(R.id.id_textview_title_right_text2);
		linearLayoutRightPreview = (LinearLayout) findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView) findViewById(R.id.id_textview_title_right_text3);

		edittextAccountOwner = (EditText) findViewById(R.id.edittext_accountOwner);
		spinnerBank = (Spinner) findViewById(R.id.spinner_bank);
		bankproment = (TextView) findViewById(R.id.textview_bankproment);
		spinnerProvince = (Spinner) findViewById(R.id.spinner_province);
		spinnerCity = (Spinner) findViewById(R.id.spinner_city);
		spinnerAccountType = (Spinner) findViewById(R.id.spinner_account_type);
		edittextAccountNo = (EditText) findViewById(R.id.edittext_account_no);
		edittextAccountNo1 = (EditText) findViewById(R.id.edittext_account_no1);
	}

	private void showView() {
		textViewNavTransferText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavTransferText.getPaint().setFakeBoldText(true);
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2.setText(R.string.STR_GLOBAL_LAST_STEP);

		// The owner field is prefilled with the applicant's name and stays editable; a missing
		// name shows as empty text.
		String owner = applyInfoDTO.getApplicant().getClientInfo().getClientName();
		edittextAccountOwner.setText(owner == null ? "" : owner);

		// Copies leave the application's lists untouched while 请选择 is inserted; bankConfigList is
		// only searched by id for tips, so it gets no such entry.
		bankList = withPleaseChoose(mainApplication.getBankList());
		bankConfigList = mainApplication.getBankConfigList();
		provinceList = withPleaseChoose(mainApplication.getProvinceList());
		// Until a province is chosen, the city spinner offers only 请选择.
		cityList = withPleaseChoose(null);
		accountTypeList.add(new DataType("1", "银行卡"));
		accountTypeList.add(new DataType("2", "存折"));
		setSpinner(spinnerBank, bankList);
		setSpinner(spinnerProvince, provinceList);
		setSpinner(spinnerCity, cityList);
		setSpinner(spinnerAccountType, accountTypeList);

		// Restores what an earlier visit wrote into the account. For example, a saved account type
		// "2" is found at index 1 and selected; "1" sits at index 0, which selectById skips, but
		// the spinner already shows index 0.
		MspAuthorizedAccount account = applyInfoDTO.getMspAuthorizedAccount();
		selectById(spinnerBank, bankList, account.getBankCategory());
		// The saved city is selected when the province's cities arrive (5008).
		selectById(spinnerProvince, provinceList, account.getProvinceCode());
		selectById(spinnerAccountType, accountTypeList, account.getAccountNoType());
		// Both number fields get the saved number, so the confirmation check passes without
		// retyping.
		if (!TextUtils.isEmpty(account.getAccountNo())) {
			edittextAccountNo.setText(account.getAccountNo());
			edittextAccountNo1.setText(account.getAccountNo());
		}
	}

	private void regisiterClickEvent() {
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		linearLayoutTitleRight2.setOnClickListener(this);
		linearLayoutRightPreview.setOnClickListener(this);
		spinnerBank.setOnItemSelectedListener(this);
		spinnerProvince.setOnItemSelectedListener(this);
	}

	/** A copy of the list with the "请选择" entry first. */
	private List<DataType> withPleaseChoose(List<DataType> list) {
		List<DataType> copy = new ArrayList<DataType>();
		if (list != null) {
			copy.addAll(list);
		}
		// 请选择 goes to index 0, which selected reads as no choice and selectById never selects.
		DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(this, copy);
		return copy;
	}

	private void setSpinner(Spinner spinner, List<DataType> list) {
		spinner.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item,
				DataTypeUtil.getVauleArray(list)));
	}

	private void selectById(Spinner spinner, List<DataType> list, String id) {
		int index = DataTypeUtil.getIndexByDataTypeId(id, list);
		// Only a positive index is applied; 0 (the 请选择 entry, or an account type at index 0) or
		// anything lower leaves the current selection.
		if (index > 0) {
			spinner.setSelection(index);
		}
	}

	/** The selected entry, or null while "请选择" is selected. */
	private DataType selected(Spinner spinner, List<DataType> list) {
		int pos = spinner.getSelectedItemPosition();
		// The range is guarded first, then 请选择 is recognised by comparing names with the string
		// resource, so an entry whose name equals that text also reads as no choice.
		if (list == null || pos < 0 || pos >= list.size()
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(list.get(pos).getName())) {
			return null;
		}
		return list.get(pos);
	}

	/** Hong Kong, Macau and Taiwan have one city, named as the province. */
	private boolean isGangAoTai(String code) {
		return getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code)
				|| getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code)
				|| getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code);
	}

	/** The bank's remark of bankConfigList (its limits), if it has one. */
	private void getBankTips() {
		// The text is cleared first, so a bank with no config entry, or no bank, shows no tip. The
		// loop does not stop at a match, so a later entry with the same id overwrites the text.
		bankproment.setText("");
		DataType bank = selected(spinnerBank, bankList);
		if (bank != null && bankConfigList != null) {
			for (DataType config : bankConfigList) {
				if (bank.getId().equals(config.getId())) {
					bankproment.setText("(提示信息： " + config.getName() + ")");
				}
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Only the bank and province spinners have this activity as listener; any other id falls
		// to default.
		switch (parent.getId()) {
		case R.id.spinner_bank:
			getBankTips();
			break;
		case R.id.spinner_province:
			DataType province = selected(spinnerProvince, provinceList);
			String code = province == null ? null : province.getId();
			// Re-selecting the province already loaded, or 请选择 while provinceCode is still null
			// (null equals null), changes nothing, so the chosen city is kept and no request is
			// sent.
			if (TextUtils.equals(code, provinceCode)) {
				break;
			}
			provinceCode = code;
			// Any other change starts a fresh city list holding only 请选择, which drops the previous
			// province's cities.
			cityList = withPleaseChoose(null);
			// For these three regions no request is made: the single city takes the province's
			// code and name and is selected at position 1, just after 请选择.
			if (province != null && isGangAoTai(code)) {
				cityList.add(new DataType(code, province.getName()));
				setSpinner(spinnerCity, cityList);
				spinnerCity.setSelection(1);
			} else {
				setSpinner(spinnerCity, cityList);
				// Choosing 请选择 for the province leaves just the empty city list; otherwise the
				// cities are fetched and filled in by the GET_CITY_BY_PROVINCE reply.
				if (province != null) {
					showWait();
					baseOp.getCityByProvince(code);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private boolean checkInputValueValidity() {
		// Both numbers pass through the same trimAll before comparison, matching what
		// setAccountToApplyDto later stores.
		String accountNo = StringUtil.trimAll(edittextAccountNo.getText().toString());
		String accountNo1 = StringUtil.trimAll(edittextAccountNo1.getText().toString());
		// Checks run top to bottom and stop at the first failure, showing one hint above that
		// field; the result is true only when every field passes and the two numbers match.
		if (selected(spinnerBank, bankList) == null) {
			showPopWindowAbove(spinnerBank, "请选择开户行");
		} else if (selected(spinnerProvince, provinceList) == null) {
			showPopWindowAbove(spinnerProvince, "请选择开户行所在省");
		} else if (selected(spinnerCity, cityList) == null) {
			showPopWindowAbove(spinnerCity, "请选择开户行所在市");
		} else if (selected(spinnerAccountType, accountTypeList) == null) {
			showPopWindowAbove(spinnerAccountType, "请选择账户类型");
		} else if (TextUtils.isEmpty(accountNo)) {
			showPopWindowAbove(edittextAccountNo, "请输入账户号码");
		} else if (TextUtils.isEmpty(accountNo1)) {
			showPopWindowAbove(edittextAccountNo1, "请确认账户号码");
		} else if (!accountNo.equals(accountNo1)) {
			showPopWindowAbove(edittextAccountNo1, "两次输入的账户不一致");
		} else {
			return true;
		}
		return false;
	}

	/** Writes the screen into the application's authorized account (what is chosen so far). */
	private void setAccountToApplyDto() {
		// Unchosen spinners write null rather than the 请选择 text, and an empty account number is
		// stored as null, so the back and home paths can save a partly filled screen without
		// validation. The bank's name fills both bankCategoryDesc and bankCodeDesc.
		MspAuthorizedAccount account = applyInfoDTO.getMspAuthorizedAccount();
		ClientInformation applicant = applyInfoDTO.getApplicant().getClientInfo();
		DataType bank = selected(spinnerBank, bankList);
		DataType province = selected(spinnerProvince, provinceList);
		DataType city = selected(spinnerCity, cityList);
		DataType accountType = selected(spinnerAccountType, accountTypeList);
		account.setMspNo(applyInfoDTO.getMspNo());
		account.setAccountOwner(edittextAccountOwner.getText().toString());
		account.setApplicantName(applicant.getClientName());
		account.setIdType(applicant.getIdType());
		account.setIdTypeDesc(applicant.getIdTypeDesc());
		account.setIdNo(applicant.getIdno());
		account.setBankCategory(bank == null ? null : bank.getId());
		account.setBankCategoryDesc(bank == null ? null : bank.getName());
		account.setBankCodeDesc(bank == null ? null : bank.getName());
		account.setProvinceCode(province == null ? null : province.getId());
		account.setCityCode(city == null ? null : city.getId());
		account.setAccountNoType(accountType == null ? null : accountType.getId());
		account.setAccountNoTypeDesc(accountType == null ? null : accountType.getName());
		String accountNo = StringUtil.trimAll(edittextAccountNo.getText().toString());
		account.setAccountNo(TextUtils.isEmpty(accountNo) ? null : accountNo);
	}

	private void checkBank(String target) {
		// Nothing is written or sent unless every field passes. checkedFor is set before the
		// request so the CHECK_BANK_INFO reply knows whether to go on or to preview.
		if (checkInputValueValidity()) {
			setAccountToApplyDto();
			checkedFor = target;
			MspAuthorizedAccount account = applyInfoDTO.getMspAuthorizedAccount();
			showWait();
			mobileSignPostOp.checkBankInfo(account.getProvinceCode(), account.getCityCode(), account.getBankCategory());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_linarlayout_title_right:
			checkBank("next");
			break;
		case R.id.id_linarlayout_title_right3:
			checkBank("preview");
			break;
		case R.id.id_linarlayout_title_right2:
			// Going back keeps the entries, unvalidated, in the DTO, so the previous step and a
			// later return see them.
			setAccountToApplyDto();
			gotoActivity(activity, InsurancePlanlActivity.class);
			finish();
			break;
		case R.id.img_home:
			// The first listener saves with flag "1", so a successful reply goes home. The second
			// drops the DTO from the application and goes home without saving. The third only
			// closes the dialog.
			showDialog3(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dissAlertDialog();
					setAccountToApplyDto();
					saveApplyinfoMspFlag = "1";
					showWait();
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mainApplication.setApplyInfoDTO(null);
					mainApplication.exitToHome();
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dissAlertDialog();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void actionListener(ActionEvent e) {
		waitClose();
		switch (e.getEventType()) {
		case BaseInterfaceEvent.GET_CITY_BY_PROVINCE: {
			GetCityByProvinceEvent cityEvent = (GetCityByProvinceEvent) e;
			// On success the account's saved city code is looked up in the new list and selected
			// when found; a failure with an empty message shows nothing.
			if (cityEvent.isSccuess) {
				cityList = withPleaseChoose(cityEvent.dataTypeList);
				setSpinner(spinnerCity, cityList);
				selectById(spinnerCity, cityList, applyInfoDTO.getMspAuthorizedAccount().getCityCode());
			} else if (!TextUtils.isEmpty(cityEvent.message)) {
				showErrorInfoDialog(cityEvent.message);
			}
			break;
		}
		case MobileSignEvent.CHECK_BANK_INFO: {
			CheckBankInfoRspinfo rsp = ((CheckBankInfoEvent) e).rspinfo;
			// The bank passes only when the request succeeded and checkResult is "Y". Preview
			// saves first with flag "3". The next step goes to NotifyBankActivity for channel type
			// "02" and to NotifyActivity1 otherwise, finishing this screen either way.
			if (rsp.isSccuess && "Y".equals(rsp.checkResult)) {
				if ("preview".equals(checkedFor)) {
					saveApplyinfoMspFlag = "3";
					showWait();
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
				} else if ("02".equals(mainApplication.getUser_2().getChannelType())) {
					gotoActivity(activity, NotifyBankActivity.class);
					finish();
				} else {
					gotoActivity(activity, NotifyActivity1.class);
					finish();
				}
			} else {
				// Any other reply shows the server's message, or a fixed text when it sent none.
				showErrorInfoDialog(TextUtils.isEmpty(rsp.message) ? "开户行信息有误，请重新选择" : rsp.message);
			}
			break;
		}
		case MobileSignEvent.SAVE_APPLYINFO_MSP: {
			SaveApplyInfoMspRspinfo rsp = ((SaveApplyInfoMspEvent) e).getSaveApplyInfoMspRspinfo();
			// A reply without a body is ignored, and the screen stays as it was.
			if (rsp == null) {
				break;
			}
			// Failure means an unsuccessful request, no DTO in the reply, or a resultFlag of "2";
			// the message is logged and a fixed text is shown.
			if (!rsp.isSccuess || rsp.applyInfoDTO == null || "2".equals(rsp.applyInfoDTO.getResultFlag())) {
				showErrorInfoDialog("保存失败");
				LorviRelLog.logError("SaveApplyInfoMspEvent  message==" + rsp.message);
			} else if ("1".equals(saveApplyinfoMspFlag)) {
				mainApplication.exitToHome();
				mainApplication.setApplyInfoDTO(null);
			} else if ("3".equals(saveApplyinfoMspFlag)) {
				// Flag "3", set by preview, adopts the DTO the server returned, both here and in
				// the application, before PreviewActivity opens.
				applyInfoDTO = rsp.applyInfoDTO;
				mainApplication.setApplyInfoDTO(applyInfoDTO);
				gotoActivity(activity, PreviewActivity.class);
				finish();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The preview button is shown on each resume when the DTO says a preview exists; nothing
		// here hides it again.
		if ("Y".equals(applyInfoDTO.getHasPreView())) {
			linearLayoutRightPreview.setVisibility(View.VISIBLE);
			textViewPreview.setText("预览");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
