/*
 * Runs the beneficiary step of a mobile signing flow: a form for one beneficiary's details, order
 * and share percentage, a list of the entered beneficiaries, and a "no beneficiary" toggle.
 * onCreate takes the shared ApplyInfoDTO from MainApplication and copies its still-valid entries
 * into adapterDatas, which is the list the ListView shows. The save button validates the form,
 * then adds a new entry or edits the tapped one depending on operate. Every exit either writes
 * adapterDatas back into the DTO or marks all DTO entries invalid when the toggle is on. The home
 * and preview exits also save to the server, and actionListener picks the follow-up step from
 * saveApplyinfoMspFlag.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.CheckInputUtil;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.util.IdCardUtil;
import com.lorvirel.msp.common.util.ListViewUtil;
import com.lorvirel.msp.common.util.TextWatcherOfIdCardNoAdapter;
import com.lorvirel.msp.common.view.MyDatePickerDialog;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.activity.bank.RecognizeeBankActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspBeneficiaryInfo;
import com.lorvirel.msp.mobilesign.entity.PolicyBeneficiary;
import com.lorvirel.msp.mobilesign.event.CalAgeEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DieBeneficiaryActivity extends WaitingActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener{

	/**
	 * Static handle to the live instance, set in onCreate and passed as the Context to IdCardUtil,
	 * DataTypeUtil and gotoActivity; onDestroy clears it only if it still points to that instance.
	 */
	public static DieBeneficiaryActivity activity = null;

	private static final int ISCLOSE = 0;
	private static final int ISOPEN = 1;

	// 标题栏
	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;
	TextView textViewTitleLeft;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;
	LinearLayout linearLayoutTitleRight2;
	TextView textViewTitleRightText2;
	LinearLayout linearLayoutRightPreview;
	TextView textViewPreview;
	ImageView imageViewHome;

	// 受益人导航
	TextView textViewNavBeneficiaryText;

	// 无受益人
	ImageView imgIsLegal;
	/**
	 * True while the "no beneficiary" image is ticked; every place that changes it also swaps the
	 * image between check_button_selected2 and check_button_normal2, and every exit path branches
	 * on it.
	 */
	boolean isLegal = false;

	// 国籍
	private DataType country;
	TextView textViewNationality;
	ImageView imageviewNationality;

	// 下方确定、新增、取消按钮
	Button btnSave;
	Button buttonCancel;

	// 会清除
	boolean isClear = true;

	ScrollView scrollView;

	TextView showerror;

	// 输入框
	EditText edittextUserName;
	/**
	 * The String fields below are snapshots of the form taken at the start of the save click; the
	 * add and modify methods read these rather than the widgets.
	 */
	String userName;

	EditText editTextIdNo;
	String idNo;

	EditText edittextOrderNo;
	String orderNo;

	EditText edittextPortion;
	String portion;

	EditText edittextRelationOther;
	TextView textviewRelationOther;
	
	CheckBox checkboxIdcardValidDate;

	// 单选
	RadioGroup radioGroupSex;
	RadioButton radioButtonMan;
	RadioButton radioButtonWoman;
	String sex;

	// 日期
	TextView textviewIdcardValidDate;
	ImageView imageViewIdcardValidDate;
	String idcardValidDate;
	
	TextView textViewBirthday;
	ImageView imageviewBirthday;
	String birthday;

	// 职业查询
	ImageView imageviewJobSearch;

	// 关系
	String relation;
	Spinner spinnerRelation;
	/**
	 * One-item fallback array holding the "please choose" text, used by both spinners when their
	 * DataType list is missing or empty.
	 */
	String[] pleaseChooseArray = null;
	private String[] relationShipArray;
	private ArrayAdapter<String> spinnerRelationShipAdapter;
	private List<DataType> relationShipList;

	// 证件类型
	String idType;
	Spinner spinnerIdType;
	private String[] idTypeArray;
	private ArrayAdapter<String> spinnerIdTypeAdapter;
	private List<DataType> idTypeList;

	TextWatcherOfIdCardNoAdapter textWatcherOfIdCardNoAdapter;

	Boolean isEdit = true;

	LinearLayout linearLayoutListview;

	// 受益人列表
	List<PolicyBeneficiary> adapterDatas = new ArrayList<PolicyBeneficiary>();
	ListView dieBenefListView;
	DieBeneficiaryListAdapter dieBenefAdapter;

	MainApplication mainApplication;

	public Context context = null;

	private BaseOpInterface baseOp;
	private MobileSignOpInterface mobileSignPostOp;

	LinearLayout linearLayoutBeneficiaryInfo;


	private List<DataType> sexTypeList;

	ApplyInfoDTO applyInfoDTO;

	String beneficiaryId;

	// 删除
	PolicyBeneficiary deleteBeneficiary = null;

	// 保存受益人信息
	PolicyBeneficiary policyBeneficiary;

	// 修改受益人信息
	PolicyBeneficiary modifyBeneficiary = null;
	int modifyPosition;

	int savaPosition;

	// 删除时的项
	int deletePosition;

	// 保存的受益人信息
	PolicyBeneficiary saveBeneficiary;
	
	// 证件类型的编码
	String dieBenefIdTypeCode;

	// 保存受益人标志
	private String saveApplyinfoMspFlag = null;
	/**
	 * Parsed from the user's system date string during validation; an ID card valid date earlier
	 * than this is rejected as expired.
	 */
	Date sysDate;
	/**
	 * -1 means unknown; a successful CAL_AGE event stores the age here and onItemClick resets it
	 * to -1.
	 */
	int age = -1;

	boolean firstComming = true;
	
	// 操作标志
	public int operate = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diebeneficiary);

		activity = this;
		isCancelBackKey = true;

		// Both ops are wrapped by LocalProxy.newInstance with this activity, and all later calls
		// go through the returned proxies rather than the raw instances.
		BaseOpInterface basetmp = new BaseHttpPostOp(this);
		baseOp = (BaseOpInterface) LocalProxy.newInstance(basetmp, this);

		MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this);
		mobileSignPostOp = (MobileSignOpInterface) LocalProxy
				.newInstance(tmpMobileSignPostOp, this);

		// Widgets must be looked up first, because initCountryChina and the list setup below write
		// into them.
		initWidget();

		mainApplication = (MainApplication) getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		
		// 获取国籍中国，编码：156
		initCountryChina();
		
		// Without a DTO, an empty one is created and stored in the application so the other
		// signing pages see the same object; the toggle is left untouched in this case.
		if (applyInfoDTO == null) {
			applyInfoDTO = new ApplyInfoDTO();
			mainApplication.setApplyInfoDTO(applyInfoDTO);
			showDieBeneficiaryListview();
		} else {
			// 初始化受益人信息列表
			initShowPolicyBeneficiary();
		}

		// 导航
		showView();

		// 注册点击事件
		regisiterClickEvent();
	}
	
	/** 初始化控件 **/
	private void initWidget() {

		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);

		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		linearLayoutRightPreview = (LinearLayout) findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView) findViewById(R.id.id_textview_title_right_text3);
		imageViewHome = (ImageView) findViewById(R.id.img_home);

		linearLayoutTitleRight2 = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView) findViewById(R.id.id_textview_title_right_text2);

		textViewNavBeneficiaryText = (TextView) findViewById(R.id.textview_die_beneficiary);

		scrollView = (ScrollView) findViewById(R.id.id_scroll_beneficiary);
		textViewNationality = (TextView) findViewById(R.id.id_edittext_nationality);

		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);

		imgIsLegal = (ImageView) findViewById(R.id.img_is_legal);
		linearLayoutListview = (LinearLayout) findViewById(R.id.linearLayout_listview);
		dieBenefListView = (ListView) findViewById(R.id.id_listview_beneficiary);

		linearLayoutBeneficiaryInfo = (LinearLayout) findViewById(R.id.id_linearLayout_beneficiary_info);
		edittextUserName = (EditText) findViewById(R.id.edittext_username);
		spinnerIdType = (Spinner) findViewById(R.id.spinner_idtype);
		editTextIdNo = (EditText) findViewById(R.id.id_edittext_idNo);
		radioGroupSex = (RadioGroup) findViewById(R.id.radiogroup_sex);
		radioButtonMan = (RadioButton) findViewById(R.id.radiobutton_man);
		radioButtonWoman = (RadioButton) findViewById(R.id.radiobutton_woman);
		textviewIdcardValidDate = (TextView) findViewById(R.id.id_textview_idcard_valid_date);
		checkboxIdcardValidDate = (CheckBox) findViewById(R.id.checkbox_idcard_valid_date);
		textViewBirthday = (TextView) findViewById(R.id.id_textview_birthday);

		edittextOrderNo = (EditText) findViewById(R.id.id_edittext_order_no);
		edittextPortion = (EditText) findViewById(R.id.id_edittext_portion);

		spinnerRelation = (Spinner) findViewById(R.id.spinner_relation);
		edittextRelationOther = (EditText) findViewById(R.id.id_edittext_relation_other);
		textviewRelationOther = (TextView) findViewById(R.id.id_textview_relation_other);

		btnSave = (Button) findViewById(R.id.but_ok);
		buttonCancel = (Button) findViewById(R.id.but_cancel);

	}


	/** 显示界面*/
	private void showView() {

		// Channel type "02" swaps the two navigation labels; the same check in the previous-step
		// handler picks a bank page instead of ApplicantActivity.
		if ("02".equals(mainApplication.getUser_2().getChannelType())) {
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}

		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		textViewNavBeneficiaryText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavBeneficiaryText.getPaint().setFakeBoldText(true);

		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2.setText(R.string.STR_GLOBAL_LAST_STEP);

		// 初始化下拉列表
		initSpinnerText();
	}


	/** 注册点击事件 **/
	private void regisiterClickEvent() {
		linearLayoutRightPreview.setOnClickListener(this);
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight2.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		
		textviewIdcardValidDate.setOnClickListener(this);
		textViewNationality.setOnClickListener(this);
		checkboxIdcardValidDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking writes the fixed date "9999-01-01" into the valid-date field and
				// unticking empties it; the date picker and onItemClick tick the box whenever that
				// same value appears.
				if (isChecked) {
					textviewIdcardValidDate.setText("9999-01-01");
				} else {
					textviewIdcardValidDate.setText("");
				}
			}
		});
		textViewBirthday.setOnClickListener(this);
		
		btnSave.setOnClickListener(this);
		buttonCancel.setOnClickListener(this);
		
		dieBenefListView.setOnItemClickListener(this);
		imgIsLegal.setOnClickListener(this);

		spinnerIdType.setOnItemSelectedListener(this);
		spinnerRelation.setOnItemSelectedListener(this);
		
		// Runs on every edit, but only does work once the text is exactly 18 characters and the
		// selected type maps to code "01".
		editTextIdNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int arg2, int count) {
				if(spinnerIdType.getSelectedItem() != null && charSequence != null
						&& charSequence.length() == 18) {
					String idTypeDesc = spinnerIdType.getSelectedItem().toString();
					String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
					String idNo = editTextIdNo.getText().toString();
					try {
						// An invalid number only shows a popup. A valid one takes characters 6 to
						// 13 (substring(6, 14)) as the birth date, and the birthday text changes
						// only when DateUtil.formatDateString2 returns a non-empty result.
						if ("01".equals(idType) && !IdCardUtil.isValidIdNo(idNo, activity)) {
							showPopWindowAbove(editTextIdNo, "身份证输入有误");
						} else if ("01".equals(idType) && IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity)){
							LorviRelLog.logError("身份证验证通过");
							
							String birthdayStr = idNo.substring(6, 14);
							try {
								String birthday =  DateUtil.formatDateString2(birthdayStr);
								if (!TextUtils.isEmpty(birthday)) {
									textViewBirthday.setText(birthday);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});

	}
	
	/**
	 * 检查录入区是否为空，有未添加的信息时提示
	 * 
	 * @return
	 */
	private boolean checkIsInput() {
		// Returns true only when the entry area is completely empty: name, ID number, birthday and
		// valid date are blank, and both spinners show "please choose". A fully filled form gets a
		// "please add this beneficiary" popup and a partly filled one an "incomplete" popup, both
		// returning false, so the exits stop while unsaved input remains. Order and share are left
		// out because clearing the form refills them with 1 and 100.
		boolean result = false;
		if (TextUtils.isEmpty(edittextUserName.getText().toString().trim())
				&& TextUtils.isEmpty(editTextIdNo.getText().toString().trim())
				&& TextUtils.isEmpty(textViewBirthday.getText().toString().trim())
				&& TextUtils.isEmpty(textviewIdcardValidDate.getText().toString().trim())
				&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())
				&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())
				) {
			result = true;
		} else if (!TextUtils.isEmpty(edittextUserName.getText().toString().trim())
				&& !TextUtils.isEmpty(editTextIdNo.getText().toString().trim())
				&& !TextUtils.isEmpty(textViewBirthday.getText().toString().trim())
				&& !TextUtils.isEmpty(textviewIdcardValidDate.getText().toString().trim())
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())
				) {
			showPopWindowAbove(edittextUserName, "请添加该受益人");
		} else {
			showPopWindowAbove(
					edittextUserName,
					"受益人信息请输入完整");
		}
		return result;
	}
	

	/**
	 * 输入合法性校验
	 * 
	 * @throws UnsupportedEncodingException
	 */
	private boolean checkInputValueValidity() throws UnsupportedEncodingException {
		// Checks run in a fixed order and stop at the first failure, which shows a popup on the
		// offending widget and returns false; true is reached only when every check passes.
		boolean result = false;
		if (TextUtils.isEmpty(edittextUserName.getText().toString().trim())) {
			showPopWindowAbove(edittextUserName, "请输入受益人姓名");
		} else if (!CheckInputUtil.checkDieBenef2(edittextUserName.getText().toString())) {
			showPopWindowAbove(
					edittextUserName,
					"受益人姓名不得小于4个字符");
		} else if(CheckInputUtil.checkNumber(edittextUserName.getText().toString().trim())) {
			showPopWindowAbove(
					edittextUserName,
					"受益人姓名不能包含数字");
		} else if (spinnerIdType.getSelectedItem() == null
				|| TextUtils.isEmpty(spinnerIdType.getSelectedItem().toString())
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerIdType, "请选择证件类型");
		} else if (CheckInputUtil.isNull(editTextIdNo.getText().toString())) {
			showPopWindowAbove(editTextIdNo, "请输入证件号码");
		} else {
			// The type-specific checks below depend on the DataType code looked up from the
			// spinner's display name. If one of them throws, the exception is printed and
			// validation carries on with the birthday and later checks.
			if (spinnerIdType.getSelectedItem() != null){
				String idType = DataTypeUtil.getCodeByDataTypeName(spinnerIdType.getSelectedItem().toString(), idTypeList);
				try {
					// Only code "01" requires a valid-date entry: the date must parse with
					// DateUtil.StringToDate and must not be earlier than the user's system date.
					// If the system date itself fails to parse, a dialog asks the user to log in
					// again.
					if ("01".equals(idType)) {
						if (!IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity)) {
							showPopWindowAbove(editTextIdNo, "身份证输入有误");
							return result;
						}
						
						// 判断证件有效期
						String idcardValidDateStr = textviewIdcardValidDate.getText().toString();
						if (TextUtils.isEmpty(idcardValidDateStr)) {
							showPopWindowAbove(textviewIdcardValidDate, "证件类型为身份证时，必须输入证件有效期");
							return result;
						} else {
							Date idcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
							if (idcardValidDate == null) {
								showPopWindowAbove(textviewIdcardValidDate, "证件有效期输入有误");
								return result;
							} else {
								//判断证件有效期是否已过
								String sysDateStr = mainApplication.getUser_2().getSysData();
								sysDate = DateUtil.StringToDate(sysDateStr);
								if (sysDate == null) {
									showErrorInfoDialog("签署日期有误，请重登录");
									return result;
								}
								
								if (!checkIdNoValidDateValidity(idcardValidDate, idcardValidDateStr, sysDate, age)) {
									return result;
								}
							}
						}
						
					} else if (("07".equals(idType) || "51".equals(idType)) && !CheckInputUtil.checkPassport(editTextIdNo.getText().toString())) {
						showPopWindowAbove(editTextIdNo, "护照号码不得小于3个字符");
						return result;
											
					} else if ("02".equals(idType) && !CheckInputUtil.checkResidenceBooklet(editTextIdNo.getText().toString())) {
						showPopWindowAbove(editTextIdNo, "户口簿号码不得小于3个字符");
						return result;
											
					} else if (("09".equals(idType) || "10".equals(idType)
							|| "11".equals(idType)) && !CheckInputUtil
							.checkGangAoReEntryPermit(editTextIdNo.getText().toString())) {
						showPopWindowAbove(editTextIdNo, "港澳台居民往来内地通行证号码不得小于8个字符");
						return result;
														
					} else if (("04".equals(idType) || "05".equals(idType)) && !CheckInputUtil
									.checkOfficerCertificate(editTextIdNo.getText().toString())) {
						showPopWindowAbove(editTextIdNo, "军人身份证号码不在10到18个字符之间");
						return result;
											
					} else if ("12".equals(idType)
							&& !CheckInputUtil.checkBirthCertificate(editTextIdNo.getText().toString())) {
						showPopWindowAbove(editTextIdNo, "出生证号码不得小于3个字符");
						return result;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}catch (ParseException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (TextUtils.isEmpty(textViewBirthday.getText().toString())) {
				showPopWindowAbove(textViewBirthday, "请输入出生日期");
			} else if (TextUtils.isEmpty(edittextOrderNo.getText().toString())) {
					showPopWindowAbove(edittextOrderNo, "请选择顺序");
			} else if (TextUtils.isEmpty(edittextPortion.getText().toString())) {
					showPopWindowAbove(edittextPortion, "请选择份额");
			} else if (country == null
					|| textViewNationality.getText().length() == 0) {
					showPopWindowAbove(textViewNationality, "请选择受益人国籍");
				} else {
					if (spinnerRelation.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerRelation.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())) {
						showPopWindowAbove(spinnerRelation, "请选择投保人与受益人的关系");
					} else {
						
						// Relation code "99" needs explanatory text. Whenever that condition
						// doesn't hold, the explanation is still run through
						// check6ChineseDetailAddress, whatever the relation code, and a true
						// result rejects the input.
						if (spinnerRelation.getSelectedItem() != null && relationShipList != null && relationShipList.size() > 0) {
							String relationShipCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
							if ("99".equals(relationShipCode) && edittextRelationOther.getText().length() == 0) {
								showPopWindowAbove(edittextRelationOther, "请填写投保人与被保人的关系为其他的说明");
								return result;
							} else if(CheckInputUtil.check6ChineseDetailAddress(edittextRelationOther.getText().toString())) {
								showPopWindowAbove(edittextRelationOther, "仅限录入5个汉字");
								return result;
							}
						}
						
						result = true;
					}
				}
			}
		return result;
	}

	/* 检查证件有效期合法性 */
	private boolean checkIdNoValidDateValidity(Date idcardValidDate,
			String idcardValidDateStr, Date sysDate, int age) {
		// Fails only when the system date is strictly later than the valid date. For example, a
		// system date of 2020-06-02 against a valid date of 2020-06-01 fails, while two equal
		// dates pass because compareTo returns 0.
		boolean result = true;
		
		if (sysDate.compareTo(idcardValidDate) > 0) {
			showPopWindowAbove(textviewIdcardValidDate, "证件有效期已过，请核实（受益人）");
			result = false;
		}
		
		return result;
	}

	/**
	 * 初始化Spinner控件的文字信息
	 */
	private void initSpinnerText() {
		// Must be built before the two spinner methods below, because each of them falls back to
		// this array.
		pleaseChooseArray = new String[] { getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES) };

		/** 显示投保人与被保人的关系 */
		showRelationShipSpinner();

		// 显示证件类型
		showIdTypeSpinner();

	}
	
	/** 初始化受益人信息列表 */
	private void initShowPolicyBeneficiary() {
		// Rebuilds the working list from the DTO and skips entries whose status is "N", which is
		// how deleted or invalidated rows are kept out of view. A non-empty result unticks the
		// toggle and shows the form; an empty one ticks it.
		List<PolicyBeneficiary> dtoDatas = applyInfoDTO.getPolicyBeneficiarys();
		adapterDatas.clear();
		if (dtoDatas != null && dtoDatas.size() > 0) {
			for (PolicyBeneficiary pbenf : dtoDatas) {
				if (!"N".equals(pbenf.getBenefitStatus())) {
					adapterDatas.add(pbenf);
				}
			}
		}

		showDieBeneficiaryListview();

		int dieBenefnums = dieBenefAdapter.getCount();
		if (dieBenefnums != 0) {
			imgIsLegal.setBackgroundResource(R.drawable.check_button_normal2);
			isLegal = false;
			linearLayoutBeneficiaryInfo.setVisibility(View.VISIBLE);
		} else {
			imgIsLegal.setBackgroundResource(R.drawable.check_button_selected2);
			isLegal = true;
		}
	}
	
	/** 删除受益人列表 */
	public void deletePolicyBeneficiary() {
		// DTO entries whose non-empty beneficiaryId matches the deleted row stay in the DTO list
		// with status "N", and only the working list actually loses the row. An entry without an
		// ID is simply removed from the working list.
		if (applyInfoDTO != null) {
			List<PolicyBeneficiary> dtoDatas = applyInfoDTO.getPolicyBeneficiarys();

			if (dtoDatas != null && deleteBeneficiary != null && dtoDatas.size() > 0) {
				for (int i = 0; i < dtoDatas.size(); i++) {
					if(!(TextUtils.isEmpty(deleteBeneficiary.getBeneficiaryId())) &&
							deleteBeneficiary.getBeneficiaryId().equals(dtoDatas.get(i).getBeneficiaryId())) {
						dtoDatas.get(i).setBenefitStatus("N");
						dtoDatas.get(i).setBenefitStatusDesc("无效");
					}
				}
			}

			adapterDatas.remove(deleteBeneficiary);
			showDieBeneficiaryListview();
			int dieBenefnums = dieBenefAdapter.getCount();
			// Emptying the list ticks the toggle, but the form's visibility is left as it is.
			if(dieBenefnums==0){
				imgIsLegal.setBackgroundResource(R.drawable.check_button_selected2);
				isLegal = true;
			}
			
		}
	}
	

	private void showDieBeneficiaryListview() {
		// A new adapter is built over the shared adapterDatas on every call, and the ListView's
		// height is set for the entry count capped at 5 rows.
		dieBenefAdapter = new DieBeneficiaryListAdapter(adapterDatas, this);
		dieBenefListView.setAdapter(dieBenefAdapter);
		if (dieBenefAdapter.getCount() > 5) {
			ListViewUtil.reSetSize(dieBenefListView, 5);
		} else {
			ListViewUtil.reSetSize(dieBenefListView, dieBenefAdapter.getCount());
		}
	}

	private void modifyPolicyBeneficiary() {
		// The share check sums the other entries with the same order, skipping the edited object
		// by identity. For example, with another order-1 entry at 60, editing this one to 50 gives
		// 60 + 50 = 110 > 100, so it is rejected and isClear becomes false; editing it to 40 gives
		// exactly 100 and is accepted.
		double benefitRate = 0;
		for (PolicyBeneficiary pbenf : adapterDatas) {
			if (Integer.valueOf(orderNo).equals(pbenf.getBenefitSeq())
					&& pbenf != modifyBeneficiary) {
				benefitRate += pbenf.getBenefitRate();
			}
		}

		if (benefitRate + Double.valueOf(portion) > 100) {
			showPopWindowAbove(edittextPortion, "同一个顺位的受益人录入份额总数不能大于100%");
			isClear = false;
		} else {
			isClear = true;
			// Accepted edits are written in place into modifyBeneficiary, so no list insertion is
			// needed and the DTO copy of a loaded entry changes too.
			MspBeneficiaryInfo mspBenf = modifyBeneficiary.getBeneficiarys();

			mspBenf.setBeneficiaryName(edittextUserName.getText()
					.toString());

			// Sex comes from the snapshot string, so any value other than "男" is stored as code
			// "2".
			if ("男".equals(sex)) {
				mspBenf.setSexCode("1");
				mspBenf.setSexCodeDesc("男");
			} else {
				mspBenf.setSexCode("2");
				mspBenf.setSexCodeDesc("女");
			}

			modifyBeneficiary.setBenefitSeq(Integer.valueOf(orderNo));
			modifyBeneficiary.setBenefitRate(Double.valueOf(portion));

			if (country != null || country.getId() != null) {
				mspBenf.setCountryCode(country.getId());
			} else {
				LorviRelLog.logError("修改国籍错误     country==" + country
						+ "   或者  country.getId() == null");
			}
			mspBenf.setCountryCodeDesc(textViewNationality.getText()
					.toString());

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// If the birthday fails to parse, birthdate keeps its initial value, the current time,
			// and the failure is only logged.
			Date birthdate = new Date();
			try {
				birthdate = sdf.parse(birthday);
			} catch (ParseException e) {
				LorviRelLog.logError("无效的日期格式：" + birthday);
			}
			mspBenf.setBirthdate(birthdate);
			mspBenf.setBirthdateStr(birthday);
			
			// The relation description starts as the spinner's display name and is replaced by the
			// free text when the code is "99" and text was entered.
			String relationCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
			modifyBeneficiary.setRelationship(relationCode);
			if(spinnerRelation.getSelectedItem() != null){
				modifyBeneficiary.setRelationDesc(spinnerRelation.getSelectedItem().toString());
			}
			if("99".equals(relationCode) && edittextRelationOther.getText().length() > 0){
				modifyBeneficiary.setRelationDesc(edittextRelationOther.getText().toString());
			}
			
			String idTypeCode = DataTypeUtil.getCodeByDataTypeName(spinnerIdType.getSelectedItem().toString(), idTypeList);
			
			mspBenf.setIdType(idTypeCode);

			// idType holds the spinner's display name, not its code; onItemClick later finds the
			// spinner position by matching this name.
			mspBenf.setIdTypeDesc(idType);

			mspBenf.setIdno(idNo);
			try {
				// If the valid date fails to parse, the entry's previous valid date is left in
				// place.
				mspBenf.setIdValidDate(sdf.parse(idcardValidDate));
			} catch (ParseException e) {
				LorviRelLog.logError("无效的日期格式：" + idcardValidDate);
			}

			showDieBeneficiaryListview();
		}
	}
	

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
		switch (spinner.getId()) {
		case R.id.spinner_idtype:  // 证件类型选择
			
			// Changing the type to code "01" while the number is already valid fills the birthday
			// from characters 6 to 13. These are parsed as yyyyMMdd and reformatted as yyyy-MM-dd,
			// so "19900101" becomes "1990-01-01".
			if (spinnerIdType.getSelectedItem() != null) {
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
				String idNo = editTextIdNo.getText().toString();
				try {
					if ("01".equals(idType) && IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity)) {
						LorviRelLog.logError("身份证验证通过");
						Date birthdate = DateUtil.StringToDate(idNo.substring(6, 14), "yyyyMMdd");
						if (birthdate != null) {
							try {
								String birthday =  DateUtil.formatDate(birthdate, "yyyy-MM-dd");
								if (!TextUtils.isEmpty(birthday)) {
									textViewBirthday.setText(birthday);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			break;
			
		case R.id.spinner_relation: // 关系
			// Code "99" warns that the policy will go to manual underwriting and shows the
			// explanation field; any other relation hides the field and clears it. Selections made
			// from code, such as setSelection in onItemClick and clearLinearLayoutBeneficiaryInfo,
			// also land here.
			if(spinnerRelation.getSelectedItem() != null && relationShipList != null && relationShipList.size() > 0){
				String relationShipCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
				if("99".equals(relationShipCode)){
					showErrorInfoDialog("因投保人与被保人关系非可保利益关系，相关信息录入完成后，则此单进入人工核保由核保人进行相关审核");
					edittextRelationOther.setVisibility(View.VISIBLE);
					textviewRelationOther.setVisibility(View.VISIBLE);
				}else{
					edittextRelationOther.setVisibility(View.GONE);
					textviewRelationOther.setVisibility(View.GONE);
					edittextRelationOther.setText("");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
	
	/**
	 * Builds a new entry from the snapshot fields and appends it only if the share total for its
	 * order stays within 100; the new entry has no beneficiaryId.
	 */
	private void addPolicyBeneficiarys2AdapterDataList() {
		// 创建受益人缓存集合
		PolicyBeneficiary policyBeneficiay = new PolicyBeneficiary();
		MspBeneficiaryInfo mspBenf = policyBeneficiay.getBeneficiarys();

		// 姓名
		mspBenf.setBeneficiaryName(edittextUserName.getText()
				.toString());

		// Sex is read from the radio buttons directly; if neither is checked, no sex code is set.
		if (radioButtonMan.isChecked()) {
			mspBenf.setSexCode("1");
			mspBenf.setSexCodeDesc("男");
		} else if (radioButtonWoman.isChecked()) {
			mspBenf.setSexCode("2");
			mspBenf.setSexCodeDesc("女");
		}

		// Order and share that fail to convert are logged and left at the entry's defaults, rather
		// than stopping the add.
		try {
			if (orderNo != null && !"".equals(orderNo)) {
				policyBeneficiay.setBenefitSeq(Integer.valueOf(orderNo));
			}

			if (portion != null && !"".equals(portion)) {
				policyBeneficiay.setBenefitRate(Double.valueOf(portion));
			}
		} catch (Exception e) {
			LorviRelLog.logError("转换异常");
		}

		if (country != null || country.getId() != null) {
			mspBenf.setCountryCode(country.getId());
		} else {
			LorviRelLog.logError("添加受益人国籍错误     country==" + country
					+ "   或者  country.getId() == null");
		}

		mspBenf.setCountryCodeDesc(textViewNationality.getText()
				.toString());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date birthdate = new Date();
		try {
			birthdate = sdf.parse(birthday);
		} catch (ParseException e) {
			LorviRelLog.logError("无效的日期格式：" + birthday);
		}
		mspBenf.setBirthdate(birthdate);
		
		mspBenf.setBirthdateStr(birthday);

		// An unparsable valid date leaves this null, so the stored valid date becomes null.
		Date idcardDate = null;
		try {
			idcardDate = sdf.parse(idcardValidDate);
		} catch (ParseException e) {
			LorviRelLog.logError("无效的日期格式：" + idcardDate);
		}
		mspBenf.setIdValidDate(idcardDate);
		
		String relationCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
		if(spinnerRelation.getSelectedItem() != null){
			policyBeneficiay.setRelationDesc(spinnerRelation.getSelectedItem().toString());
		}
		if("99".equals(relationCode) && edittextRelationOther.getText().length() > 0){
			policyBeneficiay.setRelationDesc(edittextRelationOther.getText().toString());
		}

		policyBeneficiay.setRelationship(relationCode);

		String idTypeCode = DataTypeUtil.getCodeByDataTypeName(spinnerIdType.getSelectedItem().toString(), idTypeList);
		mspBenf.setIdType(idTypeCode);

		mspBenf.setIdTypeDesc(idType);

		mspBenf.setIdno(idNo);

		// Every existing entry with the same order counts. For example, an existing order-1 entry
		// at 100 plus a new order-1 entry at 1 gives 101 and is rejected, while a new order-2
		// entry at 100 adds to 0 and is accepted.
		double benefitRate = 0;
		for (PolicyBeneficiary pbenf : adapterDatas) {
			if (Integer.valueOf(orderNo).equals(pbenf.getBenefitSeq())) {
				benefitRate += pbenf.getBenefitRate();
			}
		}

		if ((benefitRate + policyBeneficiay.getBenefitRate()) > 100) {
			showPopWindowAbove(edittextPortion, "同一个顺位的受益人录入份额总数不能大于100%");
			isClear = false;
		} else {
			isClear = true;
			adapterDatas.add(policyBeneficiay);
			LorviRelLog.logInfoByClass("DieBeneficiaryActivity类", mspBenf.toString());
			LorviRelLog.logInfoByClass("DieBeneficiaryActivity类", policyBeneficiay.toString());
			showDieBeneficiaryListview();
		}
	}
	
	/**
	 * 显示证件类型Spinner
	 */
	private void showIdTypeSpinner() {
		// A "please choose" entry is put at index 0 unless the first entry's id already equals the
		// please-choose code, which keeps repeated calls from inserting it twice.
		idTypeList = mainApplication.getIdTypeList();
		if (idTypeList != null
				&& idTypeList.size() > 0
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(
						idTypeList.get(0).getId())) {
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					idTypeList);
		}
		
		// Array index i is the display name of list entry i, so list positions from
		// getPositionByDataType can be used directly as spinner positions.
		if (idTypeList != null && idTypeList.size() > 0) {
			idTypeArray = new String[idTypeList.size()];
			for (int i = 0; i < idTypeList.size(); i++) {
				idTypeArray[i] = idTypeList.get(i).getName();
			}
		}
		
		// The array field keeps whatever an earlier call built, and falls back to the one-item
		// array only if it was never filled.
		if (idTypeArray == null) {
			idTypeArray = pleaseChooseArray;
		}

		spinnerIdTypeAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, idTypeArray);
		spinnerIdType.setAdapter(spinnerIdTypeAdapter);
	}


	/**
	 * 显示和投保人关系Spinner
	 */
	private void showRelationShipSpinner() {
		// Same build as the ID-type spinner, over the application's relation list.
		relationShipList = mainApplication.getRelationShipList();
		if (relationShipList != null
				&& relationShipList.size() > 0
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(
						relationShipList.get(0).getId())) {
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					relationShipList);
		}

		if (relationShipList != null && relationShipList.size() > 0) {
			relationShipArray = new String[relationShipList.size()];
			for (int i = 0; i < relationShipList.size(); i++) {
				relationShipArray[i] = relationShipList.get(i).getName();
			}
		}

		if (relationShipArray == null) {
			relationShipArray = pleaseChooseArray;
		}

		spinnerRelationShipAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item,
				relationShipArray);
		spinnerRelation.setAdapter(spinnerRelationShipAdapter);
	}
	
	
	/** 获取在列表中的位置  
	 *  透传证件类型编码*/
	private int getPositionByDataTypeCode(String dataTypeCode,
			List<DataType> dataTypeList) {
		// Returns the index of the first entry whose id matches the code, or 0, the "please
		// choose" slot, when nothing matches or the list is empty.
		int position = 0;
		if (dataTypeList != null && dataTypeList.size() > 0) {
			for (int i = 0; i < dataTypeList.size(); i++) {
				DataType dt = dataTypeList.get(i);
				if (dataTypeCode.equals(dt.getId())) {
					position = i;
					break;
				}
			}
		}
		return position;
	}
	/** 获取在列表中的位置 */
	private int getPositionByDataType(String dataType,
			List<DataType> dataTypeList) {
		// Same as above but matches on the display name, which is what entries store as their
		// ID-type description.
		int position = 0;
		if (dataTypeList != null && dataTypeList.size() > 0) {
			for (int i = 0; i < dataTypeList.size(); i++) {
				DataType dt = dataTypeList.get(i);
				if (dataType.equals(dt.getName())) {
					position = i;
					break;
				}
			}
		}
		return position;
	}
	
	private int getPositionByRelation(String relation) {
		// Matches the code against relationShipList ids; 0 when no match is found.
		int position = 0;
		if (relationShipList != null && relationShipList.size() > 0) {
			for (int i = 0; i < relationShipList.size(); i++) {
				DataType dt = relationShipList.get(i);
				if (relation.equals(dt.getId())) {
					position = i;
					break;
				}
			}
		}
		return position;
	}
	
	/**
	 * 获取国籍编码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// country is replaced by whatever the picker returned, but the label changes only for a
		// non-null country with a non-empty name. A null result Intent is ignored entirely.
		if (data != null) {
			if (requestCode == NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE) {
				country = (DataType) data.getSerializableExtra("country");
				if (country != null && !TextUtils.isEmpty(country.getName())) {
					textViewNationality.setText(country.getName());
				}
			}
		
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void actionListener(ActionEvent e) {
		// Dispatches the events raised by the base-type request, the save request and the age
		// calculation.
		switch (e.getEventType()) {
		
		
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
			GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
			Map<String, List<DataType>> datamap = getBaseTypeSuccessEvent.map;
			if (datamap != null) {
				Iterator<String> iter = datamap.keySet().iterator();
				while (iter.hasNext()) {
					String dataMapKey = iter.next();
					// Map keys are matched case-insensitively. Each list gets the "please choose"
					// entry, is stored in the application and is rebuilt into the spinner; the
					// show method then reads it back from the application.
					if ("relationShipList".equalsIgnoreCase(dataMapKey)) {
						relationShipList = datamap.get(dataMapKey);
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(
								activity, relationShipList);
						if (relationShipList != null
								&& relationShipList.size() > 0) {
							mainApplication.setRelationShipList(relationShipList);
							relationShipArray = new String[relationShipList
									.size()];
							for (int i = 0; i < relationShipList.size(); i++) {
								relationShipArray[i] = relationShipList.get(i)
										.getName();
							}
							showRelationShipSpinner();
						}
					}

					if ("idTypeList".equalsIgnoreCase(dataMapKey)) {
						idTypeList = datamap.get(dataMapKey);
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(
								activity, idTypeList);
						if (idTypeList != null && idTypeList.size() > 0) {
							mainApplication
									.setIdTypeList(idTypeList);
							idTypeArray = new String[idTypeList.size()];
							for (int i = 0; i < idTypeList.size(); i++) {
								idTypeArray[i] = idTypeList.get(i).getName();
							}
							showIdTypeSpinner();
						}
					}

					
				}
			}
			break;

		case MobileSignEvent.SAVE_APPLYINFO_MSP:
			waitClose();
			SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent) e;
			SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent.getSaveApplyInfoMspRspinfo();
			if (saveApplyInfoMspRspinfo != null) {
				// A save counts as failed when the response isn't successful, has no DTO, or
				// carries result flag "2"; the details are only logged.
				if (!saveApplyInfoMspRspinfo.isSccuess
						|| saveApplyInfoMspRspinfo.applyInfoDTO == null
						|| "2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())) {
					showErrorInfoDialog("保存失败");
					if(saveApplyInfoMspRspinfo.applyInfoDTO != null){
						LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
					}
					LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
				} else {
					// Flag "1" (home dialog) leaves to the home screen and drops the DTO. Flag "3"
					// (preview) stores the returned DTO and opens PreviewActivity. Any other flag
					// does nothing.
					if ("1".equals(saveApplyinfoMspFlag)) {
						mainApplication.exitToHome();
						mainApplication.setApplyInfoDTO(null);
					} else if ("3".equals(saveApplyinfoMspFlag)) {
						applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
						mainApplication.setApplyInfoDTO(applyInfoDTO);
						gotoActivity(activity, PreviewActivity.class);
						finish();
					}
				}
			}

			break;

		case MobileSignEvent.CAL_AGE:
			waitClose();
			CalAgeEvent calAgeEvent = (CalAgeEvent) e;
			// A failed calculation leaves age at its previous value and shows the message only if
			// there is one.
			if (calAgeEvent.isSccuess) {
				age = calAgeEvent.age;
			} else {
				if (!TextUtils.isEmpty(calAgeEvent.message)) {
					showErrorInfoDialog(calAgeEvent.message);
				}
			}
			break;
		default:
			break;
		}
	}
	

	/** 无受益人，将DTO中的受益人状态设为N */
	private void setApplyInfoDTOBeneficiaryInfoInvalidWhenLegal() {
		// Marks every DTO entry as "N"/无效, including rows never saved; the working list is not
		// touched. applyInfoDTO must be non-null here.
		List<PolicyBeneficiary> dtoDatas = applyInfoDTO
				.getPolicyBeneficiarys();
		if (dtoDatas != null) {
			for (int i = 0; i < dtoDatas.size(); i++) {
				dtoDatas.get(i).setBenefitStatus("N");
				dtoDatas.get(i).setBenefitStatusDesc("无效");
			}
			applyInfoDTO.setPolicyBeneficiarys(dtoDatas);
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.but_ok: //  新增

			// The form is snapshotted into fields before validation, because the add and modify
			// methods read the fields. If neither sex button is checked, sex keeps its previous
			// value.
			userName = edittextUserName.getText().toString();
			if (radioGroupSex.getCheckedRadioButtonId() == R.id.radiobutton_man) {
				sex = "男";
			} else if (radioGroupSex.getCheckedRadioButtonId() == R.id.radiobutton_woman){
				sex = "女";
			}
			orderNo = edittextOrderNo.getText().toString();
			portion = edittextPortion.getText().toString();
			birthday = textViewBirthday.getText().toString();
			
			relation = spinnerRelation.getSelectedItem().toString();
			
			idType = spinnerIdType.getSelectedItem().toString();
			idNo = editTextIdNo.getText().toString();
			idcardValidDate = textviewIdcardValidDate.getText().toString();
			try {
				if (checkInputValueValidity()) {
					// In add mode the two-entry limit is checked first; a rejected share keeps the
					// form filled, but the toggle is unticked either way.
					if (operate == 1) {
						if (checkListviewInputCountLimit()) {
							return;
						}
						
						if (applyInfoDTO != null) {
							addPolicyBeneficiarys2AdapterDataList();
						}
							if (isClear) {
								clearLinearLayoutBeneficiaryInfo();
							}
						imgIsLegal.setBackgroundResource(R.drawable.check_button_normal2);
						isLegal = false;
					} else {
						// After an edit, the nationality label is rewritten from country; only an
						// accepted edit clears the form and returns to add mode.
						if (applyInfoDTO != null) {
							modifyPolicyBeneficiary();
						}
							textViewNationality.setText(country.getName() == null ? "" : country.getName());
						if (isClear) {
							clearLinearLayoutBeneficiaryInfo();
							imgIsLegal.setBackgroundResource(R.drawable.check_button_normal2);
							isLegal = false;
							btnSave.setText("新增");
							operate = 1;
						}
					}
					// Every submission that passes validation ends by resetting nationality to the
					// default, including one whose share was rejected.
					initCountryChina();
				}
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}

			break;
		case R.id.but_cancel: // 取消
			// Cancel throws away the form contents and returns to add mode; with no entries listed
			// it also ticks the toggle and hides the form.
			clearLinearLayoutBeneficiaryInfo();
			operate = 1;
			btnSave.setText("增加");
			initCountryChina();
			if (dieBenefAdapter.getCount() == 0) {
				imgIsLegal.setBackgroundResource(R.drawable.check_button_selected2);
				linearLayoutBeneficiaryInfo.setVisibility(View.GONE);
				isLegal = true;
			}
			break;
		case R.id.id_textview_idcard_valid_date: // 证件有效期
			// The picker opens on today's date and accepts only a date for which
			// DateUtil.calFutureDate is true. Month and day are zero-padded, so year 2030, month
			// index 0 and day 5 give "2030-01-05".
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
					if (isFutereDate) {
						int realmonth = monthOfYear+1;
						String strYear = String.valueOf(year);
						String strMonth = String.valueOf(realmonth);
						String strDay = String.valueOf(dayOfMonth);
						if ((realmonth)<10) {
							strMonth = "0"+strMonth;
						}
						if (dayOfMonth<10) {
							strDay = "0"+strDay;
						}
						String value = new StringBuilder().append(strYear).append("-").append(strMonth).append("-").append(strDay).toString();
						if ("9999-01-01".equals(value)) {
							checkboxIdcardValidDate.setChecked(true);
						} else {
							checkboxIdcardValidDate.setChecked(false);
						}
						textviewIdcardValidDate.setText(value);
					} else {
						showPopWindowAbove(textviewIdcardValidDate, "该证件已过期");
					}
				}

			}, year, monthOfYear, dayOfMonth, getString(R.string.STR_GLOBAL_CONFIRM)).show();
			break;
			
		case R.id.id_textview_birthday: // 出生日期
			// For code "01" the birthday comes from the ID number, so manual entry is refused.
			if (spinnerIdType.getSelectedItem() != null) {
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
				if ("01".equals(idType)) {
					showPopWindowAbove(textViewBirthday, "身份证类型无须填写出生日期");
					return;
				}
			}
			
			Calendar calendar2 = Calendar.getInstance();
			// The picker starts 30 years before today. Unlike the valid date, month and day are
			// not padded, so 1990, month index 0 and day 5 give "1990-1-5", which the lenient
			// "yyyy-MM-dd" parse in the add and modify methods still accepts.
			int year2 = calendar2.get(Calendar.YEAR)-30;
			int monthOfYear2 = calendar2.get(Calendar.MONTH);
			int dayOfMonth2 = calendar2.get(Calendar.DAY_OF_MONTH);
			new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
					if (isFutereDate) {
						showPopWindowAbove(textViewBirthday, "出生日期不能超过当前时间");
					} else {
						String birthDate = new StringBuilder().append(year).append("-").append(monthOfYear+1).append("-").append(dayOfMonth).toString();
						textViewBirthday.setText(birthDate);
					}
				}

			}, year2, monthOfYear2, dayOfMonth2, getString(R.string.STR_GLOBAL_CONFIRM)).show();
			
			break;
		case R.id.id_edittext_nationality: // 国籍
			// The current country is passed to the picker, and the choice comes back through
			// onActivityResult with the same request code.
			Intent intent = new Intent(activity, NationalitySelectDialogActivity.class);
			intent.putExtra("country", country);
			startActivityForResult(intent, NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE);
			break;
		case R.id.img_is_legal: // 无受益人

			// Unticking resets nationality and shows the form. Ticking empties only the working
			// list, since the DTO entries are invalidated on exit, and hides the form in add mode.
			if (isLegal) {
				initCountryChina();
				linearLayoutBeneficiaryInfo.setVisibility(View.VISIBLE);
				imgIsLegal.setBackgroundResource(R.drawable.check_button_normal2);
				isLegal = false;
			} else {
				isLegal = true;
				operate = 1;
				btnSave.setText("增加");
				adapterDatas.clear();
				showDieBeneficiaryListview();
				imgIsLegal.setBackgroundResource(R.drawable.check_button_selected2);
				linearLayoutBeneficiaryInfo.setVisibility(View.GONE);
			}

			break;
		case R.id.img_home:
			// The three listeners handle, in order: save and leave, leave while discarding the
			// DTO, and close the dialog.
			showDialog3(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// With "no beneficiary" unticked, at least one listed row and an empty
							// entry area are needed before saving. With it ticked, the DTO's rows
							// are marked invalid first, as the other exits do.
							if (!isLegal) {
								int dieBenefnums = dieBenefAdapter.getCount();
								if (dieBenefnums == 0) {
									showPopWindowAbove(btnSave, "请点新增按钮添加受益人");
								} else {
									if (checkIsInput()) {
										setAdapterBeneficiaryInfoList2ApplyInfoDTO();
										showWait();
										// Flag "1" makes the save result handler exit to home and
										// drop the DTO.
										saveApplyinfoMspFlag = "1";
										mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,mainApplication.getUser_2().getUserId());
										dissAlertDialog();
									}
								}
							}else {
								setApplyInfoDTOBeneficiaryInfoInvalidWhenLegal();
								showWait();
								saveApplyinfoMspFlag = "1";
								mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,mainApplication.getUser_2().getUserId());
								dissAlertDialog();
							}

						}
					},

					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The DTO is cleared before exiting, so nothing entered in this flow
							// carries over.
							mainApplication.setApplyInfoDTO(null);
							mainApplication.exitToHome();
							dissAlertDialog();
						}
					},

					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});

			break;
			
			// 预览
		case R.id.id_linarlayout_title_right3:

			try {
				// Preview uses the same entry checks as the other exits, then saves with flag "3";
				// the result handler opens PreviewActivity only after a successful save.
				if (!isLegal) {
					if(dieBenefAdapter.getCount() == 0) {
						showPopWindowAbove(btnSave, "请点新增按钮添加受益人");
						return;
					} else {
						if (checkIsInput()) {
							setAdapterBeneficiaryInfoList2ApplyInfoDTO();

							showWait();
							saveApplyinfoMspFlag = "3";
							mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,
									mainApplication.getUser_2().getUserId());
						}
					}
				} else {
					saveApplyinfoMspFlag = "3";
					setApplyInfoDTOBeneficiaryInfoInvalidWhenLegal();
					
					showWait();
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,
							mainApplication.getUser_2().getUserId());
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			break;

		case R.id.id_linarlayout_title_right2:

			// Going back commits the working list, or the invalidation, to the DTO in memory
			// without saving to the server.
			if (!isLegal) {
				if(dieBenefAdapter.getCount() == 0) {
					showPopWindowAbove(btnSave, "请点新增按钮添加受益人");
					return;
				} else {
					if (!checkIsInput()) {
						LorviRelLog.logError("录入信息不完整性");
						return;
					}
					
					setAdapterBeneficiaryInfoList2ApplyInfoDTO();
				}
			} else {
				// 将受益人列表的状态设为N      
				setApplyInfoDTOBeneficiaryInfoInvalidWhenLegal();
			}

			// Channel "02" goes to a bank page chosen by whether the main product's relationship
			// code is "01"; other channels go to ApplicantActivity.
			if ("02".equals(mainApplication.getUser_2().getChannelType())) {
				if("01".equals(applyInfoDTO.getMainProduct().getRelationship())){
					gotoActivity(activity, ApplicantBankActivity.class);
					finish();
				}else{
					gotoActivity(activity, RecognizeeBankActivity.class);
					finish();
				}
			} else {
				gotoActivity(activity, ApplicantActivity.class);
				finish();
			}

			break;

			// 下一步
		case R.id.id_linarlayout_title_right:
			try {
				// Going forward commits the list the same way and opens InsurancePlanlActivity,
				// again without a server save.
				if (!isLegal) {
					if(dieBenefAdapter.getCount() == 0) {
						showPopWindowAbove(btnSave, "请点新增按钮添加受益人");
						return;
					} else {
						if (checkIsInput()) {
							setAdapterBeneficiaryInfoList2ApplyInfoDTO();
							gotoActivity(activity, InsurancePlanlActivity.class);
							finish();
						}
						
					}
				}else {
					setApplyInfoDTOBeneficiaryInfoInvalidWhenLegal();
					
					gotoActivity(activity, InsurancePlanlActivity.class);
					finish();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			break;
		default:
			break;
		}
	}
	
	/**
	 * 受益人最多只能填写两位
	 */
	public boolean checkListviewInputCountLimit() {
		// Returns true, which blocks the add, only when the ListView's adapter holds exactly 2
		// entries, in which case a dialog is shown. If an exception occurs, result stays true and
		// the add is blocked as well.
		boolean result = true;
		try {
			DieBeneficiaryListAdapter ipAdapter = (DieBeneficiaryListAdapter) dieBenefListView.getAdapter();
			int listSize = 0;
			if (ipAdapter != null) {
				listSize = ipAdapter.getCount();
			}
			if (listSize ==2) {
				dissAlertDialog();
				showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT),
						"至多只能录入两位受益人!",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dissAlertDialog();
							}
						});
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LorviRelLog.logError("checkInputCountLimit Exception");
		}
		return result;
	}
	
	/** 获取国籍编码 -- 默认为中国 156 */
	private void initCountryChina() {
		// The default nationality is the DataType with code "156" and name 中国; it is reset after
		// create, after a validated save, on cancel and when the toggle is unticked.
		country = new DataType("156", "中国");
		textViewNationality.setText("中国"); 
	}

	/** 将受益人的列表信息存到applyInfoDTO */
	private void setAdapterBeneficiaryInfoList2ApplyInfoDTO() {

		// Rebuilds the DTO list. Active DTO entries that have an ID but are missing from the
		// working list are marked "N", and all "N" entries are kept. Active entries without an ID
		// are dropped, and the working list is appended last. Example: DTO [A active with ID, B
		// "N", C active without ID] and working list [A, D] give [B, A, D].
		List<PolicyBeneficiary> tmPolicyBeneficiaries = new ArrayList<PolicyBeneficiary>();

		List<PolicyBeneficiary> dtoDatas = applyInfoDTO.getPolicyBeneficiarys();
		if (dtoDatas != null && dtoDatas.size() > 0) {
			for (PolicyBeneficiary pbenf : dtoDatas) {
				if (!"N".equals(pbenf.getBenefitStatus()) && !adapterDatas.contains(pbenf)
						&& !TextUtils.isEmpty(pbenf.getBeneficiaryId())) {
					pbenf.setBenefitStatus("N");
					pbenf.setBenefitStatusDesc("无效");
				}
				if ("N".equals(pbenf.getBenefitStatus())) {
					tmPolicyBeneficiaries.add(pbenf);
				}
			}
		}
		tmPolicyBeneficiaries.addAll(adapterDatas);
		applyInfoDTO.setPolicyBeneficiarys(tmPolicyBeneficiaries);
	}

	/** 清空 */
	private void clearLinearLayoutBeneficiaryInfo() {
		// Restores the defaults: man, order 1, share 100, blank dates and ID. Index 0 of each
		// spinner is the "please choose" slot, which is what checkIsInput treats as empty.
		linearLayoutBeneficiaryInfo.setVisibility(View.VISIBLE);
		edittextUserName.setText("");
		radioGroupSex.check(R.id.radiobutton_man);
		edittextOrderNo.setText("1");
		edittextPortion.setText("100");
		textviewIdcardValidDate.setText("");
		textViewBirthday.setText("");

		try {
			spinnerRelation.setSelection(0);
			spinnerIdType.setSelection(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editTextIdNo.setText("");
		
		checkboxIdcardValidDate.setChecked(false);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Loads the tapped entry into the form and switches to modify mode; saving then writes
		// back into this same object.
		modifyBeneficiary = (PolicyBeneficiary) dieBenefAdapter.getItem(position);
		if (modifyBeneficiary != null) {
			operate = 2;
			// 重置受益人年龄
			age = -1;
			
			modifyBeneficiary.getBeneficiaryId();
		
			MspBeneficiaryInfo mspBenf = modifyBeneficiary.getBeneficiarys();
			
			linearLayoutBeneficiaryInfo.setVisibility(View.VISIBLE);
			edittextUserName.setText(mspBenf.getBeneficiaryName());
			
			// Sex descriptions "男" or "男性" select man, and anything else selects woman.
			if ("男".equals(mspBenf.getSexCodeDesc().toString()) || "男性".equals(mspBenf.getSexCodeDesc().toString())) {
				radioGroupSex.check(R.id.radiobutton_man);
			} else {
				radioGroupSex.check(R.id.radiobutton_woman);
			}
			
			// The country name is looked up in the application's country list; if none is found,
			// country still gets the stored code while the label keeps its old text.
			if (mspBenf.getCountryCode() != null) {
				List<DataType> countryList = MainApplication.getInstance()
						.getCountryList();
				String countryName = DataTypeUtil.getNameByDataTypeCode(
						mspBenf.getCountryCode(), countryList);
				country = new DataType(mspBenf.getCountryCode(), countryName);
				if (!TextUtils.isEmpty(countryName)) {
					textViewNationality.setText(countryName);
				}
			}
			
			edittextOrderNo.setText("" + modifyBeneficiary.getBenefitSeq());
			// Share text is cut from the double's string form by length: "5.0" (3) gives "5",
			// "100.0" (5) gives "100", and anything else keeps two characters, so "50.0" gives
			// "50".
			if (String.valueOf(modifyBeneficiary.getBenefitRate()).length() == 3) {
				edittextPortion.setText(String.valueOf(
						modifyBeneficiary.getBenefitRate()).substring(0, 1));
			} else if (String.valueOf(modifyBeneficiary.getBenefitRate())
					.length() == 5) {
				edittextPortion.setText(String.valueOf(
						modifyBeneficiary.getBenefitRate()).substring(0, 3));
			} else {
				edittextPortion.setText(String.valueOf(
						modifyBeneficiary.getBenefitRate()).substring(0, 2));
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
			String dateStr = sdf.format(mspBenf.getBirthdate());
			textViewBirthday.setText(dateStr);
			if (mspBenf.getIdValidDate() != null) {
				textviewIdcardValidDate.setText(DateUtil.formatDate(mspBenf.getIdValidDate(), "yyyy-MM-dd"));
				if ("9999-01-01".equals(textviewIdcardValidDate.getText().toString())) {
					checkboxIdcardValidDate.setChecked(true);
				}
			}
			
			String modifyRelation = modifyBeneficiary.getRelationship();
			
			// The relation spinner is positioned by code; the "99" explanation text comes back
			// from the stored relation description.
			int position1 = getPositionByRelation(modifyRelation);
			spinnerRelation.setSelection(position1);
			if ("99".equals(modifyRelation)) {
				edittextRelationOther.setVisibility(View.VISIBLE);
				textviewRelationOther.setVisibility(View.VISIBLE);
				edittextRelationOther.setText(modifyBeneficiary.getRelationDesc());
			} else {
				edittextRelationOther.setVisibility(View.INVISIBLE);
				textviewRelationOther.setVisibility(View.INVISIBLE);
				edittextRelationOther.setText("");
			}
			
			// The ID-type spinner is positioned by matching the stored description against display
			// names, because the add and modify methods store the display name there.
			String modifyIdType = mspBenf.getIdTypeDesc();
			int position2 = getPositionByDataType(modifyIdType, idTypeList);
			spinnerIdType.setSelection(position2);
			
			editTextIdNo.setText(mspBenf.getIdno());

			btnSave.setText("修改");
		}
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		MobclickAgent.onResume(this);
		
		//预览按钮
		if (applyInfoDTO != null) {
			applyInfoDTO = mainApplication.getApplyInfoDTO();
			if ("Y".equals(applyInfoDTO.getHasPreView())) {
				linearLayoutRightPreview.setVisibility(View.VISIBLE);
				textViewPreview.setText("预览");
			}
		}
	
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static handle only when it still points to this instance, so a newer
		// instance's handle is kept.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

}
