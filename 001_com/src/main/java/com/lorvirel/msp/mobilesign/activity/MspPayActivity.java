/*
 * Runs the payment step of mobile policy signing: it shows the applicant's account and amount due,
 * sends an SMS or voice check code, and checks that code before the bank transfer. onCreate finds
 * the views and calls getBaseData, which uses cached dictionary lists or requests them. Every
 * server reply arrives in actionListener: the due-amount reply fills the amount and calls
 * initDatas, and initDatas fills the form and queries the last transfer with reqFlag set. On
 * submit the chain is checkPhoneCode, then getTransferResult; a result of zero or below repeats
 * the last-transfer query with reqFlag cleared, which either shows an existing record or builds
 * the pay parameters for MspPayDialogActivity. TimerSMS, created per code request, controls which
 * buttons are enabled while a code is valid.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.TextWatcherOfPayMsgAdapter;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;
import com.lorvirel.msp.mobilesign.entity.MspTransferData;
import com.lorvirel.msp.mobilesign.event.CheckPhoneCodeEvent;
import com.lorvirel.msp.mobilesign.event.ChkBeforeUpdateAccountEvent;
import com.lorvirel.msp.mobilesign.event.GetAllIdTypeEvent;
import com.lorvirel.msp.mobilesign.event.GetFirstPremDueInfoEvent;
import com.lorvirel.msp.mobilesign.event.GetLastTransferResultEvent;
import com.lorvirel.msp.mobilesign.event.GetTransferResultEvent;
import com.lorvirel.msp.mobilesign.event.GetVoicePwdEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.PayMessageEvent;
import com.lorvirel.msp.mobilesign.event.UpdateClientAUthorizedAccountEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.CheckPhoneCodeRspinfo;
import com.lorvirel.msp.mobilesign.parse.ChkBeforeUpdateAccountRspinfo;
import com.lorvirel.msp.mobilesign.parse.GetFirstPremDueInfoRsp;
import com.lorvirel.msp.mobilesign.parse.GetLastTransferResultRspinfo;
import com.lorvirel.msp.mobilesign.parse.GetTransferResultRspinfo;
import com.lorvirel.msp.mobilesign.parse.GetVoicePwdRsp;
import com.lorvirel.msp.mobilesign.parse.PayMessageRsp;
import com.lorvirel.msp.mobilesign.parse.UpdateClientAUthorizedAccountRsp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 移动签单缴费页面
 *
 */
public class MspPayActivity extends WaitingActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Static handle to the live instance, used as the Context for adapters and intents. It is set
	 * in onCreate and cleared in onDestroy only when it still points at that instance.
	 */
	public static MspPayActivity activity = null;
	Spinner spinnerIdCardType;
	Spinner spinnerBankCategory;
	Spinner spinnerAccountType;
	TextView textViewTitleLeft;
	EditText editTextConBarCode;
	EditText editTextAppName;
	EditText editTextaAcountNo;
	EditText editTextCheckCode;
	EditText editTextAmount;
	EditText editTextIdCardNo;
	EditText editTextMobile;
	Button buttonGetCheckCode;
	Button buttonGetCheckCodeSound;
	Button buttonPay;
	Button buttonChangeAccountNo;
	TextView bankproment;
	ImageView homeImg;
	LinearLayout linearLayoutRight;
	TextView textViewNavRecognizeeText;
	TextView textViewTitleRightText;
	RadioButton radioButtonRealTimeTransfer;
	RadioButton radioButtonNotRealTimeTransfer;
	LinearLayout linearlayoutRealTimeTransfer;
	TextView textviewTimerTip;
	String smsOrSoundCheckCode = "";
	private BaseOpInterface baseOp;
	private MobileSignOpInterface mobileSignPostOp;
	MainApplication mainApplication;
	private List<DataType> bankCategoryList;
	private List<DataType> bankConfigList;
	private ArrayAdapter<String> spinnerbankCategoryAdapter;
	private String[] bankCategoryArray;
	private List<DataType> idTypeList;
	private String[] idTypeArray;
	private ArrayAdapter<String> spinnerIdTypeAdapter;
	private List<DataType> accountTypeList;
	private String[] accountTypeArray;
	private ArrayAdapter<String> spinnerAccountTypeAdapter;
	//申请信息
	ApplyInfoDTO applyInfoDTO;
	private String agentbranchCode;
	private String subbankcode;
	private String currencyCode;
	private String branchCode;
	private String channelType;
	/**
	 * Countdown for the current check code. onClick replaces it on each code request, but it is
	 * started only in the send-success reply, so a failed send leaves a timer that never ticks.
	 */
	private TimerSMS timerSMS;
	int errorTimes = 0;
	String[] pleaseChooseArray = null;
	private String mspNo;
	public static final String PARAM_ACCOUNT_CHANGE = "accountChange";
	public static final String PARAM_ACCOUNT_NO = "accountNo";
	/**
	 * Chooses what the GET_LASTTRANSFER_RESULT reply does when the server has no transfer record:
	 * true (the entry check from initDatas) does nothing, false (after a failed transfer result)
	 * builds the pay parameters and opens the pay dialog.
	 */
	Boolean reqFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		activity = this;
		mainApplication = (MainApplication) getApplicationContext();
		mainApplication.addActivity(activity);
		isCancelBackKey = true;
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		// Both operation objects are built around this activity and wrapped by LocalProxy; every
		// later request in this class goes through the wrapped instances.
		BaseOpInterface basetmp = new BaseHttpPostOp(this);
		baseOp = (BaseOpInterface) LocalProxy.newInstance(basetmp, this);
		MobileSignOpInterface tmp = new MobileSignPostOp(this);
		mobileSignPostOp = (MobileSignOpInterface) LocalProxy.newInstance(
				tmp, this);
		// Views must be looked up before showView and getBaseData, because replies to
		// getBaseData's requests write into these fields; click listeners are attached last.
		initWidget();
		showView();
		getBaseData();
		regisiterClickEvent();

	}
	
	
	private void initWidget(){
		spinnerIdCardType = (Spinner) findViewById(R.id.spinner_idType);
		spinnerBankCategory = (Spinner) findViewById(R.id.spinner_bankCategory);
		spinnerAccountType = (Spinner) findViewById(R.id.spinner_accountType);
		textViewTitleLeft = (TextView) this.findViewById(R.id.id_textview_title_left);
		editTextConBarCode = (EditText) this.findViewById(R.id.textView_policyno);
		editTextAppName = (EditText) this.findViewById(R.id.textView_clientName);
		editTextaAcountNo = (EditText) this.findViewById(R.id.edittext_accountNo);
		editTextCheckCode = (EditText) this.findViewById(R.id.edittext_checkCodeInput);
		editTextAmount = (EditText) this.findViewById(R.id.textview_amount);
		editTextIdCardNo = (EditText) this.findViewById(R.id.edittext_idNo);
		editTextMobile = (EditText) this.findViewById(R.id.edittext_mobileNo);
		buttonGetCheckCode = (Button) this.findViewById(R.id.btn_getCheckCodeBtn);
		buttonGetCheckCodeSound = (Button) this.findViewById(R.id.btn_getCheckCodeSoundBtn);
		buttonPay = (Button) this.findViewById(R.id.btn_submit);
		buttonChangeAccountNo = (Button) this.findViewById(R.id.btn_modify);
		bankproment = (TextView) this.findViewById(R.id.textview_bankproment);
		homeImg = (ImageView) this.findViewById(R.id.img_home);
		linearLayoutRight = (LinearLayout) this.findViewById(R.id.id_linarlayout_title_right);
		// The title's right-hand "next step" area stays hidden until the not-real-time radio
		// button is checked in onCheckedChanged.
		linearLayoutRight.setVisibility(View.GONE);
		textViewNavRecognizeeText = (TextView) this.findViewById(R.id.textview_deduct_money);
		textViewTitleRightText = (TextView) this.findViewById(R.id.id_textview_title_right_text);
		textviewTimerTip = (TextView) this.findViewById(R.id.textview_timer_tip);
		linearlayoutRealTimeTransfer = (LinearLayout) this.findViewById(R.id.linearlayout_real_time_transfer);
		radioButtonRealTimeTransfer  = (RadioButton) this.findViewById(R.id.radiobutton_real_time_transfer);
		radioButtonNotRealTimeTransfer = (RadioButton) this.findViewById(R.id.radiobutton_in_real_time_transfer);
	}


	private void showView() {
		textViewNavRecognizeeText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		textViewNavRecognizeeText.getPaint().setFakeBoldText(true); 
		// 3、下一步
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
	}


	/**
	 * 加载数据到界面
	 */
	private void initDatas() {
		// With no apply info the form stays empty, but the last-transfer query below still runs
		// with whatever mspNo holds.
		if (applyInfoDTO != null) {
			agentbranchCode = applyInfoDTO.getMspApplyInfo().getBranchCode();
			// 1、银行账户(手机获取)
			editTextaAcountNo.setText(applyInfoDTO.getMspAuthorizedAccount()
					.getAccountNo());
			// 2、投保人
			editTextAppName.setText(applyInfoDTO.getApplicant().getClientInfo()
					.getClientName());
			// 4、缴费金额(手机获取)
			// 5、保单号
			MspApplyInfo mspApplyInfo = applyInfoDTO.getMspApplyInfo();
			// The amount is filled from the apply info only when the field is empty, so a value
			// already set by the GET_FIRST_PREMDUEINFO reply is kept. Example: receivableBal 1200
			// and receivableAddBal 300 are summed as ints to "1500"; fractions are dropped by
			// intValue.
			if (editTextAmount.getText().toString() == null
					|| "".equals(editTextAmount.getText().toString())) {
				editTextAmount.setText(mspApplyInfo.getReceivableBal()
						.intValue()
						+ mspApplyInfo.getReceivableAddBal().intValue() + "");
			}
			editTextConBarCode.setText(mspApplyInfo.getApplyBarCode());
			// 证件号码
			editTextIdCardNo.setText(applyInfoDTO.getApplicant().getClientInfo()
					.getIdno());
			editTextMobile.setText(applyInfoDTO.getApplicant().getMobilePhone()
					.getPhoneNo());
			mspNo = applyInfoDTO.getMspNo();
			channelType = mainApplication.getUser_2().getUserProfile()
					.getChannelType();
			currencyCode = applyInfoDTO.getMspApplyInfo().getCurrencyCode();
			branchCode = applyInfoDTO.getMspApplyInfo().getBranchCode();
			subbankcode = applyInfoDTO.getMspAuthorizedAccount().getBankCode();
			// Passing null makes each spinner select the value stored on the authorized account in
			// applyInfoDTO.
			showAccountTypeSpinner(null);
			showBankCategorySpinner(null);
			showIdTypeSpinner();
		}
		//校验上次缴费结果
		reqFlag = true;
		// Runs while reqFlag is true, so the reply only opens the dialog for an earlier transfer
		// record and otherwise leaves the form as it is.
		mobileSignPostOp.getLastTransferResult(mspNo);
	}


	/**
	 * Reads the three dictionary lists cached in MainApplication; all three must be non-null to
	 * skip the network request.
	 */
	private void getBaseData() {
		// 查询银行列表
		bankCategoryList = mainApplication.getBankList();
		bankConfigList = mainApplication.getBankConfigList();
		idTypeList = mainApplication.getIdTypeList();
		
		// The requested keys are "idTypeList,bankList,bankConfigList", matched case-insensitively
		// when the CLIENT_EVENT_GET_BASE_TYPE_SUCCESS reply is read.
		StringBuffer sb = new StringBuffer();
		sb.append("idTypeList,");
		sb.append("bankList,");
		sb.append("bankConfigList");

		// The loading dialog shown here is closed by whichever reply arrives first (base types or
		// due info).
		showWait(getResources().getString(
				R.string.STR_GLOBAL_CONFIRM_LOADING), true);
		// Cached lists skip the dictionary request and go straight to the due-amount query.
		// Otherwise the CLIENT_EVENT_GET_BASE_TYPE_SUCCESS reply caches them and then makes the
		// same query.
		if (bankCategoryList != null && bankConfigList != null
				&& idTypeList != null) {
			showWait();
			mobileSignPostOp.getFirstPremDueInfo(applyInfoDTO.getMspApplyInfo().getApplyBarCode());
		} else {
			baseOp.getBaseType(mainApplication.getUser_2().getUserId(),
					sb.toString());
		}
	}

	/**
	 * Only the bank spinner's selection does anything in onItemSelected; the other two spinners
	 * are registered but ignored there.
	 */
	private void regisiterClickEvent() {
		buttonGetCheckCode.setOnClickListener(this);
		buttonGetCheckCodeSound.setOnClickListener(this);
		buttonPay.setOnClickListener(this);
		spinnerIdCardType.setOnItemSelectedListener(this);
		spinnerBankCategory.setOnItemSelectedListener(this);
		spinnerAccountType.setOnItemSelectedListener(this);
		homeImg.setOnClickListener(this);
		buttonChangeAccountNo.setOnClickListener(this);
		linearLayoutRight.setOnClickListener(this);
		radioButtonRealTimeTransfer.setOnCheckedChangeListener(this);
		radioButtonNotRealTimeTransfer.setOnCheckedChangeListener(this);
		
	}
	
	/**
	 * 信息校验
	 * 
	 * @return
	 */
	private boolean checkInputValueValidity() {
		// Only the ID number is checked: empty or whitespace-only input shows a popup under the
		// field and returns false, so no request is sent.
		boolean valid = true;
		if (TextUtils.isEmpty(editTextIdCardNo.getText().toString().trim())) {
			showPopWindowAbove(editTextIdCardNo, "请输入证件号码");
			valid = false;
		}
		return valid;
	}
	

	/**
	 * 显示证件类型列表
	 */
	private void showIdTypeSpinner() {
		// Re-reads the cached list, so it reflects whatever the base-type reply stored. The loop
		// does not break, so with duplicate ids the last match is selected; with no match index
		// stays 0 and the first entry is selected.
		idTypeList = mainApplication.getIdTypeList();
		String idType = applyInfoDTO.getApplicant().getClientInfo().getIdType();
		int index = 0;
		idTypeArray = new String[idTypeList.size()];
		for (int i = 0; i < idTypeList.size(); i++) {
			idTypeArray[i] = idTypeList.get(i).getName();
			if (idType.equals(idTypeList.get(i).getId())) {
				index = i;
			}
		}
		spinnerIdTypeAdapter = new ArrayAdapter<String>(activity,
				R.layout.spinner_item, idTypeArray == null ? pleaseChooseArray
						: idTypeArray);
		spinnerIdCardType.setAdapter(spinnerIdTypeAdapter);
		spinnerIdCardType.setSelection(index);
	}
	
	/**
	 * 显示银行名称列表
	 */
	private void showBankCategorySpinner(String bannCate) {
		// A null argument falls back to the bank category on the stored authorized account;
		// onActivityResult passes the changed account's category instead.
		if(bannCate==null){
			bannCate = applyInfoDTO.getMspAuthorizedAccount().getBankCategory();
		}
		bankCategoryList = mainApplication.getBankList();
		int index = 0;
		// The array is built in list order, which keeps spinner positions aligned with
		// bankCategoryList for the name-to-code lookups in getBankTips and the pay parameters.
		bankCategoryArray = new String[bankCategoryList.size()];
		for (int i = 0; i < bankCategoryList.size(); i++) {
			bankCategoryArray[i] = bankCategoryList.get(i).getName();
			if (bannCate.equals(bankCategoryList
					.get(i).getId())) {
				index = i;
			}
		}
		spinnerbankCategoryAdapter = new ArrayAdapter<String>(activity,
				R.layout.spinner_item,
				bankCategoryArray == null ? pleaseChooseArray
						: bankCategoryArray);
		spinnerBankCategory.setAdapter(spinnerbankCategoryAdapter);
		spinnerBankCategory.setSelection(index);
	}
	
	/**
	 * 显示账号类型
	 */
	private void showAccountTypeSpinner(String actype) {
		if(actype==null){
			// Account types are a fixed local list with id "1" for card and "2" for passbook.
			// Example: actype "2" matches at i = 1, so the passbook entry is selected; a null or
			// unknown type leaves index 0 (card).
			actype = applyInfoDTO.getMspAuthorizedAccount().getAccountNoType();
		}
		int index = 0;
		accountTypeList = new ArrayList<DataType>();
		DataType dt = new DataType();
		dt.setId("1");
		dt.setName("卡");
		DataType dt1 = new DataType();
		dt1.setId("2");
		dt1.setName("存折");
		accountTypeList.add(dt);
		accountTypeList.add(dt1);
		accountTypeArray = new String[accountTypeList.size()];
		for (int i = 0; i < accountTypeList.size(); i++) {
			accountTypeArray[i] = accountTypeList.get(i).getName();
			if (accountTypeList.get(i).getId().equals(actype)) {
				index = i;
			}
		}
		spinnerAccountTypeAdapter = new ArrayAdapter<String>(activity,
				R.layout.spinner_item,
				accountTypeArray == null ? pleaseChooseArray : accountTypeArray);
		spinnerAccountType.setAdapter(spinnerAccountTypeAdapter);
		spinnerAccountType.setSelection(index);
	}
	
	/**
	 * Sets the one-element "please choose" array that the three adapters fall back to when their
	 * own array is null, then rebuilds the ID and bank spinners.
	 */
	private void initSpinnerText() {
		pleaseChooseArray = new String[] { getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES) };
		
		// 证件类型
		showIdTypeSpinner();
		// 银行卡类别
		showBankCategorySpinner(null);

	}



	@Override
	protected void actionListener(ActionEvent e) {
		// Each case handles one server reply; most first close the waiting dialog because the
		// matching request opened it.
		switch (e.getEventType()) {
		// 获取数据字典
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
			waitClose();
			GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
			Map<String, List<DataType>> datamap = getBaseTypeSuccessEvent.map;
			// A null map ends the flow here: no due-amount query is sent, so initDatas never fills
			// the form.
			if (datamap != null) {
				Iterator<String> iter = datamap.keySet().iterator();
				while (iter.hasNext()) {
					String dataMapKey = (String) iter.next();
					// Keys are compared ignoring case against the names requested in getBaseData.
					// A non-empty list both replaces the field and updates the MainApplication
					// cache; an empty one replaces only the field.
					if ("bankList".equalsIgnoreCase(dataMapKey)) {
						bankCategoryList = datamap.get(dataMapKey);
						if (bankCategoryList != null
								&& bankCategoryList.size() > 0) {
							mainApplication.setBankList(bankCategoryList);
						}
					}
					if ("idTypeList".equalsIgnoreCase(dataMapKey)) {
						idTypeList = datamap.get(dataMapKey);
						if (idTypeList != null && idTypeList.size() > 0) {
							mainApplication.setIdTypeList(idTypeList);
						}
					}
					if ("bankConfigList".equalsIgnoreCase(dataMapKey)) {
						bankConfigList = datamap.get(dataMapKey);
						if (bankConfigList != null && bankConfigList.size() > 0) {
							mainApplication.setBankConfigList(bankConfigList);
						}
					}
				}
				// 查看应缴信息
				showWait();
				// Same due-amount query as the cached path in getBaseData; its reply drives
				// initDatas.
				mobileSignPostOp.getFirstPremDueInfo(applyInfoDTO.getMspApplyInfo().getApplyBarCode());
			}
			break;
			// 证件类型
		case MobileSignEvent.GET_ALL_IDTYPE:
			waitClose();
			GetAllIdTypeEvent getAllIdTypeEvent = (GetAllIdTypeEvent) e;
			List<DataType> idCardTypelist = getAllIdTypeEvent
					.getGetAllIdTypeRsp().idCardTypelist;
			// A null list from the server leaves the current idTypeList in place.
			if (idCardTypelist != null) {
				idTypeList = idCardTypelist;
			}
			break;
			// 缴费短信发送
		case MobileSignEvent.GET_PAY_MESSAGE_SUCCESS:
			waitClose();
			showDialog(getResources().getString(
					R.string.STR_GLOBAL_POINT_OUT),
					"手机动态密码已经发送到"+editTextMobile.getText().toString()+"，请注意查收",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});
			// Starts the countdown created in onClick just before the request, so the 600-second
			// validity runs from the send-success reply.
			timerSMS.start();
			PayMessageEvent payMessageEvent = (PayMessageEvent) e;
			PayMessageRsp payMessageRsp = payMessageEvent.getPayMessageRsp();
			String resultFlag = payMessageRsp.resultFlag;
			// Only a "Y" flag installs the check-code watcher; the old one is removed first so
			// exactly one watcher is attached to the field at a time.
			if ("Y".equals(resultFlag)) {
				editTextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
				// 验证码文本监听
				textWatcherOfPayMsgAdapter = new TextWatcherOfPayMsgAdapter(
						editTextCheckCode, buttonPay, buttonGetCheckCode);
				editTextCheckCode.addTextChangedListener(textWatcherOfPayMsgAdapter);
			}
			break;
			// 查询上次转账结果
		case MobileSignEvent.GET_LASTTRANSFER_RESULT:
			waitClose();
			GetLastTransferResultEvent getLastTransferResultEvent = (GetLastTransferResultEvent) e;
			GetLastTransferResultRspinfo getLastTransferResultRspinfo = getLastTransferResultEvent
					.getGetLastTransferResultRspinfo();
			MspTransferData mspTransferData = getLastTransferResultRspinfo.mspTransferData;
			// An existing transfer record is always shown in the pay dialog, whatever reqFlag
			// holds, so a finished or pending transfer is not submitted twice.
			if (mspTransferData != null) {
				// 已有转账记录，显示转账结果
				Intent transferIntent = new Intent(activity, MspPayDialogActivity.class);
				transferIntent.putExtra("mspTransferData", mspTransferData);
				// Request code PAY_REQUEST_CODE is shared with the pay dialog below, so
				// onActivityResult handles both through the same branch.
				startActivityForResult(transferIntent, MspPayDialogActivity.PAY_REQUEST_CODE);
			} else if (!reqFlag) {
				// 无转账记录，组装缴费参数发起缴费
				editTextCheckCode.setText("");
				// The parameters go into MainApplication instead of the intent; the pay dialog
				// started below is opened with no extras.
				HashMap<String, String> payParamMap = new HashMap<String, String>();
				payParamMap.put("conBarCode", editTextConBarCode.getText().toString());
				payParamMap.put("appName", editTextAppName.getText().toString());
				String bankCategoryName = spinnerBankCategory.getSelectedItem().toString();
				// Spinner labels are turned back into codes by looking the selected name up in the
				// same list that filled the spinner, so list and spinner must stay in step.
				payParamMap.put("bankCategory", DataTypeUtil.getCodeByDataTypeName(bankCategoryName, bankCategoryList));
				String accountTypeName = spinnerAccountType.getSelectedItem().toString();
				payParamMap.put("accountType", DataTypeUtil.getCodeByDataTypeName(accountTypeName, accountTypeList));
				String idTypeName = spinnerIdCardType.getSelectedItem().toString();
				payParamMap.put("idCardType", DataTypeUtil.getCodeByDataTypeName(idTypeName, idTypeList));
				payParamMap.put("accountNo", editTextaAcountNo.getText().toString());
				payParamMap.put("mobile", editTextMobile.getText().toString());
				payParamMap.put("amount", editTextAmount.getText().toString());
				payParamMap.put("idCardNo", editTextIdCardNo.getText().toString());
				payParamMap.put("mspNo", mspNo);
				payParamMap.put("channelType", channelType);
				payParamMap.put("subbankcode", subbankcode);
				payParamMap.put("currencyCode", currencyCode);
				payParamMap.put("branchCode", branchCode);
				mainApplication.setPayParamMap(payParamMap);
				Intent payIntent = new Intent(activity, MspPayDialogActivity.class);
				// The request code is the same as for an existing record, so onActivityResult
				// handles both cases in one branch.
				startActivityForResult(payIntent, MspPayDialogActivity.PAY_REQUEST_CODE);
			}
			break;
			// 变更账户
		case MobileSignEvent.UPDATE_CLIENT_AUTHORIZEDACCOUNT:
			waitClose();
			UpdateClientAUthorizedAccountEvent updateClientAUthorizedAccountEvent = (UpdateClientAUthorizedAccountEvent) e;
			UpdateClientAUthorizedAccountRsp updateClientAUthorizedAccountRsp = updateClientAUthorizedAccountEvent
					.getUpdateClientAUthorizedAccountRsp();
			if (updateClientAUthorizedAccountRsp != null) {
				// The server's result replaces the sub-bank code that later goes into the pay
				// parameters.
				subbankcode = updateClientAUthorizedAccountRsp.result;
			}
			break;
			//查询转账结果
		case MobileSignEvent.GET_TRANSFER_RESULT:
			waitClose();
			GetTransferResultEvent getTransferResultEvent = (GetTransferResultEvent) e;
			GetTransferResultRspinfo getTransferResultRspinfo = getTransferResultEvent
					.getGetTransferResultRspinfo();
			String result = getTransferResultRspinfo.result;
			if (result != null) {
				// The result must be a decimal integer; a non-numeric string makes parseInt throw
				// NumberFormatException. Example: "999" is the connection-timeout case, "3" counts
				// as success, and "0" or "-1" goes to the retry path.
				int successNum = Integer.parseInt(result);
				if (successNum == 999) {
					// 连接超时
					showDialog(getResources().getString(
							 R.string.STR_GLOBAL_POINT_OUT),
							getResources().getString(
									R.string.STR_PAY_CONNECTFAIL),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dissAlertDialog();
									mainApplication.exitToHome();
								}
							});

				} else if (successNum > 0) {
					// 缴费成功成功
					showDialog(getResources().getString(
							 R.string.STR_GLOBAL_POINT_OUT),
							getResources().getString(
									R.string.STR_PAY_PAYSUCCESS),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dissAlertDialog();
									// The main underwriting flag chooses the next screen: "Y" goes
									// to AcceptInsuranceActivity, anything else (null included) to
									// EndActivity.
									String  isUndwrtPass = mainApplication.getMainIsUndwrtPass();
									if("Y".equals(isUndwrtPass)){
										gotoActivity(activity, AcceptInsuranceActivity.class);
										finish();
									}else{
										gotoActivity(activity, EndActivity.class);
										finish();
									}
								}
							});
				} else {
					// A result of 0 or below means no confirmed deduction. The last-transfer query
					// is repeated with reqFlag cleared, so GET_LASTTRANSFER_RESULT shows an
					// existing record or builds the pay parameters.
					reqFlag = false;
					// The waiting dialog stays open across this request and is closed when
					// GET_LASTTRANSFER_RESULT arrives.
					mobileSignPostOp.getLastTransferResult(mspNo);
				}

			}
			break;
			// 语音动态密码发送
		case MobileSignEvent.GET_PAY_MESSAGE_SOUND_SUCCESS:
			waitClose();
			showDialog(getResources().getString(
					 R.string.STR_GLOBAL_POINT_OUT),
					"语音动态密码已经发送到"+editTextMobile.getText().toString()+"，请注意查收",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});
			timerSMS.start();
			GetVoicePwdEvent getVoicePwdEvent = (GetVoicePwdEvent) e;
			GetVoicePwdRsp getVoicePwdRsp = getVoicePwdEvent
					.getGetVoicePwdRsp();
			// Same watcher setup as the SMS case, so voice and SMS codes enable the pay button the
			// same way.
			String soundResultFlag = getVoicePwdRsp.resultFlag;
			if ("Y".equals(soundResultFlag)) {
				editTextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
				// 验证码文本监听
				textWatcherOfPayMsgAdapter = new TextWatcherOfPayMsgAdapter(
						editTextCheckCode, buttonPay, buttonGetCheckCode);
				editTextCheckCode.addTextChangedListener(textWatcherOfPayMsgAdapter);
			}
			break;
		// 查看应缴信息
		case MobileSignEvent.GET_FIRST_PREMDUEINFO:
			waitClose();
			GetFirstPremDueInfoEvent getFirstPremDueInfoEvent = (GetFirstPremDueInfoEvent) e;
			GetFirstPremDueInfoRsp getFirstPremDueInfoRsp = getFirstPremDueInfoEvent.getFirstPremDueInfoRsp;
			String receivableBal = getFirstPremDueInfoRsp.receivableBal;
			String receivableAddBal = getFirstPremDueInfoRsp.receivableAddBal;
			// Both amounts must be present and non-empty to overwrite the field. Example: "1200"
			// and "300" give "1500"; a missing value leaves the field, and initDatas then fills it
			// from apply info only if it is empty.
			if(receivableBal!=null&&receivableAddBal!=null&&!"".equals(receivableBal)&&!"".equals(receivableAddBal)){
				int receivableBalInt = Integer.parseInt(receivableBal); 
				int receivableAddBalInt = Integer.parseInt(receivableAddBal);
				editTextAmount.setText(receivableBalInt+receivableAddBalInt+"");
			}
			// Runs whether or not the amounts arrived, so the form is always filled after this
			// reply.
			initDatas();
			break;
		// 账户修改前校验
		case MobileSignEvent.CHK_BEFORE_UPDATE_ACCOUNT_EVENT:
			waitClose();
			ChkBeforeUpdateAccountEvent chkBeforeUpdateAccountEvent = (ChkBeforeUpdateAccountEvent) e;
			if(chkBeforeUpdateAccountEvent!=null){
				ChkBeforeUpdateAccountRspinfo chkBeforeUpdateAccountRspinfo = chkBeforeUpdateAccountEvent.rspinfo;
				if(chkBeforeUpdateAccountRspinfo!=null){	
					LorviRelLog.logError("updateFlag=="+chkBeforeUpdateAccountRspinfo.updateFlag);
					// On success, "Y" opens the account change dialog with the current authorized
					// account, "N" reports a pending timed-out deduction, and any other flag does
					// nothing. On failure a message is shown only if the server sent one.
					if(chkBeforeUpdateAccountRspinfo.isSccuess){
						if("Y".equalsIgnoreCase(chkBeforeUpdateAccountRspinfo.updateFlag)){
							Intent intent = new Intent(activity,AccountChangeDialogActivity.class);
							MspAuthorizedAccount maa = applyInfoDTO.getMspAuthorizedAccount();
							intent.putExtra(PARAM_ACCOUNT_CHANGE, maa);
							startActivityForResult(intent, AccountChangeDialogActivity.PAY_REQUEST_CODE);
						}else if("N".equalsIgnoreCase(chkBeforeUpdateAccountRspinfo.updateFlag)){
							showErrorInfoDialog("该单已有超时扣款记录，请先查询扣款结果");
						}
					}else{
						if(!TextUtils.isEmpty(chkBeforeUpdateAccountRspinfo.message)){
							showErrorInfoDialog(chkBeforeUpdateAccountRspinfo.message);
						}
					}
				}
			}
			break;
		case MobileSignEvent.CHECK_PHONE_CODE_EVENT:
			// The success path keeps the waiting dialog open because the transfer-result request
			// follows immediately; every other path closes it here.
			CheckPhoneCodeEvent checkPhoneCodeEvent = (CheckPhoneCodeEvent) e;
			if(checkPhoneCodeEvent!=null&&checkPhoneCodeEvent.rspinfo!=null){
				CheckPhoneCodeRspinfo checkPhoneCodeRspinfo  = checkPhoneCodeEvent.rspinfo;
				if(checkPhoneCodeRspinfo.isSccuess){
					//校验手机验证码成功去请求实收接口
					mobileSignPostOp.getTransferResult(mspNo);
				}else{
					waitClose();
					if(!TextUtils.isEmpty(checkPhoneCodeRspinfo.message)){
						showErrorInfoDialog(checkPhoneCodeRspinfo.message);
					}
				}
			}else{
				waitClose();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.img_home:// 首页
			// Clears the shared apply info before going home, so a later entry does not reuse this
			// application's data.
			mainApplication.setApplyInfoDTO(null);
			mainApplication.exitToHome();
			finish();
			break;
			// 获取验证码
		case R.id.btn_getCheckCodeBtn:
			showWait();
			if (timerSMS != null) {
				timerSMS.cancel();
			}
			// 600 * 1000 ms gives a ten-minute countdown ticking every second. The previous timer
			// is cancelled so two countdowns never drive the buttons together.
			timerSMS = new TimerSMS(600 * 1000, 1000);
			mobileSignPostOp.payMessageForApp(mspNo);
			break;
		//修改账户
		case R.id.btn_modify:
			showWait();
			mobileSignPostOp.chkBeforeUpdateAccount(mspNo);
			break;
			// 语音获取验证码
		case R.id.btn_getCheckCodeSoundBtn:
			showWait();
			if (timerSMS != null) {
				timerSMS.cancel();
			}
			timerSMS = new TimerSMS(600 * 1000, 1000);
			mobileSignPostOp.getVoicePwd(mspNo);
			break;
			//发起银行转账申请
		case R.id.btn_submit:
			//进行前端规则校验
			if(checkInputValueValidity()){
				showWait();
				// The check code is sent as typed; only when the server accepts it does
				// actionListener go on to the transfer result.
				mobileSignPostOp.checkPhoneCode(editTextCheckCode.getText().toString());
			}
			break;
		case R.id.id_linarlayout_title_right:
			//非实时签收
			if (radioButtonNotRealTimeTransfer.isChecked()) {
				gotoActivity(activity, EndNotRealTransferActivity.class);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the tip first so a bank without a config entry shows nothing. It maps the selected
	 * bank name to its code, shows the first config entry whose id equals that code, and stops
	 * there.
	 */
	private void getBankTips() {
		bankproment.setText("");
		if (spinnerBankCategory.getSelectedItem() == null)
			return;
		String bankName = spinnerBankCategory.getSelectedItem().toString();
		String bankCode = DataTypeUtil.getCodeByDataTypeName(bankName,
				bankCategoryList);
		if (bankConfigList == null)
			return;
		for (int bankConfig = 0; bankConfig < bankConfigList.size(); bankConfig++) {

			if (bankCode.equals(bankConfigList.get(bankConfig).getId())) {

				bankproment.setText("(提示信息： "
						+ bankConfigList.get(bankConfig).getName() + ")");
				return;
			}
		}
	}

	/** 短信文本监听 */
	TextWatcherOfPayMsgAdapter textWatcherOfPayMsgAdapter;

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position,
			long id) {
		// setSelection in showBankCategorySpinner also fires this listener, so the bank tip
		// refreshes whenever the spinner is rebuilt.
		switch (spinner.getId()) {
		/* 银行提示信息 */
		case R.id.spinner_bankCategory:
			getBankTips();
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Drives the code-validity display; callers construct it with 600 s total and 1 s ticks.
	 */
	class TimerSMS extends CountDownTimer {

		public TimerSMS(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 移除文本验证监听
			editTextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
			// On expiry the watcher is removed, so typing no longer enables the pay button, and
			// the op's stored code is cleared through clearPwd.
			textviewTimerTip.setText("");
			mobileSignPostOp.clearPwd();
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Example: 599000 ms left gives 599 s, above 420, so the code, voice and
			// change-account buttons stay disabled for the first 180 s. At 420 s left they are
			// enabled again and the voice button becomes visible.
			long second = millisUntilFinished / 1000;
			if (second <= 420) {
				//获取验证码，语音获取验证码，基本信息变更按钮置为可用
				buttonGetCheckCode.setEnabled(true);
				buttonChangeAccountNo.setEnabled(true);
				buttonGetCheckCodeSound.setEnabled(true);
				buttonGetCheckCodeSound.setVisibility(View.VISIBLE);
			} else if (second > 420) {
				//变更账户、获取验证码、语音获取验证码置灰
				buttonChangeAccountNo.setEnabled(false);
				buttonGetCheckCode.setEnabled(false);
				buttonGetCheckCodeSound.setEnabled(false);
			}
			textviewTimerTip.setText("距离验证码有效期还有" + second + "秒");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The waiting dialog is closed for every result; with null data nothing else runs, not
		// even the super call.
		waitClose();
		if (data != null) {
			if (requestCode == MspPayDialogActivity.PAY_REQUEST_CODE) {
				// The pay dialog returns its outcome as a String under the "mspTransferData" key;
				// "1" is taken as a completed payment, and any other value resets the form for a
				// new attempt.
				String flag = (String) data.getSerializableExtra("mspTransferData");
				if ("1".equals(flag)) {
					buttonPay.setEnabled(false);
					String isUndwrtPass = mainApplication.getMainIsUndwrtPass();
					if(timerSMS!=null) {
						// The countdown is cancelled before leaving so its callbacks do not touch
						// this finishing activity.
						timerSMS.cancel();
					}
					if("Y".equals(isUndwrtPass)){
						gotoActivity(activity,
								AcceptInsuranceActivity.class);
						finish();
					}else{
						gotoActivity(activity,
								EndActivity.class);
						finish();
					}
				} else {
					if (timerSMS != null) {
						timerSMS.cancel();
					}
					//变更账户可用，获取验证码可用
					buttonGetCheckCode.setEnabled(true);
					buttonGetCheckCode.setText("短信获取验证码");
					buttonGetCheckCodeSound.setEnabled(true);
					buttonChangeAccountNo.setEnabled(true);
					//缴费按钮置灰
					editTextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
					buttonPay.setEnabled(false);
				}
				editTextCheckCode.setText("");
				buttonChangeAccountNo.setVisibility(View.VISIBLE);
			}else if(requestCode == AccountChangeDialogActivity.PAY_REQUEST_CODE){
				//基本信息变更返回的对象
				MspAuthorizedAccount mspAuthorizedAccount = (MspAuthorizedAccount) data.getSerializableExtra(PARAM_ACCOUNT_CHANGE);
				// The changed account is sent to the server, whose UPDATE_CLIENT_AUTHORIZEDACCOUNT
				// reply updates subbankcode; the form is refreshed right away without waiting for
				// it.
				mobileSignPostOp.updateClientAUthorizedAccount(editTextConBarCode.getText().toString(),mspAuthorizedAccount);
				//加载基本信息变更数据
				showBankCategorySpinner(mspAuthorizedAccount.getBankCategory());
				showAccountTypeSpinner(mspAuthorizedAccount.getAccountNoType());
				editTextaAcountNo.setText(mspAuthorizedAccount.getAccountNo());
				// Any earlier check code is invalidated for the new account: the watcher is
				// removed, the pay button disabled and the field cleared.
				editTextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
				buttonPay.setEnabled(false);
				editTextCheckCode.setText("");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
		// Real-time transfer shows the payment section and hides "next step"; not-real-time does
		// the reverse. Calls for the button being unchecked are ignored, so only the newly checked
		// one sets the layout.
		if (radioButton.getId() == R.id.radiobutton_real_time_transfer && isChecked) {
			linearLayoutRight.setVisibility(View.INVISIBLE);
			linearlayoutRealTimeTransfer.setVisibility(View.VISIBLE);
		} else if (radioButton.getId() == R.id.radiobutton_in_real_time_transfer && isChecked) {
			linearLayoutRight.setVisibility(View.VISIBLE);
			linearlayoutRealTimeTransfer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(MspPayActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(MspPayActivity.this);
	}

	@Override
	protected void onDestroy() {
		// The static handle is cleared only if it still refers to this instance, so a newer
		// instance created meanwhile keeps its reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

}
