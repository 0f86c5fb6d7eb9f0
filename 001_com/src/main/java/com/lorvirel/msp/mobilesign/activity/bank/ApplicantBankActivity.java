/*
 * Collects and validates the policy applicant's details on a signing form and stores them in the
 * ApplyInfoDTO that MainApplication shares with the other signing screens, then moves on to the
 * insured, beneficiary or preview screen. onCreate binds the views, reads cached code lists from
 * MainApplication and fills the form from any stored applicant. Province, city and area spinners
 * cascade by filtering the cached city and area lists on parent id. Age calculation, client lookup
 * and saving go through mobileSignPostOp, and each result comes back as an event to
 * actionListener, which closes the wait dialog and then updates fields or navigates. On submit the
 * check methods run first, then setApplicantApplyDto writes the form into the DTO before any save
 * or navigation.
 */
package com.lorvirel.msp.mobilesign.activity.bank;

import android.app.Activity;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.lorvirel.msp.common.util.SystemUtil;
import com.lorvirel.msp.common.view.MyDatePickerDialog;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetAreaByCityEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.event.GetCityByProvinceEvent;
import com.lorvirel.msp.main.event.GetContactsAreaByCityEvent;
import com.lorvirel.msp.main.event.GetContactsCityByProvinceEvent;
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
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.MspApplyProduct;
import com.lorvirel.msp.mobilesign.event.CalAgeEvent;
import com.lorvirel.msp.mobilesign.event.GetClientInfoEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.GetClientInfoRspInfo;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click and spinner-selection listener, so onClick and onItemSelected
 * switch on the view id. Results of the background calls arrive through the overridden
 * actionListener, not through return values.
 */
public class ApplicantBankActivity extends WaitingActivity implements OnClickListener,
		OnItemSelectedListener {
	
	/**
	 * Relationship code for an "other" relationship. When it is selected, the free-text
	 * description field and its label are shown, validation requires a description, and it is
	 * stored as the main product's relation description.
	 */
	private static final String RelationOther = "99";
	
	Activity activity; 
	
	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;
	TextView textViewTitleRightText;
	TextView textViewTitleRightText2;
	TextView textViewPreview;
	LinearLayout linearLayoutTitleRight2;
	LinearLayout linearLayoutTitleRight;
	LinearLayout linearLayoutRightPreview;
	
	EditText edittextUserName;
	EditText editTextIdNo;
	EditText editTextIndustry;
	EditText edittextCompanyName;
	EditText edittextOccupationAddedDesc;
	EditText edittextIncomeYear;
	EditText edittextEmail;
	EditText editTextHomeAreaNo;
	EditText editTextHomeAndlineTelephone;
	EditText editTextHomeDetailAddress;
	EditText editTextPostDetailAddress;
	EditText edittextHomePostalCode;
	EditText edittextPostPostalCode;
	EditText edittextMobileTel;
	EditText edittextRelationOther;
	EditText edittextPrembudget;
	EditText edittextFamilyIncomeYear;
	
	TextView textViewRelationOther;
	
	TextView textViewBirthday;
	TextView textviewIdcardValidDate;
	TextView textViewNationality;
	
	ImageView imageviewSearchClientinfo;
	ImageView imageViewBirthday;
	ImageView imageviewIdcardValidDate;
	ImageView imageViewHome;
	ImageView imageviewNationality;
	
	
	Spinner spinnerRelation;
	Spinner spinnerHomeProvince;
	Spinner spinnerHomeCity;
	Spinner spinnerHomeCounty;
	Spinner spinnerPostProvince;
	Spinner spinnerPostCity;
	Spinner spinnerPostCounty;
	
	Spinner spinnerIdType;
	RadioGroup radioGroupSex;
	RadioButton radioButtonMan;
	RadioButton radioButtonWoman;
	RadioButton radioButtonTown;
	RadioButton radioButtonVillage;
	CheckBox checkBoxPostSameAddress;
	CheckBox checkboxIdcardValidDate;
	
	LinearLayout linearlayoutPostAddress;
	private LinearLayout linearlayoutResidentType;
	private LinearLayout linearlayoutPrembudgetANDFamilyIncomeYear;
	
	ScrollView scrollviewApplicant;
	
	/**
	 * Code lists behind the spinners. Each spinner's String array is built from the matching list
	 * in list order, so a label selected on screen is turned back into a code with
	 * DataTypeUtil.getCodeByDataTypeName on the same list.
	 */
	private List<DataType> idTypeList;
	private List<DataType> provinceList;
	private List<DataType> cityList;
	private List<DataType> areaList;
	private List<DataType> homeCityList;
	private List<DataType> homeAreaList;
	private List<DataType> postCityList;
	private List<DataType> postAreaList;
    private List<DataType> relationShipList;
	private List<DataType> countryList;
	
	private ApplyInfoDTO applyInfoDTO;
	ClientInfoDTO applicant;
	 private ArrayAdapter<String> spinnerIdTypeAdapter;
	 private ArrayAdapter<String> spinnerProvinceAdapter;
	 private ArrayAdapter<String> spinnerRelationShipAdapter;
	 private ArrayAdapter<String> homeCityAdapter;
	 private ArrayAdapter<String> homeCountyAdapter;
	 private ArrayAdapter<String> postCityAdapter;
	 private ArrayAdapter<String> postCountyAdapter;
	 /**
	  * Tells the SAVE_APPLYINFO_MSP handler what to do after a successful save. "1" is set by the
	  * home dialog and means exit to home. "3" is set by the preview button and means open the
	  * preview screen.
	  */
	 private  String saveApplyinfoMspFlag=null;
	 /**
	  * Main product of the application. It carries the relationship code that drives the "01" copy
	  * into the insured and the choice of the next screen, so showView makes sure one exists
	  * before any of that code runs.
	  */
	 MspApplyProduct mainProduct=null;
	 
	String[] idTypeArray;
	String[] homeAreaArray;
	String[] homeCityArray;
	String[] postAreaArray;
	String[] postCityArray;
	String[] countryArray;
	String[] provinceArray;
	String[] relationShipArray;
	String[] pleaseChooseArray=null;
	/**
	 * Codes of the chosen home and post regions, kept apart from the spinner labels. Spinner
	 * handlers, restored client data and the same-address checkbox write them, and
	 * setApplicantApplyDto reads the home ones into the saved address.
	 */
	private String homeProvinceCode;
	private String homeCityCode;
	private String homeAreaCode;
	private String postProvinceCode;
	private String postCityCode;
	private String postAreaCode;
	
	
	/**
	 * Nationality that is saved with the applicant. getBaseData gives it a default,
	 * showViewFromApplyInfoDTO replaces it from stored data, and the nationality picker replaces
	 * it with whatever comes back in onActivityResult.
	 */
	private DataType country;//国籍
	/**
	 * Signing date, parsed from the logged-in user's system date string during ID card validation
	 * and compared with the ID expiry date.
	 */
	Date sysDate;
	
	MainApplication mainApplication;
	/**
	 * Applicant age in years, with -1 meaning "not known yet". It is restored from stored client
	 * info or set by a CAL_AGE result, and it selects the age band in checkIdNoValidDateValidity.
	 */
	int age=-1;
	
	/**
	 * Main-thread handler, used only to delay the scroll to the bottom until the post-address
	 * block has been laid out again.
	 */
	Handler handler=new Handler();
	
	/**
	 * Proxy around a MobileSignPostOp. Each call here follows showWait(), and its outcome is
	 * handled in actionListener, which calls waitClose() first.
	 */
	private MobileSignOpInterface mobileSignPostOp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applicant_bank);
		LorviRelLog.logError("onCreate");
		
		activity = this;
		isCancelBackKey=true;
		
		mainApplication = (MainApplication)getApplicationContext();
		// Users whose profile does not allow applying get only an error dialog. Its button clears
		// the shared DTO and exits to home, and none of the form setup below runs.
		if (!mainApplication.getUser_2().getUserProfile().isCanApply()) {
			showErrorInfoDialog("您暂时没有移动签单的权限！",new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mainApplication.setApplyInfoDTO(null);
					mainApplication.exitToHome();
				}
			});
		}else{
		
			MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this);
			// The op is wrapped by LocalProxy.newInstance with this activity, and its results
			// reach actionListener as events.
			mobileSignPostOp = (MobileSignOpInterface) LocalProxy.newInstance(
					tmpMobileSignPostOp, this);
			
			// Order matters: views must exist before showView fills them, and the cached lists
			// from getBaseData must be loaded before initSpinnerText builds the adapters.
			// Listeners are attached last, once the initial values are in place.
			initWidget();
			getBaseData();
			showView();
			regisiterClickEvent();
		}

	}
	/**
	 * Default nationality plus the code lists cached in MainApplication. Any list may still be
	 * null here, in which case its spinner falls back to the single please-choose entry.
	 */
	private void getBaseData() {
		country = new DataType("156","中国");
        idTypeList = mainApplication.getIdTypeList();
        countryList = mainApplication.getCountryList();
        provinceList = mainApplication.getProvinceList();
        cityList = mainApplication.getCityList();
        areaList = mainApplication.getAreaList();
        relationShipList = mainApplication.getRelationShipList();
	}

	/**
	 * Looks up every view once. showView, the listeners and the validation code use these fields
	 * directly, so this must run first.
	 */
	private void initWidget() {
		textViewNavApplicantText = (TextView)findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView)findViewById(R.id.textview_recognizee);
		
		imageViewHome = (ImageView)findViewById(R.id.img_home);

		linearLayoutRightPreview = (LinearLayout) findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView) findViewById(R.id.id_textview_title_right_text3);
		linearLayoutTitleRight2 = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView) findViewById(R.id.id_textview_title_right_text2);
		
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		textviewIdcardValidDate = (TextView)findViewById(R.id.id_textview_idcard_valid_date);
		imageviewIdcardValidDate = (ImageView)findViewById(R.id.imageview_idcard_valid_date);
		checkboxIdcardValidDate = (CheckBox)findViewById(R.id.checkbox_idcard_valid_date);
		
		spinnerRelation = (Spinner)findViewById(R.id.spinner_relation);
		textViewBirthday = (TextView)findViewById(R.id.id_textview_birthday);
		imageViewBirthday = (ImageView)findViewById(R.id.imageview_birthday);
		edittextUserName = (EditText)findViewById(R.id.edittext_username);
		spinnerIdType = (Spinner)findViewById(R.id.spinner_idtype);
		editTextIdNo = (EditText)findViewById(R.id.id_edittext_idNo);
		editTextIndustry = (EditText)findViewById(R.id.id_edittext_industry);
		edittextCompanyName = (EditText) findViewById(R.id.id_edittext_position);
		edittextOccupationAddedDesc = (EditText)findViewById(R.id.id_edittext_occupation_added_desc);
		edittextIncomeYear = (EditText)findViewById(R.id.id_edittext_income_year);
		edittextEmail = (EditText)findViewById(R.id.id_edittext_email);
		edittextRelationOther = (EditText)findViewById(R.id.id_edittext_relation_other);
		textViewRelationOther = (TextView)findViewById(R.id.textview_relation_other);
		spinnerHomeProvince = (Spinner)findViewById(R.id.id_spinner_home_province);
		spinnerHomeCity = (Spinner)findViewById(R.id.id_spinner_home_city);
		spinnerHomeCounty = (Spinner)findViewById(R.id.id_spinner_home_county);
		edittextHomePostalCode = (EditText)findViewById(R.id.id_edittext_home_postal_code);
		editTextHomeAreaNo = (EditText)findViewById(R.id.id_edittext_home_area_code);
		editTextHomeAndlineTelephone = (EditText)findViewById(R.id.id_edittext_home_andline_telephone);
		editTextHomeDetailAddress = (EditText)findViewById(R.id.id_edittext_home_detail_address);
		spinnerPostProvince = (Spinner)findViewById(R.id.id_spinner_post_province);
		spinnerPostCity = (Spinner)findViewById(R.id.id_spinner_post_city);
		spinnerPostCounty = (Spinner)findViewById(R.id.id_spinner_post_county);
		edittextPostPostalCode = (EditText)findViewById(R.id.id_edittext_post_postal_code);
		editTextPostDetailAddress = (EditText)findViewById(R.id.id_edittext_post_detail_address);
		textViewNationality = (TextView)findViewById(R.id.id_edittext_nationality);
		imageviewNationality = (ImageView)findViewById(R.id.imageview_nationality);
		imageviewSearchClientinfo = (ImageView)findViewById(R.id.imageview_search_clientinfo);
		edittextMobileTel = (EditText)findViewById(R.id.id_edittext_mobile_tel);
		
		radioGroupSex = (RadioGroup)findViewById(R.id.radiogroup_sex);
		radioButtonMan = (RadioButton)findViewById(R.id.radiobutton_man);
		radioButtonWoman = (RadioButton)findViewById(R.id.radiobutton_woman);
		
		radioButtonTown=(RadioButton)findViewById(R.id.radiobutton_town);
		radioButtonVillage=(RadioButton)findViewById(R.id.radiobutton_village);
		
		linearlayoutResidentType=(LinearLayout)findViewById(R.id.linearlayout_resident_type);
		linearlayoutPrembudgetANDFamilyIncomeYear=(LinearLayout)findViewById(R.id.linearlayout_prembudget_family_income_year);
		
		
		checkBoxPostSameAddress = (CheckBox)findViewById(R.id.checkbox_post_same_address);
		linearlayoutPostAddress = (LinearLayout)findViewById(R.id.linearlayout_post_address);
		
		edittextPrembudget = (EditText)findViewById(R.id.id_edittext_prembudget);
		edittextFamilyIncomeYear = (EditText)findViewById(R.id.id_edittext_family_income_year);

		scrollviewApplicant = (ScrollView)findViewById(R.id.scrollview_applicant);
	}

	
	private void showView(){
		
		// The recognizee text view is styled as the current step and shows the applicant label,
		// while the applicant text view shows the recognizee label.
		textViewNavRecognizeeText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavRecognizeeText.getPaint().setFakeBoldText(true); 
		textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
		textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		
		linearLayoutTitleRight2.setVisibility(View.GONE);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		// Adapters must exist before the stored applicant is shown, because the selection code
		// below reads and sets spinner positions.
		initSpinnerText();

		// An existing DTO means the user is returning to this step. Its main product is created if
		// missing, and the stored applicant, when present, is copied into the form and spinners.
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		if(applyInfoDTO!=null){
			
			mainProduct=applyInfoDTO.getMainProduct();
			if(mainProduct==null){
				mainProduct=new MspApplyProduct();
				applyInfoDTO.setMainProduct(mainProduct);
			}
			if (applyInfoDTO.getApplicant() != null) {
				applicant = applyInfoDTO.getApplicant();
			}
			showViewFromApplyInfoDTO(applicant);
			//设置view中的名称
			showSpinnerByWaitingDeal(applicant);
			 
	    }else{

	    	// A fresh DTO is registered in MainApplication at once, so onResume and the later
	    	// screens read this same object.
	    	applyInfoDTO=new ApplyInfoDTO();
	    	mainApplication.setApplyInfoDTO(applyInfoDTO);
	    	 
	 		mainProduct=new MspApplyProduct();
	 		applyInfoDTO.setMainProduct(mainProduct);	
	 		
			// A new application starts with the second ID type entry selected; the first entry is
			// the please-choose label when the list came from the base-type load.
			if(idTypeArray!=null && idTypeArray.length>0){
	 			//设置默认值为第二个证件类型
	 			spinnerIdType.setSelection(1);
	 		}
	 		
	    }
		
		// With no home province from stored data, the user's own profile province and city are
		// used as defaults.
		if(TextUtils.isEmpty(homeProvinceCode)){
			showDefalutHomeProvince();
		}
	}
	
	/**
	 * Selects the profile province, stores the profile province and city codes, and builds the
	 * city spinner from them. The home area code is left as it was.
	 */
	private void showDefalutHomeProvince() {

		String tmphomeProvinceCode= mainApplication.getUser_2().getUserProfile().getUserProvinceCode();
		String tmphomeCityCode= mainApplication.getUser_2().getUserProfile().getUserCityCode();
		
		int index = DataTypeUtil.getIndexByDataTypeId(tmphomeProvinceCode, provinceList);
		spinnerHomeProvince.setSelection(index);
		
		homeProvinceCode=tmphomeProvinceCode;
		homeCityCode=tmphomeCityCode;
		
		showHomeCityOrSelectFromHomeCityCode();
		
	}
	

	/**
	 * Copies the applicant's client data, home address, email and phones into the insured when the
	 * relationship code is "01". Address and phones go into new objects, so later edits to the
	 * insured's address or phones do not reach the applicant. The email object is shared by
	 * reference. The applicant must already hold a client info, home address and mobile phone,
	 * or the getters below throw. A missing home phone is not copied.
	 */
	private void setRelationship01() {
		if (applicant == null ) {
			LorviRelLog.logError("applicant  is  null  setRelationship01  结束");
			return;
		}
		
		// An existing insured and its client info are reused, so insured fields that are not
		// copied below keep their values.
		ClientInfoDTO insureds = applyInfoDTO.getInsureds();
		ClientInformation clientInfo;
		if (insureds == null) {
			insureds = new ClientInfoDTO();
			clientInfo = new ClientInformation();
		} else {
			if (insureds.getClientInfo() == null) {
				clientInfo = new ClientInformation();
			} else {
				clientInfo = insureds.getClientInfo();
			}
		}
		ClientInformation applicantClientInfo = applicant.getClientInfo();
		clientInfo.setClientName(applicantClientInfo.getClientName());
		// The birthday is formatted as yyyy-MM-dd and parsed back, so the insured gets its own
		// Date built from the formatted day. A failure is only logged, and the insured's birthday
		// is left as it was.
		if(applicantClientInfo.getBirthday()!=null){
				
			try {
				String birthStr = DateUtil.formatDate(applicantClientInfo.getBirthday(),"yyyy-MM-dd");
				Date birthday = DateUtil.StringToDate(birthStr);
				clientInfo.setBirthday(birthday);
			} catch (Exception e) {
				LorviRelLog.logError("出生日期 转 date 异常");
				e.printStackTrace();
			}
		}
		
		
		clientInfo.setAge(applicantClientInfo.getAge());
		clientInfo.setCountryCode(applicantClientInfo.getCountryCode());
		clientInfo.setCountryCodeDesc(applicantClientInfo.getCountryCodeDesc());
		clientInfo.setIdType(applicantClientInfo.getIdType());
		clientInfo.setIdTypeDesc(applicantClientInfo.getIdTypeDesc());
		clientInfo.setIdno(applicantClientInfo.getIdno());
		
		// The ID validity date goes through the same format-and-parse step as the birthday, with
		// the same log-only handling of failures.
		if(applicantClientInfo.getIdnoValidityDate()!=null ){
			
			try {
				String idnoValidityStr = DateUtil.formatDate(applicantClientInfo.getIdnoValidityDate(),"yyyy-MM-dd");
				clientInfo.setIdnoValidityDate(DateUtil.StringToDate(idnoValidityStr));
			} catch (Exception e) {
				LorviRelLog.logError("证件有效期    转换 Date  异常");
				e.printStackTrace();
			}
		}
		
		clientInfo.setIncomeYear(applicantClientInfo.getIncomeYear());
		clientInfo.setIndustry(applicantClientInfo.getIndustry());
		clientInfo.setSexCode(applicantClientInfo.getSexCode());
		clientInfo.setWorkUnit(applicantClientInfo.getWorkUnit());
		clientInfo.setOccupationAddedDesc(applicantClientInfo.getOccupationAddedDesc());
		clientInfo.setOccupationCode(applicantClientInfo.getOccupationCode());
		clientInfo.setOccupationCodeDesc(applicantClientInfo.getOccupationCodeDesc());
		insureds.setClientInfo(clientInfo);
		
		ClientAddress homeAddress = new ClientAddress();
		homeAddress.setProvinceCode(applicant.getHomeAddress().getProvinceCode());
		homeAddress.setCityCode(applicant.getHomeAddress().getCityCode());
		homeAddress.setAreaCode(applicant.getHomeAddress().getAreaCode());
		homeAddress.setPostalcode(applicant.getHomeAddress().getPostalcode());
		homeAddress.setDetailAddress(applicant.getHomeAddress().getDetailAddress());
		insureds.setHomeAddress(homeAddress);
		
		insureds.setClientEmail(applicant.getClientEmail());
		
		if (applicant.getHomePhone() != null) {
			ClientPhone homePhone = new ClientPhone();
			homePhone.setAreaNo(applicant.getHomePhone().getAreaNo());
			homePhone.setPhoneNo(applicant.getHomePhone().getPhoneNo());
			insureds.setHomePhone(homePhone);
		}
		ClientPhone mobilePhone = new ClientPhone();
		mobilePhone.setPhoneNo(applicant.getMobilePhone().getPhoneNo());
		insureds.setMobilePhone(mobilePhone);
		
		applyInfoDTO.setInsureds(insureds);
	}
	
	
	// 将客户信息回显到界面
	private void showViewFromApplyInfoDTO(ClientInfoDTO clientInfoDTO) {
		// Nothing on the form changes when the DTO or its client info is missing. Below, each
		// field is written only when the stored value is present, so text already on screen stays
		// otherwise.
		if(clientInfoDTO==null){
		return ;
		}
		if(clientInfoDTO!=null && clientInfoDTO.getClientInfo()==null){
		return ;
		}
		
		ClientInformation clientInfo = clientInfoDTO.getClientInfo();
		if (clientInfo == null) {
			return;
		}
		
		if(!TextUtils.isEmpty(clientInfo.getClientName())){
			edittextUserName.setText(clientInfo.getClientName());
		}
		
		
		// Sex codes map "1" to the man button and "2" to the woman button; any other code leaves
		// both as they are.
		if("1".equals(clientInfo.getSexCode())){
			radioButtonMan.setChecked(true);
		}else if("2".equals(clientInfo.getSexCode())){
			radioButtonWoman.setChecked(true);
		}
		if(!TextUtils.isEmpty(clientInfo.getIdno())){
			editTextIdNo.setText(clientInfo.getIdno());
		}

		if(clientInfo.getBirthday()!=null){
			textViewBirthday.setText(DateUtil.formatDate(clientInfo.getBirthday(), "yyyy-MM-dd"));
		}
		// Restoring the stored age lets ID card validation pass without recalculating the age from
		// the birthday.
		if(clientInfo.getAge()!=null){
			age=clientInfo.getAge();
		}

		if(clientInfo.getIdnoValidityDate()!=null){
			
			textviewIdcardValidDate.setText(DateUtil.formatDate(clientInfo.getIdnoValidityDate(), "yyyy-MM-dd"));
			
			// The formatted validity date is compared with the long-term value that the checkbox
			// writes. A match ticks the checkbox, which also lets the 65-and-over rule pass.
			if("9999-01-01".equals(textviewIdcardValidDate.getText().toString())){
				checkboxIdcardValidDate.setChecked(true);
			}

		}
		
		// The nationality is replaced only when both its code and its description are stored;
		// otherwise the default country object stays.
		if(!TextUtils.isEmpty(clientInfo.getCountryCode()) && !TextUtils.isEmpty(clientInfo.getCountryCodeDesc())){
			textViewNationality.setText(clientInfo.getCountryCodeDesc());
			
			country= new DataType(clientInfo.getCountryCode(),clientInfo.getCountryCodeDesc());

			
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
		// A negative stored income is not shown, so that field stays empty.
		if(clientInfo.getIncomeYear()!=null  && clientInfo.getIncomeYear()>=0){
			edittextIncomeYear.setText(clientInfo.getIncomeYear()+"");
		}
		if(clientInfoDTO.getClientEmail()!=null&&!TextUtils.isEmpty(clientInfoDTO.getClientEmail().getEmailAddress())){
			edittextEmail.setText(clientInfoDTO.getClientEmail().getEmailAddress());
		}
		if(clientInfoDTO.getMobilePhone()!=null&&!TextUtils.isEmpty(clientInfoDTO.getMobilePhone().getPhoneNo())){
			edittextMobileTel.setText(clientInfoDTO.getMobilePhone().getPhoneNo());
		}
		
		if(applyInfoDTO.getMspApplyInfo()!=null){
			
			if(!TextUtils.isEmpty(applyInfoDTO.getMspApplyInfo().getApplicantResidentType())){
				if("01".equals(applyInfoDTO.getMspApplyInfo().getApplicantResidentType()))
					radioButtonTown.setChecked(true);
				else if("02".equals(applyInfoDTO.getMspApplyInfo().getApplicantResidentType()))
					radioButtonVillage.setChecked(true);
			}

			// Budgets are stored in units and shown in ten-thousands, undoing the multiplication
			// in setApplicantApplyDto. For example, a stored 50000.0 is shown as "5.0".
			if(applyInfoDTO.getMspApplyInfo().getApplicantPremBudget()!=null){
				if(applyInfoDTO.getMspApplyInfo().getApplicantPremBudget()>=0)
					edittextPrembudget.setText((applyInfoDTO.getMspApplyInfo().getApplicantPremBudget()/10000)+"");
			}
			if(applyInfoDTO.getMspApplyInfo().getApplicantFamilyIncomeYear()!=null){
				if(applyInfoDTO.getMspApplyInfo().getApplicantFamilyIncomeYear()>=0)
					edittextFamilyIncomeYear.setText((applyInfoDTO.getMspApplyInfo().getApplicantFamilyIncomeYear()/10000)+"");
			}
			
		}
		
		// Shows the description field only for the "other" relationship and fills it from the main
		// product. For any other code the field is hidden and its text cleared.
		if (RelationOther.equals(applyInfoDTO.getMainProduct().getRelationship())) {
			edittextRelationOther.setVisibility(View.VISIBLE);
			textViewRelationOther.setVisibility(View.VISIBLE);
			edittextRelationOther.setText(applyInfoDTO.getMainProduct().getRelationDesc());
		}else{
			textViewRelationOther.setVisibility(View.INVISIBLE);
			edittextRelationOther.setVisibility(View.INVISIBLE);
			edittextRelationOther.setText("");
		}
		
		ClientAddress homeAddress = clientInfoDTO.getHomeAddress();
		if (homeAddress != null) {
			if (!TextUtils.isEmpty(homeAddress.getDetailAddress())) {
				editTextHomeDetailAddress.setText(homeAddress.getDetailAddress());
			}
			if (!TextUtils.isEmpty(homeAddress.getPostalcode())) {
				edittextHomePostalCode.setText(homeAddress.getPostalcode());
			}
			
			 // All three home codes are taken only when a province code is present. The spinners
			 // are not moved here; the selection code later uses these codes.
			 if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
				 homeProvinceCode=homeAddress.getProvinceCode();
			 }
			 if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					homeCityCode=homeAddress.getCityCode();

			 }
			 if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					 homeAreaCode=homeAddress.getAreaCode();
			}

		}
		ClientPhone homePhone = clientInfoDTO.getHomePhone();
		if (homePhone != null) {
			if (!TextUtils.isEmpty(homePhone.getAreaNo())) {
				editTextHomeAreaNo.setText(homePhone.getAreaNo());
			}
			if (!TextUtils.isEmpty(homePhone.getPhoneNo())) {
				editTextHomeAndlineTelephone.setText(homePhone.getPhoneNo());
			}
			
		}
		// The contact address feeds the post-address codes and fields in the same way that the
		// home address feeds the home ones.
		ClientAddress contactAddress = clientInfoDTO.getContactAddress();
		if (contactAddress != null) {
			if (!TextUtils.isEmpty(contactAddress.getDetailAddress())) {
				editTextPostDetailAddress.setText(contactAddress.getDetailAddress());
			}
			if (!TextUtils.isEmpty(contactAddress.getPostalcode())) {
				edittextPostPostalCode.setText(contactAddress.getPostalcode());
			}
			
			 if(!TextUtils.isEmpty(contactAddress.getProvinceCode())){
				 postProvinceCode=contactAddress.getProvinceCode();
			 }
			 if(!TextUtils.isEmpty(contactAddress.getProvinceCode())){
				 postCityCode=contactAddress.getCityCode();
			 }
			 if(!TextUtils.isEmpty(contactAddress.getProvinceCode())){
				 postAreaCode=contactAddress.getAreaCode();
			}

		}
		
	}

	private void regisiterClickEvent() {
		linearLayoutTitleRight.setOnClickListener(this);
		linearLayoutRightPreview.setOnClickListener(this);
		imageViewBirthday.setOnClickListener(this);
		imageviewIdcardValidDate.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		imageviewNationality.setOnClickListener(this);
		
		// Ticking the box writes the long-term value into the validity date field, and unticking
		// clears it. A date picked later unticks the box again.
		checkboxIdcardValidDate.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					textviewIdcardValidDate.setText("9999-01-01");
				} else {
					textviewIdcardValidDate.setText("");
				}
				
			}
		});

		editTextIdNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
				// The check runs only once the ID number reaches 18 characters and an ID type is
				// selected; shorter input is ignored.
				if(spinnerIdType.getSelectedItem()!=null&&charSequence != null && charSequence.length() == 18){
					
					String idTypeDesc = spinnerIdType.getSelectedItem().toString();
					
					String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
					String idNo = editTextIdNo.getText().toString();
					
					try {	    		
						// For ID type "01" an invalid number shows a popup. A valid one fills the
						// birthday from the number and starts an age calculation, whose result
						// arrives as CAL_AGE.
						if("01".equals(idType) &&  (!IdCardUtil.isValidIdNo(idNo, activity)) ) {
							showPopWindowAbove(editTextIdNo, "身份证输入有误");
						}else if("01".equals(idType) &&  IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity)) {
							LorviRelLog.logError("身份证验证通过");
							// Characters at positions 6 through 13 of the ID number are the birth
							// date as yyyyMMdd, which formatDateString2 turns into the shown
							// birthday string.
							String birthdayStr = idNo.substring(6, 14);
							try {
								String birthday = DateUtil.formatDateString2(birthdayStr);
								if (!TextUtils.isEmpty(birthday)) {
									textViewBirthday.setText(birthday);
									
									showWait();
							   		
							   		mobileSignPostOp.calAge(birthday);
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
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		// Spinner changes go to onItemSelected, including the ones caused by setSelection and by
		// new adapters, so the province, city and area selections cascade from one another.
		spinnerRelation.setOnItemSelectedListener(this);
		imageviewSearchClientinfo.setOnClickListener(this);
		spinnerIdType.setOnItemSelectedListener(this);
		spinnerHomeProvince.setOnItemSelectedListener(this);
		spinnerPostProvince.setOnItemSelectedListener(this);
		spinnerHomeCity.setOnItemSelectedListener(this);
		spinnerPostCity.setOnItemSelectedListener(this);
		spinnerHomeCounty.setOnItemSelectedListener(this);
		spinnerPostCounty.setOnItemSelectedListener(this);
		
		// Ticking copies the home detail, postal code and codes into the post fields and hides
		// them. The post city and area lists then get copies of the home ones.
		checkBoxPostSameAddress.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					linearlayoutPostAddress.setVisibility(View.GONE);
					editTextPostDetailAddress.setText(editTextHomeDetailAddress.getText().toString());
					edittextPostPostalCode.setText(edittextHomePostalCode.getText().toString());
					postProvinceCode =  homeProvinceCode;
					postCityCode = homeCityCode;
					postAreaCode = homeAreaCode;
					
					postCityList = homeCityList == null ? null : new ArrayList<DataType>(homeCityList);
					postAreaList = homeAreaList == null ? null : new ArrayList<DataType>(homeAreaList);
					
				}else{
					linearlayoutPostAddress.setVisibility(View.VISIBLE);
					// The scroll is posted 200 ms later so it runs after the post-address block
					// becomes visible and the scroll view has grown.
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							scrollviewApplicant.fullScroll(ScrollView.FOCUS_DOWN);//滚动到最底部  
						}
					}, 200);
					
				}
			}
			
		});
		
	

	}
	
	/**
	 * Returns true when the ID card expiry fits the applicant's age band. Otherwise it pops an
	 * error next to the validity date field. First, an expiry before the signing date fails. Under
	 * 16, 16–25 and 26–45, the expiry may be at most 5, 10 or 20 years after signing, and the
	 * long-term checkbox fails. Ages 46–64 pass once the expiry check is met. From 65, only the
	 * long-term checkbox passes. A negative age other than -1 falls in the under-16 band, since -1
	 * is rejected by the caller.
	 */
	private boolean checkIdNoValidDateValidity(
			Date idcardValidDate, String idcardValidDateStr,	Date sysDate,int age) {
		
		boolean flag=false;
		// 当前系统日期小于证件有效期截至日期的情况，为有效
		if (sysDate.compareTo(idcardValidDate)>0) {
			showPopWindowAbove(textviewIdcardValidDate, "证件有效期截止日期小于投保单签署日期");
		} else if (age<16) {
			// 16岁以下，当前系统日期必须大于证件生效日期的五年内为有效
			Date tmpIdcardValidDate=DateUtil.StringToDate(idcardValidDateStr);
			// The window start is the expiry moved back by the band's span. Example for age 12: an
			// expiry 7 years after signing gives a start 2 years after signing, the signing date
			// lies before it, and the check fails. An expiry 4 years after signing gives a start 1
			// year before signing, and the check passes.
			tmpIdcardValidDate.setYear(idcardValidDate.getYear()-5);
			
			if( (checkboxIdcardValidDate.isChecked())||(sysDate.compareTo(tmpIdcardValidDate )==-1) ){
				showPopWindowAbove(textviewIdcardValidDate, "证件有效期限不符合法律规定，请核实");
			}else {
				flag=true;
			}
			
		} else if (16<=age && age<=25) {
			// 16-25岁，当前系统日期必须大于证件生效日期的10年内为有效
			Date tmpIdcardValidDate=DateUtil.StringToDate(idcardValidDateStr);
			// Same rule with a 10-year span. For age 20, an expiry 8 years after signing gives a
			// start 2 years before signing, so the check passes.
			tmpIdcardValidDate.setYear(idcardValidDate.getYear()-10);
			
			if( (checkboxIdcardValidDate.isChecked())||(sysDate.compareTo(tmpIdcardValidDate)==-1) ){
				showPopWindowAbove(textviewIdcardValidDate, "证件有效期限不符合法律规定，请核实");
			}else {
				flag=true;
			}
		} else if (26<=age && age<=45) {
			// 26-45岁，当前系统日期必须大于证件生效日期的20年内为有效
			Date tmpIdcardValidDate=DateUtil.StringToDate(idcardValidDateStr);
			// Same rule with a 20-year span. For age 30, an expiry 25 years after signing gives a
			// start 5 years after signing, the signing date lies before it, and the check fails.
			tmpIdcardValidDate.setYear(idcardValidDate.getYear()-20);
			
			if( (checkboxIdcardValidDate.isChecked())||(sysDate.compareTo(tmpIdcardValidDate)==-1) ){
				showPopWindowAbove(textviewIdcardValidDate, "证件有效期限不符合法律规定，请核实");
			}else {
				flag=true;
			}
		} else if (65<=age && (!checkboxIdcardValidDate.isChecked())) {
			showPopWindowAbove(textviewIdcardValidDate,  "证件有效期限不符合法律规定，请核实");
		} else {
			// Ages 46 through 64 pass once the expiry is not before the signing date.
			flag=true;
		}

		return flag;

}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(applyInfoDTO != null){
			applyInfoDTO = mainApplication.getApplyInfoDTO();
			if("Y".equals(applyInfoDTO.getHasPreView())){
				linearLayoutRightPreview.setVisibility(View.VISIBLE);
				textViewPreview.setText("预览");
			}
		}	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A result without data is ignored entirely.
			if (data != null) {
				if (requestCode == NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE) {
					// The picker's returned country replaces the current one, and the label
					// changes only when the name is non-empty.
					country = (DataType) data.getSerializableExtra("country");
					if (country != null && !TextUtils.isEmpty(country.getName())) {
						textViewNationality.setText(country.getName());
					}
				}else if (requestCode == ClientInfoActivity.CLIENTINFO_REQUEST_CODE) {
					// The edited client from ClientInfoActivity must carry a home address, because
					// its province, city and area codes are read directly before the form is
					// filled.
					ClientInfoDTO clientInfoDTO =(ClientInfoDTO)data.getSerializableExtra("clientInfoDTO");
					
					homeProvinceCode = clientInfoDTO.getHomeAddress().getProvinceCode();
					homeCityCode = clientInfoDTO.getHomeAddress().getCityCode();
					homeAreaCode = clientInfoDTO.getHomeAddress().getAreaCode();
					
					showViewFromApplyInfoDTO(clientInfoDTO);
					showSpinnerByWaitingDeal(clientInfoDTO);
					
					// The city list is rebuilt first so that homeCityCode can be selected, and
					// then the area list is filtered by that city code.
					showHomeCityOrSelectFromHomeCityCode();
					showHomeAreaOrSelectFromHomeAreaCode();
				}
		    		super.onActivityResult(requestCode, resultCode, data);
		    	

			}
	}
	
	
	
	/**
	 * Builds label arrays from the cached lists, then creates every adapter. Any array still null
	 * falls back to the single please-choose label, so each spinner always has at least one item.
	 */
	private void initSpinnerText() {

		pleaseChooseArray = new String[] { getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES) };
		if (countryList != null && countryList.size()>0) {
			countryArray = new String[countryList.size()];
			for (int i = 0; i < countryList.size(); i++) {
				countryArray[i] = countryList.get(i).getName();
			}
		}
		if (provinceList != null && provinceList.size()>0) {
			provinceArray = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				provinceArray[i] = provinceList.get(i).getName();
			}
		}
		if (idTypeList != null && idTypeList.size()>0) {
			idTypeArray = new String[idTypeList.size()];
			for (int i = 0; i < idTypeList.size(); i++) {
				idTypeArray[i] = idTypeList.get(i).getName();
				
			}
		}
		if (relationShipList != null && relationShipList.size()>0) {
			relationShipArray = new String[relationShipList.size()];
			for (int i = 0; i < relationShipList.size(); i++) {
				relationShipArray[i] = relationShipList.get(i).getName();
			}
		}
		
		// Home and post city and area arrays start null here, so those four spinners show only the
		// please-choose label until a province is chosen.
		showHomePostProvinceSpinner();
		showHomeCitySpinner();
		showHomeAreaSpinner();
		
		showPostCitySpinner();
		showPostAreaSpinner();
		
		showIdTypeSpinner();
		showRelationShipSpinner();
	}
	
	/**
	 * A new adapter puts the spinner back on its first entry. This is why callers reselect the
	 * stored code after calling these show methods.
	 */
	private void showIdTypeSpinner() {
		if(idTypeArray==null)
			idTypeArray=pleaseChooseArray;
		spinnerIdTypeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, idTypeArray);
		spinnerIdType.setAdapter(spinnerIdTypeAdapter);
	}
	private void showRelationShipSpinner() {
		if(relationShipArray==null)
			relationShipArray=pleaseChooseArray;
		spinnerRelationShipAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, relationShipArray);
		spinnerRelation.setAdapter(spinnerRelationShipAdapter);
	}
	/**
	 * Home and post province spinners share one adapter over the same array.
	 */
	private void showHomePostProvinceSpinner() {
		if(provinceArray==null)
			provinceArray=pleaseChooseArray;
	     spinnerProvinceAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, provinceArray);
		
		spinnerHomeProvince.setAdapter(spinnerProvinceAdapter);
		spinnerPostProvince.setAdapter(spinnerProvinceAdapter);
	}
	private void showHomeCitySpinner() {
		if(homeCityArray==null)
			homeCityArray=pleaseChooseArray;
		homeCityAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, homeCityArray);
		spinnerHomeCity.setAdapter(homeCityAdapter);
	}
	private void showHomeAreaSpinner() {
		if(homeAreaArray==null)
			homeAreaArray=pleaseChooseArray;
		homeCountyAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, homeAreaArray);
		spinnerHomeCounty.setAdapter(homeCountyAdapter);
	}
	
	/**
	 * Used when the province list arrives from the base-type load; it rebuilds the shared province
	 * adapter from the new array.
	 */
	private void showProvinceSpinner() {
		if(provinceArray==null)
			provinceArray=pleaseChooseArray;
		spinnerProvinceAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, provinceArray);
		spinnerHomeProvince.setAdapter(spinnerProvinceAdapter);
		spinnerPostProvince.setAdapter(spinnerProvinceAdapter);
	}
	private void showPostCitySpinner() {
		if(postCityArray==null)
			postCityArray=pleaseChooseArray;
		postCityAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, postCityArray);
     	spinnerPostCity.setAdapter(postCityAdapter);
	}
	private void showPostAreaSpinner() {
		if(postAreaArray==null)
			postAreaArray=pleaseChooseArray;
     	postCountyAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, postAreaArray);
		spinnerPostCounty.setAdapter(postCountyAdapter);
	}

	/**
	 * Moves the spinners to the stored client's codes. Province positions are set from the codes.
	 * The ID type and the relationship are set only while their spinners still show the
	 * please-choose label, so a choice already made stays.
	 */
	private void showSpinnerByWaitingDeal(ClientInfoDTO clientInfoDTO) {
		if (clientInfoDTO != null) {
			
			if (provinceList != null && provinceList.size()>0) {
				// The province list is written back to MainApplication and its label array
				// rebuilt, but the province adapter itself is not replaced here.
				mainApplication.setProvinceList(provinceList);
				provinceArray = new String[provinceList.size()];
				for (int i = 0; i < provinceList.size(); i++) {
					provinceArray[i] = provinceList.get(i).getName();
				}
			}
			
			if(!TextUtils.isEmpty(homeProvinceCode)&&spinnerHomeProvince.getSelectedItem()!=null){
				int index = DataTypeUtil.getIndexByDataTypeId(homeProvinceCode, provinceList);
				spinnerHomeProvince.setSelection(index);
			}
			
			if(!TextUtils.isEmpty(postProvinceCode) && spinnerPostProvince.getSelectedItem()!=null){
				int index = DataTypeUtil.getIndexByDataTypeId(postProvinceCode, provinceList);
				spinnerPostProvince.setSelection(index);
			}
			
			if (clientInfoDTO.getClientInfo() != null && !TextUtils.isEmpty(clientInfoDTO.getClientInfo().getSexCode())){
				if ("1".equals(clientInfoDTO.getClientInfo().getSexCode())) {
					radioButtonMan.setChecked(true);
				} else if ("2".equals(clientInfoDTO.getClientInfo().getSexCode())) {
					radioButtonWoman.setChecked(true);
				}
			}
			
			if (clientInfoDTO.getClientInfo() != null && !TextUtils.isEmpty(clientInfoDTO.getClientInfo().getIdType())){
				
				// The stored ID type is applied only over the please-choose label; any other
				// selection is left alone.
				if(spinnerIdType.getSelectedItem()!=null &&getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(clientInfoDTO.getClientInfo().getIdType(), idTypeList);
					spinnerIdType.setSelection(index);
				}
				
				if (relationShipList != null && relationShipList.size()>0 && applyInfoDTO != null) {
					showRelationShipSpinner();
					
					// The relationship adapter is rebuilt first, which returns it to its first
					// entry, so the stored relationship is then reselected, and its description is
					// shown for the "other" code.
					if(applyInfoDTO.getMainProduct()!=null
							&&!TextUtils.isEmpty(applyInfoDTO.getMainProduct().getRelationship())&&spinnerRelation.getSelectedItem()!=null 
							&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())){
						String relationship = applyInfoDTO.getMainProduct().getRelationship();
						
						int index = DataTypeUtil.getIndexByDataTypeId(relationship, relationShipList);
						spinnerRelation.setSelection(index);
						if(RelationOther.equals(relationship) && !TextUtils.isEmpty(applyInfoDTO.getMainProduct().getRelationDesc())) {
							edittextRelationOther.setVisibility(View.VISIBLE);
							edittextRelationOther.setText(applyInfoDTO.getMainProduct().getRelationDesc());
						}
					}
					
				}

			}

		}
		
	}

	/**
	 * Returns true when the relationship is not "01" and yet the insured matches the applicant on
	 * every field that both sides fill. Any missing DTO part or a "01" relationship gives false.
	 * Example: equal names, sex codes, ID types, ID numbers and formatted birthdays give true, and
	 * the save is blocked with a "same data" dialog. An insured with an empty name skips only the
	 * name comparison.
	 */
	private boolean checkFiveBaseInfoNotSelfIsSame() {
		if (applyInfoDTO != null
			&& applyInfoDTO.getInsureds()!=null 
			&& applyInfoDTO.getApplicant()!=null
			&& applyInfoDTO.getInsureds().getClientInfo()!=null
			&& applyInfoDTO.getApplicant().getClientInfo()!=null
			&& !"01".equals(applyInfoDTO.getMainProduct().getRelationship())) {
		
			ClientInformation insuredInformationTmp = applyInfoDTO.getInsureds().getClientInfo();
			ClientInformation applicantInformationTmp = applyInfoDTO.getApplicant().getClientInfo();
			// 投保人与被保人都存在name
			if ( (!TextUtils.isEmpty(insuredInformationTmp.getClientName())) && (!TextUtils.isEmpty(applicantInformationTmp.getClientName()))&&(!(insuredInformationTmp.getClientName().equals(applicantInformationTmp.getClientName())))){
				return  false;
			} // 投保人与被保人都存在sex
			else if ( (!TextUtils.isEmpty(insuredInformationTmp.getSexCode())) && (!TextUtils.isEmpty(applicantInformationTmp.getSexCode())) && (!(insuredInformationTmp.getSexCode().equals(applicantInformationTmp.getSexCode())))) {
				return  false;
			} // 投保人与被保人都存在idType
			else if ( (!TextUtils.isEmpty(insuredInformationTmp.getIdType())) && (!TextUtils.isEmpty(applicantInformationTmp.getIdType())) && (!(insuredInformationTmp.getIdType().equals(applicantInformationTmp.getIdType()))) ) {
				return  false;
			} // 投保人与被保人都存在idNo
			else if ( (!TextUtils.isEmpty(insuredInformationTmp.getIdno())) && (!TextUtils.isEmpty(applicantInformationTmp.getIdno())) && (!(insuredInformationTmp.getIdno().equals(applicantInformationTmp.getIdno())))) {
				return  false;
			} // 投保人与被保人都存在idNo
			else if ( (!TextUtils.isEmpty(insuredInformationTmp.getIdno())) && (!TextUtils.isEmpty(applicantInformationTmp.getIdno())) && (!(insuredInformationTmp.getIdno().equals(applicantInformationTmp.getIdno()))) ) {
				return  false;
			} // 投保人与被保人都存在Birthday
			else  {
				// Birthdays are compared as formatted strings, and only when both format to
				// non-empty text.
				String insBirthday =DateUtil.formatDate(insuredInformationTmp.getBirthday());
				String applicantBirthday = DateUtil.formatDate(applicantInformationTmp.getBirthday());
				if (!TextUtils.isEmpty(insBirthday) && !TextUtils.isEmpty(applicantBirthday) && !(insBirthday.equals(applicantBirthday))) {
				   return  false;
				} 

			}
	 }else{
		 return false;
	 }
     return true;
 }

	@Override
	protected void actionListener(ActionEvent e) {
		// Every event closes the wait dialog first, whichever call started it.
		waitClose();
    	switch(e.getEventType()){
    	case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
        	GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent)e;
        	Map<String,List<DataType>> datamap=getBaseTypeSuccessEvent.map;
        	Map<String, Map<String, Object>> datamapMap = getBaseTypeSuccessEvent.getDatamapMap();
        	String dataMapKey;
    		// Each key names one code list. Lists shown on this screen also update their spinners,
    		// and the rest are only cached in MainApplication for later screens.
    		if (datamap != null) {
    			Iterator<String> it = datamap.keySet().iterator();
    			while (it.hasNext()) {
    				dataMapKey = (String) it.next();
    				LorviRelLog.logError("dataMapKey=="+dataMapKey);
    				if ("countryList".equalsIgnoreCase(dataMapKey)) {
    					countryList = datamap.get(dataMapKey);
    					if (countryList != null && countryList.size() > 0) {
    						mainApplication.setCountryList(countryList);
    						countryArray = new String[countryList.size()];
    						for (int i = 0; i < countryList.size(); i++) {
    							countryArray[i] = countryList.get(i).getName();
    						}
    					}
    					
    				} else if ("provincList".equalsIgnoreCase(dataMapKey)) {
    					// The province list passes through DataTypeUtil's please-choose helper
    					// before it is cached and turned into labels. The stored province codes
    					// are then reapplied if a DTO exists.
    					provinceList = datamap.get(dataMapKey);
    					// 增加请选择
    					DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, provinceList);
    					
    					if (provinceList != null && provinceList.size() > 0) {
    						mainApplication.setProvinceList(provinceList);
    						provinceArray = new String[provinceList.size()];
    						for (int i = 0; i < provinceList.size(); i++) {
    							provinceArray[i] = provinceList.get(i).getName();
    						}
    						showProvinceSpinner();
    						
    						if(applyInfoDTO != null) {
    							showProvinceFromProvinceCode();
    						}
    					}
    					
    				} else if ("cityList".equalsIgnoreCase(dataMapKey)) {
    					cityList = datamap.get(dataMapKey);
    					if (cityList != null && cityList.size() > 0) {
       						LorviRelLog.logError("city List  size=="+cityList.size());
    						mainApplication.setCityList(cityList);
    					}
    				} else if ("areaList".equalsIgnoreCase(dataMapKey)) {
    					areaList = datamap.get(dataMapKey);
    					if (areaList != null && areaList.size() > 0) {
    						LorviRelLog.logError("area List  size=="+areaList.size());
    						mainApplication.setAreaList(areaList);
    					}
    					
    				}else if ("relationShipList".equalsIgnoreCase(dataMapKey)) {
    					// The relationship adapter is rebuilt, and the stored relationship is
    					// restored only while the spinner still shows please-choose. For the
    					// "other" code its description is shown too.
    					relationShipList = datamap.get(dataMapKey);
    					
    					// 增加请选择
    					DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, relationShipList);
    					if (relationShipList != null && relationShipList.size() > 0) {
    						mainApplication.setRelationShipList(relationShipList);
							relationShipArray = new String[relationShipList.size()];
							for (int i = 0; i < relationShipList.size(); i++) {
								relationShipArray[i] = relationShipList.get(i).getName();
							}
							
							showRelationShipSpinner();
							
							if(applyInfoDTO!=null && applyInfoDTO.getMainProduct()!=null
									&&!TextUtils.isEmpty(applyInfoDTO.getMainProduct().getRelationship())&&spinnerRelation.getSelectedItem()!=null 
									&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())){
								String relationship = applyInfoDTO.getMainProduct().getRelationship();
								int index = DataTypeUtil.getIndexByDataTypeId(relationship, relationShipList);
								spinnerRelation.setSelection(index);
								
								if(RelationOther.equals(relationship)) {
									edittextRelationOther.setVisibility(View.VISIBLE);
									edittextRelationOther.setText(applyInfoDTO.getMainProduct().getRelationDesc());
								}
						}
							
						}
    					
    				}else if ("idTypeList".equalsIgnoreCase(dataMapKey)) {
    					// After the ID type adapter is rebuilt, the stored applicant's ID type is
    					// reselected. Without one, index 1 is chosen, the same default that
    					// showView uses for a new application.
    					idTypeList = datamap.get(dataMapKey);
    					
    					// 增加请选择
    					DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, idTypeList);
    					if (idTypeList != null && idTypeList.size() > 0) {
    						mainApplication.setIdTypeList(idTypeList);
    						idTypeArray = new String[idTypeList.size()];
    						for (int i = 0; i < idTypeList.size(); i++) {
    							idTypeArray[i] = idTypeList.get(i).getName();
    						}
    						
    						showIdTypeSpinner();
    						
    						if (applyInfoDTO != null) {
    							if (applyInfoDTO.getApplicant() != null && applyInfoDTO.getApplicant().getClientInfo() != null && !TextUtils.isEmpty(applyInfoDTO.getApplicant().getClientInfo().getIdType())) {
    								if(spinnerIdType.getSelectedItem()!=null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())){
    	    								int index = DataTypeUtil.getIndexByDataTypeId(applyInfoDTO.getApplicant().getClientInfo().getIdType(), idTypeList);
    	    								spinnerIdType.setSelection(index);
    	    							}
    								
								} else {
									spinnerIdType.setSelection(1);
								}
							}

    					}
    				}else if ("marriageTypeList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setMarriageTypeList(datamap.get(dataMapKey));	
    				else if ("sexTypeList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setSexTypeList(datamap.get(dataMapKey));
    				else if ("occupationCategoryList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setOccupationCategoryList(datamap.get(dataMapKey));
    				else if ("commonOccupationList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setCommonOccupationList(datamap.get(dataMapKey));
    				else if ("bankList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setBankList(datamap.get(dataMapKey));
    				else if ("bankConfigList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setBankConfigList(datamap.get(dataMapKey));
    				else if ("premTypeList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setPremTypeList(datamap.get(dataMapKey));
    				else if ("frequencyList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setFrequencyList(datamap.get(dataMapKey));
    				else if ("survivalPayList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setSurvivalPayList(datamap.get(dataMapKey));
    				else if ("periodTypeList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setPremPeriodTypeList(datamap.get(dataMapKey));
    				else if ("coverPeriodTypeList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setCoverPeriodTypeList(datamap.get(dataMapKey));	
    				else if ("mainProductList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setProductList(datamap.get(dataMapKey));
    				else if ("dividendList".equalsIgnoreCase(dataMapKey)) 
    					mainApplication.setDividendList(datamap.get(dataMapKey));
    				
    			}
    			
    		}
    		// The second map holds configuration maps keyed by name, each passed through unchanged
    		// to MainApplication.
    		if (datamapMap != null) {
    			Iterator<String> it = datamapMap.keySet().iterator();
    			while (it.hasNext()) {
    				dataMapKey = (String) it.next();
    				if ("addPremPeriodMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setAddPremPeriodMap(resMap);
    				
    				}else if ("addPremPeriodValMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setAddPremPeriodValMap(resMap);
    				}else if ("addCoveragePeriodMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setAddCoveragePeriodMap(resMap);
    				} else if ("addCoveragePeriodValMap".equalsIgnoreCase(dataMapKey)){
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setAddCoveragePeriodValMap(resMap);
    				} else if ("mainPremPeriodMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setMainPremPeriodMap(resMap);
    				} else if ("mainPremPeriodValMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setMainPremPeriodValMap(resMap);
    				} else if ("mainCoveragePeriodMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setMainCoveragePeriodMap(resMap);
    				} else if ("mainCoveragePeriodValMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setMainCoveragePeriodValMap(resMap);
    				}else if ("addProductMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setAddProductMap(resMap);
    				}else if ("mustAddProductMap".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setMustAddProductMap(resMap);
    				}else if ("digSignCoordinate".equalsIgnoreCase(dataMapKey)) {
    					Map<String, Object> resMap=datamapMap.get(dataMapKey);
    					mainApplication.setDigSignCoordinate(resMap);
    				}
    			}
    		}
    		break;
    	case BaseInterfaceEvent.GET_CITY_BY_PROVINCE:
    		GetCityByProvinceEvent getCityByProvinceEvent = (GetCityByProvinceEvent)e;
    		boolean isSccuess = getCityByProvinceEvent.isSccuess;
    		break;
    	case BaseInterfaceEvent.GET_AREA_BY_CITY:
    		GetAreaByCityEvent getAreaByCityEvent = (GetAreaByCityEvent)e;
    		boolean isSccuessArea = getAreaByCityEvent.isSccuess;
    		break;
    		
    	case BaseInterfaceEvent.GET_HOME_CITY_BY_PROVINCE:
    		
    		GetHomeCityByProvinceEvent getHomeCityByProvinceEvent = (GetHomeCityByProvinceEvent)e;
    		if(getHomeCityByProvinceEvent.isSccuess) {
    			// The returned city list becomes homeCityList, and its labels replace the home
    			// city spinner. homeCityCode is reselected only while the spinner still shows
    			// please-choose.
    			homeCityList = (List<DataType>)getHomeCityByProvinceEvent.dataTypeList;
    			
    			//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeCityList);
    			if (homeCityList != null && homeCityList.size()>0) {
	    			homeCityArray = new String[homeCityList.size()];
	    			for (int i = 0; i < homeCityList.size(); i++) {
						homeCityArray[i] = homeCityList.get(i).getName();
	    				showHomeCitySpinner();
					}
	    			if (applyInfoDTO != null && !TextUtils.isEmpty(homeCityCode) && spinnerHomeCity.getSelectedItem() != null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(homeCityCode, homeCityList);
							
							spinnerHomeCity.setSelection(index);
					}
    			}

	    	}
    		break;
    		
    	case BaseInterfaceEvent.GET_CONTACTS_CITY_BY_PROVINCE:
    		
    		GetContactsCityByProvinceEvent getContactsCityByProvinceEvent = (GetContactsCityByProvinceEvent)e;
    		if(getContactsCityByProvinceEvent.isSccuess) {
    			// Same handling as the home city result, but for the post city list, postCityCode
    			// and the post city spinner.
    			postCityList = (List<DataType>)getContactsCityByProvinceEvent.dataTypeList;
    			//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, postCityList);
    			if (postCityList != null && postCityList.size()>0) {
    				postCityArray = new String[postCityList.size()];
    				for (int i = 0; i < postCityList.size(); i++) {
    					postCityArray[i] = postCityList.get(i).getName();
    					showPostCitySpinner();
    				}
    				
	    			if (applyInfoDTO != null && !TextUtils.isEmpty(postCityCode)  && spinnerPostCity.getSelectedItem() != null  && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostCity.getSelectedItem().toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(postCityCode, postCityList);
							
							spinnerPostCity.setSelection(index);
					}
    			}

	    	}
    		break;
    		
    	case BaseInterfaceEvent.GET_HOME_AREA_BY_CITY:
    		GetHomeAreaByCityEvent getHomeAreaByCityEvent = (GetHomeAreaByCityEvent)e;
    		if(getHomeAreaByCityEvent.isSccuess) {
    			// Same pattern for the home area: new list and labels, then homeAreaCode is
    			// restored over the please-choose label.
    			homeAreaList = (List<DataType>)getHomeAreaByCityEvent.dataTypeList;
    			//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeAreaList);
				
				if (homeAreaList != null && homeAreaList.size() > 0) {

  					homeAreaArray = new String[homeAreaList.size()];
	    			for (int i = 0; i < homeAreaList.size(); i++) {
						homeAreaArray[i] = homeAreaList.get(i).getName();
	    				showHomeAreaSpinner();
					}
	    			
	    			if (applyInfoDTO != null && !TextUtils.isEmpty(homeAreaCode) && spinnerHomeCounty.getSelectedItem() != null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())) {
						int i = DataTypeUtil.getIndexByDataTypeId(homeAreaCode, homeAreaList);
						
						spinnerHomeCounty.setSelection(i);
					}
					
				}
    			
    			
	    	}
    		break;
    	case BaseInterfaceEvent.GET_CONTACTS_AREA_BY_CITY:
    		
    		GetContactsAreaByCityEvent getContactsAreaByCityEvent = (GetContactsAreaByCityEvent)e;
    		if(getContactsAreaByCityEvent.isSccuess) {
    			// Same pattern for the post area list, postAreaCode and the post county spinner.
    			postAreaList = (List<DataType>) getContactsAreaByCityEvent.dataTypeList;
    			
    			//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, postAreaList);
				if (postAreaList != null && postAreaList.size() > 0) {
					postAreaArray = new String[postAreaList.size()];
					for (int i = 0; i < postAreaList.size(); i++) {
						postAreaArray[i] = postAreaList.get(i).getName();
						showPostAreaSpinner();
					}
					
					if (applyInfoDTO != null && !TextUtils.isEmpty(postAreaCode) && spinnerPostCounty.getSelectedItem() != null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostCounty.getSelectedItem().toString())) {
						int i = DataTypeUtil.getIndexByDataTypeId(postAreaCode, postAreaList);
						
						spinnerPostCounty.setSelection(i);
					}
				}
    				
	    	}
    		break;
    		
    		case MobileSignEvent.SAVE_APPLYINFO_MSP:{
    			waitClose();
    			SaveApplyInfoMspEvent saveApplyInfoMspEvent=(SaveApplyInfoMspEvent)e;
    			
    			SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo=saveApplyInfoMspEvent.getSaveApplyInfoMspRspinfo();
    			
    			if (saveApplyInfoMspRspinfo != null) {
    				// Success needs the success flag, a returned DTO and a result flag other than
    				// "2". Anything else shows the save-failed dialog and logs the server
    				// messages.
    				if (saveApplyInfoMspRspinfo.isSccuess && saveApplyInfoMspRspinfo.applyInfoDTO!=null && !"2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())) {
						// For the home dialog path the flow exits to home and clears the shared
						// DTO. For the preview path the server's DTO replaces the local one before
						// PreviewActivity opens and this screen finishes.
						if ("1".equals(saveApplyinfoMspFlag)) {
							mainApplication.exitToHome();
							mainApplication.setApplyInfoDTO(null);
						} else if ("3".equals(saveApplyinfoMspFlag)) {
							applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
							
							mainApplication.setApplyInfoDTO(applyInfoDTO);
							gotoActivity(activity, PreviewActivity.class);
							finish();	
							
						}
					}else{
						showErrorInfoDialog("保存失败");
						
						if (saveApplyInfoMspRspinfo.applyInfoDTO != null) {
							LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
						}
						
						LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
					}
				}
    		}
			break;
    		case MobileSignEvent.CAL_AGE:// 计算年龄
	    		{
					waitClose();
					CalAgeEvent calAgeEvent = (CalAgeEvent) e;
					// A successful calculation fills age, which the ID card validity rules need. A
					// failure shows the server message, if any, and leaves age as it was.
					if (calAgeEvent.isSccuess) {
						age = calAgeEvent.age;
					} else {
						if (!TextUtils.isEmpty(calAgeEvent.message)) {
							showErrorInfoDialog(calAgeEvent.message);
						}
					}
	
				}
				break;
    		case MobileSignEvent.GET_CLIENT_INFO_EVENT:
    			GetClientInfoEvent getClientInfoEvent = (GetClientInfoEvent) e;
				// On failure only a non-empty server message is shown. A successful reply with no
				// clients shows a "no matching client" dialog.
				if (getClientInfoEvent != null && getClientInfoEvent.getClientInfoRspInfo != null) {
					if (((GetClientInfoRspInfo) getClientInfoEvent.getClientInfoRspInfo).isSccuess) {
						
						if (getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList != null && getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList.size() > 0) {
 							// Only the first matched client is used. Name, ID type and ID number
 							// are overwritten with what is on screen so the next screen shows the
 							// typed values. The edited DTO comes back in onActivityResult under
 							// CLIENTINFO_REQUEST_CODE.
 							ClientInfoDTO clientInfoDTO = (ClientInfoDTO) getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList.get(0);
							
							// An ID type is selected here because the lookup is sent only after
							// checkClientInfoValueValidity, which rejects an empty selection.
							String idTypeDesc = spinnerIdType.getSelectedItem().toString();
							String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
							
							String idNo = editTextIdNo.getText().toString();
							ClientInformation clientInformation = clientInfoDTO.getClientInfo();
							
 							clientInformation.setClientName(edittextUserName.getText().toString()); 							
 							clientInformation.setIdType(idType);
 							clientInformation.setIdno(idNo);
							
							Intent intent = new Intent(activity, ClientInfoActivity.class);
							intent.putExtra("clientInfoDTO", clientInfoDTO);
							
							startActivityForResult(intent, ClientInfoActivity.CLIENTINFO_REQUEST_CODE);
						} else {
							showErrorInfoDialog("无可匹配客户");
						}
					
						
					} else {
						if(!TextUtils.isEmpty(((GetClientInfoRspInfo) getClientInfoEvent.getClientInfoRspInfo).message)){
							showErrorInfoDialog(((GetClientInfoRspInfo) getClientInfoEvent.getClientInfoRspInfo).message);
						}
						
					}
					
				}
				break;
    		default:
    			break;
	    		}
	}
    
    
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			
			// The lookup runs only after client validation passes. It sends the name, a sex code
			// of "1", "2" or empty when neither button is checked, the birthday text, the ID type
			// code and the ID number.
			case R.id.imageview_search_clientinfo:
			    // 查询该投保人是否已存在客户信息
				
				if(checkClientInfoValueValidity()) {
					showWait();
					
					String sexCode = "";
					
					if (radioButtonMan.isChecked()) {
						sexCode = "1";
					} else if (radioButtonWoman.isChecked()) {
						sexCode = "2";
					}
					
					String idTypeDesc = spinnerIdType.getSelectedItem().toString();
					
					String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
					String idNo = editTextIdNo.getText().toString();
					
					mobileSignPostOp.getClientInfo(edittextUserName.getText().toString(), sexCode, textViewBirthday.getText().toString(), idType, idNo);
				}
				
				break;
				
			// The validity date picker opens on today's date.
			case R.id.imageview_idcard_valid_date:
				//add date picker dialog
				Calendar calendar2 = Calendar.getInstance();
				int year2 = calendar2.get(Calendar.YEAR);
				int monthOfYear2 = calendar2.get(Calendar.MONTH);
				int dayOfMonth2 = calendar2.get(Calendar.DAY_OF_MONTH);
				MyDatePickerDialog dateDialog2 = new MyDatePickerDialog(this, 
				new OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						
						// Only a future date is accepted. It replaces the field text and unticks
						// the long-term checkbox; a past date shows an "expired" popup.
						boolean isFutereDate = DateUtil.calFutureDate(year,monthOfYear,dayOfMonth);
						if(isFutereDate){
							if (checkboxIdcardValidDate.isChecked()) {
								checkboxIdcardValidDate.setChecked(false);
							}
							// The month is shifted by one because DatePicker months start at 0.
							// Months and days are not zero-padded in this string.
							textviewIdcardValidDate.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth).toString());
						}else{
							showPopWindowAbove(textviewIdcardValidDate, "该证件已过期");
						}
					}
				}	

				, year2, monthOfYear2, dayOfMonth2, getString(R.string.STR_GLOBAL_CONFIRM));
				
				dateDialog2.show();
				break;
				
			// For ID type "01" the birthday comes from the ID number, so the picker does not open.
			case R.id.imageview_birthday:
				String idType;
				if (spinnerIdType.getSelectedItem() != null) {
					String idTypeDesc = spinnerIdType.getSelectedItem().toString();
					
					idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
					if("01".equals(idType)){
						return;
					}
				}
				//add date picker dialog
				Calendar calendar = Calendar.getInstance();
				// The birthday picker opens 30 years before today.
				int year = calendar.get(Calendar.YEAR)-30;
				int monthOfYear = calendar.get(Calendar.MONTH);
				int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
				
				MyDatePickerDialog dateDialog = new MyDatePickerDialog(this, 
				new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						
						boolean isFutereDate = DateUtil.calFutureDate(year,monthOfYear,dayOfMonth);
						if(isFutereDate){
							showPopWindowAbove(textViewBirthday, "出生日期不能超过当前时间");
						}else{
							// Setting the birthday also starts an asynchronous age calculation.
							// The result arrives as event CAL_AGE and fills age.
							String birthDate = new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth).toString();
							textViewBirthday.setText(birthDate);
							
							showWait();
							mobileSignPostOp.calAge(birthDate);
						}
					}
				}
				, year, monthOfYear, dayOfMonth, getString(R.string.STR_GLOBAL_CONFIRM));
				dateDialog.show();
				break;
			// The current country is passed to the picker, and the choice comes back in
			// onActivityResult under NATIONALITY_SELECT_REQUEST_CODE.
			case R.id.imageview_nationality:
				Intent intent = new Intent(activity, NationalitySelectDialogActivity.class);
				intent.putExtra("country", country);
				startActivityForResult(intent, NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE);
				break;
			case R.id.img_home:
				// The home dialog offers three buttons. The first validates, blocks on duplicate
				// applicant and insured data, and otherwise saves before exiting. The second exits
				// to home and drops the DTO. The third only closes the dialog.
				showDialog3(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if (checkInputValueValidity()) {
							setApplicantApplyDto();
							if (checkFiveBaseInfoNotSelfIsSame()){
								dissAlertDialog();
								showErrorInfoDialog("投、被保人资料相同，请确认");
								return;
							}else{
								// The flag is set only after the checks pass. The
								// SAVE_APPLYINFO_MSP handler reads it to decide what to do after
								// the save.
								saveApplyinfoMspFlag="1";
								showWait();
								mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
							}
							
						}
						
						// The dialog is closed on every path of the save button, including a
						// validation failure.
						dissAlertDialog();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mainApplication.exitToHome();
						mainApplication.setApplyInfoDTO(null);
						dissAlertDialog();
					}
				}, 
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dissAlertDialog();
					}
				});
				break;
			// The preview button uses the same validation and duplicate check as the home dialog,
			// then saves with flag "3", so a successful save opens the preview screen.
			case R.id.id_linarlayout_title_right3:{
				saveApplyinfoMspFlag="3";
				if (checkInputValueValidity()) {
					setApplicantApplyDto();
					if (checkFiveBaseInfoNotSelfIsSame()){
						showErrorInfoDialog("投、被保人资料相同，请确认");
						return;
					}else{
						showWait();
						mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
					}
				}

			}
				break;
		// Moving to the next step validates and writes the DTO but neither saves nor runs the
		// duplicate check. Relationship "01" skips the insured screen and goes straight to the
		// beneficiary screen.
		case R.id.id_linarlayout_title_right:
				if (checkInputValueValidity()) {
					
					setApplicantApplyDto();
					
					//如果投保人与被保人的关系为01，则跳转到身故受益人界面
					if ("01".equals(applyInfoDTO.getMainProduct().getRelationship())) {
						gotoActivity(activity, DieBeneficiaryActivity.class);
					}else{
						gotoActivity(activity, RecognizeeBankActivity.class);
					}
						
				}
				break;
			default:
				break;
			}
			
		}

		
		
		/**
		 * Applies the stored home and post province codes after the province list loads, but only
		 * to spinners still showing the please-choose label.
		 */
		private void showProvinceFromProvinceCode() {
			
			if(!TextUtils.isEmpty(homeProvinceCode)&&spinnerHomeProvince.getSelectedItem()!=null
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
						int index = DataTypeUtil.getIndexByDataTypeId(homeProvinceCode, provinceList);
						spinnerHomeProvince.setSelection(index);
			}
			
			if(!TextUtils.isEmpty(postProvinceCode) && spinnerPostProvince.getSelectedItem()!=null
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostProvince.getSelectedItem().toString())){
						int index = DataTypeUtil.getIndexByDataTypeId(postProvinceCode, provinceList);
						spinnerPostProvince.setSelection(index);
			}
			
		}
		
		/**
		 * Rebuilds the home city list from the cached cities of homeProvinceCode, then reselects
		 * homeCityCode over the please-choose label. It does nothing without a province code.
		 */
		private void showHomeCityOrSelectFromHomeCityCode() {
			
			if(!TextUtils.isEmpty(homeProvinceCode)){
				initHomeCityArray(homeProvinceCode);
				showHomeCitySpinner();
				
				if(!TextUtils.isEmpty(homeCityCode) && spinnerHomeCity.getSelectedItem()!=null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
					int index = DataTypeUtil.getIndexByDataTypeId(homeCityCode, homeCityList);
					spinnerHomeCity.setSelection(index);
				}
			}
		
		}
		
		/**
		 * homeAreaList is emptied first because initHomeAreaArray appends to it and does not
		 * create a new list.
		 */
		private void showHomeAreaOrSelectFromHomeAreaCode() {
			
			if(!TextUtils.isEmpty(homeCityCode)){
				if (homeAreaList == null) {
					homeAreaList = new ArrayList<DataType>();
				}else {
					homeAreaList.clear();
				}
				initHomeAreaArray(homeCityCode);
				showHomeAreaSpinner();
				
				if(!(TextUtils.isEmpty(homeAreaCode)) && spinnerHomeCounty.getSelectedItem()!=null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())){
					int index = DataTypeUtil.getIndexByDataTypeId(homeAreaCode, homeAreaList);
					spinnerHomeCounty.setSelection(index);
				}
				
			}
		
		}
		
		
		/**
		 * Keeps only the cities whose parent id equals the province code. The please-choose helper
		 * runs before the labels are built, so homeCityList and homeCityArray stay in the same
		 * order. With no cached cities, both stay unchanged.
		 */
		private void initHomeCityArray(String provinceCode) {
			if (cityList != null && cityList.size()>0) {
				if (homeCityList == null) {
					homeCityList = new ArrayList<DataType>();
				}else {
					homeCityList.clear();
				}
				
				for(int i=0,cityLenth=cityList.size(); i<cityLenth; i++){
					if (provinceCode.equals(cityList.get(i).getParentId())) {
						homeCityList.add(cityList.get(i));
					}
				}
				//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeCityList);
				
				homeCityArray = new String[homeCityList.size()];
				for (int i = 0; i < homeCityList.size(); i++) {
					homeCityArray[i] = homeCityList.get(i).getName();
				}
			}
		}
		/**
		 * Appends matching areas to homeAreaList, which the caller must already have created and
		 * emptied.
		 */
		private void initHomeAreaArray(String cityCode) {
			if (areaList != null && areaList.size()>0) {
				for(int i=0,areaLenth=areaList.size(); i<areaLenth; i++){
					if (cityCode.equals(areaList.get(i).getParentId())) {
						homeAreaList.add(areaList.get(i));
					}
				}
				//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeAreaList);
				
				homeAreaArray = new String[homeAreaList.size()];
				for (int i = 0; i < homeAreaList.size(); i++) {
					homeAreaArray[i] = homeAreaList.get(i).getName();
				}
			}
		}
		
		/**
		 * Post-address version of the city rebuild, using postProvinceCode, postCityList and the
		 * post city spinner.
		 */
		private void showPostCityOrSelectFromPostCityCode() {
			if(!TextUtils.isEmpty(postProvinceCode)){
				initPostCityArray(postProvinceCode);
				showPostCitySpinner();
				
				if(!(TextUtils.isEmpty(postCityCode)) && spinnerPostCity.getSelectedItem()!=null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostCity.getSelectedItem().toString())){
					int index = DataTypeUtil.getIndexByDataTypeId(postCityCode, postCityList);
					spinnerPostCity.setSelection(index);
				}
			}
		}
		/**
		 * Post-address version of the area rebuild. postAreaList is emptied first for the same
		 * reason as the home list.
		 */
		private void showPostAreaOrSelectFromPostAreaCode() {
			if(!TextUtils.isEmpty(postCityCode)){
				if (postAreaList == null) {
					postAreaList = new ArrayList<DataType>();
				}else {
					postAreaList.clear();
				}
				initPostAreaArray(postCityCode);
				showPostAreaSpinner();
				
				if(!TextUtils.isEmpty(postAreaCode) && spinnerPostCounty.getSelectedItem()!=null && getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostCounty.getSelectedItem().toString())){
					int index = DataTypeUtil.getIndexByDataTypeId(postAreaCode, postAreaList);
					spinnerPostCounty.setSelection(index);
				}
			}
		}
		
		
		/**
		 * Filters cached cities by the post province code into postCityList, which is created or
		 * emptied first.
		 */
		private void initPostCityArray(String provinceCode) {
			if (cityList != null && cityList.size()>0) {
				
				if (postCityList == null) {
					postCityList = new ArrayList<DataType>();
				}else {
					postCityList.clear();
				}
				
				for(int i=0,cityLenth= cityList.size(); i<cityLenth; i++){
					if (provinceCode.equals(cityList.get(i).getParentId())) {
						postCityList.add(cityList.get(i));
					}
				}
				//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, postCityList);
				postCityArray = new String[postCityList.size()];
				for (int i = 0; i < postCityList.size(); i++) {
					postCityArray[i] = postCityList.get(i).getName();
				}
			}
		}
		/**
		 * Appends matching areas to postAreaList, which the caller must already have created and
		 * emptied.
		 */
		private void initPostAreaArray(String cityCode) {
			if (areaList != null && areaList.size()>0) {
				for(int i=0,areaLenth=areaList.size(); i<areaLenth; i++){
					if (cityCode.equals(areaList.get(i).getParentId())) {
						postAreaList.add(areaList.get(i));
					}
				}
				//增加请选择
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, postAreaList);
				postAreaArray = new String[postAreaList.size()];
				for (int i = 0; i < postAreaList.size(); i++) {
					postAreaArray[i] = postAreaList.get(i).getName();
				}
			}
		}

		/**
		 * 验证客户信息有效性
		 */
		private boolean checkClientInfoValueValidity() {
			
				//投保人姓名的check
				if (TextUtils.isEmpty(edittextUserName.getText().toString().trim())) {
					// Each failed check shows a popup at its field, and the method returns false.
					// True is returned only by the last branch, after the name, ID type, ID
					// number, validity date and birthday all pass.
					showPopWindowAbove(edittextUserName, "投保人姓名不能为空");
				}else if(CheckInputUtil.checkNumber(edittextUserName.getText().toString().trim())){
					showPopWindowAbove(edittextUserName, "投保人姓名不能包含数字");
				}else if(!CheckInputUtil.check2Chinese(edittextUserName.getText().toString().trim())
						&&edittextUserName.getText().length()<4 ){
					// A name that fails the two-Chinese-character check is still accepted once it
					// has 4 or more characters.
					showPopWindowAbove(edittextUserName, "姓名小于2汉字");

				}else if(spinnerIdType.getSelectedItem()==null || (spinnerIdType.getSelectedItem() != null && TextUtils.isEmpty(spinnerIdType.getSelectedItem().toString())) || getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())) {
					showPopWindowAbove(spinnerIdType, "请选择证件类型");
				}else if(TextUtils.isEmpty(editTextIdNo.getText().toString())){
					showPopWindowAbove(editTextIdNo, "请输入证件号码");
				}else {
					if(spinnerIdType.getSelectedItem()!=null){
						String idType = DataTypeUtil.getCodeByDataTypeName(spinnerIdType.getSelectedItem().toString(), idTypeList);
						
				    	try {	    		
							// ID type "01" needs a valid number, a known age, a parseable validity
							// date and a parseable signing date, and then it must pass the
							// age-banded expiry rules.
							if("01".equals(idType)) {
								if(! (IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity))) {
									showPopWindowAbove(editTextIdNo, "身份证输入有误");
									return false;
								}else{
									String idcardValidDateStr = textviewIdcardValidDate.getText().toString();
									// age stays -1 until a calAge result arrives as event CAL_AGE.
									// An ID card therefore cannot pass validation until the
									// birthday has been turned into an age.
									if(age==-1){
										showPopWindowAbove(textViewBirthday, "请重选生日以便计算年龄");
										return false;
									}else{
										
										if (TextUtils.isEmpty(idcardValidDateStr)) {
											showPopWindowAbove(textviewIdcardValidDate, "证件类型为身份证时，必须输入证件有效期");
											return false;
										}
																				
										
										Date idcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
										
										if (idcardValidDate == null) {
											showPopWindowAbove(textviewIdcardValidDate, "证件有效期输入有误");
											return false;
										}
										
										// The signing date comes from the logged-in user's system
										// date string. If it cannot be parsed, the user is told to
										// log in again.
										String sysDateStr = mainApplication.getUser_2().getSysData();
										
										sysDate = DateUtil.StringToDate(sysDateStr);
										
										
										if (sysDate == null) {
											showErrorInfoDialog("签署日期有误，请重登录");
											return false;
										}
										
										if (!checkIdNoValidDateValidity(idcardValidDate, idcardValidDateStr, sysDate, age)) {
											return false;
										}
									}
								}
							}else {
					    		// Other ID types get only length checks from CheckInputUtil,
					    		// grouped by type code as the popup messages state. Types not
					    		// listed here have no number check.
					    		if(("07".equals(idType) || "51".equals(idType)) && (!CheckInputUtil.checkPassport(editTextIdNo.getText().toString()))) {
					    			showPopWindowAbove(editTextIdNo, "护照号码不得小于3个字符");
					    			return false;
								}else if("02".equals(idType) && (!CheckInputUtil.checkResidenceBooklet(editTextIdNo.getText().toString()))) {
									showPopWindowAbove(editTextIdNo, "户口簿号码不得小于3个字符");
									return false;
								}else if(("09".equals(idType) || "10".equals(idType) || "11".equals(idType)) && (!CheckInputUtil.checkGangAoReEntryPermit(editTextIdNo.getText().toString()))) {
									showPopWindowAbove(editTextIdNo, "港澳台居民往来内地通行证号码不得小于8个字符");
									return false;
								}else if(("04".equals(idType) || "05".equals(idType)) && (!CheckInputUtil.checkOfficerCertificate(editTextIdNo.getText().toString()))) {
									showPopWindowAbove(editTextIdNo, "军人身份证号码不在10到18个字符之间");
									return false;
								}else if("12".equals(idType) && (!CheckInputUtil.checkBirthCertificate(editTextIdNo.getText().toString()))) {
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
						   } catch (Exception e) {
							e.printStackTrace();
							return false;
						   }
					}
					// All ID types, not only "01", need a non-blank validity date and birthday
					// before the client data passes.
					if (textviewIdcardValidDate.getText().toString().trim().length() == 0) {
						showPopWindowAbove(textviewIdcardValidDate, "证件有效期不能为空");
					}
				    else if(TextUtils.isEmpty(textViewBirthday.getText().toString().trim())) {
						showPopWindowAbove(textViewBirthday, "投保人生日不能为空");
					}else {
						return true;
					}
					
				}

			return false;
		}
		
		//检查输入信息的有效性
		private boolean checkInputValueValidity() {
			
			// Builds on the client-data checks, then checks nationality, industry, occupation,
			// mobile phone, incomes, budget, email, relationship and the home address in that
			// order. The first failure shows its popup.
			if(checkClientInfoValueValidity()) {
				
				if (TextUtils.isEmpty(textViewNationality.getText().toString())) {	
					showPopWindowAbove(textViewNationality, "请选择国籍");
				}
				else if(TextUtils.isEmpty(editTextIndustry.getText().toString())) {
					showPopWindowAbove(editTextIndustry, "请输入行业");
				}
				else if(TextUtils.isEmpty(edittextOccupationAddedDesc.getText().toString().trim())) {
					showPopWindowAbove(edittextOccupationAddedDesc, "请输入职业");
				}else if(TextUtils.isEmpty(edittextMobileTel.getText().toString())) {
					showPopWindowAbove(edittextMobileTel, "请输入移动电话");
				}else if(edittextMobileTel.getText().length() != 11) {
					showPopWindowAbove(edittextMobileTel, "移动电话输入有误");
				}else if(TextUtils.isEmpty(edittextIncomeYear.getText().toString())) {
					showPopWindowAbove(edittextIncomeYear, "请输入年收入");
				}else if(CheckInputUtil.isNotNumber(edittextIncomeYear.getText().toString())) {
					showPopWindowAbove(edittextIncomeYear, "年收入输入有误");
				}else if(CheckInputUtil.isNotNumber(edittextFamilyIncomeYear.getText().toString())) {
					showPopWindowAbove(edittextFamilyIncomeYear, "家庭年收入输入有误");
				}else if(CheckInputUtil.isNotNumber(edittextPrembudget.getText().toString())) {
					showPopWindowAbove(edittextPrembudget, "保费预算输入有误");
				}else if(edittextEmail.getText().length()>0 && !CheckInputUtil.isEmail(edittextEmail.getText().toString())) {
					showPopWindowAbove(edittextEmail, "邮箱输入有误");
				}else if(spinnerRelation.getSelectedItem()==null || TextUtils.isEmpty(spinnerRelation.getSelectedItem().toString()) || getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())) {
					showPopWindowAbove(spinnerRelation, "投被保人关系不能为空");
				}else {
					
					
					// The "other" relationship needs a non-empty description before the address
					// checks run.
					if (spinnerRelation.getSelectedItem() != null && relationShipList != null && relationShipList.size() > 0) {
						String relationShipCode = DataTypeUtil.getCodeByDataTypeName(
								spinnerRelation.getSelectedItem().toString(), relationShipList);
						if (RelationOther.equals(relationShipCode) && edittextRelationOther.getText().length() == 0) {
							showPopWindowAbove(edittextRelationOther, "投被保人关系描述不能为空");
							return false;
						}
						
					}
					
					if(spinnerHomeProvince.getSelectedItem()==null || TextUtils.isEmpty(spinnerHomeProvince.getSelectedItem().toString()) || getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())) {	
						showPopWindowAbove(spinnerHomeProvince, "请选择家庭地址中省份");
					}else{
						// The landline is optional. Once either part is typed, the area code must
						// have 3 or 4 characters and the number 7 or 8.
						if(editTextHomeAreaNo.getText().length() > 0 || editTextHomeAndlineTelephone.getText().length() > 0) {
							if(editTextHomeAreaNo.getText().length() != 3 && editTextHomeAreaNo.getText().length() != 4) {
								showPopWindowAbove(editTextHomeAreaNo, "固定电话区号需为3到4位数！");
								return false;
							}else if(editTextHomeAndlineTelephone.getText().length() != 7 && editTextHomeAndlineTelephone.getText().length() != 8) {
								showPopWindowAbove(editTextHomeAndlineTelephone, "固定电话号码需为7到8位数！");
								return false;
							}
						}
						if(spinnerHomeCity.getSelectedItem()==null || TextUtils.isEmpty(spinnerHomeCity.getSelectedItem().toString()) || getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())) {	
							showPopWindowAbove(spinnerHomeCity, "请选择家庭地址中城市");
						}else  if(TextUtils.isEmpty(edittextHomePostalCode.getText().toString())) {
							showPopWindowAbove(edittextHomePostalCode, "请输入家庭邮编");
						}else if(edittextHomePostalCode.getText().toString().trim().length() != 6) {
							showPopWindowAbove(edittextHomePostalCode, "邮编长度为6位");
						}else if(spinnerHomeCounty.getSelectedItem()==null || TextUtils.isEmpty(spinnerHomeCounty.getSelectedItem().toString()) || getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())) {	
							showPopWindowAbove(spinnerHomeCounty, "请选择家庭地址中区县");
						}else if(TextUtils.isEmpty(editTextHomeDetailAddress.getText().toString())){
							showPopWindowAbove(editTextHomeDetailAddress, "请输入家庭详细地址");
						}else if(!CheckInputUtil.check3ChineseDetailAddress(editTextHomeDetailAddress.getText().toString())){
							showPopWindowAbove(editTextHomeDetailAddress, "家庭详细地址输入有误");
						}else{
							
							return true;
						}
					}                  
				}
				
			}
			
			return false;
		}
		
		/**
		 * Writes the form into applicant and applyInfoDTO. Callers run it only after
		 * checkInputValueValidity returns true, so the spinners have items and the numeric fields
		 * have passed their checks.
		 */
		private void setApplicantApplyDto() {
			ClientInformation clientInfo;
			// With no applicant yet, a new DTO and client info are created; otherwise the
			// applicant's existing client info is updated in place.
			if (applicant == null) {
				applicant = new ClientInfoDTO();
				clientInfo = new ClientInformation();
			} else {
				clientInfo = applyInfoDTO.getApplicant().getClientInfo();
			}

			try {
				clientInfo.setClientName(edittextUserName.getText().toString());

				if (!TextUtils.isEmpty(textViewBirthday.getText().toString())) {

					try {
						Date  birthday = DateUtil.StringToDate(textViewBirthday.getText().toString());
						clientInfo.setBirthday(birthday);

					} catch (Exception e) {
						LorviRelLog.logError("出生日期 转 date 异常");
						e.printStackTrace();
					}
				}
				if (country !=null && !TextUtils.isEmpty(country.getId())) {
					clientInfo.setCountryCode(country.getId());
				}
				if (country !=null && !TextUtils.isEmpty(country.getName())) {
					clientInfo.setCountryCodeDesc(country.getName());
				}
				if (spinnerIdType.getSelectedItem() != null) {
					String idTypeDesc = spinnerIdType.getSelectedItem().toString();
					
					String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
					clientInfo.setIdType(idType);
					clientInfo.setIdTypeDesc(idTypeDesc);
				}
				clientInfo.setIdno(editTextIdNo.getText().toString());
				
				if(textviewIdcardValidDate.getText().length() > 0){
					try {
						clientInfo.setIdnoValidityDate(DateUtil.StringToDate(textviewIdcardValidDate.getText().toString()));
					} catch (Exception e) {
						LorviRelLog.logError("证件有效期    转换 Date  异常");
						e.printStackTrace();
					}
				}
				
				
				// An empty annual income is stored as 0, and typed text is parsed as a Double
				// without scaling.
				if(!TextUtils.isEmpty(edittextIncomeYear.getText().toString())) {
					clientInfo.setIncomeYear(Double.valueOf(edittextIncomeYear.getText().toString()));
					
				}else{
					clientInfo.setIncomeYear(0d);
				}
				if(!TextUtils.isEmpty(edittextOccupationAddedDesc.getText().toString())) {
					clientInfo.setIndustry(edittextOccupationAddedDesc.getText().toString());
				}
				if (radioButtonMan.isChecked()) {
					clientInfo.setSexCode("1");
				} else if (radioButtonWoman.isChecked()) {
					clientInfo.setSexCode("2");
				}
				if (!TextUtils.isEmpty(edittextCompanyName.getText().toString().trim())) {
					clientInfo.setWorkUnit(edittextCompanyName.getText().toString());
				}
				if (!TextUtils.isEmpty(editTextIndustry.getText().toString())) {
					clientInfo.setIndustry(editTextIndustry.getText().toString());
				}
				if (!TextUtils.isEmpty(edittextOccupationAddedDesc.getText().toString())) {
					clientInfo.setOccupationAddedDesc(edittextOccupationAddedDesc.getText().toString());
				}
				
				applicant.setClientInfo(clientInfo);
				

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The relationship code is stored only when a real entry is selected. The description
			// is written only for the "other" code with typed text.
			if (spinnerRelation.getSelectedItem() != null && !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString()) && relationShipList != null && relationShipList.size() > 0) {
				// 与被保人关系
				LorviRelLog.logDbError(""+spinnerRelation.getSelectedItem().toString());
				LorviRelLog.logDbError(""+relationShipList);
				String relationShipCode = DataTypeUtil.getCodeByDataTypeName(
						spinnerRelation.getSelectedItem().toString(), relationShipList);
				
				mainProduct.setRelationship(relationShipCode);
				if (RelationOther.equals(relationShipCode) && edittextRelationOther.getText().length() > 0) {
					mainProduct.setRelationDesc(edittextRelationOther.getText().toString());
				}
				applyInfoDTO.setMainProduct(mainProduct);
			}

			// Home codes come from the tracked code fields, not from the spinner labels. The full
			// address joins the three selected labels and the detail text.
			ClientAddress homeAddress = new ClientAddress();
			homeAddress.setProvinceCode(homeProvinceCode);							
			homeAddress.setCityCode(homeCityCode);
			homeAddress.setAreaCode(homeAreaCode);
			homeAddress.setDetailAddress(editTextHomeDetailAddress.getText().toString());
			homeAddress.setFullAddress(new StringBuilder(spinnerHomeProvince.getSelectedItem().toString())
					.append(spinnerHomeCity.getSelectedItem().toString())
					.append(spinnerHomeCounty.getSelectedItem().toString())
					.append(editTextHomeDetailAddress.getText().toString()).toString());
			homeAddress.setPostalcode(edittextHomePostalCode.getText().toString());
			
			// country is non-null here because getBaseData sets a default and validation requires
			// a nationality label.
			homeAddress.setCountryCode(country.getId());
			homeAddress.setCountryCodeDesc(textViewNationality.getText().toString());
			applicant.setHomeAddress(homeAddress);
			// The same address object is used as both home and contact address; the post-address
			// fields and codes are not read here.
			applicant.setContactAddress(homeAddress);
			
			ClientPhone mobliPhone = new ClientPhone();
			mobliPhone.setPhoneNo(edittextMobileTel.getText().toString());
			applicant.setMobilePhone(mobliPhone);
			
			// An email object is always attached, with priority level 0, even when the text is
			// empty.
			ClientEmail homeEmail = new ClientEmail();
			homeEmail.setEmailAddress(edittextEmail.getText().toString());
			homeEmail.setPriLevel(0);
			applicant.setClientEmail(homeEmail);
			
			// A home phone is attached only when both the area code and the number are filled.
			if(!TextUtils.isEmpty(editTextHomeAreaNo.getText().toString()) && !TextUtils.isEmpty(editTextHomeAndlineTelephone.getText().toString())) {
				
				ClientPhone homePhone = new ClientPhone();
				homePhone.setAreaNo(editTextHomeAreaNo.getText().toString());
				homePhone.setPhoneNo(editTextHomeAndlineTelephone.getText().toString());
				applicant.setHomePhone(homePhone);
			}
			
			MspApplyInfo mspApplyInfo = applyInfoDTO.getMspApplyInfo();
			if(mspApplyInfo ==null){
				mspApplyInfo=new MspApplyInfo();
				applyInfoDTO.setMspApplyInfo(mspApplyInfo);
			}
			
			// Budgets are typed in ten-thousands and stored in units. For example, "5" is stored
			// as 50000.0, and an empty field is stored as 0.
			if(!TextUtils.isEmpty(edittextFamilyIncomeYear.getText().toString())) {
				mspApplyInfo.setApplicantFamilyIncomeYear(Double.parseDouble(edittextFamilyIncomeYear.getText().toString())*10000);
			}else{
				mspApplyInfo.setApplicantFamilyIncomeYear(0d);
			}
			
			// Resident type "01" is stored for the town button. Any other state, including neither
			// button checked, stores "02".
			if (radioButtonTown.isChecked()) {
				mspApplyInfo.setApplicantResidentType("01");
			}else{
				mspApplyInfo.setApplicantResidentType("02");
			}
			
			if(!TextUtils.isEmpty(edittextPrembudget.getText().toString())) {
				mspApplyInfo.setApplicantPremBudget(Double.parseDouble(edittextPrembudget.getText().toString())*10000);
			}else{
				mspApplyInfo.setApplicantPremBudget(0d);
			}
			// Channel type comes from the user. Source "1", e-signature "Y" and equipment type "1"
			// are fixed values, and the device IMEI from SystemUtil becomes the equipment
			// sequence.
			mspApplyInfo.setChannelType(mainApplication.getUser_2().getChannelType());
			mspApplyInfo.setMspSource("1");
			mspApplyInfo.seteSignature("Y");
			
			LorviRelLog.logError("imei=="+SystemUtil.getIMEI(activity));
			applyInfoDTO.setEquipSeq(SystemUtil.getIMEI(activity));
			//设备类型：1 为 android 平台
			applyInfoDTO.setEquipType("1");
			
			
			applyInfoDTO.setApplicant(applicant);
			
			// The insured is rebuilt from the applicant only for code "01", once the applicant's
			// address and phones above are set.
			if ("01".equals(mainProduct.getRelationship())) {
				setRelationship01();
			}
		}
		
		/**
		 * Called for every spinner change, including those caused by code, so each branch checks
		 * for a selected item first.
		 */
		@Override
		public void onItemSelected(AdapterView<?> spinner, View view, int arg2, long arg3) {
			switch(spinner.getId()){
			case R.id.spinner_idtype:
				if(spinnerIdType.getSelectedItem()!=null){
					String idTypeDesc = spinnerIdType.getSelectedItem().toString();
		
					String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc, idTypeList);
					String idNo = editTextIdNo.getText().toString();
					
			    	try {	    		
						if("01".equals(idType) && IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(), activity)) {
							LorviRelLog.logError("身份证验证通过");
							// The same birthday extraction as the ID number watcher, here run when
							// the ID type changes to "01" with an already valid number.
							Date birthdate = DateUtil.StringToDate(idNo.substring(6, 14), "yyyyMMdd");
							if(birthdate !=null){
								try {
									String birthday = DateUtil.formatDate(birthdate, "yyyy-MM-dd");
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
					   } catch (Exception e) {
						e.printStackTrace();
					   }
				}
					
				break;
				
			case R.id.id_spinner_home_province:
				// Changing the home province clears the city and area arrays, so any later rebuild
				// without new data falls back to the please-choose label.
				if (spinnerHomeProvince.getSelectedItem() != null){
					homeCityArray=null;
					homeAreaArray=null;
					if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())) {
						
						homeProvinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeProvince.getSelectedItem().toString(), provinceList);
	
						// For a code matched by isGangAoTai, the city and area codes equal the
						// province code, and both spinners hold only the province label at
						// position 0. The city and county branches then skip their code lookups,
						// so those codes stay.
						if(isGangAoTai(homeProvinceCode)){
							homeCityCode=homeProvinceCode;
							homeAreaCode=homeProvinceCode;
							
							homeCityArray = new String[]{spinnerHomeProvince.getSelectedItem().toString()};
							homeAreaArray =homeCityArray;
							
							
							showHomeCitySpinner();
							showHomeAreaSpinner();
							
							spinnerHomeCity.setSelection(0);
							spinnerHomeCounty.setSelection(0);
							
						}else{
							showHomeCityOrSelectFromHomeCityCode();
						}
						
					}else{
						
						// On please-choose, the codes are reset only when the province code
						// already equals the please-choose code. Otherwise the city and area
						// spinners are rebuilt from the nulled arrays and show just the
						// please-choose label.
						if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(homeProvinceCode)){
							
							homeProvinceCode=getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
							homeCityCode=getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
							homeAreaCode=getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
		
						}else {
							if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
								showHomeCitySpinner();
								showHomeAreaSpinner();
							} 

						}
						
					}
					
				}
				break;
			case R.id.id_spinner_home_city:
				
				// Picking please-choose as the city empties the area spinner. Picking a real city
				// updates homeCityCode and refilters the areas.
				if (spinnerHomeCity.getSelectedItem() != null){
					if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
						homeAreaArray=null;
						showHomeAreaSpinner();
					}else if(!isGangAoTai(homeProvinceCode) &&homeCityList!=null){
						homeCityCode = DataTypeUtil.getCodeByDataTypeName(
								spinnerHomeCity.getSelectedItem().toString(),	homeCityList);
						
						showHomeAreaOrSelectFromHomeAreaCode();
					}
					
				}
				break;
			case R.id.id_spinner_home_county:
				
				// The area code is taken from the label only for ordinary provinces with a loaded
				// area list.
				if (spinnerHomeCounty.getSelectedItem() != null && homeAreaList !=null && !isGangAoTai(homeProvinceCode)){
					homeAreaCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeCounty.getSelectedItem().toString(),	homeAreaList);


				}
				break;
			case R.id.id_spinner_post_province:
				// The post province branch follows the home province logic step for step, using
				// the post arrays, codes and spinners.
				if (spinnerPostProvince.getSelectedItem() != null) {
					
					postCityArray=null;
					postAreaArray=null;
					if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostProvince.getSelectedItem().toString())) {

						postProvinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerPostProvince.getSelectedItem().toString(), provinceList);
	
						if(isGangAoTai(postProvinceCode)){
							postCityCode=postProvinceCode;
							postAreaCode=postProvinceCode;
							
							postCityArray = new String[]{spinnerPostProvince.getSelectedItem().toString()};
							postAreaArray =postCityArray;
							
							
							showPostCitySpinner();
							showPostAreaSpinner();
							
							spinnerPostCity.setSelection(0);
							spinnerPostCounty.setSelection(0);
							
						}else{
							showPostCityOrSelectFromPostCityCode();
						}
						
					}else{
						
						if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(postProvinceCode)){
							
							postProvinceCode=getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
							postCityCode=getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
							postAreaCode=getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
		
						}else {
							if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostProvince.getSelectedItem().toString())){
								showPostCitySpinner();
								showPostAreaSpinner();
							}

						}
						
					}
				}
				break;
				
			case R.id.id_spinner_post_city:
				if (spinnerPostCity.getSelectedItem() != null){
					if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerPostCity.getSelectedItem().toString())){
						postAreaArray=null;
						showPostAreaSpinner();
					}else if(!isGangAoTai(postProvinceCode) && postCityList !=null){
						
						postCityCode = DataTypeUtil.getCodeByDataTypeName(spinnerPostCity.getSelectedItem().toString(),	postCityList);

						showPostAreaOrSelectFromPostAreaCode();

					}
					
				}
				break;
			case R.id.id_spinner_post_county:
				
				if (spinnerPostCounty.getSelectedItem() != null && postAreaList != null && !isGangAoTai(postProvinceCode)){
					postAreaCode = DataTypeUtil.getCodeByDataTypeName(spinnerPostCounty.getSelectedItem().toString(),	postAreaList);

				}
				break;
			case R.id.spinner_relation:
				// Choosing the "other" relationship shows a notice that the application will go to
				// manual underwriting and reveals the description field. Any other choice hides
				// and clears that field.
				if (spinnerRelation.getSelectedItem() != null && relationShipList != null && relationShipList.size() > 0) {
					String relationShipCode = DataTypeUtil.getCodeByDataTypeName(
							spinnerRelation.getSelectedItem().toString(), relationShipList);
					if (RelationOther.equals(relationShipCode)) {
						showErrorInfoDialog("因投保人与被保人关系非可保利益关系，相关信息录入完成后，则此单进入人工核保由核保人进行相关审核");
						edittextRelationOther.setVisibility(View.VISIBLE);
						textViewRelationOther.setVisibility(View.VISIBLE);
					}else{
						textViewRelationOther.setVisibility(View.INVISIBLE);
						edittextRelationOther.setVisibility(View.INVISIBLE);
						edittextRelationOther.setText("");
					}
				}
				break;
			default:break;

			}

		}
		
		/**
		 * True only when the code equals one of three province codes from string resources. A null
		 * code gives false.
		 */
		private boolean isGangAoTai(String code) {
			if(getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code)
				||getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code) 
				||getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code)){
				return true;
			}else{
				return false;
			}
			
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		/**
		 * Pairs the analytics pause call with the resume call in onResume.
		 */
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		
		}

}
