/*
 * Collects and validates the insured person's details for a mobile application form and writes
 * them into the shared ApplyInfoDTO held by MainApplication. It then sends the user back to the
 * applicant screen, on to the beneficiary screen, to a preview, or home after a save. onCreate
 * loads the DTO and cached reference lists, finds the views, fills the spinners and fields from
 * saved data, and wires the listeners. The province, city and county spinners cascade through
 * onItemSelected, which filters the cached city and area lists by parent id and keeps the chosen
 * codes in the home*Code fields. Remote work goes through mobileSignPostOp after showWait, and the
 * results are handled as events in actionListener, which closes the wait dialog and updates the
 * age, the client lookup or the save outcome.
 */
package com.lorvirel.msp.mobilesign.activity.bank;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorvirel.msp.common.view.MyDatePickerDialog;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetHomeAreaByCityEvent;
import com.lorvirel.msp.main.event.GetHomeCityByProvinceEvent;
import com.lorvirel.msp.mobilesign.activity.ClientInfoActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.NationalitySelectDialogActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientAddress;
import com.lorvirel.msp.mobilesign.entity.ClientEmail;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.ClientPhone;
import com.lorvirel.msp.mobilesign.event.CalAgeEvent;
import com.lorvirel.msp.mobilesign.event.GetClientInfoEvent;
import com.lorvirel.msp.mobilesign.event.IsChildEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click, spinner-selection and checkbox listener, so onClick,
 * onItemSelected and onCheckedChanged switch on the view id to tell the sources apart.
 */
public class RecognizeeBankActivity extends WaitingActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,CompoundButton.OnCheckedChangeListener {
	
	Activity activity;
	MainApplication mainApplication;
	ScrollView scrollView;
	TextView textViewPreview;
	LinearLayout linearLayoutLast;
	LinearLayout linearLayoutRightPreview;
	TextView textViewNavRecognizeeText;
	TextView textViewNavApplicantText;
	TextView textViewTitleRightText;
	LinearLayout linearLayoutTitleRight;
	/**
	 * This is the form being filled, and it is the same object MainApplication hands out, so other
	 * screens see the insured data written here. onResume reloads it from the application.
	 */
	private ApplyInfoDTO applyInfoDTO;
	private ArrayAdapter<String> spinnerIdTypeAdapter;
	private ArrayAdapter<String> spinnerProvinceAdapter;
	private ArrayAdapter<String> homeCityAdapter;
	private ArrayAdapter<String> homeAreaAdapter;
	private List<DataType> countryList;
	private List<DataType> provinceList;
	private List<DataType> idTypeList;
	private List<DataType> cityList;
	private List<DataType> areaList;
    
	private List<DataType> homeCityList;
	private List<DataType> homeAreaList;
	/**
	 * These hold the chosen home province, city and county codes. They are set from saved data,
	 * from the user-profile default, from a client lookup or from spinner picks, and
	 * setInsuredstoApplyDto stores these codes rather than the spinner text. For the three
	 * special-region codes, all three hold the province code.
	 */
	private String homeProvinceCode;
	private String homeCityCode;
	private String homeAreaCode;
	
	
	/**
	 * This is a one-entry array holding the placeholder text. Every show*Spinner method falls back
	 * to it when its own array is null, so a cleared spinner shows only the placeholder.
	 */
	String[] pleaseChooseArray = null;
	
	String[] countryArray;
	String[] provinceArray;
	String[] idTypeArray;
	String[] relationShipArray;
	String[] marriageTypeArray;
	String[] homeCityArray;
	String[] homeAreaArray;
	/**
	 * showView sets this from the DTO, and setInsuredstoApplyDto fills it and stores it back into
	 * applyInfoDTO.
	 */
	ClientInfoDTO insureds;//被保人信息
	
	
	EditText editTextHomeAreaNo;
	EditText edittextHomeAndlineTelephone;
	EditText edittextOccupationAddedDesc;
	EditText edittextIncomeYear;
	EditText edittextHomePostalCode;
	EditText edittextEmail;
	EditText editTextHomeDetailAddress;
	
	EditText edittextUserName;
	EditText edittextCompanyName;
	EditText edittextMobileTel;
	EditText editTextIdNo;
	RadioGroup radioGroupSex;
	EditText editTextIndustry;
	RadioButton radioButtonMan;
	RadioButton radioButtonWoman;
	Spinner spinnerIdType;
	Spinner spinnerHomeProvince;
	Spinner spinnerHomeCity;
	Spinner spinnerHomeCounty;
	LinearLayout linearlayoutSameApplicantAddress;
	CheckBox checkBoxSameApplicantAddress;
	CheckBox checkboxIdcardValidDate;
	ImageView imageViewIdcardValidDate;
	ImageView imageViewBirthday;
	ImageView imageViewHome;
	ImageView imageviewNationality;
	ImageView imageviewSearchClientinfo;
	TextView textviewIdcardValidDate;
	TextView textViewBirthday;
	TextView textViewNationality;
	/**
	 * Records which action started the last save: 1 from the home dialog, 3 from the preview
	 * button. When the SAVE_APPLYINFO_MSP result arrives, actionListener reads it to choose
	 * between going home and opening the preview.
	 */
	private String saveApplyinfoMspFlag = null;
	
	/**
	 * Only IS_CHILD events update this.
	 */
	private boolean isChild = false;
	Date sysDate;
	/**
	 * Holds -1 until an age is known, either from saved client data or from a CAL_AGE event. While
	 * it is still -1, checkClientInfoValueValidity refuses an ID-card entry.
	 */
	int age = -1;
	
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recognizee_bank);
		activity = this;
		isCancelBackKey = true;
		// Remote operations are called through this proxied interface. The results come back to
		// actionListener as events whose types match the call: calAge, saveApplyInfoMsp and
		// getClientInfo.
		MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this) ;
		
		mobileSignPostOp = (MobileSignOpInterface)LocalProxy.newInstance(tmpMobileSignPostOp,this) ;
		// getBaseData must run first because showView reads applyInfoDTO and the reference lists.
		// initWidget must run before showView because showView writes into the views it finds.
		getBaseData();
		initWidget();
		showView();
		regisiterClickEvent();
		
	}
	private MobileSignOpInterface mobileSignPostOp;
	
	
	/**
	 * Looks up every view from activity_recognizee_bank; no listeners or values are set here.
	 */
	private void initWidget() {
		scrollView = (ScrollView)findViewById(R.id.id_scrollview);
		
		textViewNavRecognizeeText= (TextView)findViewById(R.id.textview_recognizee);
		textViewNavApplicantText= (TextView)findViewById(R.id.textview_applicant);
	
		linearLayoutRightPreview= (LinearLayout)findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview= (TextView)findViewById(R.id.id_textview_title_right_text3);
		
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		linearLayoutLast= (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		
	
		
		//日期
		textviewIdcardValidDate= (TextView)findViewById(R.id.id_textview_idcard_valid_date);
		imageViewIdcardValidDate=(ImageView)findViewById(R.id.imageview_idcard_valid_date);
		checkboxIdcardValidDate = (CheckBox)findViewById(R.id.checkbox_idcard_valid_date);
		textViewBirthday = (TextView)findViewById(R.id.id_textview_birthday);
		imageViewHome = (ImageView)findViewById(R.id.img_home);
		imageViewBirthday = (ImageView)findViewById(R.id.imageview_birthday);
		
		
		edittextUserName= (EditText)findViewById(R.id.edittext_username);
		spinnerIdType = (Spinner)findViewById(R.id.spinner_idtype);
		editTextIdNo = (EditText)findViewById(R.id.id_edittext_idNo);
		edittextCompanyName= (EditText)findViewById(R.id.id_edittext_position);

		editTextIndustry= (EditText)findViewById(R.id.id_edittext_industry);
		edittextOccupationAddedDesc = (EditText)findViewById(R.id.id_edittext_occupation_added_desc);
		edittextIncomeYear = (EditText)findViewById(R.id.id_edittext_income_year);
		edittextEmail= (EditText)findViewById(R.id.id_edittext_email);
		
		//家庭住址
		spinnerHomeProvince = (Spinner)findViewById(R.id.id_spinner_home_province);
		spinnerHomeCity = (Spinner)findViewById(R.id.id_spinner_home_city);
		spinnerHomeCounty = (Spinner)findViewById(R.id.id_spinner_home_county);
		edittextHomePostalCode= (EditText)findViewById(R.id.id_edittext_home_postal_code);
		editTextHomeAreaNo = (EditText)findViewById(R.id.id_edittext_home_area_code);
		edittextHomeAndlineTelephone = (EditText)findViewById(R.id.id_edittext_home_andline_telephone);
		editTextHomeDetailAddress = (EditText)findViewById(R.id.id_edittext_home_detail_address);
		
		
		
		//userinfo
		textViewNationality = (TextView)findViewById(R.id.id_edittext_nationality);
		imageviewNationality = (ImageView)findViewById(R.id.imageview_nationality);
		imageviewNationality = (ImageView)findViewById(R.id.imageview_nationality);
		imageviewSearchClientinfo = (ImageView)findViewById(R.id.imageview_search_clientinfo);
		
		edittextMobileTel= (EditText)findViewById(R.id.id_edittext_mobile_tel);
		
		
		radioGroupSex = (RadioGroup)findViewById(R.id.radiogroup_sex);
		radioButtonMan= (RadioButton)findViewById(R.id.radiobutton_man);
		radioButtonWoman = (RadioButton)findViewById(R.id.radiobutton_woman);
		
		//checkboxinfo
		checkBoxSameApplicantAddress = (CheckBox)findViewById(R.id.checkBox_same_applicant_address);
		linearlayoutSameApplicantAddress = (LinearLayout)findViewById(R.id. linearlayout_same_applicant_address);
		
	}
	
	private void showView(){
		// Marks the current navigation tab in bold black and shows the back and next buttons. The
		// preview button is only made visible later, in onResume.
		textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
		textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		textViewNavApplicantText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavApplicantText.getPaint().setFakeBoldText(true);
		
		linearLayoutLast.setVisibility(View.VISIBLE);
		
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		
		// The spinner adapters must exist before showViewFromApplyInfoDTO calls setSelection on
		// them.
		initSpinnerText();
		if(applyInfoDTO!=null){
			//insureds
		    insureds =  applyInfoDTO.getInsureds();
			showViewFromApplyInfoDTO(insureds);
		}
		// Relationship code 01 pre-ticks the same-as-applicant address box and hides the address
		// block. checkFiveBaseInfoNotSelfIsSame also skips its comparison for this code.
		if("01".equals(applyInfoDTO.getMainProduct().getRelationship())){
			checkBoxSameApplicantAddress.setChecked(true);
			linearlayoutSameApplicantAddress.setVisibility(View.GONE);
			
		}
		
		//如果没选择
		if(insureds!=null&&insureds.getClientInfo()!=null
				&&TextUtils.isEmpty(insureds.getClientInfo().getClientName())
				&&idTypeArray!=null&&idTypeArray.length>0){
			// When a saved insured exists but has no name yet, the second entry of the ID-type
			// list is preselected.
			spinnerIdType.setSelection(1);
		}
		
	}
	
	/**
	 * Defaults the home province and city codes to those in the logged-in user's profile and
	 * selects that province. Once the province selection is handled in onItemSelected,
	 * showHomeCityOrSelectFromHomeCityCode picks homeCityCode, because the rebuilt city spinner
	 * starts on the placeholder. The county code is left untouched.
	 */
	private void showDefalutHomeProvince(){
		homeProvinceCode = mainApplication.getUser_2().getUserProfile().getUserProvinceCode();
		homeCityCode = mainApplication.getUser_2().getUserProfile().getUserCityCode();
		int index = DataTypeUtil.getIndexByDataTypeId(homeProvinceCode, provinceList);
		spinnerHomeProvince.setSelection(index);
	}
	
	/**
	 * Copies a client record into the form, writing only the fields that are present so that empty
	 * values never clear what is on screen. showView uses it for the saved insured, and
	 * onActivityResult uses it for a client chosen in ClientInfoActivity.
	 */
	private void showViewFromApplyInfoDTO(ClientInfoDTO clientInfoDTO){
		if(clientInfoDTO!=null&&clientInfoDTO.getClientInfo()!=null){
			
			ClientInformation clientInfo = clientInfoDTO.getClientInfo();
			if(!TextUtils.isEmpty(clientInfo.getClientName())){
				edittextUserName.setText(clientInfo.getClientName());
			}
			//性别
			if("1".equals(clientInfo.getSexCode())){
				// Sex code 1 ticks the man button and 2 ticks the woman button; any other value
				// leaves both buttons as they are.
				radioButtonMan.setChecked(true);
			}else if("2".equals(clientInfo.getSexCode())){
				radioButtonWoman.setChecked(true);
			}
			//证件类型
			int index = DataTypeUtil.getIndexByDataTypeId(clientInfo.getIdType(), idTypeList);
			spinnerIdType.setSelection(index);
			
			if(!TextUtils.isEmpty(clientInfo.getIdno())){
				editTextIdNo.setText(clientInfo.getIdno());
			}
			
			
			if(clientInfo.getBirthday()!=null){
				textViewBirthday.setText(DateUtil.formatDate(clientInfo.getBirthday(),"yyyy-MM-dd"));
			}
			
			if(clientInfo.getAge()!=null){
				// Keeping the saved age means validation needs no new CAL_AGE round trip for a
				// reloaded record.
				age = clientInfo.getAge();
			}
			if(clientInfo.getIdnoValidityDate()!=null){
				textviewIdcardValidDate.setText(DateUtil.formatDate(clientInfo.getIdnoValidityDate(),"yyyy-MM-dd"));
				// The formatted date is compared with the far-future text that the long-term
				// checkbox writes, and a match re-ticks that box. Ticking it runs its listener,
				// which writes the same text again.
				if("9999-01-01".equals(textviewIdcardValidDate.getText().toString())){
					checkboxIdcardValidDate.setChecked(true);
				}
			}
			if(clientInfoDTO.getMobilePhone()!=null&&!TextUtils.isEmpty(clientInfoDTO.getMobilePhone().getPhoneNo())){
				edittextMobileTel.setText(clientInfoDTO.getMobilePhone().getPhoneNo());
			}
			
			if(!TextUtils.isEmpty(clientInfo.getCountryCode())&&!TextUtils.isEmpty(clientInfo.getCountryCodeDesc())){
				textViewNationality.setText(clientInfo.getCountryCodeDesc());
				// country is what gets saved, and the label is only for display, so both are set
				// together.
				country = new DataType(clientInfo.getCountryCode(), clientInfo.getCountryCodeDesc());
			}
			
			if(!TextUtils.isEmpty(clientInfo.getWorkUnit())){
				edittextCompanyName.setText(clientInfo.getWorkUnit());
			}
			if(!TextUtils.isEmpty(clientInfo.getIndustry())){
				editTextIndustry.setText(clientInfo.getIndustry());
			}
			if(!TextUtils.isEmpty(clientInfo.getOccupationAddedDesc())){
				edittextOccupationAddedDesc.setText(clientInfo.getOccupationAddedDesc());
			}
			// A missing or negative income leaves the field blank.
			if(clientInfo.getIncomeYear()!=null&&clientInfo.getIncomeYear()>=0){
				edittextIncomeYear.setText(""+clientInfo.getIncomeYear());
			}
			
			if(clientInfoDTO.getClientEmail()!=null&&!TextUtils.isEmpty(clientInfoDTO.getClientEmail().getEmailAddress())){
				edittextEmail.setText(clientInfoDTO.getClientEmail().getEmailAddress());
			}
			
			ClientAddress homeAddress =  clientInfoDTO.getHomeAddress();
			if(homeAddress!=null){
				if(!TextUtils.isEmpty(homeAddress.getDetailAddress())){
					editTextHomeDetailAddress.setText(homeAddress.getDetailAddress());
				}
				if(!TextUtils.isEmpty(homeAddress.getPostalcode())){
					edittextHomePostalCode.setText(homeAddress.getPostalcode());
				}
				
				if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					 homeProvinceCode  = homeAddress.getProvinceCode();
				}
				// The city and area codes are copied under the same non-empty province-code test
				// that guards the province code.
				if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					 homeCityCode  = homeAddress.getCityCode();
				}
				if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					 homeAreaCode  = homeAddress.getAreaCode();
				}
				if(!TextUtils.isEmpty(homeProvinceCode)){
					// Selecting the province lets onItemSelected rebuild the city list. Because
					// that spinner then sits on the placeholder, the saved homeCityCode gets
					// selected.
					if(spinnerHomeProvince.getSelectedItem()!=null){
						
						index = DataTypeUtil.getIndexByDataTypeId(homeProvinceCode, provinceList);
						spinnerHomeProvince.setSelection(index);
					}
					
				}
			}
			
			ClientPhone homePhone =  clientInfoDTO.getHomePhone();
			if(homePhone!=null){
				if(!TextUtils.isEmpty(homePhone.getAreaNo())){
					editTextHomeAreaNo.setText(homePhone.getAreaNo());
				}
				if(!TextUtils.isEmpty(homePhone.getPhoneNo())){
					edittextHomeAndlineTelephone.setText(homePhone.getPhoneNo());
				}
			}

			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads the DTO from MainApplication each time the screen comes back. The preview button
		// appears only when the DTO's preview flag is Y. A blank home province falls back to the
		// user-profile default.
		if(applyInfoDTO!=null){
			applyInfoDTO = mainApplication.getApplyInfoDTO();
			
			
			if("Y".equals(applyInfoDTO.getHasPreView())){
				linearLayoutRightPreview.setVisibility(View.VISIBLE);
				textViewPreview.setText("预览");
			}
			if(TextUtils.isEmpty(homeProvinceCode)){
				showDefalutHomeProvince();
			}
		}
		
	}
	
	/**
	 * Sets a default nationality, then reuses the application's DTO or creates and registers a new
	 * one, so applyInfoDTO is never null after this. The ID-type, country, province, city and area
	 * lists come from the application cache. The city and area lists are later filtered locally by
	 * parent id.
	 */
	private void getBaseData() {
		country = new DataType("156","中国");
		mainApplication = (MainApplication)getApplicationContext() ;
		
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		if(applyInfoDTO==null){
			applyInfoDTO = new ApplyInfoDTO();
			mainApplication.setApplyInfoDTO(applyInfoDTO);
		}
		idTypeList = mainApplication.getIdTypeList();
		countryList = mainApplication.getCountryList();
		provinceList = mainApplication.getProvinceList();
		cityList = mainApplication.getCityList();
		areaList = mainApplication.getAreaList();
		
		
	}
	
	/**
	 * The ID-validity checkbox gets its own anonymous listener, while the same-address checkbox
	 * goes to this activity's onCheckedChanged.
	 */
	private void regisiterClickEvent() {
		linearLayoutTitleRight.setOnClickListener(this);
		linearLayoutLast.setOnClickListener(this);
		linearLayoutRightPreview.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		imageViewBirthday.setOnClickListener(this);
		imageViewIdcardValidDate.setOnClickListener(this);
		spinnerIdType.setOnItemSelectedListener(this);
		imageviewNationality.setOnClickListener(this);
		
		checkboxIdcardValidDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// Ticking writes the far-future sentinel text, and checkIdNoValidDateValidity
				// treats the ticked box as long-term validity. Unticking clears the date so that a
				// real one must be picked.
				if(isChecked){
					textviewIdcardValidDate.setText("9999-01-01");
				}else{
					textviewIdcardValidDate.setText("");
				}
			}
		});
		
		imageviewSearchClientinfo.setOnClickListener(this);
		spinnerHomeProvince.setOnItemSelectedListener(this);
		spinnerHomeCity.setOnItemSelectedListener(this);
		spinnerHomeCounty.setOnItemSelectedListener(this);
		checkBoxSameApplicantAddress.setOnCheckedChangeListener(this);
		
		//addTextChangedListener
		
		editTextIdNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int count,
					int after) {
				
				// Acts only once exactly 18 characters are present, which is the length the
				// substring(6, 14) birthday extraction relies on. Shorter input is ignored while
				// the user types.
				if(spinnerIdType.getSelectedItem()==null||charSequence==null
						||charSequence.length()!=18){
					return;
				}
				
				
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
				String idNo = editTextIdNo.getText().toString();
				
				try {
					if("01".equals(idType)){
						if(IdCardUtil.isValidIdNo(idNo, activity)){
							LorviRelLog.logError("身份证验证通过");
							// Characters 6 to 13 of the number form the eight-digit birth date.
							// formatDateString2 turns it into the displayed birthday, and calAge
							// requests the age, which arrives as a CAL_AGE event.
							String birthdayStr = idNo.substring(6, 14);
							String birthday;
							try {
								birthday = DateUtil.formatDateString2(birthdayStr);
								if(!TextUtils.isEmpty(birthday)){
									textViewBirthday.setText(birthday);
									
									showWait();
									mobileSignPostOp.calAge(birthday);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							
						}else{
							// Only type code 01 is checked while typing; an 18-character number of
							// that type that fails IdCardUtil shows a popup.
							showPopWindowAbove(editTextIdNo, "身份证输入有误");
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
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
	
	//基本信息校验  主要用于判断身份信息是否一致
		private boolean checkClientInfoValueValidity(){
			
			//被保人姓名
			if(TextUtils.isEmpty(edittextUserName.getText().toString().trim())){
				// The checks run in order and stop at the first failure, showing a popup on that
				// field. The client-search button and checkInputValueValidity both use this
				// method, so a change here affects the lookup and every navigation.
				showPopWindowAbove(edittextUserName, "被保人姓名不能为空");
				return false;
			}
			if(CheckInputUtil.checkNumber(edittextUserName.getText().toString().trim())){
				showPopWindowAbove(edittextUserName, "被保人姓名不能包含数字");
				return false;
			}
			
			// A name that fails check2Chinese is still accepted if it has at least 4 characters;
			// that length is taken from the untrimmed text.
			if(!CheckInputUtil.check2Chinese(edittextUserName.getText().toString().trim()) && edittextUserName.getText().length()<4){
				showPopWindowAbove(edittextUserName, "姓名小于2汉字");
				return false;
			}
			
			
			//证件类型
			if(spinnerIdType.getSelectedItem() == null
					|| TextUtils.isEmpty(spinnerIdType.getSelectedItem().toString())
					|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())){
				// Selecting the placeholder counts as no choice.
				showPopWindowAbove(spinnerIdType, "请选择证件类型");
				return false;
			}
			//证件号码
			
			if(TextUtils.isEmpty(editTextIdNo.getText().toString())){
				showPopWindowAbove(editTextIdNo, "请输入证件号码");
				return false;
			}else{
				if(spinnerIdType.getSelectedItem() != null){
					String idType = DataTypeUtil.getCodeByDataTypeName(spinnerIdType.getSelectedItem().toString(), idTypeList);
					
					try {
						// For type 01, the type validated by IdCardUtil, the check needs a
						// computed age, a non-empty and parseable validity date, and a parseable
						// signing date before the validity span is tested.
						if("01".equals(idType)){
							if(IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity)){
								String idcardValidDateStr =textviewIdcardValidDate.getText().toString(); 
								if(age==-1){
									showPopWindowAbove(textViewBirthday, "请重选生日以便计算年龄");
									return false;
								}
								if(TextUtils.isEmpty(idcardValidDateStr)){
									showPopWindowAbove(textviewIdcardValidDate, "证件类型为身份证时，必须输入证件有效期");
									return false;
								}
								Date idcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
								if(idcardValidDate==null){
									showPopWindowAbove(textviewIdcardValidDate, "证件有效期输入有误");
									return false;
								}
								
								// The signing date used for comparison comes from getSysData on
								// user_2, not from the device clock.
								String sysDateStr = mainApplication.getUser_2().getSysData();
								sysDate = DateUtil.StringToDate(sysDateStr);
								if(sysDate==null){
									showErrorInfoDialog("签署日期有误，请重登录");
									return false;
								}
								if(!checkIdNoValidDateValidity(idcardValidDate,idcardValidDateStr,sysDate,age)){
									return false;
								}
							}else{
								showPopWindowAbove(editTextIdNo, "身份证输入有误");
								return false;
							}
						}else if("07".equals(idType) || "51".equals(idType)){
							if(!CheckInputUtil.checkPassport(editTextIdNo.getText().toString())){
								showPopWindowAbove(editTextIdNo, "护照号码不得小于3个字符");
								return false;
							}
						}else if("02".equals(idType)){
							if(!CheckInputUtil.checkResidenceBooklet(editTextIdNo.getText().toString())){
								showPopWindowAbove(editTextIdNo, "户口簿号码不得小于3个字符");
								return false;
							}
						}else if("09".equals(idType) || "10".equals(idType)
								|| "11".equals(idType) ){
							if(!CheckInputUtil.checkGangAoReEntryPermit(editTextIdNo.getText().toString())){
								showPopWindowAbove(editTextIdNo, "港澳台居民往来内地通行证号码不得小于8个字符");
								return false;
							}
						}else if("04".equals(idType) || "05".equals(idType)){
							if(!CheckInputUtil.checkOfficerCertificate(editTextIdNo.getText().toString())){
								showPopWindowAbove(editTextIdNo, "军人身份证号码不在10到18个字符之间");
								return false;
							}
						}
						else if("12".equals(idType) ){
							if(!CheckInputUtil.checkBirthCertificate(editTextIdNo.getText().toString())){
								showPopWindowAbove(editTextIdNo, "出生证号码不得小于3个字符");
								return false;
							}
							
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return false;
					} catch (ParseException e) {
						e.printStackTrace();
						return false;
					}
					catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				}
				
			}
			// The birthday is required for every ID type and is checked last, so ID-specific
			// errors show first.
			if(TextUtils.isEmpty(textViewBirthday.getText().toString())){
				showPopWindowAbove(textViewBirthday, "被保人生日不能为空");
				return false;
			}
			return true;
		}
	
	/**
	 * Runs the identity checks first, then the rest of the form. The home-address block is checked
	 * only when it is not taken from the applicant.
	 */
	private boolean checkInputValueValidity(){
		if(checkClientInfoValueValidity()){
			//基本信息
			if(TextUtils.isEmpty(textViewNationality.getText().toString())){
				showPopWindowAbove(textViewNationality, "请选择国籍");
				return false;
			}
			if(TextUtils.isEmpty(editTextIndustry.getText().toString().trim())){
				showPopWindowAbove(editTextIndustry, "请输入行业");
				return false;
			}
			
			if(TextUtils.isEmpty(edittextOccupationAddedDesc.getText().toString().trim())){
				showPopWindowAbove(edittextOccupationAddedDesc, "请输入职业");
				return false;
			}

			// The mobile number is optional, but if one is given it must be exactly 11 characters.
			if(edittextMobileTel.getText().length()>0 && edittextMobileTel.getText().length()!=11 ){
				showPopWindowAbove(edittextMobileTel, "移动电话输入有误");
				return false;
			}
			 if(TextUtils.isEmpty(edittextIncomeYear.getText().toString())){
					showPopWindowAbove(edittextIncomeYear, "请输入年收入");
					return false;
				}
			 if(CheckInputUtil.isNotNumber(edittextIncomeYear.getText().toString())){
					showPopWindowAbove(edittextIncomeYear, "年收入输入有误");
					return false;
				}
			 if(edittextEmail.getText().length()>0&&!CheckInputUtil.isEmail(edittextEmail.getText().toString())){
				 showPopWindowAbove(edittextEmail, "邮箱输入有误");
					return false;
			 }

			 if(!checkBoxSameApplicantAddress.isChecked()){
				    
					if(spinnerHomeProvince.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerHomeProvince.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
						showPopWindowAbove(spinnerHomeProvince, "请选择家庭地址中省份");
						return false;
					}
					
					
					// The landline is optional, but once either part is typed both are required:
					// the area code must be 3 or 4 characters and the number 7 or 8.
					if(editTextHomeAreaNo.getText().length()>0||edittextHomeAndlineTelephone.getText().length()>0){
						
						if(editTextHomeAreaNo.getText().length()!=3&&editTextHomeAreaNo.getText().length()!=4){
							showPopWindowAbove(editTextHomeAreaNo, "固定电话区号需为3到4位数！");
							return false;
						}
						if(edittextHomeAndlineTelephone.getText().length()!=7&&edittextHomeAndlineTelephone.getText().length()!=8){
							showPopWindowAbove(edittextHomeAndlineTelephone, "固定电话号码需为7到8位数！");
							return false;
						}	
					}
			
						
					if(TextUtils.isEmpty(edittextHomePostalCode.getText().toString())){
						showPopWindowAbove(edittextHomePostalCode, "请输入邮编");
						return false;
					}
					// The empty check uses the raw text while this length check trims it, so a
					// value of only spaces passes the first check and fails here.
					if(edittextHomePostalCode.getText().toString().trim().length()!=6){
						showPopWindowAbove(edittextHomePostalCode, "邮编长度为6位");
						return false;
					}
					
					
					// The city and county must be real selections; the placeholder at index 0 of
					// their lists counts as no choice.
					if(spinnerHomeCity.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerHomeCity.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
						showPopWindowAbove(spinnerHomeCity, "请选择家庭地址中城市");
						return false;
					}
					
					if(spinnerHomeCounty.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerHomeCounty.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())){
						showPopWindowAbove(spinnerHomeCounty, "请选择家庭地址中区县");
						return false;
					}
					
					if(TextUtils.isEmpty(editTextHomeDetailAddress.getText().toString())){
						showPopWindowAbove(editTextHomeDetailAddress, "请输入家庭详细地址");
						return false;
					}
					if(!CheckInputUtil.check3ChineseDetailAddress(editTextHomeDetailAddress.getText().toString())){
						showPopWindowAbove(editTextHomeDetailAddress, "家庭详细地址输入有误");
						return false;
					}
			 }
			 return true;
		}else{
			return false;
		}
	
	}
	
	/**
	 * Copies the form into a ClientInformation and the insureds DTO. If the DTO has no insured
	 * yet, new objects are created. Otherwise the existing client info is edited in place and the
	 * insureds field set in showView is reused. Run this only after checkInputValueValidity
	 * passes, because the address branch reads the spinner selections directly.
	 */
	private void setInsuredstoApplyDto() {
		ClientInformation clientInfo = null;
		if(applyInfoDTO.getInsureds()==null){
			insureds = new ClientInfoDTO();
			clientInfo = new ClientInformation();
		}else{
			if(applyInfoDTO.getInsureds().getClientInfo()==null){
				clientInfo = new ClientInformation();
			}else{
				clientInfo = applyInfoDTO.getInsureds().getClientInfo();
			}
		}
		// Conversion errors inside this block are logged and skipped, so the remaining fields are
		// still stored.
		try{

			clientInfo.setClientName(edittextUserName.getText().toString());
			
			if(!TextUtils.isEmpty(textViewBirthday.getText().toString())){
				try {
					Date birthday  = DateUtil.StringToDate(textViewBirthday.getText().toString());
					clientInfo.setBirthday(birthday);
				} catch (Exception e) {
					
					LorviRelLog.logError("出生日期 转 date 异常");
					e.printStackTrace();
				}
				
			}
			
			
			if(country!=null&&!TextUtils.isEmpty(country.getId())){
				clientInfo.setCountryCode(country.getId());
			}else{
				clientInfo.setCountryCode(country.getId());
			}
			clientInfo.setCountryCodeDesc(country.getName());
			
			
			if(spinnerIdType.getSelectedItem() != null){
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
				clientInfo.setIdType(idType);
				clientInfo.setIdTypeDesc(idTypeDesc);
			}
			
			clientInfo.setIdno(editTextIdNo.getText().toString());
			
			if(textviewIdcardValidDate.getText().length()>0){
				try {
					clientInfo.setIdnoValidityDate(DateUtil.StringToDate(textviewIdcardValidDate.getText().toString()));
				} catch (Exception e) {
					LorviRelLog.logError("证件有效期    转换 Date  异常");
					e.printStackTrace();
				}
			}
			// An empty income is stored as 0.0, although validation normally rejects an empty
			// income before this point.
			if(!TextUtils.isEmpty(edittextIncomeYear.getText().toString())){
				clientInfo.setIncomeYear(Double.valueOf(edittextIncomeYear.getText().toString()));
			}else{
				clientInfo.setIncomeYear(0.0);
			}
			
			if(!TextUtils.isEmpty(edittextOccupationAddedDesc.getText().toString())){
				clientInfo.setOccupationAddedDesc(edittextOccupationAddedDesc.getText().toString());
			}
			// If neither button is ticked, the previous sex code stays.
			if(radioButtonMan.isChecked()){
				clientInfo.setSexCode("1");
			}else if(radioButtonWoman.isChecked()){
				clientInfo.setSexCode("2");
			}
			
			
			
			if(!TextUtils.isEmpty(edittextCompanyName.getText().toString().trim())){
				clientInfo.setWorkUnit(edittextCompanyName.getText().toString());
			}
			if(!TextUtils.isEmpty(editTextIndustry.getText().toString())){
				clientInfo.setIndustry(editTextIndustry.getText().toString());
			}
			
			if(!TextUtils.isEmpty(edittextOccupationAddedDesc.getText().toString())){
				clientInfo.setOccupationAddedDesc(edittextOccupationAddedDesc.getText().toString());
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		ClientAddress homeAddress;
		ClientPhone homePhone = null;
		
		// When the address matches the applicant's, the address and phone come from the
		// applicant's getters instead of the form fields.
		if(checkBoxSameApplicantAddress.isChecked()){
			homeAddress = applyInfoDTO.getApplicant().getHomeAddress();
			homePhone = applyInfoDTO.getApplicant().getHomePhone();
		}else{
			homeAddress =  new ClientAddress();
			homeAddress.setProvinceCode(homeProvinceCode);
			homeAddress.setCityCode(homeCityCode);
			homeAddress.setAreaCode(homeAreaCode); 
			homeAddress.setDetailAddress(editTextHomeDetailAddress.getText().toString());
			// The full address is the province, city and county names plus the detail text, joined
			// with no separator.
			homeAddress.setFullAddress(spinnerHomeProvince.getSelectedItem().toString()
					+spinnerHomeCity.getSelectedItem().toString()
					+spinnerHomeCounty.getSelectedItem().toString()
					+editTextHomeDetailAddress.getText().toString());
			homeAddress.setPostalcode(edittextHomePostalCode.getText().toString());
			homeAddress.setCountryCode(country.getId()); 
			homeAddress.setCountryCodeDesc(textViewNationality.getText().toString()); 
			// A home phone is created only when both the area code and the number are filled;
			// otherwise the home phone is null.
			if(!TextUtils.isEmpty(editTextHomeAreaNo.getText().toString())&&!TextUtils.isEmpty(edittextHomeAndlineTelephone.getText().toString())){
				homePhone = new ClientPhone();
				homePhone.setAreaNo(editTextHomeAreaNo.getText().toString());
				homePhone.setPhoneNo(edittextHomeAndlineTelephone.getText().toString());
			}
		
		}
		
		insureds.setHomeAddress(homeAddress);
		insureds.setHomePhone(homePhone);
		insureds.setClientInfo(clientInfo);
		
		//mobile
		ClientPhone mobliPhone = new ClientPhone();
		mobliPhone.setPhoneNo(edittextMobileTel.getText().toString());
		insureds.setMobilePhone(mobliPhone);
		
		ClientEmail homeEmail = new ClientEmail();
		homeEmail.setEmailAddress(edittextEmail.getText().toString());;
		homeEmail.setPriLevel(0);
		insureds.setClientEmail(homeEmail);
		
		applyInfoDTO.setInsureds(insureds);
	}
	
	/**
	 * Checks the ID expiry against the signing date and the holder's age. Stepping back from the
	 * expiry by 5 years (under 16), 10 years (16–25) or 20 years (26–45) gives the earliest
	 * allowed signing date, and the long-term box is refused for those ages. Ages 46–64 only need
	 * an unexpired card. Ages 65 and over must tick long-term.
	 */
	private boolean checkIdNoValidDateValidity(Date idcardValidDate,String idcardValidDateStr,Date sysDate,int age){
		if(sysDate.compareTo(idcardValidDate)>0){
			//证件有效期截至日期小于投保单签署日期
			showPopWindowAbove(textviewIdcardValidDate, "证件有效期截止日期小于投保单签署日期");
			return false;
		}else{
			if(age<16){
				// Works on a freshly parsed copy, so moving its year leaves idcardValidDate
				// unchanged for the other branches.
				Date tmpIdcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
				tmpIdcardValidDate.setYear(idcardValidDate.getYear()-5);
				if(checkboxIdcardValidDate.isChecked()||sysDate.compareTo(tmpIdcardValidDate)==-1){
					showPopWindowAbove(textviewIdcardValidDate, "证件有效期限不符合法律规定，请核实");
					return false;
				}
			}else if(16<=age&&age<=25){
				// Worked example: age 20 and expiry year Y. The copy moves back to year Y−10 with
				// the same month and day. A signing date earlier than that makes compareTo return
				// −1 and is rejected, because the card's span would then exceed ten years.
				Date tmpIdcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
				tmpIdcardValidDate.setYear(idcardValidDate.getYear()-10);
				if(checkboxIdcardValidDate.isChecked()||sysDate.compareTo(tmpIdcardValidDate)==-1){
					showPopWindowAbove(textviewIdcardValidDate, "证件有效期限不符合法律规定，请核实");
					return false;
				}
			}else if(26<=age&&age<=45){
				Date tmpIdcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
				tmpIdcardValidDate.setYear(idcardValidDate.getYear()-20);
				if(checkboxIdcardValidDate.isChecked()||sysDate.compareTo(tmpIdcardValidDate)==-1){
					showPopWindowAbove(textviewIdcardValidDate, "证件有效期限不符合法律规定，请核实");
					return false;
				}
			}
			else if(65<=age){
				
				// For ages 65 and over, only the ticked long-term box is accepted.
				if(!checkboxIdcardValidDate.isChecked()){
					showPopWindowAbove(textviewIdcardValidDate, "证件有效期限不符合法律规定，请核实");
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Builds a new adapter on each call; a null array shows only the placeholder.
	 */
	private void showIdTypeSpinner() {
		if(idTypeArray == null){
			idTypeArray = pleaseChooseArray;
		}
		spinnerIdTypeAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item,idTypeArray);
		spinnerIdType.setAdapter(spinnerIdTypeAdapter);
		
	}
	private void showProvinceSpinner() {
		if(provinceArray == null){
			provinceArray = pleaseChooseArray;
		}
		spinnerProvinceAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item,provinceArray);
		spinnerHomeProvince.setAdapter(spinnerProvinceAdapter);
		
	}
	/**
	 * Uses the same fallback as the ID-type spinner. Installing a new adapter puts the selection
	 * back at position 0.
	 */
	private void showHomeCitySpinner() {
		if(homeCityArray == null){
			homeCityArray = pleaseChooseArray;
		}
		homeCityAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item,homeCityArray);
		spinnerHomeCity.setAdapter(homeCityAdapter);
		
	}
	private void showHomeAreaSpinner() {
		if(homeAreaArray == null){
			homeAreaArray = pleaseChooseArray;
		}
		homeAreaAdapter= new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item,homeAreaArray);
		spinnerHomeCounty.setAdapter(homeAreaAdapter);
		
	}

	
	/**
	 * Filters the cities of homeProvinceCode into homeCityList and rebuilds the spinner. If the
	 * spinner then shows the placeholder, it selects homeCityCode.
	 */
	private void showHomeCityOrSelectFromHomeCityCode() {
		if(!TextUtils.isEmpty(homeProvinceCode)){
			
			initHomeCityArray(homeProvinceCode);
			
			//显示城市单位
			showHomeCitySpinner();
			
			//选中已有城市
			if(!TextUtils.isEmpty(homeCityCode)&&spinnerHomeCity.getSelectedItem()!=null
					&&getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
				int index = DataTypeUtil.getIndexByDataTypeId(homeCityCode, homeCityList);
				spinnerHomeCity.setSelection(index);
			}
			
		}
	}
	/**
	 * Unlike the city path, this method clears the area list before initHomeAreaArray runs,
	 * because initHomeAreaArray only appends.
	 */
	private void showHomeAreaOrSelectFromHomeAreaCode() {
		if(!TextUtils.isEmpty(homeCityCode)){
			if(homeAreaList==null){
				homeAreaList = new ArrayList<DataType>();
			}else{
				homeAreaList.clear();
			}
			initHomeAreaArray(homeCityCode);
			
			
			
			showHomeAreaSpinner();
			
			//显示地区
			if(!TextUtils.isEmpty(homeAreaCode)&&spinnerHomeCounty.getSelectedItem()!=null
					&&getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())){
				int index = DataTypeUtil.getIndexByDataTypeId(homeAreaCode, homeAreaList);
				spinnerHomeCounty.setSelection(index);
			}
			
		}
	}
	
	
	/**
	 * Keeps the cities whose parentId equals the province code, then puts the placeholder first,
	 * so index 0 of both homeCityList and homeCityArray is the placeholder and the indexes match.
	 * If the cached city list is empty, nothing changes and the old array stays.
	 */
	private void initHomeCityArray(String provinceCode){
		if(cityList!=null && cityList.size()>0){
			if(homeCityList==null){
				homeCityList = new ArrayList<DataType>();
			}
			else{
				homeCityList.clear();
			}
			
			int cityLenth = cityList.size();
			for (int i = 0; i < cityLenth; i++) {
				if(provinceCode.equals( cityList.get(i).getParentId())){
					homeCityList.add(cityList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeCityList);
			homeCityArray = new String[homeCityList.size()];
			for (int i = 0; i < homeCityList.size(); i++) {
				homeCityArray[i] = homeCityList.get(i).getName();
			}
			
		}
	}
	
	
	/**
	 * Appends the areas whose parentId equals the city code, then puts the placeholder first. The
	 * caller must clear homeAreaList beforehand, or old entries remain.
	 */
	private void initHomeAreaArray(String cityCode){
		if(areaList!=null && areaList.size()>0){
			int areaLenth = areaList.size();
			for (int i = 0; i < areaLenth; i++) {
				if(cityCode.equals(areaList.get(i).getParentId())){
					homeAreaList.add(areaList.get(i));
				}
			}
			
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeAreaList);
			homeAreaArray = new String[homeAreaList.size()];
			for (int i = 0; i < homeAreaList.size(); i++) {
				homeAreaArray[i] = homeAreaList.get(i).getName();
			}
		}
	}
	
	//判断投保人和被保人的重要资料是不是一样的
	private boolean checkFiveBaseInfoNotSelfIsSame(){
		// Returns true when the insured looks like the applicant. For relationship codes other
		// than 01, each of name, sex, ID type, ID number and formatted birthday must be blank on
		// one side or equal. Example: the same name and ID number with the insured's sex left
		// blank still counts as the same person, so a blank field never proves a difference.
		// Callers block saving and moving on when this returns true.
		if(applyInfoDTO!=null&&applyInfoDTO.getInsureds()!=null&&applyInfoDTO.getApplicant()!=null
				&&applyInfoDTO.getInsureds().getClientInfo()!=null&&applyInfoDTO.getApplicant().getClientInfo()!=null){
			ClientInformation insuredInformationTmp = applyInfoDTO.getInsureds().getClientInfo();
			ClientInformation applicantInformationTmp = applyInfoDTO.getApplicant().getClientInfo();
			if(!"01".equals(applyInfoDTO.getMainProduct().getRelationship())){
				if((TextUtils.isEmpty(insuredInformationTmp.getClientName())||TextUtils.isEmpty(applicantInformationTmp.getClientName())||insuredInformationTmp.getClientName().equals(applicantInformationTmp.getClientName()))
						&&(TextUtils.isEmpty(insuredInformationTmp.getSexCode())||TextUtils.isEmpty(applicantInformationTmp.getSexCode())||insuredInformationTmp.getSexCode().equals(applicantInformationTmp.getSexCode()))
						&&(TextUtils.isEmpty(insuredInformationTmp.getIdType())||TextUtils.isEmpty(applicantInformationTmp.getIdType())||insuredInformationTmp.getIdType().equals(applicantInformationTmp.getIdType()))
						&&(TextUtils.isEmpty(insuredInformationTmp.getIdno())||TextUtils.isEmpty(applicantInformationTmp.getIdno())||insuredInformationTmp.getIdno().equals(applicantInformationTmp.getIdno()))
						&&(TextUtils.isEmpty(insuredInformationTmp.getIdno())||TextUtils.isEmpty(applicantInformationTmp.getIdno())||insuredInformationTmp.getIdno().equals(applicantInformationTmp.getIdno()))){
					String insBirthday = DateUtil.formatDate(insuredInformationTmp.getBirthday());
					String applicantBirthday = DateUtil.formatDate(applicantInformationTmp.getBirthday());
					if(TextUtils.isEmpty(insBirthday)||TextUtils.isEmpty(applicantBirthday)||insBirthday.equals(applicantBirthday)){
						return true;
					}
				}
			}else{
				//投保人为本人时不比较
				return false;
				
			}
		}
		return false;

	}
	
	@Override
	protected void actionListener(ActionEvent event) {
		// Every event closes the wait dialog first, because each remote call opened one with
		// showWait.
		waitClose();
		switch (event.getEventType()) {
		case BaseInterfaceEvent.GET_HOME_CITY_BY_PROVINCE:
			GetHomeCityByProvinceEvent getHomeCityByProvinceEvent = (GetHomeCityByProvinceEvent)event;
			if(getHomeCityByProvinceEvent.isSccuess){
				// The city list from the event replaces the local one and gets the placeholder
				// added at the front. If the spinner is still on the placeholder, the saved city
				// is restored.
				homeCityList = getHomeCityByProvinceEvent.dataTypeList;
				
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,homeCityList);
				if(homeCityList!=null&&homeCityList.size()>0){
					homeCityArray = new String[homeCityList.size()];
					for (int i = 0; i < homeCityList.size(); i++) {
						homeCityArray[i] = homeCityList.get(i).getName();
						showHomeCitySpinner();
					}
					
					
					//如果应用不为空  把地址付进去
					if(applyInfoDTO!=null&&!TextUtils.isEmpty(homeCityCode)){
					  if(spinnerHomeCity.getSelectedItem()!=null
								&&getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
							int index = DataTypeUtil.getIndexByDataTypeId(homeCityCode, homeCityList);
							spinnerHomeCity.setSelection(index);
						}
						
					}
				
				}
			}
			
			break;
		
		
		case BaseInterfaceEvent.GET_HOME_AREA_BY_CITY:
			GetHomeAreaByCityEvent getHomeAreaByCityEvent = (GetHomeAreaByCityEvent)event;
			if(getHomeAreaByCityEvent.isSccuess){
				homeAreaList= getHomeAreaByCityEvent.dataTypeList;
				// Counties are handled the same way: the placeholder is added, the spinner is
				// rebuilt, and homeAreaCode is restored if the spinner is on the placeholder.
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,homeAreaList);
				if(homeAreaList!=null&&homeAreaList.size()>0){
					
					homeAreaArray = new String[homeAreaList.size()];
					for (int i = 0; i < homeAreaList.size(); i++) {
						homeAreaArray[i] = homeAreaList.get(i).getName();
						
					    showHomeAreaSpinner();
					}
					
				}
				
				//如果应用不为空  把地址付进去
				if(applyInfoDTO!=null&&!TextUtils.isEmpty(homeAreaCode)){
					//显示地区
					if(spinnerHomeCounty.getSelectedItem()!=null
							&&getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())){
						int index = DataTypeUtil.getIndexByDataTypeId(homeAreaCode, homeAreaList);
						spinnerHomeCounty.setSelection(index);
					}
				}
			}
			
			break;	
		case MobileSignEvent.SAVE_APPLYINFO_MSP:
			waitClose();
			SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent) event;
			SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent.getSaveApplyInfoMspRspinfo();
			
			// A failed save, a missing DTO or result flag 2 shows an error and logs the messages.
			// Otherwise the flag set by the triggering button decides the next step: 1 exits home
			// and drops the DTO, and 3 stores the returned DTO and opens PreviewActivity. A
			// success with any other flag does nothing.
			if(saveApplyInfoMspRspinfo!=null){
				if(!saveApplyInfoMspRspinfo.isSccuess
						||saveApplyInfoMspRspinfo.applyInfoDTO==null||"2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())){
					showErrorInfoDialog("保存失败");
					if(saveApplyInfoMspRspinfo.applyInfoDTO!=null){
						LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
					}
					LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
					
				}else if("1".equals(saveApplyinfoMspFlag)){
					
					//初始化掉
					mainApplication.exitToHome();
					mainApplication.setApplyInfoDTO(null);
					
				}else if("3".equals(saveApplyinfoMspFlag)){
					
					applyInfoDTO =saveApplyInfoMspRspinfo.applyInfoDTO;
					mainApplication.setApplyInfoDTO(applyInfoDTO);
					
					gotoActivity(activity, PreviewActivity.class);
					finish();
					
				}
			}
			
			break;	
			
		case MobileSignEvent.CAL_AGE:
			waitClose();
			CalAgeEvent calAgeEvent = (CalAgeEvent) event;
			if(calAgeEvent.isSccuess){
				// The computed age feeds the ID-validity check. On failure, age keeps its previous
				// value, which may still be -1.
				age = calAgeEvent.age;
			}else if(!TextUtils.isEmpty(calAgeEvent.message)){
				showErrorInfoDialog(calAgeEvent.message);
			}
			break;	
			
		case MobileSignEvent.IS_CHILD:
			waitClose();
			IsChildEvent isChildEvent = (IsChildEvent) event;
			if(isChildEvent.isSccuess){
				isChild = isChildEvent.isChild;
			}else if(!TextUtils.isEmpty(isChildEvent.message)){
				showErrorInfoDialog(isChildEvent.message);
			}
			break;	
		
			
		case MobileSignEvent.GET_CLIENT_INFO_EVENT:
			GetClientInfoEvent getClientInfoEvent = (GetClientInfoEvent) event;
			if(getClientInfoEvent!=null&&getClientInfoEvent.getClientInfoRspInfo!=null){
				if(getClientInfoEvent.getClientInfoRspInfo.isSccuess){
					
				
					if(getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList!=null
							&&getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList.size()>0){
						// Only the first match is used. Its name, ID type and number are
						// overwritten with what is on screen before ClientInfoActivity shows it.
						// The chosen record returns to onActivityResult with
						// CLIENTINFO_REQUEST_CODE.
						ClientInfoDTO clientInfoDTO =  getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList.get(0);
						
						String idTypeDesc = spinnerIdType.getSelectedItem().toString();
						String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
						String idNo = editTextIdNo.getText().toString();
						
						//覆盖客户姓名与证件信息
						ClientInformation clientInformation = clientInfoDTO.getClientInfo();
						clientInformation.setClientName(edittextUserName.getText().toString());
						clientInformation.setIdType(idType);
						clientInformation.setIdno(idNo);
						
						
						//显示出客户信息
						Intent intent = new Intent(activity, ClientInfoActivity.class);
						intent.putExtra("clientInfoDTO", clientInfoDTO);
						startActivityForResult(intent, ClientInfoActivity.CLIENTINFO_REQUEST_CODE);
					}else{
						showErrorInfoDialog("无可匹配客户");
					}
				}else{
					
					// On failure, an error is shown only when the response carries a message.
					if(!TextUtils.isEmpty(getClientInfoEvent.getClientInfoRspInfo.message)){
						showErrorInfoDialog(getClientInfoEvent.getClientInfoRspInfo.message);
					}
				}
			
			
			}
			
			break;	
		default:
			break;
		}
	}
	
	
	/**
	 * The nationality saved with the insured. It starts as the default from getBaseData and is
	 * replaced by saved data or by NationalitySelectDialogActivity.
	 */
	private DataType country;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The lookup runs only after the identity checks pass. It sends the name, the sex code (1,
		// 2 or empty), the birthday text, the type code and the number.
		case R.id.imageview_search_clientinfo:
			//基本信息校验  主要用于判断身份信息是否一致
			if(checkClientInfoValueValidity()){
				showWait();
				
				//性别
				String sexCode = "";
				if(radioButtonMan.isChecked()){
					sexCode = "1";
				}else if(radioButtonWoman.isChecked()){
					sexCode = "2";
				}
				
				//证件类型
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
				String idNo = editTextIdNo.getText().toString();
				
				mobileSignPostOp.getClientInfo(
						edittextUserName.getText().toString(), 
						sexCode, 
						textViewBirthday.getText().toString(), 
						idType, idNo);
			}
			break;
		case R.id.imageview_idcard_valid_date:
			  Calendar calendar2 = Calendar.getInstance();
			  int year2 = calendar2.get(Calendar.YEAR);
			  int monthOfYear2 = calendar2.get(Calendar.MONTH);
			  int dayOfMonth2 = calendar2.get(Calendar.DAY_OF_MONTH);
			  
			  MyDatePickerDialog dateDialog2 = new MyDatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						 boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
						 if(isFutereDate){
							 // The box is cleared before the date is written because its listener
							 // blanks the text when it is unticked. Reversing the order would
							 // erase the chosen date.
							 if(checkboxIdcardValidDate.isChecked()){
								 checkboxIdcardValidDate.setChecked(false);
							 }
							 // The picker's month is zero-based, hence the +1; the text is not
							 // zero-padded.
							 textviewIdcardValidDate.setText(year +"-"+(monthOfYear+1)+"-"+dayOfMonth);
						 }else{
							 //该证件已过期
							 showPopWindowAbove(textviewIdcardValidDate, "该证件已过期");
						 }
						
					}
				},year2,monthOfYear2, dayOfMonth2,getString(R.string.STR_GLOBAL_CONFIRM));
			  dateDialog2.show();
			break;
		case R.id.imageview_birthday:
			
			//如果是身份证 不弹出选择框  通过 身份证拿到生日
			if(spinnerIdType.getSelectedItem() != null){
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
				if("01".equals(idType)){
					break;
				}
			}
			
		    Calendar calendar = Calendar.getInstance();
		    // The picker opens 30 years back from the current date.
		    int year = calendar.get(Calendar.YEAR)-30;
		    int monthOfYear = calendar.get(Calendar.MONTH);
		    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		    
		    MyDatePickerDialog dateDialog = new MyDatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					
					//出生日期不能超过当前日期
					boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
					if(isFutereDate){
						showPopWindowAbove(textViewBirthday, "出生日期不能超过当前时间");
					}else{
						
						// Example: picking the first month and day 5 of year Y gives Y-1-5, since
						// months are zero-based and nothing is padded. calAge then refreshes age
						// through a CAL_AGE event.
						String birthDate = year + "-" + (monthOfYear+1) +"-"+dayOfMonth;
						textViewBirthday.setText(birthDate);
						
						 showWait();
						 mobileSignPostOp.calAge(birthDate);
						
												
					}
					
				}
			},year, monthOfYear, dayOfMonth,getString(R.string.STR_GLOBAL_CONFIRM));
		     dateDialog.show();
			break;
		case R.id.imageview_nationality:
			
			Intent intent = new Intent(activity, NationalitySelectDialogActivity.class);
			
			// The current country goes along with the request, and the choice comes back in
			// onActivityResult under NATIONALITY_SELECT_REQUEST_CODE.
			intent.putExtra("country", country);
			startActivityForResult(intent, NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE);
			
			break;
		case R.id.img_home:
			
			// showDialog3 takes three handlers. The first validates, stores the form and saves
			// with flag 1 unless the two parties look the same. The second drops the DTO and exits
			// home without saving. The third only closes the dialog.
			showDialog3( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(checkInputValueValidity()){
						setInsuredstoApplyDto();
						
						if(checkFiveBaseInfoNotSelfIsSame()){
							dissAlertDialog();
							showErrorInfoDialog("投、被保人资料相同，请确认");
							return;
						}else{
							saveApplyinfoMspFlag = "1";
							showWait();
							mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
						}
					}
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//初始化掉
					mainApplication.setApplyInfoDTO(null);
					mainApplication.exitToHome();
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dissAlertDialog();
				}
			});
			
			
			
			break;
		case R.id.id_linarlayout_title_right3:
			
			// The flag is set before validation; actionListener reads it only when a save result
			// arrives.
			saveApplyinfoMspFlag = "3";
			if(checkInputValueValidity()){
				setInsuredstoApplyDto();
				if(checkFiveBaseInfoNotSelfIsSame()){
					showErrorInfoDialog("投、被保人资料相同，请确认");
					
				}else{
					showWait();
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
				}
			}
			break;
		case R.id.id_linarlayout_title_right2:
			// Going back to the applicant screen stores the insured data but skips the same-person
			// check.
			if(checkInputValueValidity()){
				setInsuredstoApplyDto();
				
				gotoActivity(activity, ApplicantBankActivity.class);
				finish();
			}
			
			break;

		case R.id.id_linarlayout_title_right:
			// Moving forward requires both passing validation and an insured who differs from the
			// applicant; only then does DieBeneficiaryActivity open.
			if(checkInputValueValidity()){
				setInsuredstoApplyDto();
				
				if(checkFiveBaseInfoNotSelfIsSame()){
					showErrorInfoDialog("投、被保人资料相同，请确认");
					
				}else{
					gotoActivity(activity, DieBeneficiaryActivity.class);
					finish();
				}
			}
			break;
		}
		
	}
	
	/**
	 * Builds the placeholder array and the name arrays from the cached lists, then installs the
	 * adapters. The city and county spinners start with only the placeholder because their arrays
	 * are still null. pleaseChooseArray must be built first because each show*Spinner method falls
	 * back to it.
	 */
	private void initSpinnerText(){
		pleaseChooseArray = new String[]{getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)};
		if(countryList!=null&&countryList.size()>0){
			countryArray = new String[countryList.size()];
			for (int i = 0; i < countryList.size(); i++) {
				countryArray[i] = countryList.get(i).getName();
			}
		}
		if(provinceList!=null&&provinceList.size()>0){
			provinceArray = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				provinceArray[i] = provinceList.get(i).getName();
			}
		}
		if(idTypeList!=null&&idTypeList.size()>0){
			idTypeArray = new String[idTypeList.size()];
			for (int i = 0; i < idTypeList.size(); i++) {
				idTypeArray[i] = idTypeList.get(i).getName();
			}
		}
		
		showHomeCitySpinner();
		showHomeAreaSpinner();
		
		showProvinceSpinner();
		showIdTypeSpinner();
		
	}
	/**
	 * 覆写Activity类的onActivityResult方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored entirely, including the call to super.
		if(data!=null){
		if(requestCode == NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE){
			// A returned country without a name still replaces country but leaves the label
			// unchanged.
			country  = (DataType) data.getSerializableExtra("country");
			if(country!=null&&!TextUtils.isEmpty(country.getName())){
				textViewNationality.setText(country.getName());
			}
			
		}else if(requestCode ==ClientInfoActivity.CLIENTINFO_REQUEST_CODE){
			
			ClientInfoDTO clientInfoDTO =  (ClientInfoDTO) data.getSerializableExtra("clientInfoDTO");
			// The codes are copied first so that the city and county lists below can be built and
			// selected right away from them.
			homeProvinceCode = clientInfoDTO.getHomeAddress().getProvinceCode();
			homeCityCode =clientInfoDTO.getHomeAddress().getCityCode();
			homeAreaCode =clientInfoDTO.getHomeAddress().getAreaCode();
			showViewFromApplyInfoDTO(clientInfoDTO);
			showHomeCityOrSelectFromHomeCityCode();
			showHomeAreaOrSelectFromHomeAreaCode();
		}
		super.onActivityResult(requestCode, resultCode, data);
		}
		
	};
	
	

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int arg2,
			long arg3) {
		
		switch (spinner.getId()) {
		case R.id.spinner_idtype:
			
			// Switching to type 01 with a valid number already typed fills the birthday from
			// characters 6 to 13 and requests the age. This covers the case the TextWatcher
			// misses, since the watcher only fires on typing.
			if(spinnerIdType.getSelectedItem()!=null){
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
				String idNo = editTextIdNo.getText().toString();
			
				try {
				
					if("01".equals(idType)){
						if(IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity)){
							
							LorviRelLog.logError("身份证验证通过");
							Date birthdate = DateUtil.StringToDate(idNo.substring(6, 14),"yyyyMMdd");
							if(birthdate!=null){
								String birthday;
								try {
									birthday = DateUtil.formatDate(birthdate, "yyyy-MM-dd");
									if(!TextUtils.isEmpty(birthday)){
										textViewBirthday.setText(birthday);
										showWait();
										mobileSignPostOp.calAge(birthday);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			
			
			break;
		case R.id.id_spinner_home_province:
			if(spinnerHomeProvince.getSelectedItem()!=null){
				// A new province invalidates the city and county lists.
				homeCityArray = null;
				homeAreaArray = null;
				
				if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerHomeProvince.getSelectedItem().toString())){
						
						homeProvinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeProvince.getSelectedItem().toString(), provinceList);
						
						// For the three special-region codes, the city and county take the
						// province code, and each spinner holds only the province name at position
						// 0.
						if(isGangAoTai(homeProvinceCode)){
							homeCityCode = homeProvinceCode;
							homeAreaCode = homeProvinceCode;
							homeCityArray = new String[]{spinnerHomeProvince.getSelectedItem().toString()};
							homeAreaArray = homeCityArray;
							showHomeCitySpinner();
							showHomeAreaSpinner();
							spinnerHomeCity.setSelection(0);
							spinnerHomeCounty.setSelection(0);
							
						}else{
							//显示城市单位
							showHomeCityOrSelectFromHomeCityCode();
						}
				}else{
					// When the placeholder is chosen and the province code already equals the
					// placeholder code, all three codes are set to it. Otherwise the city and
					// county spinners go back to only the placeholder while the stored codes stay.
					if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(homeProvinceCode)){
						homeProvinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						homeCityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						homeAreaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					
					}else{
						if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
							showHomeCitySpinner();
							showHomeAreaSpinner();
						}
					}
				}
				
			}
			
			break;
		case R.id.id_spinner_home_city:
			if(spinnerHomeCity.getSelectedItem()!=null){
				if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerHomeCity.getSelectedItem().toString())){
					
					// Choosing the placeholder city empties the county spinner.
					homeAreaArray = null;
					showHomeAreaSpinner();
				}else{
					
					//如果是港澳台  区县就为本身
					if(isGangAoTai(homeProvinceCode)){
						
					}else{
						if(homeCityList!=null){
							// The code is found from the display name, and a non-empty code loads
							// that city's counties.
							homeCityCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeCity.getSelectedItem().toString(), homeCityList);
							
							//显示市区不为空
							if(!TextUtils.isEmpty(homeCityCode)){
								showHomeAreaOrSelectFromHomeAreaCode();
							}
						}
					}
				}
			}
			
			break;
		case R.id.id_spinner_home_county:
			if(spinnerHomeCounty.getSelectedItem()!=null){
				// Special regions keep the province code that was set when the province was
				// picked.
				if(homeAreaList!=null&&!isGangAoTai(homeProvinceCode)){
					homeAreaCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeCounty.getSelectedItem().toString(), homeAreaList);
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
	 * Returns true only for the three region codes held in string resources, so a null code never
	 * matches.
	 */
	private boolean isGangAoTai(String code){
		if(getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code)
				||getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code)
				||getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code)){
			return true;
		}
		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		switch (view.getId()) {
		case R.id.checkBox_same_applicant_address:
			// Besides hiding the block, the ticked state makes validation and
			// setInsuredstoApplyDto use the applicant's address.
			if(isChecked){
				linearlayoutSameApplicantAddress.setVisibility(View.GONE);
			}else{
				linearlayoutSameApplicantAddress.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This call pairs with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}
}
