/*
 * Drives one page of a multi-step signing flow: it edits the applicant held in the ApplyInfoDTO
 * that MainApplication shares across activities. onCreate runs initWidget, getData, showView and
 * regisiterClickEvent in that order. Widgets and lists must exist before showView fills them, and
 * listeners are attached last so the initial filling fires none of the text watchers or checkbox
 * listeners. Three province/city/district groups (home, company, post) keep their chosen codes in
 * fields, cascading through onItemSelected. Server calls go out through mobileSignPostOp, and
 * their replies come back to actionListener. Before leaving, the checkInputValueValidity methods
 * validate the form and setApplicantApplyDto writes it back into the DTO.
 */
package com.lorvirel.msp.mobilesign.activity;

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
import android.widget.Button;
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
import com.lorvirel.msp.main.event.GetAreaByCityEvent;
import com.lorvirel.msp.main.event.GetCityByProvinceEvent;
import com.lorvirel.msp.main.event.GetContactsAreaByCityEvent;
import com.lorvirel.msp.main.event.GetContactsCityByProvinceEvent;
import com.lorvirel.msp.main.event.GetHomeAreaByCityEvent;
import com.lorvirel.msp.main.event.GetHomeCityByProvinceEvent;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientAddress;
import com.lorvirel.msp.mobilesign.entity.ClientEmail;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.ClientPhone;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.OccupationDTO;
import com.lorvirel.msp.mobilesign.event.CalAgeEvent;
import com.lorvirel.msp.mobilesign.event.GetClientInfoEvent;
import com.lorvirel.msp.mobilesign.event.GetOccupationByOccupationCodeEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.GetClientInfoRspInfo;
import com.lorvirel.msp.mobilesign.parse.GetOccupationByOccupationCodeRspinfo;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One onClick and one onItemSelected serve every registered view and spinner, branching on the
 * view id, so a new clickable widget needs both a listener registration and a case here.
 */
public class ApplicantActivity extends WaitingActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;
	TextView textViewDieBeneficiaryText;
	TextView textViewInsurancePlanText;
	TextView textViewAcceptInsuranceText;
	TextView textViewNotifyText;
	TextView textViewTransferAccountInfoText;
	TextView textViewDeductMoneyText;
	TextView textViewPhotographText;
	TextView textViewCheckSelfText;
	TextView textViewPreviewText;
	ImageView imageViewHome;

	TextView textViewTitleLeft;
	LinearLayout linearLayoutRightPreview;
	TextView textViewPreview;
	LinearLayout linearLayoutTitleRight2;
	TextView textViewTitleRightText2;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;

	MainApplication mainApplication;
	EditText edittextUserName;
	TextView textviewIdcardValidDate;
	ImageView imageViewIdcardValidDate;
	CheckBox checkboxIdcardValidDate;
	Spinner spinnerIdType;
	EditText editTextIdNo;
	TextView textViewBirthday;
	ImageView imageViewBirthday;
	EditText edittextHeight;
	EditText edittextWeight;
	EditText edittextCompanyName;
	EditText edittextOccupationAddedDesc;
	EditText edittextIncomeYear;
	EditText edittextEmail;
	EditText editTextOccupationCode;
	TextView textViewOccupationCodeDesc;
	Spinner spinnerHomeProvince;
	Spinner spinnerHomeCity;
	Spinner spinnerHomeCounty;
	EditText edittextHomePostalCode;
	EditText editTextHomeAreaNo;
	EditText editTextHomeAndlineTelephone;

	EditText editTextHomeDetailAddress;

	Spinner spinnerCompanyProvince;
	Spinner spinnerCompanyCity;
	Spinner spinnerCompanyCounty;
	EditText edittextCompanyPostalCode;
	EditText editTextCompanyDetailAddress;

	Spinner spinnerPostProvince;
	Spinner spinnerPostCity;
	Spinner spinnerPostCounty;
	EditText edittextPostPostalCode;
	EditText editTextPostDetailAddress;

	EditText editTextPostAndlineTelephone;
	EditText editTextPostAreaNo;
	TextView textViewNationality;

	Button buttonSearchClientinfo;
	EditText edittextMobileTel;
	Spinner spinnerMarrayState;
	RadioGroup radioGroupSex;
	RadioButton radioButtonMan;
	RadioButton radioButtonWoman;
	private RadioButton radioButtonNeedSMSService;
	private RadioButton radioButtonNotNeedSMSService;
	RadioGroup radioGroupResidentType;
	RadioButton radioButtonTown;
	RadioButton radioButtonVillage;
	private LinearLayout linearlayoutPrembudgetANDFamilyIncomeYear;
	private LinearLayout linearlayoutResidentType;
	EditText edittextPrembudget;
	EditText edittextFamilyIncomeYear;

	ImageView imageviewOccupationSearch;

	LinearLayout linearlayoutPostAddress;
	CheckBox checkBoxPostSameAddress;

	/**
	 * The application-wide draft this page reads from and writes to. onResume reloads it from
	 * MainApplication, and a successful preview save replaces it with the server's copy.
	 */
	private ApplyInfoDTO applyInfoDTO;
	/**
	 * The applicant entry inside applyInfoDTO. showView either takes the existing one or creates
	 * and attaches a new one, and setApplicantApplyDto fills it and sets it back on the DTO.
	 */
	ClientInfoDTO applicant;
	private List<DataType> idTypeList;
	private List<DataType> marriageTypeList;
	private List<DataType> countryList;
	private List<DataType> provinceList;
	private List<DataType> homeCityList;
	private List<DataType> homeAreaList;
	private List<DataType> companyCityList;
	private List<DataType> companyAreaList;
	private List<DataType> postCityList;
	private List<DataType> postAreaList;

	/**
	 * A one-entry array holding only the please-choose text. Every show*Spinner method falls back
	 * to it when its own array is null, so a spinner always has at least one item.
	 */
	String[] pleaseChooseArray = null;
	String[] idTypeArray;
	String[] marriageTypeArray;
	String[] countryArray;
	String[] provinceArray;
	String[] homeCityArray;
	String[] homeAreaArray;
	String[] companyCityArray;
	String[] companyAreaArray;
	String[] postCityArray;
	String[] postAreaArray;

	/**
	 * One adapter instance is shared by the home, company and post province spinners, so all three
	 * show the same list and one index means the same province in each.
	 */
	private ArrayAdapter<String> spinnerProvinceAdapter;
	private ArrayAdapter<String> homeCityAdapter, postCityAdapter,
			companyCityAdapter;
	private ArrayAdapter<String> homeCountyAdapter, postCountyAdapter,
			companyCountyAdapter;
	private ArrayAdapter<String> spinnerIdTypeAdapter;
	private ArrayAdapter<String> spinnerMarriageTypeAdapter;
	ScrollView scrollviewApplicant;

	Activity activity;
	private List<DataType> sexTypeList;
	/**
	 * Spinners hold only display names, so the selected codes are kept here and used when building
	 * addresses. They may hold the please-choose resource code, which setApplicantApplyDto treats
	 * as no address for the company and post groups.
	 */
	private String homeProvinceCode;
	private String homeCityCode;
	private String homeAreaCode;
	private String companyProvinceCode;
	private String companyCityCode;
	private String companyAreaCode;
	private String postProvinceCode;
	private String postCityCode;
	private String postAreaCode;
	/**
	 * The nationality sent with the client info and every address. getData sets a default, and
	 * client data carrying both code and description or the nationality picker replace it.
	 */
	private DataType country;
	private OccupationDTO occupation;
	private MobileSignOpInterface mobileSignPostOp;
	/**
	 * Records which action started a save: "1" from the home dialog and "3" from the preview
	 * button. The SAVE_APPLYINFO_MSP reply branches on it, and any other value makes a successful
	 * save do nothing further.
	 */
	private String saveApplyinfoMspFlag = null;
	/**
	 * Full city and district lists from MainApplication. The init*Array methods filter them
	 * locally by parentId instead of asking the server.
	 */
	private List<DataType> cityList;
	private List<DataType> areaList;

	/**
	 * Signing date parsed from the user's system-date string on each ID-card validation, then
	 * compared against the ID validity date.
	 */
	Date sysDate;

	/**
	 * Applicant age as reported by the CAL_AGE reply or loaded from stored client info. -1 means
	 * no age is known yet, which blocks validation for ID type "01".
	 */
	int age = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applicant);
		activity = this;
		isCancelBackKey = true;
		// The concrete op is wrapped by LocalProxy.newInstance with this activity, and every
		// server call below goes through the wrapped instance.
		MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this);
		mobileSignPostOp = (MobileSignOpInterface) LocalProxy.newInstance(
				tmpMobileSignPostOp, this);
		// The order matters: showView touches widgets found by initWidget and lists loaded by
		// getData, and listeners are registered only after showView has filled the form.
		initWidget();
		getData();
		showView();
		regisiterClickEvent();
	}

	private void getData() {
		// Default nationality used until stored client data or the nationality picker supplies
		// another one.
		country = new DataType("156", "中国");
		mainApplication = ((MainApplication) getApplicationContext());
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		idTypeList = mainApplication.getIdTypeList();
		marriageTypeList = mainApplication.getMarriageTypeList();
		countryList = mainApplication.getCountryList();
		provinceList = mainApplication.getProvinceList();
		sexTypeList = mainApplication.getSexTypeList();

		// Full lists: the home, company and post city and district spinners are built by filtering
		// these on parentId.
		cityList = mainApplication.getCityList();
		areaList = mainApplication.getAreaList();
	}

	private void initWidget() {
		// Each lookup binds a field to the activity_applicant layout. A field whose id is missing
		// from that layout stays null and fails at first use.
		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		imageViewHome = (ImageView) findViewById(R.id.img_home);

		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);

		linearLayoutRightPreview = (LinearLayout) findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView) findViewById(R.id.id_textview_title_right_text3);

		linearLayoutTitleRight2 = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView) findViewById(R.id.id_textview_title_right_text2);

		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);
		textviewIdcardValidDate = (TextView) findViewById(R.id.id_textview_idcard_valid_date);
		checkboxIdcardValidDate = (CheckBox) findViewById(R.id.checkbox_idcard_valid_date);
		textViewBirthday = (TextView) findViewById(R.id.id_textview_birthday);
		edittextUserName = (EditText) findViewById(R.id.edittext_username);
		spinnerIdType = (Spinner) findViewById(R.id.spinner_idtype);
		editTextIdNo = (EditText) findViewById(R.id.id_edittext_idNo);
		edittextHeight = (EditText) findViewById(R.id.id_edittext_height);
		edittextWeight = (EditText) findViewById(R.id.id_edittext_weight);
		edittextCompanyName = (EditText) findViewById(R.id.id_edittext_company_name);
		edittextOccupationAddedDesc = (EditText) findViewById(R.id.id_edittext_occupation_added_desc);
		edittextIncomeYear = (EditText) findViewById(R.id.id_edittext_income_year);
		edittextEmail = (EditText) findViewById(R.id.id_edittext_email);
		editTextOccupationCode = (EditText) findViewById(R.id.id_edittext_occupation_code);
		textViewOccupationCodeDesc = (TextView) findViewById(R.id.id_textview_occupation_code_desc);
		spinnerHomeProvince = (Spinner) findViewById(R.id.id_spinner_home_province);
		spinnerHomeCity = (Spinner) findViewById(R.id.id_spinner_home_city);
		spinnerHomeCounty = (Spinner) findViewById(R.id.id_spinner_home_county);
		edittextHomePostalCode = (EditText) findViewById(R.id.id_edittext_home_postal_code);
		editTextHomeAreaNo = (EditText) findViewById(R.id.id_edittext_home_area_code);
		editTextHomeAndlineTelephone = (EditText) findViewById(R.id.id_edittext_home_andline_telephone);
		editTextHomeDetailAddress = (EditText) findViewById(R.id.id_edittext_home_detail_address);
		spinnerCompanyProvince = (Spinner) findViewById(R.id.id_spinner_company_province);
		spinnerCompanyCity = (Spinner) findViewById(R.id.id_spinner_company_city);
		spinnerCompanyCounty = (Spinner) findViewById(R.id.id_spinner_company_county);
		edittextCompanyPostalCode = (EditText) findViewById(R.id.id_edittext_company_postal_code);
		editTextCompanyDetailAddress = (EditText) findViewById(R.id.id_edittext_company_detail_address);
		spinnerPostProvince = (Spinner) findViewById(R.id.id_spinner_post_province);
		spinnerPostCity = (Spinner) findViewById(R.id.id_spinner_post_city);
		spinnerPostCounty = (Spinner) findViewById(R.id.id_spinner_post_county);
		edittextPostPostalCode = (EditText) findViewById(R.id.id_edittext_post_postal_code);
		editTextPostDetailAddress = (EditText) findViewById(R.id.id_edittext_post_detail_address);
		editTextPostAndlineTelephone = (EditText) findViewById(R.id.id_edittext_post_andline_telephone);
		editTextPostAreaNo = (EditText) findViewById(R.id.id_edittext_post_area_code);
		textViewNationality = (TextView) findViewById(R.id.id_edittext_nationality);
		buttonSearchClientinfo = (Button) findViewById(R.id.imageview_search_clientinfo);
		edittextMobileTel = (EditText) findViewById(R.id.id_edittext_mobile_tel);
		spinnerMarrayState = (Spinner) findViewById(R.id.spinner_marray_state);
		radioGroupSex = (RadioGroup) findViewById(R.id.radiogroup_sex);
		radioButtonMan = (RadioButton) findViewById(R.id.radiobutton_man);
		radioButtonWoman = (RadioButton) findViewById(R.id.radiobutton_woman);

		radioButtonNeedSMSService = (RadioButton) findViewById(R.id.radiobutton_need_sms_service);
		radioButtonNotNeedSMSService = (RadioButton) findViewById(R.id.radiobutton_not_need_sms_service);

		radioButtonTown = (RadioButton) findViewById(R.id.radiobutton_town);
		radioButtonVillage = (RadioButton) findViewById(R.id.radiobutton_village);

		imageviewOccupationSearch = (ImageView) findViewById(R.id.imageview_occupation_search);
		linearlayoutPostAddress = (LinearLayout) findViewById(R.id.linearlayout_post_address);
		linearlayoutResidentType = (LinearLayout) findViewById(R.id.linearlayout_resident_type);
		linearlayoutPrembudgetANDFamilyIncomeYear = (LinearLayout) findViewById(R.id.linearlayout_prembudget_family_income_year);
		checkBoxPostSameAddress = (CheckBox) findViewById(R.id.checkbox_post_same_address);
		edittextPrembudget = (EditText) findViewById(R.id.id_edittext_prembudget);
		edittextFamilyIncomeYear = (EditText) findViewById(R.id.id_edittext_family_income_year);

		scrollviewApplicant = (ScrollView) findViewById(R.id.scrollview_applicant);

	}

	private void showView() {
		// Highlights this page's entry in the step navigation bar.
		textViewNavApplicantText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavApplicantText.getPaint().setFakeBoldText(true);

		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);

		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2
				.setText(R.string.STR_GLOBAL_LAST_STEP);

		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);

		// Spinner adapters must exist before any setSelection below, since selecting on a spinner
		// without an adapter has no effect.
		initSpinnerText();

		// The premium budget, family income and resident type rows appear only for channel type
		// "04". setApplicantApplyDto writes those values only for the same channel.
		if ("04".equals(mainApplication.getUser_2().getChannelType())) {
			linearlayoutPrembudgetANDFamilyIncomeYear.setVisibility(View.VISIBLE);
			linearlayoutResidentType.setVisibility(View.VISIBLE);
		} else {
			linearlayoutPrembudgetANDFamilyIncomeYear.setVisibility(View.GONE);
			linearlayoutResidentType.setVisibility(View.GONE);
		}

		// When the DTO already has an applicant it is reused so earlier input survives. Otherwise
		// a fresh ClientInfoDTO is attached. In both cases, with no stored ID type, the second ID
		// type entry is preselected.
		if (applyInfoDTO != null && applyInfoDTO.getApplicant() != null) {
			applicant = applyInfoDTO.getApplicant();
			if (applicant.getClientInfo().getIdType()==null && idTypeArray != null && idTypeArray.length>0) {
				spinnerIdType.setSelection(1);
			}
		} else {
			if (applyInfoDTO != null) {
				applicant = new ClientInfoDTO();
				applyInfoDTO.setApplicant(applicant);
				if (idTypeArray != null && idTypeArray.length>0) {
					spinnerIdType.setSelection(1);
				}
			}
		}

		// For relationship "01" the applicant's identity and address fields are locked and the
		// post address follows the home address. The checkbox listener is not registered yet, so
		// setChecked copies nothing here and only the section visibility changes.
		if ("01".equals(applyInfoDTO.getMainProduct().getRelationship())) {
			initByRelationship01();
			checkBoxPostSameAddress.setChecked(true);
			linearlayoutPostAddress.setVisibility(View.GONE);
		}

		// Text fields and stored codes are filled first, then the SMS and income radios, then the
		// province spinners are selected from the codes those steps stored.
		if (applyInfoDTO != null) {
			showViewFromApplyInfoDTO(applyInfoDTO
					.getApplicant());
			showSMSServiceAndIncomeFromApplyInfoDTO();
			showSpinnerByWaitingDeal(applyInfoDTO
					.getApplicant());
		}

		// With no home province stored, the logged-in user's own province and city become the
		// default for both home and post addresses.
		if (TextUtils.isEmpty(homeProvinceCode)) {
			showDefalutHomeProvince();
		}

	}

	private void showDefalutHomeProvince() {
		// Codes come from the user profile. The same index is applied to the home and post
		// spinners, which share one province adapter. The codes are stored before the city methods
		// run because those methods filter cities by the province code.
		String tmphomeProvinceCode =mainApplication.getUser_2().getUserProfile().getUserProvinceCode();
		String tmphomeCityCode = mainApplication.getUser_2().getUserProfile().getUserCityCode();
		int index = DataTypeUtil.getIndexByDataTypeId(tmphomeProvinceCode, provinceList);
		spinnerHomeProvince.setSelection(index);
		spinnerPostProvince.setSelection(index);
		homeProvinceCode = tmphomeProvinceCode;
		homeCityCode = tmphomeCityCode;
		postProvinceCode = homeProvinceCode;
		postCityCode = homeCityCode;
		// Each call rebuilds its city spinner from the province code just stored and then selects
		// the stored city code in it.
		showHomeCityOrSelectFromHomeCityCode();
		showPostCityOrSelectFromPostCityCode();
	}

	private void initByRelationship01() {
		// Locks identity, body, contact, occupation search and home and company address widgets.
		// Fields not listed, such as the occupation code text, SMS and resident choices and the
		// post address fields, stay editable.
		edittextUserName.setEnabled(false);
		radioButtonMan.setEnabled(false);
		radioButtonWoman.setEnabled(false);
		spinnerIdType.setEnabled(false);
		editTextIdNo.setEnabled(false);
		textViewBirthday.setEnabled(false);
		textviewIdcardValidDate.setEnabled(false);
		checkboxIdcardValidDate.setEnabled(false);
		buttonSearchClientinfo.setEnabled(false);
		spinnerMarrayState.setEnabled(false);
		textViewNationality.setEnabled(false);
		edittextHeight.setEnabled(false);
		edittextWeight.setEnabled(false);
		edittextMobileTel.setEnabled(false);
		edittextCompanyName.setEnabled(false);
		edittextOccupationAddedDesc.setEnabled(false);
		edittextIncomeYear.setEnabled(false);
		edittextEmail.setEnabled(false);
		imageviewOccupationSearch.setEnabled(false);
		spinnerHomeProvince.setEnabled(false);
		spinnerHomeCity.setEnabled(false);
		spinnerHomeCounty.setEnabled(false);
		edittextHomePostalCode.setEnabled(false);
		editTextHomeAreaNo.setEnabled(false);
		editTextHomeAndlineTelephone.setEnabled(false);
		editTextHomeDetailAddress.setEnabled(false);
		spinnerCompanyProvince.setEnabled(false);
		spinnerCompanyCity.setEnabled(false);
		spinnerCompanyCounty.setEnabled(false);
		edittextCompanyPostalCode.setEnabled(false);
		editTextCompanyDetailAddress.setEnabled(false);
	}

	private void showViewFromApplyInfoDTO(ClientInfoDTO clientInfoDTO) {
		// Copies stored client data into the form, writing a widget only when the value is present
		// so typed text is not blanked. Address province, city and district codes are only stored
		// in fields here; the spinners are selected from them later.
		if (applyInfoDTO != null && clientInfoDTO != null
				&& clientInfoDTO.getClientInfo() != null) {
			ClientInformation clientInfo = clientInfoDTO.getClientInfo();
			if (!TextUtils.isEmpty(clientInfo.getClientName())) {
				edittextUserName.setText(clientInfo.getClientName());
			}

			// Sex code "1" checks the first radio and "2" the second; any other code leaves both
			// as they were.
			if ("1".equals(clientInfo.getSexCode())) {
				radioButtonMan.setChecked(true);
			} else if ("2".equals(clientInfo.getSexCode())) {
				radioButtonWoman.setChecked(true);
			}

			if (clientInfoDTO.getClientInfo().getIdType() != null) {
				int index = DataTypeUtil.getIndexByDataTypeId(
						clientInfoDTO.getClientInfo().getIdType(), idTypeList);
				spinnerIdType.setSelection(index);
			}
			if (!TextUtils.isEmpty(clientInfo.getIdno())) {
				editTextIdNo.setText(clientInfo.getIdno());
			}
			if (clientInfo.getBirthday() != null) {
				textViewBirthday.setText(DateUtil.formatDate(
						clientInfo.getBirthday(), "yyyy-MM-dd"));
			}
			// A stored age is taken as is, which lets validation pass the age == -1 check without
			// a new CAL_AGE reply.
			if (clientInfo.getAge() != null) {
				age = clientInfo.getAge();
			}
			// Validity is shown as yyyy-MM-dd. If that text equals the sentinel the checkbox
			// listener writes, the checkbox is ticked so the form shows the same state the user
			// would have set.
			if (clientInfo.getIdnoValidityDate() != null) {
				textviewIdcardValidDate.setText(DateUtil.formatDate(
						clientInfo.getIdnoValidityDate(), "yyyy-MM-dd"));
				if ("9999-01-01".equals(textviewIdcardValidDate
						.getText().toString())) {
					checkboxIdcardValidDate.setChecked(true);
				}

			}
			// Nationality is replaced only when both code and description are present, so a
			// half-filled record keeps the current country.
			if (!TextUtils.isEmpty(clientInfo.getCountryCode())
					&& !TextUtils.isEmpty(clientInfo.getCountryCodeDesc())) {
				textViewNationality.setText(clientInfo
						.getCountryCodeDesc());
				country = new DataType(clientInfo.getCountryCode(),
						clientInfo.getCountryCodeDesc());
			}

			// Height and weight are shown only when above zero, while income below accepts zero,
			// so a stored income of 0 appears as "0.0" but a zero height leaves the field empty.
			if (clientInfo.getHight() != null && clientInfo.getHight() > 0) {
				edittextHeight.setText(clientInfo.getHight() + "");
			}
			if (clientInfo.getWeight() != null && clientInfo.getWeight() > 0) {
				edittextWeight.setText(clientInfo.getWeight() + "");
			}
			if (!TextUtils.isEmpty(clientInfo.getWorkUnit())) {
				edittextCompanyName.setText(clientInfo.getWorkUnit());
			}
			if (!TextUtils.isEmpty(clientInfo.getOccupationAddedDesc())) {
				edittextOccupationAddedDesc.setText(clientInfo
						.getOccupationAddedDesc());
			}
			if (clientInfo.getIncomeYear() != null
					&& clientInfo.getIncomeYear() >= 0) {
				edittextIncomeYear.setText(clientInfo.getIncomeYear() + "");
			}

			if (clientInfoDTO.getClientEmail() != null
					&& !TextUtils.isEmpty(clientInfoDTO.getClientEmail()
							.getEmailAddress())) {
				edittextEmail.setText(clientInfoDTO.getClientEmail()
						.getEmailAddress());
			}

			// Both code and description are needed to rebuild the occupation. When called from
			// onActivityResult, the occupation watcher is already registered, so a six-character
			// code also starts a server lookup.
			if (!TextUtils.isEmpty(clientInfo.getOccupationCode())
					&& !TextUtils.isEmpty(clientInfo.getOccupationCodeDesc())) {
				occupation = new OccupationDTO();
				occupation.setOccupationCode(clientInfo.getOccupationCode());
				occupation.setOccupationName(clientInfo.getOccupationCodeDesc());

				editTextOccupationCode.setText(clientInfo.getOccupationCode());
				textViewOccupationCodeDesc.setText(clientInfo
						.getOccupationCodeDesc());
			}

			if (clientInfoDTO.getMobilePhone() != null
					&& !TextUtils.isEmpty(clientInfoDTO.getMobilePhone()
							.getPhoneNo())) {
				edittextMobileTel.setText(clientInfoDTO.getMobilePhone()
						.getPhoneNo());
			}

			// The city and district codes are copied only when the province code is non-empty;
			// each test checks the province code, not the city or district code.
			ClientAddress homeAddress = clientInfoDTO.getHomeAddress();
			if (homeAddress != null) {
				if (!TextUtils.isEmpty(homeAddress.getDetailAddress())) {
					editTextHomeDetailAddress.setText(homeAddress
							.getDetailAddress());
				}
				if (!TextUtils.isEmpty(homeAddress.getPostalcode())) {
					edittextHomePostalCode.setText(homeAddress.getPostalcode());
				}
				if (!TextUtils.isEmpty(homeAddress.getProvinceCode())) {
					homeProvinceCode = homeAddress.getProvinceCode();
				}
				if (!TextUtils.isEmpty(homeAddress.getProvinceCode())) {
					homeCityCode = homeAddress.getCityCode();
				}
				if (!TextUtils.isEmpty(homeAddress.getProvinceCode())) {
					homeAreaCode = homeAddress.getAreaCode();
				}
			}

			// Home landline area code and number are restored separately, each only when
			// non-empty.
			ClientPhone homePhone = clientInfoDTO.getHomePhone();
			if (homePhone != null) {
				if (!TextUtils.isEmpty(homePhone.getAreaNo())) {
					editTextHomeAreaNo.setText(homePhone.getAreaNo());
				}
				if (!TextUtils.isEmpty(homePhone.getPhoneNo())) {
					editTextHomeAndlineTelephone.setText(homePhone.getPhoneNo());
				}
			}

			ClientAddress officeAddress = clientInfoDTO.getOfficeAddress();
			if (officeAddress != null) {
				if (!TextUtils.isEmpty(officeAddress.getDetailAddress())) {
					editTextCompanyDetailAddress.setText(officeAddress
							.getDetailAddress());
				}
				if (!TextUtils.isEmpty(officeAddress.getPostalcode())) {
					edittextCompanyPostalCode.setText(officeAddress
							.getPostalcode());
				}
				if (!TextUtils.isEmpty(officeAddress.getProvinceCode())) {
					companyProvinceCode = officeAddress.getProvinceCode();
				}
				if (!TextUtils.isEmpty(officeAddress.getProvinceCode())) {
					companyCityCode = officeAddress.getCityCode();
				}
				if (!TextUtils.isEmpty(officeAddress.getProvinceCode())) {
					companyAreaCode = officeAddress.getAreaCode();
				}

			}

			ClientAddress contactAddress = clientInfoDTO.getContactAddress();
			if (contactAddress != null) {
				if (!TextUtils.isEmpty(contactAddress.getDetailAddress())) {
					editTextPostDetailAddress.setText(contactAddress
							.getDetailAddress());
				}
				if (!TextUtils.isEmpty(contactAddress.getPostalcode())) {
					edittextPostPostalCode.setText(contactAddress.getPostalcode());
				}
				if (!TextUtils.isEmpty(contactAddress.getProvinceCode())) {
					postProvinceCode = contactAddress.getProvinceCode();
				}
				if (!TextUtils.isEmpty(contactAddress.getProvinceCode())) {
					postCityCode = contactAddress.getCityCode();
				}
				if (!TextUtils.isEmpty(contactAddress.getProvinceCode())) {
					postAreaCode = contactAddress.getAreaCode();
				}
			}

			ClientPhone contactClientPhone = clientInfoDTO.getContactPhone();
			if (contactClientPhone != null) {
				if (!TextUtils.isEmpty(contactClientPhone.getAreaNo())) {
					editTextPostAreaNo.setText(contactClientPhone.getAreaNo());
				}
				if (!TextUtils.isEmpty(contactClientPhone.getPhoneNo())) {
					editTextPostAndlineTelephone.setText(contactClientPhone.getPhoneNo());
				}
			}

		}
	}

	private void showSMSServiceAndIncomeFromApplyInfoDTO() {
		// SMS "Y" selects the need radio, "N" the not-need radio, and anything else leaves both
		// unchanged. Resident type "01" and "02" map to the town and village radios the same way.
		if (applyInfoDTO != null) {
			if (applyInfoDTO.getMspApplyInfo() != null
					&& !TextUtils.isEmpty(applyInfoDTO.getMspApplyInfo()
							.getSmsService())) {
				if ("Y".equals(applyInfoDTO.getMspApplyInfo().getSmsService())) {
					radioButtonNeedSMSService.setChecked(true);
				} else if ("N".equals(applyInfoDTO.getMspApplyInfo()
						.getSmsService())) {
					radioButtonNotNeedSMSService.setChecked(true);
				}
			}
			if (applyInfoDTO.getMspApplyInfo() != null) {
				if (!TextUtils.isEmpty(applyInfoDTO.getMspApplyInfo()
						.getApplicantResidentType())) {
					if ("01".equals(applyInfoDTO.getMspApplyInfo()
							.getApplicantResidentType())) {
						radioButtonTown.setChecked(true);
					} else if ("02".equals(applyInfoDTO.getMspApplyInfo()
							.getApplicantResidentType())) {
						radioButtonVillage.setChecked(true);
					}
				}
				// Amounts are stored in base units and shown divided by 10000. For example, a
				// stored budget of 50000 displays as "5.0", and setApplicantApplyDto multiplies
				// 5.0 by 10000 to store 50000 again.
				if (applyInfoDTO.getMspApplyInfo()
						.getApplicantPremBudget() != null
						&& applyInfoDTO.getMspApplyInfo()
								.getApplicantPremBudget() >= 0) {
					edittextPrembudget.setText(applyInfoDTO.getMspApplyInfo()
							.getApplicantPremBudget() / 10000d + "");
				}
				if (applyInfoDTO.getMspApplyInfo()
						.getApplicantFamilyIncomeYear() != null
						&& applyInfoDTO.getMspApplyInfo()
								.getApplicantFamilyIncomeYear() >= 0) {
					edittextFamilyIncomeYear.setText(applyInfoDTO
							.getMspApplyInfo().getApplicantFamilyIncomeYear()
							/ 10000d + "");
				}
			}
		}
	}

	private void showHomeCityOrSelectFromHomeCityCode() {
		// Filters the city list for the current province, binds a new adapter, which resets the
		// selection to position 0, and then, if that position shows please-choose, moves to the
		// stored city code. Does nothing without a province code.
		if (!TextUtils.isEmpty(homeProvinceCode)) {
			initHomeCityArray(homeProvinceCode);
			showHomeCitySpinner();
			// The please-choose test keeps a city the user picked from being overwritten; right
			// after a new adapter it normally passes.
			if (!TextUtils.isEmpty(homeCityCode)
					&& spinnerHomeCity.getSelectedItem() != null) {
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerHomeCity.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(
							homeCityCode, homeCityList);
					spinnerHomeCity.setSelection(index);
				}
			}

		}
	}

	private void showHomeAreaOrSelectFromHomeAreaCode() {
		if (!TextUtils.isEmpty(homeCityCode)) {
			// initHomeAreaArray only appends, so the list is created or cleared here first.
			// Without the clear, a second city choice would stack its districts onto the first
			// city's.
			if (homeAreaList == null) {
				homeAreaList = new ArrayList<DataType>();
			} else {
				homeAreaList.clear();
			}
			initHomeAreaArray(homeCityCode);

			showHomeAreaSpinner();

			if (!TextUtils.isEmpty(homeAreaCode)
					&& spinnerHomeCounty.getSelectedItem() != null) {
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerHomeCounty.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(
							homeAreaCode, homeAreaList);
					spinnerHomeCounty.setSelection(index);
				}
			}
		}
	}

	private void initHomeCityArray(String provinceCode) {
		// Skipped when there is no full city list, which leaves the previous homeCityArray in
		// place. Otherwise the filtered list and the name array are rebuilt together so spinner
		// position i always names list entry i.
		if (cityList != null && cityList.size() > 0) {
			if (homeCityList == null) {
				homeCityList = new ArrayList<DataType>();
			} else {
				homeCityList.clear();
			}
			int cityLenth = cityList.size();
			for (int i = 0; i < cityLenth; i++) {
				if (provinceCode.equals(cityList.get(i).getParentId())) {
					homeCityList.add(cityList.get(i));
				}
			}
			// The please-choose entry goes in at index 0 before the names are copied. Spinner
			// position 0 then shows please-choose, and for a province with three cities the list
			// and array both hold four entries.
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					homeCityList);
			homeCityArray = new String[homeCityList.size()];

			for (int i = 0; i < homeCityList.size(); i++) {
				homeCityArray[i] = homeCityList.get(i).getName();
			}
		}
	}

	private void initHomeAreaArray(String cityCode) {
		// Relies on the caller having created and emptied homeAreaList, since this method only
		// adds matching districts to it.
		if (areaList != null && areaList.size() > 0) {
			int areaLenth = areaList.size();
			for (int i = 0; i < areaLenth; i++) {
				if (cityCode.equals(areaList.get(i).getParentId())) {
					homeAreaList.add(areaList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					homeAreaList);
			homeAreaArray = new String[homeAreaList.size()];
			for (int i = 0; i < homeAreaList.size(); i++) {
				homeAreaArray[i] = homeAreaList.get(i).getName();
			}
		}

	}

	/**
	 * Company counterpart of the home city method, using companyProvinceCode and companyCityList.
	 */
	private void showCompanyCityOrSelectFromCompanyCityCode() {

		if (!TextUtils.isEmpty(companyProvinceCode)) {
			initCompanyCityArray(companyProvinceCode);
			showCompanyCitySpinner();
			if (!TextUtils.isEmpty(companyCityCode)
					&& spinnerCompanyCity.getSelectedItem() != null) {
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerCompanyCity.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(
							companyCityCode, companyCityList);
					spinnerCompanyCity.setSelection(index);
				}
			}
		}
	}

	private void showCompanyAreaOrSelectFromCompanyAreaCode() {

		if (!TextUtils.isEmpty(companyCityCode)) {
			// Same create-or-clear step as the home district method, needed because
			// initCompanyAreaArray only appends.
			if (companyAreaList == null) {
				companyAreaList = new ArrayList<DataType>();
			} else {
				companyAreaList.clear();
			}

			initCompanyAreaArray(companyCityCode);
			showCompanyAreaSpinner();
			if (!TextUtils.isEmpty(companyAreaCode)
					&& spinnerCompanyCounty.getSelectedItem() != null) {
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerCompanyCounty.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(
							companyAreaCode, companyAreaList);
					spinnerCompanyCounty.setSelection(index);

				}
			}
		}
	}

	private void initCompanyCityArray(String provinceCode) {
		// Same filtering as initHomeCityArray, writing companyCityList and companyCityArray.
		if (cityList != null && cityList.size() > 0) {
			if (companyCityList == null) {
				companyCityList = new ArrayList<DataType>();
			} else {
				companyCityList.clear();
			}
			int cityLenth = cityList.size();
			for (int i = 0; i < cityLenth; i++) {
				if (provinceCode.equals(cityList.get(i).getParentId())) {
					companyCityList.add(cityList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					companyCityList);
			companyCityArray = new String[companyCityList.size()];

			for (int i = 0; i < companyCityList.size(); i++) {
				companyCityArray[i] = companyCityList.get(i).getName();
			}
		}
	}

	private void initCompanyAreaArray(String cityCode) {
		// Appends districts whose parentId equals the city code to companyAreaList, which the
		// caller has already emptied.
		if (areaList != null && areaList.size() > 0) {
			int areaLenth = areaList.size();
			for (int i = 0; i < areaLenth; i++) {
				if (cityCode.equals(areaList.get(i).getParentId())) {
					companyAreaList.add(areaList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					companyAreaList);
			companyAreaArray = new String[companyAreaList.size()];
			for (int i = 0; i < companyAreaList.size(); i++) {
				companyAreaArray[i] = companyAreaList.get(i).getName();
			}
		}
	}

	private void showPostCityOrSelectFromPostCityCode() {
		// Post address counterpart of the home city method, using postProvinceCode and
		// postCityList.
		if (!TextUtils.isEmpty(postProvinceCode)) {
			initPostCityArray(postProvinceCode);
			showPostCitySpinner();
			if (!TextUtils.isEmpty(postCityCode)
					&& spinnerPostCity.getSelectedItem() != null) {
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerPostCity.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(
							postCityCode, postCityList);
					spinnerPostCity.setSelection(index);
				}
			}
		}
	}

	private void showPostAreaOrSelectFromPostAreaCode() {
		if (!TextUtils.isEmpty(postCityCode)) {
			// Same create-or-clear step as the other district methods, because initPostAreaArray
			// appends.
			if (postAreaList == null) {
				postAreaList = new ArrayList<DataType>();
			} else {
				postAreaList.clear();
			}

			initPostAreaArray(postCityCode);
			showPostAreaSpinner();
			if (!TextUtils.isEmpty(postAreaCode)
					&& spinnerPostCounty.getSelectedItem() != null) {
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerPostCounty.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(
							postAreaCode, postAreaList);
					spinnerPostCounty.setSelection(index);
				}
			}
		}
	}

	private void initPostCityArray(String provinceCode) {
		// Same filtering as initHomeCityArray, writing postCityList and postCityArray.
		if (cityList != null && cityList.size() > 0) {
			if (postCityList == null) {
				postCityList = new ArrayList<DataType>();
			} else {
				postCityList.clear();
			}
			int cityLenth = cityList.size();
			for (int i = 0; i < cityLenth; i++) {
				if (provinceCode.equals(cityList.get(i).getParentId())) {
					postCityList.add(cityList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					postCityList);
			postCityArray = new String[postCityList.size()];
			for (int i = 0; i < postCityList.size(); i++) {
				postCityArray[i] = postCityList.get(i).getName();
			}
		}
	}

	private void initPostAreaArray(String cityCode) {
		// Appends matching districts to postAreaList, which the caller has emptied.
		if (areaList != null && areaList.size() > 0) {
			int areaLenth = areaList.size();
			for (int i = 0; i < areaLenth; i++) {
				if (cityCode.equals(areaList.get(i).getParentId())) {
					postAreaList.add(areaList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
					postAreaList);
			postAreaArray = new String[postAreaList.size()];
			for (int i = 0; i < postAreaList.size(); i++) {
				postAreaArray[i] = postAreaList.get(i).getName();
			}
		}
	}

	private void regisiterClickEvent() {
		linearLayoutTitleRight2.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		linearLayoutRightPreview.setOnClickListener(this);

		textViewBirthday.setOnClickListener(this);
		textviewIdcardValidDate.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		textViewNationality.setOnClickListener(this);

		// Ticking writes the sentinel validity text, which checkIdNoValidDateValidity reads as the
		// checkbox state for its age bands; unticking clears the text, so a date must be picked
		// again.
		checkboxIdcardValidDate
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {
							textviewIdcardValidDate.setText("9999-01-01");
						} else {
							textviewIdcardValidDate.setText("");
						}
					}
				});

		editTextIdNo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int arg1,
					int arg2, int arg3) {
				// Acts only when the text reaches exactly 18 characters and an ID type is
				// selected. Shorter or longer input does nothing, so an earlier derived birthday
				// stays on screen while the number is edited.
				if (spinnerIdType.getSelectedItem() != null
						&& charSequence != null && charSequence.length() == 18) {
					String idTypeDesc = spinnerIdType.getSelectedItem()
							.toString();
					String idType = DataTypeUtil.getCodeByDataTypeName(
							idTypeDesc, idTypeList);
					String idNo = editTextIdNo
							.getText().toString();
					try {
						// For type "01", an invalid number shows a popup. A valid one goes through
						// the birthday and age path. Other types are ignored here.
						if ("01".equals(idType)
								&& !IdCardUtil.isValidIdNo(idNo, activity)) {
							showPopWindowAbove(editTextIdNo,
											"身份证输入有误");
						} else if ("01".equals(idType)
								&& IdCardUtil.isValidIdNo(
										editTextIdNo.getText().toString(),
										activity)) {
							LorviRelLog.logError("身份证验证通过");
							// The eight characters at positions 6 through 13 are taken as the
							// birth date. For example, in an 18-character number the slice after
							// the first six characters, up to but not including index 14, becomes
							// birthdayStr.
							String birthdayStr = idNo
									.substring(6, 14);
							try {
								String birthday = DateUtil
										.formatDateString2(birthdayStr);
								if (!TextUtils.isEmpty(birthday)) {
									textViewBirthday.setText(birthday);
									showWait();
									// The age arrives later as reply CAL_AGE. Until then age keeps
									// its previous value, which is -1 if none was ever set.
									// checkClientInfoValueValidity refuses type "01" while age is
									// -1.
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
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		editTextOccupationCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int arg1,
					int arg2, int arg3) {
				// The lookup fires only when exactly six characters are present. Reply
				// GET_OCCUPATION_BY_OCCUPATION_CODE fills the description, or clears it when the
				// code is unknown.
				if (charSequence != null && charSequence.length() == 6) {
					String occupationCode = editTextOccupationCode.getText()
							.toString();
					if (!TextUtils.isEmpty(occupationCode)) {
						showWait();
						mobileSignPostOp
								.getOccupationByOccupationCode(occupationCode);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		imageviewOccupationSearch.setOnClickListener(this);
		buttonSearchClientinfo.setOnClickListener(this);
		spinnerIdType.setOnItemSelectedListener(this);
		spinnerHomeProvince.setOnItemSelectedListener(this);
		spinnerCompanyProvince.setOnItemSelectedListener(this);
		spinnerPostProvince.setOnItemSelectedListener(this);
		spinnerHomeCity.setOnItemSelectedListener(this);
		spinnerCompanyCity.setOnItemSelectedListener(this);
		spinnerPostCity.setOnItemSelectedListener(this);
		spinnerHomeCounty.setOnItemSelectedListener(this);
		spinnerCompanyCounty.setOnItemSelectedListener(this);
		spinnerPostCounty.setOnItemSelectedListener(this);

		// When ticked, the post codes and post text fields get the home values as they are at that
		// moment. Later home edits are not copied into these fields, but setApplicantApplyDto then
		// sends the home address object itself as the contact address.
		checkBoxPostSameAddress
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {
							linearlayoutPostAddress.setVisibility(View.GONE);
							postProvinceCode = homeProvinceCode;
							postCityCode = homeCityCode;
							postAreaCode = homeAreaCode;
							editTextPostDetailAddress
									.setText(editTextHomeDetailAddress
											.getText().toString());
							editTextPostAndlineTelephone
									.setText(editTextHomeAndlineTelephone
											.getText().toString());
							edittextPostPostalCode.setText(edittextHomePostalCode
									.getText().toString());
							editTextPostAreaNo.setText(editTextHomeAreaNo
									.getText().toString());
						} else {
							linearlayoutPostAddress.setVisibility(View.VISIBLE);
							// The scroll is delayed 200 ms so it runs after the post section, just
							// made visible, has been laid out; an immediate fullScroll would stop
							// at the old bottom.
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									scrollviewApplicant
									.fullScroll(ScrollView.FOCUS_DOWN);
								}
							}, 200);
							
						}
					}
				});

	}

	/**
	 * Created with the activity on the UI thread, so the posted scroll runs on the UI thread.
	 */
	Handler handler = new Handler();

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The DTO is reloaded from MainApplication only when this page already has one, picking up
		// changes other pages made. The preview entry is shown when hasPreView is "Y" and is not
		// hidden again here.
		if (applyInfoDTO != null) {
			applyInfoDTO = mainApplication.getApplyInfoDTO();
			// 判断是否需要显示预览 按钮
			if ("Y".equals(applyInfoDTO.getHasPreView())) {
				linearLayoutRightPreview.setVisibility(View.VISIBLE);
				textViewPreview.setText("预览");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored, including the super call. Each request code maps to
		// one picker: job, nationality or client info.
		if (data != null) {
			// The picked occupation replaces the current one. Setting a six-character code also
			// starts the occupation watcher's server lookup.
			if (requestCode == JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE) {
				occupation = (OccupationDTO) data
						.getSerializableExtra("OccupationDTO");
				if (occupation != null) {
					editTextOccupationCode
							.setText(occupation.getOccupationCode());
					textViewOccupationCodeDesc.setText(occupation
							.getOccupationName());
				}
			} else if (requestCode == NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE) {
				// The returned country replaces the current one even if null. The label changes
				// only when it has a name.
				country = (DataType) data.getSerializableExtra("country");
				if (country != null && !TextUtils.isEmpty(country.getName())) {
					textViewNationality.setText(country.getName());
				}
			} else if (requestCode == ClientInfoActivity.CLIENTINFO_REQUEST_CODE) {
				ClientInfoDTO clientInfoDTO = (ClientInfoDTO) data
						.getSerializableExtra("clientInfoDTO");
				// The first pass fills text fields and stored codes and selects the province
				// spinners.
				showViewFromApplyInfoDTO(clientInfoDTO);
				showSpinnerByWaitingDeal(clientInfoDTO);

				// The address codes are then read straight from the result's home and office
				// addresses, overriding any values the first pass left.
				homeProvinceCode = clientInfoDTO.getHomeAddress()
						.getProvinceCode();
				homeCityCode = clientInfoDTO.getHomeAddress().getCityCode();
				homeAreaCode = clientInfoDTO.getHomeAddress().getAreaCode();
				companyProvinceCode = clientInfoDTO.getOfficeAddress()
						.getProvinceCode();
				companyCityCode = clientInfoDTO.getOfficeAddress()
						.getCityCode();
				companyAreaCode = clientInfoDTO.getOfficeAddress().getAreaCode();
				showViewFromApplyInfoDTO(clientInfoDTO);
				showSpinnerByWaitingDeal(clientInfoDTO);
				
				// With the codes set, the home and company city and district spinners are rebuilt
				// and selected to the stored codes. The post address is not rebuilt here.
				showHomeCityOrSelectFromHomeCityCode();
				showHomeAreaOrSelectFromHomeAreaCode();
				showCompanyCityOrSelectFromCompanyCityCode();
				showCompanyAreaOrSelectFromCompanyAreaCode();
			}
			// Runs only when data is non-null, inside the same check as the three branches.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void initSpinnerText() {
		// Builds name arrays for the lists that are present. A missing or empty list leaves its
		// array null, and the show*Spinner calls below then fall back to the please-choose array.
		pleaseChooseArray = new String[] { getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES) };

		if (countryList != null && countryList.size() > 0) {
			countryArray = new String[countryList.size()];

			for (int i = 0; i < countryList.size(); i++) {
				countryArray[i] = countryList.get(i).getName();
			}
		}
		if (provinceList != null && provinceList.size() > 0) {
			provinceArray = new String[provinceList.size()];

			for (int i = 0; i < provinceList.size(); i++) {
				provinceArray[i] = provinceList.get(i).getName();
			}
		}
		if (idTypeList != null && idTypeList.size() > 0) {
			idTypeArray = new String[idTypeList.size()];

			for (int i = 0; i < idTypeList.size(); i++) {
				idTypeArray[i] = idTypeList.get(i).getName();
			}
		}

		if (marriageTypeList != null && marriageTypeList.size() > 0) {
			marriageTypeArray = new String[marriageTypeList.size()];

			for (int i = 0; i < marriageTypeList.size(); i++) {
				marriageTypeArray[i] = marriageTypeList.get(i).getName();
			}
		}

		// Province adapter first, then every dependent city and district spinner, so each group
		// starts with at least the please-choose entry.
		showHomeCompanyPostProvinceSpinner();

		showCompanyCitySpinner();
		showCompanyAreaSpinner();
		showHomeCitySpinner();
		showHomeAreaSpinner();
		showPostCitySpinner();
		showPostAreaSpinner();

		showIdTypeSpinner();
		showMarriageTypeSpinner();
	}

	private void showIdTypeSpinner() {
		// Position 1 is selected every time the adapter is rebuilt. This runs from showView before
		// stored data can change the selection.
		if (idTypeArray == null) {
			idTypeArray = pleaseChooseArray;
		}
		spinnerIdTypeAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item, idTypeArray);
		spinnerIdType.setAdapter(spinnerIdTypeAdapter);
		// When idTypeArray was replaced by the one-entry please-choose array, position 1 does not
		// exist.
		if (idTypeArray != null && idTypeArray.length>0) {
			spinnerIdType.setSelection(1);
		}
	}

	private void showHomeCompanyPostProvinceSpinner() {
		// One adapter for three spinners; changing provinceArray later has no effect until this
		// method runs again.
		if (provinceArray == null) {
			provinceArray = pleaseChooseArray;
		}
		spinnerProvinceAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item, provinceArray);
		spinnerHomeProvince.setAdapter(spinnerProvinceAdapter);
		spinnerCompanyProvince.setAdapter(spinnerProvinceAdapter);
		spinnerPostProvince.setAdapter(spinnerProvinceAdapter);
	}

	private void showHomeCitySpinner() {
		// Each show method binds a new adapter, so the spinner returns to position 0 and
		// onItemSelected fires later for the new selection.
		if (homeCityArray == null) {
			homeCityArray = pleaseChooseArray;
		}
		homeCityAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, homeCityArray);
		spinnerHomeCity.setAdapter(homeCityAdapter);
	}

	private void showHomeAreaSpinner() {
		if (homeAreaArray == null) {
			homeAreaArray = pleaseChooseArray;
		}
		homeCountyAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, homeAreaArray);
		spinnerHomeCounty.setAdapter(homeCountyAdapter);
	}

	private void showCompanyCitySpinner() {
		if (companyCityArray == null) {
			companyCityArray = pleaseChooseArray;
		}
		companyCityAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, companyCityArray);
		spinnerCompanyCity.setAdapter(companyCityAdapter);
	}

	private void showCompanyAreaSpinner() {
		if (companyAreaArray == null) {
			companyAreaArray = pleaseChooseArray;
		}
		companyCountyAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item,
				companyAreaArray);
		spinnerCompanyCounty.setAdapter(companyCountyAdapter);
	}

	private void showPostCitySpinner() {
		if (postCityArray == null) {
			postCityArray = pleaseChooseArray;
		}
		postCityAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, postCityArray);
		spinnerPostCity.setAdapter(postCityAdapter);
	}

	private void showPostAreaSpinner() {
		if (postAreaArray == null) {
			postAreaArray = pleaseChooseArray;
		}
		postCountyAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, postAreaArray);
		spinnerPostCounty.setAdapter(postCountyAdapter);
	}

	private void showMarriageTypeSpinner() {
		if (marriageTypeArray == null) {
			marriageTypeArray = pleaseChooseArray;
		}
		spinnerMarriageTypeAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item,
				marriageTypeArray);
		spinnerMarrayState.setAdapter(spinnerMarriageTypeAdapter);
	}

	private void showSpinnerByWaitingDeal(ClientInfoDTO clientInfoDTO) {
		// Rebuilds the province names from provinceList and writes the list back to
		// MainApplication, then selects the province, sex, ID type and marriage widgets from the
		// stored codes and the given client info.
		if (clientInfoDTO != null) {
			if (provinceList != null && provinceList.size() > 0) {
				mainApplication.setProvinceList(provinceList);
				int provinceLenth = provinceList.size();
				provinceArray = new String[provinceLenth];
				for (int i = 0; i < provinceLenth; i++) {
					provinceArray[i] = provinceList.get(i).getName();
				}
			}

			// Company and home provinces are selected whenever a code is stored. The post province
			// is moved only while it still shows please-choose.
			if (!TextUtils.isEmpty(companyProvinceCode)
					&& spinnerCompanyProvince.getSelectedItem() != null) {
				int index = DataTypeUtil.getIndexByDataTypeId(
						companyProvinceCode, provinceList);
				spinnerCompanyProvince.setSelection(index);
			}
			if (!TextUtils.isEmpty(homeProvinceCode)
					&& spinnerHomeProvince.getSelectedItem() != null) {
				int index = DataTypeUtil.getIndexByDataTypeId(homeProvinceCode,
						provinceList);
				spinnerHomeProvince.setSelection(index);
			}
			// Leaving a post province the user already chose keeps a manual choice from being
			// replaced by stored data.
			if (!TextUtils.isEmpty(postProvinceCode)
					&& spinnerPostProvince.getSelectedItem() != null) {
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerPostProvince.getSelectedItem().toString())) {
					int index = DataTypeUtil.getIndexByDataTypeId(
							postProvinceCode, provinceList);
					spinnerPostProvince.setSelection(index);
				}
			}

			if (clientInfoDTO.getClientInfo() != null
					&& !TextUtils.isEmpty(clientInfoDTO.getClientInfo()
							.getSexCode())) {
				if ("1".equals(clientInfoDTO.getClientInfo().getSexCode())) {
					radioButtonMan.setChecked(true);
				} else if ("2".equals(clientInfoDTO.getClientInfo()
						.getSexCode())) {
					radioButtonWoman.setChecked(true);
				}
			}

			if (clientInfoDTO.getClientInfo() != null
					&& !TextUtils.isEmpty(clientInfoDTO.getClientInfo()
							.getIdType())) {
				if (spinnerIdType.getSelectedItem() != null) {
					int index = DataTypeUtil.getIndexByDataTypeId(clientInfoDTO
							.getClientInfo().getIdType(), idTypeList);
					spinnerIdType.setSelection(index);
				}
				// Marriage status is applied only inside the branch where the client info has an
				// ID type, and only while the marriage spinner shows please-choose.
				if (clientInfoDTO != null
						&& clientInfoDTO.getClientInfo() != null
						&& !TextUtils.isEmpty(clientInfoDTO.getClientInfo()
								.getMarriageCode())
						&& spinnerMarrayState.getSelectedItem() != null) {
					if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
							.equals(spinnerMarrayState.getSelectedItem()
									.toString())) {
						int index = DataTypeUtil.getIndexByDataTypeId(
								clientInfoDTO.getClientInfo()
										.getMarriageCode(), marriageTypeList);
						spinnerMarrayState.setSelection(index);
					}
				}
			}
		}
	}

	@Override
	protected void actionListener(ActionEvent e) {
		// Every reply closes the waiting dialog first, including types this switch ignores.
		waitClose();
		switch (e.getEventType()) {

		case BaseInterfaceEvent.GET_CITY_BY_PROVINCE:
			GetCityByProvinceEvent getCityByProvinceEvent = (GetCityByProvinceEvent) e;
			// A failed reply changes nothing, leaving the spinner with its previous items.
			if (getCityByProvinceEvent.isSccuess) {

				// The server list replaces the locally filtered one. After the please-choose entry
				// is prepared, the names are copied so positions stay aligned with list indexes.
				companyCityList = getCityByProvinceEvent.dataTypeList;
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
						companyCityList);
				if (companyCityList != null && companyCityList.size() > 0) {
					companyCityArray = new String[companyCityList.size()];
					for (int i = 0; i < companyCityList.size(); i++) {
						companyCityArray[i] = companyCityList.get(i).getName();
						showCompanyCitySpinner();
					}
					// After rebinding, the stored company city code is selected if the spinner
					// still shows please-choose.
					if (applyInfoDTO != null
							&& !TextUtils.isEmpty(companyCityCode)
							&& spinnerCompanyCity.getSelectedItem() != null) {
						if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
								.equals(spinnerCompanyCity.getSelectedItem()
										.toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(
									companyCityCode, companyCityList);
							spinnerCompanyCity.setSelection(index);
						}
					}
				}

			}
			break;
		// Same pattern as GET_CITY_BY_PROVINCE, for company districts.
		case BaseInterfaceEvent.GET_AREA_BY_CITY:
			GetAreaByCityEvent getAreaByCityEvent = (GetAreaByCityEvent) e;
			if (getAreaByCityEvent.isSccuess) {
				companyAreaList = getAreaByCityEvent.dataTypeList;
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
						companyAreaList);
				if (companyAreaList != null && companyAreaList.size() > 0) {
					companyAreaArray = new String[companyAreaList.size()];
					for (int i = 0; i < companyAreaList.size(); i++) {
						companyAreaArray[i] = companyAreaList.get(i).getName();
						showCompanyAreaSpinner();
					}
					if (applyInfoDTO != null
							&& !TextUtils.isEmpty(companyAreaCode)
							&& spinnerCompanyCounty.getSelectedItem() != null) {
						if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
								.equals(spinnerCompanyCounty.getSelectedItem()
										.toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(
									companyAreaCode, companyAreaList);
							spinnerCompanyCounty.setSelection(index);
						}
					}
				}
			}
			break;
		// Same pattern as GET_CITY_BY_PROVINCE, for home cities.
		case BaseInterfaceEvent.GET_HOME_CITY_BY_PROVINCE:
			GetHomeCityByProvinceEvent getHomeCityByProvinceEvent = (GetHomeCityByProvinceEvent) e;
			if (getHomeCityByProvinceEvent.isSccuess) {
				homeCityList = getHomeCityByProvinceEvent.dataTypeList;
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
						homeCityList);
				if (homeCityList != null && homeCityList.size() > 0) {
					homeCityArray = new String[homeCityList.size()];
					for (int i = 0; i < homeCityList.size(); i++) {
						homeCityArray[i] = homeCityList.get(i).getName();
						showHomeCitySpinner();
					}
					if (applyInfoDTO != null
							&& !TextUtils.isEmpty(homeCityCode)
							&& spinnerHomeCity.getSelectedItem() != null) {
						if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
								.equals(spinnerHomeCity.getSelectedItem()
										.toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(
									homeCityCode, homeCityList);
							spinnerHomeCity.setSelection(index);
						}
					}

				}

			}
			break;
		// Same pattern as GET_CITY_BY_PROVINCE, for post address cities.
		case BaseInterfaceEvent.GET_CONTACTS_CITY_BY_PROVINCE:
			GetContactsCityByProvinceEvent getContactsCityByProvinceEvent = (GetContactsCityByProvinceEvent) e;
			if (getContactsCityByProvinceEvent.isSccuess) {
				postCityList = getContactsCityByProvinceEvent.dataTypeList;
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
						postCityList);
				if (postCityList != null && postCityList.size() > 0) {
					postCityArray = new String[postCityList.size()];
					for (int i = 0; i < postCityList.size(); i++) {
						postCityArray[i] = postCityList.get(i).getName();
						showPostCitySpinner();
					}
					if (applyInfoDTO != null
							&& !TextUtils.isEmpty(postCityCode)
							&& spinnerPostCity.getSelectedItem() != null) {
						if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
								.equals(spinnerPostCity.getSelectedItem()
										.toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(
									postCityCode, postCityList);
							spinnerPostCity.setSelection(index);
						}
					}
				}
			}
			break;
		// Same pattern as GET_CITY_BY_PROVINCE, for home districts.
		case BaseInterfaceEvent.GET_HOME_AREA_BY_CITY:
			GetHomeAreaByCityEvent getHomeAreaByCityEvent = (GetHomeAreaByCityEvent) e;
			if (getHomeAreaByCityEvent.isSccuess) {
				homeAreaList = getHomeAreaByCityEvent.dataTypeList;
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
						homeAreaList);
				if (homeAreaList != null && homeAreaList.size() > 0) {
					homeAreaArray = new String[homeAreaList.size()];
					for (int i = 0; i < homeAreaList.size(); i++) {
						homeAreaArray[i] = homeAreaList.get(i).getName();
						showHomeAreaSpinner();
					}
					if (applyInfoDTO != null
							&& !TextUtils.isEmpty(homeAreaCode)
							&& spinnerHomeCounty.getSelectedItem() != null) {
						if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
								.equals(spinnerHomeCounty.getSelectedItem()
										.toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(
									homeAreaCode, homeAreaList);
							spinnerHomeCounty.setSelection(index);
						}
					}
				}
			}
			break;
		// Same pattern as GET_CITY_BY_PROVINCE, for post address districts.
		case BaseInterfaceEvent.GET_CONTACTS_AREA_BY_CITY:
			GetContactsAreaByCityEvent getContactsAreaByCityEvent = (GetContactsAreaByCityEvent) e;
			if (getContactsAreaByCityEvent.isSccuess) {
				postAreaList = getContactsAreaByCityEvent.dataTypeList;
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,
						postAreaList);
				if (postAreaList != null && postAreaList.size() > 0) {
					postAreaArray = new String[postAreaList.size()];
					for (int i = 0; i < postAreaList.size(); i++) {
						postAreaArray[i] = postAreaList.get(i).getName();
						showPostAreaSpinner();
					}

					if (applyInfoDTO != null
							&& !TextUtils.isEmpty(postAreaCode)
							&& spinnerPostCounty.getSelectedItem() != null) {
						if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
								.equals(spinnerPostCounty.getSelectedItem()
										.toString())) {
							int index = DataTypeUtil.getIndexByDataTypeId(
									postAreaCode, postAreaList);
							spinnerPostCounty.setSelection(index);
						}
					}

				}
			}
			break;

		case MobileSignEvent.SAVE_APPLYINFO_MSP:
			// waitClose was already called at the top of actionListener; calling it again here
			// adds nothing new.
			waitClose();
			SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent) e;
			SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent
					.getSaveApplyInfoMspRspinfo();
			if (saveApplyInfoMspRspinfo != null) {
				// A save counts as successful only when the reply says so, carries a DTO and that
				// DTO's result flag is not "2". Anything else shows a failure dialog and logs the
				// server messages.
				if (saveApplyInfoMspRspinfo.isSccuess
						&& saveApplyInfoMspRspinfo.applyInfoDTO != null
						&& !"2".equals(saveApplyInfoMspRspinfo.applyInfoDTO
								.getResultFlag())) {
					// Flag "1" leaves to the home screen and drops the shared draft. Flag "3"
					// adopts the server's DTO and opens the preview page.
					if ("1".equals(saveApplyinfoMspFlag)) {
						mainApplication.exitToHome();
						mainApplication.setApplyInfoDTO(null);
					} else if ("3".equals(saveApplyinfoMspFlag)) {
						applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
						mainApplication.setApplyInfoDTO(applyInfoDTO);
						gotoActivity(activity, PreviewActivity.class);
						finish();
					}
				} else {
					showErrorInfoDialog("保存失败");
					if (saveApplyInfoMspRspinfo.applyInfoDTO != null) {
						LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="
								+ saveApplyInfoMspRspinfo.applyInfoDTO
										.getResultMessage());
					}
					LorviRelLog.logError("SaveApplyInfoMspEvent  message=="
							+ saveApplyInfoMspRspinfo.message);
				}
			}
			break;
		case MobileSignEvent.CAL_AGE:
			waitClose();
			CalAgeEvent calAgeEvent = (CalAgeEvent) e;
			// A failed calculation keeps the previous age, which is -1 if none was ever set, so
			// validation of type "01" still refuses to proceed.
			if (calAgeEvent.isSccuess) {
				age = calAgeEvent.age;
			} else {
				if (!TextUtils.isEmpty(calAgeEvent.message)) {
					showErrorInfoDialog(calAgeEvent.message);
				}
			}
			break;

		case MobileSignEvent.GET_OCCUPATION_BY_OCCUPATION_CODE:
			GetOccupationByOccupationCodeEvent getOccupationByOccupationCodeEvent = (GetOccupationByOccupationCodeEvent) e;
			// On success with a named occupation, the description and the current occupation are
			// updated. On success without one, an error is shown and both are cleared while the
			// typed code stays. On failure, the server message is shown if there is one.
			if (getOccupationByOccupationCodeEvent.getRspinfo() != null
					&& ((GetOccupationByOccupationCodeRspinfo) getOccupationByOccupationCodeEvent
							.getRspinfo()).isSccuess) {
				if (getOccupationByOccupationCodeEvent.getRspinfo().occupation != null
						&& getOccupationByOccupationCodeEvent.getRspinfo().occupation
								.getOccupationName() != null) {
					textViewOccupationCodeDesc
							.setText(getOccupationByOccupationCodeEvent
									.getRspinfo().occupation.getOccupationName());
					occupation = getOccupationByOccupationCodeEvent
							.getRspinfo().occupation;
				} else {
					showErrorInfoDialog("根据职业代码无法查询到所属职业");
					textViewOccupationCodeDesc.setText("");
					occupation = null;
				}
			} else {
				if (getOccupationByOccupationCodeEvent.getRspinfo() != null) {
					if (!TextUtils
							.isEmpty(((GetOccupationByOccupationCodeRspinfo) getOccupationByOccupationCodeEvent
									.getRspinfo()).message)) {
						showErrorInfoDialog(((GetOccupationByOccupationCodeRspinfo) getOccupationByOccupationCodeEvent
								.getRspinfo()).message);
					}
				}
			}
			break;
		// Client lookup reply. Only the first match is used. Its name, ID type and ID number are
		// overwritten with what is typed here before it goes to ClientInfoActivity, so the form's
		// identity wins over the stored record. The result comes back under request code
		// CLIENTINFO_REQUEST_CODE.
		case MobileSignEvent.GET_CLIENT_INFO_EVENT:
			GetClientInfoEvent getClientInfoEvent = (GetClientInfoEvent) e;

			if (getClientInfoEvent != null
					&& getClientInfoEvent.getClientInfoRspInfo != null) {

				if (((GetClientInfoRspInfo) getClientInfoEvent
						.getClientInfoRspInfo).isSccuess) {
					if (getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList != null
							&& getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList
									.size() > 0) {
						ClientInfoDTO clientInfoDTO = getClientInfoEvent
								.getClientInfoRspInfo.clientInfoDtoList.get(0);
						String idTypeDesc = spinnerIdType.getSelectedItem()
								.toString();
						String idType = DataTypeUtil.getCodeByDataTypeName(
								idTypeDesc, idTypeList);
						String idNo = editTextIdNo.getText()
								.toString();

						ClientInformation clientInformation = clientInfoDTO
								.getClientInfo();

						clientInformation.setClientName(edittextUserName
								.getText().toString());
						clientInformation.setIdType(idType);
						clientInformation.setIdno(idNo);

						Intent intent = new Intent(activity,
								ClientInfoActivity.class);
						intent.putExtra("clientInfoDTO", clientInfoDTO);
						startActivityForResult(intent, ClientInfoActivity.CLIENTINFO_REQUEST_CODE);
					} else {
						showErrorInfoDialog("无可匹配客户");
					}
				} else {
					if (!TextUtils
							.isEmpty(((GetClientInfoRspInfo) getClientInfoEvent
									.getClientInfoRspInfo).message)) {
						showErrorInfoDialog(((GetClientInfoRspInfo) getClientInfoEvent
								.getClientInfoRspInfo).message);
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

		case R.id.id_textview_idcard_valid_date:
			// The validity picker opens on today's date.
			Calendar calendar2 = Calendar.getInstance();
			int year2 = calendar2.get(Calendar.YEAR);
			int monthOfYear2 = calendar2.get(Calendar.MONTH);
			int dayOfMonth2 = calendar2.get(Calendar.DAY_OF_MONTH);
			MyDatePickerDialog dateDialog2 = new MyDatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// A date is accepted only when DateUtil.calFutureDate reports it as
							// future. Picking one unticks the sentinel checkbox, whose listener
							// then clears the text just before the picked date is written.
							boolean isFutereDate = DateUtil.calFutureDate(year,
									monthOfYear, dayOfMonth);
							if (isFutereDate) {
								if (checkboxIdcardValidDate.isChecked()) {
									checkboxIdcardValidDate.setChecked(false);
								}
								// Month and day are not zero-padded, and the month is the picker's
								// zero-based month plus one, so the text follows the pattern
								// year-M-d.
								textviewIdcardValidDate.setText(year + "-"
										+ (monthOfYear + 1) + "-" + dayOfMonth);
							} else {
								showPopWindowAbove(textviewIdcardValidDate,
											"该证件已过期");
							}
						}
					}, year2, monthOfYear2, dayOfMonth2,
					getString(R.string.STR_GLOBAL_CONFIRM));
			dateDialog2.show();
			break;

		case R.id.id_textview_birthday:

			// For ID type "01" the birthday comes from the ID number, so the picker is refused and
			// the break skips the dialog.
			if (spinnerIdType.getSelectedItem() != null) {
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,
						idTypeList);
				if ("01".equals(idType)) {
					showPopWindowAbove(textViewBirthday,
									"身份证类型无须填写出生日期");
					break;
				}
			}
			Calendar calendar = Calendar.getInstance();
			// The picker opens 30 years before today.
			int year = calendar.get(Calendar.YEAR) - 30;
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

			MyDatePickerDialog dateDialog = new MyDatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// A future birthday is refused. An accepted one is shown and sent to
							// calAge, and the age field changes only when CAL_AGE replies.
							boolean isFutereDate = DateUtil.calFutureDate(year,
									monthOfYear, dayOfMonth);
							if (isFutereDate) {
								showPopWindowAbove(textViewBirthday, "出生日期不能超过当前时间");
							} else {
								String birthDate = year + "-"
										+ (monthOfYear + 1) + "-" + dayOfMonth;
								textViewBirthday.setText(birthDate);

								showWait();
								mobileSignPostOp.calAge(birthDate);

							}
						}
					}, year, monthOfYear, dayOfMonth,
					getString(R.string.STR_GLOBAL_CONFIRM));
			dateDialog.show();
			break;
		case R.id.imageview_search_clientinfo:
			// Searching needs the identity checks to pass, including the ID validity rules for
			// type "01". The reply is GET_CLIENT_INFO_EVENT.
			if (checkClientInfoValueValidity()) {
				showWait();
				// Sex is sent as "1", "2" or an empty string when neither radio is checked.
				String sexCode = "";
				if (radioButtonMan.isChecked()) {
					sexCode = "1";
				} else if (radioButtonWoman.isChecked()) {
					sexCode = "2";
				}
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,
						idTypeList);
				String idNo = editTextIdNo.getText().toString();

				mobileSignPostOp.getClientInfo(edittextUserName
						.getText().toString(), sexCode, textViewBirthday
						.getText().toString(), idType, idNo);
				
			}
			break;
		case R.id.id_edittext_nationality:
			Intent intent = new Intent(activity,
					NationalitySelectDialogActivity.class);
			// The current choice is passed so the picker can show it. The pick returns under
			// NATIONALITY_SELECT_REQUEST_CODE.
			intent.putExtra("country", country);
			startActivityForResult(intent, NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE);
			break;
		case R.id.imageview_occupation_search:
			Intent intent2 = new Intent(activity,
					JobSelectDialogActivity.class);
			intent2.putExtra("OccupationDTO", occupation);
			startActivityForResult(intent2, JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE);
			break;
		case R.id.img_home:

			// Three handlers: save and then exit, exit without saving, or close the dialog.
			showDialog3(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (checkInputValueValidity()) {
						setApplicantApplyDto();
						// The duplicate check runs after the form was written into the DTO, so it
						// compares the new applicant data with the stored insured.
						if (checkFiveBaseInfoNotSelfIsSame()) {
							dissAlertDialog();
							showErrorInfoDialog("投、被保人资料相同，请确认");
							return;
						}
						saveApplyinfoMspFlag = "1";
						showWait();
						mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
					}
					// Reached after a save request too, so the dialog closes while the save reply
					// is awaited. A failed validation also closes it, leaving the popup hint on
					// screen.
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Leaves at once and discards the shared draft without saving.
					mainApplication.exitToHome();
					mainApplication.setApplyInfoDTO(null);
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dissAlertDialog();
				}
			});

			break;
		case R.id.id_linarlayout_title_right3:

			// The flag is set before validation, so a failed check still leaves it at "3".
			saveApplyinfoMspFlag = "3";
			if (checkInputValueValidity()) {
				setApplicantApplyDto();
				if (checkFiveBaseInfoNotSelfIsSame()) {
					showErrorInfoDialog("投、被保人资料相同，请确认");
					return;
				}
				showWait();
				mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,mainApplication.getUser_2().getUserId());
			}

			break;

		case R.id.id_linarlayout_title_right2:
			// The back step needs validation but skips the duplicate check used when moving
			// forward.
			if (checkInputValueValidity()) {
				setApplicantApplyDto();
				gotoActivity(activity, RecognizeeActivity.class);
				finish();
			}
			break;
		case R.id.id_linarlayout_title_right:
			// Moving forward writes the form and refuses to continue when the applicant matches
			// the insured.
			if (checkInputValueValidity()) {
				setApplicantApplyDto();
				if (checkFiveBaseInfoNotSelfIsSame()) {
					showErrorInfoDialog("投、被保人资料相同，请确认");
					return;
				}
				gotoActivity(activity, DieBeneficiaryActivity.class);
				finish();
			}
			break;
		default:
			break;
		}

	}

	private boolean checkClientInfoValueValidity() {
		// Checks run in order and stop at the first failure, which shows a popup on the offending
		// widget and returns false.
		boolean checkvalue = false;

		// A name must be non-empty and digit-free. A name for which CheckInputUtil.check2Chinese
		// returns false must have at least 4 characters, so a 3-letter name fails unless
		// check2Chinese accepts it.
		if (TextUtils.isEmpty(edittextUserName.getText().toString().trim())) {
			showPopWindowAbove(edittextUserName, "投保人姓名不能为空");
		} else if (CheckInputUtil.checkNumber(edittextUserName.getText()
				.toString().trim())) {
			showPopWindowAbove(edittextUserName, "投保人姓名不能包含数字");
		} else if (!CheckInputUtil.check2Chinese(edittextUserName.getText()
				.toString().trim())
				&& edittextUserName.getText().length() < 4) {
			showPopWindowAbove(edittextUserName, "姓名小于2汉字");
		} else if (spinnerIdType.getSelectedItem() == null
				|| TextUtils.isEmpty(spinnerIdType.getSelectedItem()
						.toString())
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType
						.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerIdType, "请选择证件类型");
		} else if (TextUtils.isEmpty(editTextIdNo.getText()
				.toString())) {
			showPopWindowAbove(editTextIdNo, "请输入证件号码");
		} else {

			// Per-type number checks. Type "01" also requires a known age, a parseable validity
			// date and a parseable signing date, and then applies the age-band rules.
			if (spinnerIdType.getSelectedItem() != null) {
				String idType = DataTypeUtil.getCodeByDataTypeName(
						spinnerIdType.getSelectedItem().toString(),
						idTypeList);

				try {
					if ("01".equals(idType)) {
						if (!IdCardUtil.isValidIdNo(editTextIdNo.getText()
								.toString(), activity)) {
							showPopWindowAbove(editTextIdNo, "身份证输入有误");
							return checkvalue;
						} else {
							String idcardValidDateStr = textviewIdcardValidDate
									.getText().toString();
							
							// An age of -1 means CAL_AGE has not answered successfully. The hint
							// points at the birthday so the user re-picks it and triggers a new
							// calculation.
							if (age == -1) {
								showPopWindowAbove(textViewBirthday,
												"请重选生日以便计算年龄");
								return checkvalue;
							}
							if (TextUtils.isEmpty(idcardValidDateStr)) {
								showPopWindowAbove(textviewIdcardValidDate,
										"证件类型为身份证时，必须输入证件有效期");
								return checkvalue;
							} else {
								Date idcardValidDate = DateUtil
										.StringToDate(idcardValidDateStr);
								if (idcardValidDate == null) {
									showPopWindowAbove(textviewIdcardValidDate,
													"证件有效期输入有误");
									return checkvalue;
								} else {
									// The signing date comes from the logged-in user's system date
									// string. A null parse asks the user to log in again.
									String sysDateStr = mainApplication
											.getUser_2().getSysData();
									sysDate = DateUtil
											.StringToDate(sysDateStr);
									if (sysDate == null) {
										showErrorInfoDialog("签署日期有误，请重登录");
										return checkvalue;
									} else {
										if (!checkIdNoValidDateValidity(
												idcardValidDate,
												idcardValidDateStr, sysDate,
												age)) {
											return checkvalue;
										}
									}
								}
							}

						}
					} else if ("07".equals(idType)
							|| "51".equals(idType)) {

						// The other ID types get only length-style checks through CheckInputUtil
						// helpers, and types not listed here pass without a number check.
						if (!CheckInputUtil.checkPassport(editTextIdNo
								.getText().toString())) {
							showPopWindowAbove(editTextIdNo, "护照号码不得小于3个字符");
							return checkvalue;
						}
					} else if ("02".equals(idType)) {
						if (!CheckInputUtil.checkResidenceBooklet(editTextIdNo
								.getText().toString())) {
							showPopWindowAbove(editTextIdNo, "户口簿号码不得小于3个字符");
							return checkvalue;
						}
					} else if ("09".equals(idType)
							|| "10".equals(idType) || "11".equals(idType)) {
						if (!CheckInputUtil.checkGangAoReEntryPermit(editTextIdNo
								.getText().toString())) {
							showPopWindowAbove(editTextIdNo, "港澳台居民往来内地通行证号码不得小于8个字符");
							return checkvalue;
						}
					} else if ("04".equals(idType)
							|| "05".equals(idType)) {
						if (!CheckInputUtil.checkOfficerCertificate(editTextIdNo
								.getText().toString())) {
							showPopWindowAbove(editTextIdNo, "军人身份证号码不在10到18个字符之间");
							return checkvalue;
						}
					} else if ("12".equals(idType)) {
						if (!CheckInputUtil.checkBirthCertificate(editTextIdNo
								.getText().toString())) {
							showPopWindowAbove(editTextIdNo, "出生证号码不得小于3个字符");
							return checkvalue;
						}
					}

				} catch (NumberFormatException e) {
					// Any parse or validation exception counts as a failed check, with no popup
					// shown.
					e.printStackTrace();
					return checkvalue;
				} catch (ParseException e) {
					e.printStackTrace();
					return checkvalue;
				} catch (Exception e) {
					e.printStackTrace();
					return checkvalue;
				}

			}
			// The birthday must be non-empty for every ID type, including those whose number
			// checks passed.
			if (TextUtils.isEmpty(textViewBirthday.getText()
					.toString().trim())) {
				showPopWindowAbove(textViewBirthday, "投保人生日不能为空");
			} else {
				checkvalue = true;
			}
		}

		return checkvalue;
	}

	private boolean checkInputValueValidity() {
		// Identity checks first. Then one else-if chain stops at the first failing field. The
		// company block may return early, and the post block is checked only when the post address
		// is not the home address.
		boolean checkvalue = false;
		if (checkClientInfoValueValidity()) {
			// The mobile number must be exactly 11 characters; a 10- or 12-character entry fails
			// with the input-error hint.
			if (TextUtils.isEmpty(edittextMobileTel.getText().toString())) {
				showPopWindowAbove(edittextMobileTel, "请输入移动电话");
			} else if (edittextMobileTel.getText().length() > 0
					&& edittextMobileTel.getText().length() != 11) {
				showPopWindowAbove(edittextMobileTel, "移动电话输入有误");
			} else if (spinnerMarrayState.getSelectedItem() == null
					|| TextUtils.isEmpty(spinnerMarrayState.getSelectedItem()
							.toString())
					|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
							spinnerMarrayState.getSelectedItem().toString())) {
				showPopWindowAbove(spinnerMarrayState, "请选择婚姻状况");
			} else if (TextUtils.isEmpty(textViewNationality.getText()
					.toString())) {
				showPopWindowAbove(textViewNationality, "请选择国籍");
			} else if (TextUtils.isEmpty(edittextHeight.getText().toString())) {
				showPopWindowAbove(edittextHeight, "请输入身高");
			} else if (edittextHeight.getText().toString().length() < 2) {
				showPopWindowAbove(edittextHeight, "身高单位为厘米");
			} else if (TextUtils.isEmpty(edittextWeight.getText().toString())) {
				showPopWindowAbove(edittextWeight, "请输入体重");
			} else if (TextUtils.isEmpty(edittextMobileTel.getText().toString())) {
				showPopWindowAbove(edittextMobileTel, "请输入移动电话");
			} else if (TextUtils.isEmpty(edittextCompanyName.getText()
					.toString())) {
				showPopWindowAbove(edittextCompanyName, "请输入公司名称");
			} else if (TextUtils.isEmpty(edittextOccupationAddedDesc.getText()
					.toString())) {
				showPopWindowAbove(edittextOccupationAddedDesc, "请输入职业");
			} else if (TextUtils.isEmpty(edittextIncomeYear.getText()
					.toString())) {
				showPopWindowAbove(edittextIncomeYear, "请输入年收入");
			} else if (CheckInputUtil.isNotNumber(edittextIncomeYear.getText().toString())) {
				showPopWindowAbove(edittextIncomeYear, "年收入输入有误");
			} else if (CheckInputUtil.isNotNumber(edittextFamilyIncomeYear.getText().toString())) {
				showPopWindowAbove(edittextFamilyIncomeYear, "家庭年收入输入有误");
			} else if (CheckInputUtil.isNotNumber(edittextPrembudget.getText().toString())) {
				showPopWindowAbove(edittextPrembudget, "保费预算输入有误");
			} else if (edittextEmail.getText().length() > 0
					&& !CheckInputUtil.isEmail(edittextEmail.getText()
							.toString())) {
				showPopWindowAbove(edittextEmail, "邮箱输入有误");
			} else if (TextUtils.isEmpty(editTextOccupationCode.getText()
					.toString())) {
				showPopWindowAbove(editTextOccupationCode, "请选择职业代码");

			} else if (TextUtils.isEmpty(textViewOccupationCodeDesc.getText()
					.toString())) {
				showPopWindowAbove(textViewOccupationCodeDesc,
						"请选择职业代码");
			} else if (spinnerHomeProvince.getSelectedItem() == null
					|| TextUtils.isEmpty(spinnerHomeProvince.getSelectedItem()
							.toString())
					|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
							spinnerHomeProvince.getSelectedItem().toString())) {
				showPopWindowAbove(spinnerHomeProvince, "请选择家庭地址中省份");
			} else if (TextUtils.isEmpty(edittextHomePostalCode.getText()
					.toString())) {
				showPopWindowAbove(edittextHomePostalCode, "请输入邮编");
			} else if (edittextHomePostalCode.getText().toString().trim()
					.length() != 6) {
				showPopWindowAbove(edittextHomePostalCode, "邮编长度为6位");
			} else if (spinnerHomeCity.getSelectedItem() == null
					|| TextUtils.isEmpty(spinnerHomeCity.getSelectedItem()
							.toString())
					|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
							spinnerHomeCity.getSelectedItem().toString())) {
				showPopWindowAbove(spinnerHomeCity, "请选择家庭地址中城市");
			} else if ((editTextHomeAndlineTelephone.getText().length() > 0)
					&& (editTextHomeAndlineTelephone.getText().length() < 7)) {
				showPopWindowAbove(editTextHomeAndlineTelephone,
								"家庭固定电话号码需为7到8位数！");
			} else if (((editTextHomeAndlineTelephone.getText().length() > 0)
					&& (editTextHomeAreaNo.getText().length() != 3))
					&& (editTextHomeAreaNo.getText().length() != 4)) {
				showPopWindowAbove(editTextHomeAreaNo, "请输入家庭固定电话区号！");
			} else if (((editTextHomeAndlineTelephone.getText().length() > 0)
					|| (editTextHomeAreaNo.getText().length() > 0))
					&& (((editTextHomeAreaNo.getText().length() != 3) && (editTextHomeAreaNo
							.getText().length() != 4)) || ((editTextHomeAndlineTelephone
							.getText().length() != 7) && (editTextHomeAndlineTelephone
							.getText().length() != 8)))) {
				// A home landline needs a 3- or 4-character area code and a 7- or 8-character
				// number once either is typed. For example, area "021" with number "1234567"
				// passes, while area "21" with the same number shows the area-code hint.
				if (((editTextHomeAreaNo.getText().length() != 3) && (editTextHomeAreaNo
						.getText().length() != 4))) {
					showPopWindowAbove(editTextHomeAreaNo,
									"家庭固定电话区号需为3到4位数！");
				} else if (((editTextHomeAndlineTelephone.getText().length() != 7) && (editTextHomeAndlineTelephone
						.getText().length() != 8))) {
					showPopWindowAbove(editTextHomeAndlineTelephone,
							"家庭固定电话号码需为7到8位数！");
				}
			} else if (spinnerHomeCounty.getSelectedItem() == null
					|| TextUtils.isEmpty(spinnerHomeCounty.getSelectedItem()
							.toString())
					|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
							spinnerHomeCounty.getSelectedItem().toString())) {
				showPopWindowAbove(spinnerHomeCounty, "请选择家庭地址中区县");
			} else if (TextUtils.isEmpty(editTextHomeDetailAddress.getText()
					.toString())) {
				showPopWindowAbove(editTextHomeDetailAddress,"请输入家庭详细地址");
			} else if (!CheckInputUtil
					.check3ChineseDetailAddress(editTextHomeDetailAddress
							.getText().toString())) {
				showPopWindowAbove(editTextHomeDetailAddress,
								"家庭详细地址输入有误");
			} else {
				/* 单位地址 */
				if (!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerCompanyProvince.getSelectedItem().toString())
						|| !TextUtils.isEmpty(editTextCompanyDetailAddress
								.getText().toString().trim())
						|| edittextCompanyPostalCode.getText().length() > 0) {

					// The company address is optional, but once its province, detail text or
					// postal code is filled, province, a 6-character postal code, city and
					// district are all required, each failing with an early return.
					if (spinnerCompanyProvince.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerCompanyProvince
									.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
									spinnerCompanyProvince.getSelectedItem().toString())) {
						showPopWindowAbove(spinnerCompanyProvince,
										"请选择单位地址中省份");
						return checkvalue;
					}
					if (TextUtils.isEmpty(edittextCompanyPostalCode
							.getText().toString())) {
						showPopWindowAbove(edittextCompanyPostalCode,
										"请输入单位地址中邮编");
						return checkvalue;
					}
					if (edittextCompanyPostalCode.getText().toString()
							.trim().length() != 6) {
						showPopWindowAbove(edittextCompanyPostalCode,
										"单位地址中邮编长度为6位");
						return checkvalue;
					}
					if (spinnerCompanyCity.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerCompanyCity
									.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
									spinnerCompanyCity.getSelectedItem().toString())) {
						showPopWindowAbove(spinnerCompanyCity,
										"请选择单位地址中城市");
						return checkvalue;
					}
					if (spinnerCompanyCounty.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerCompanyCounty
									.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
									spinnerCompanyCounty.getSelectedItem().toString())) {
						showPopWindowAbove(spinnerCompanyCounty,
										"请选择单位地址中区县");
						return checkvalue;
					}
				}

				/* 信函邮寄地址 */
				if (checkBoxPostSameAddress.isChecked() != true) {
					// Post checks mirror the home ones, but the detail address must also pass
					// check3ChineseDetailAddress and only a fully valid post block sets the result
					// true.
					if (spinnerPostProvince.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerPostProvince
									.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
									.equals(spinnerPostProvince
											.getSelectedItem().toString())) {
						showPopWindowAbove(spinnerPostProvince,
										"请选择信函邮寄地址中省份");
					} else if (TextUtils.isEmpty(edittextPostPostalCode
							.getText().toString())) {
						showPopWindowAbove(edittextPostPostalCode,
										"请输入信函邮寄地址中邮编");
					} else if (edittextPostPostalCode.getText().toString()
							.trim().length() != 6) {
						showPopWindowAbove(edittextPostPostalCode,
										"信函邮寄地址中邮编长度为6位");
					} else if (spinnerPostCity.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerPostCity
									.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
									.equals(spinnerPostCity
											.getSelectedItem().toString())) {
						showPopWindowAbove(spinnerPostCity,
										"请选择信函邮寄地址中城市");
					} else if (((editTextPostAreaNo.getText().length() > 0)
							|| (editTextPostAndlineTelephone
							.getText().length() > 0))
							&& (((editTextPostAreaNo.getText().length() != 3) && (editTextPostAreaNo
									.getText().length() != 4)) || ((editTextPostAndlineTelephone
									.getText().length() != 7) && (editTextPostAndlineTelephone
									.getText().length() != 8)))) {
						if (((editTextPostAreaNo.getText().length() != 3) && (editTextPostAreaNo
								.getText().length() != 4))) {
							showPopWindowAbove(editTextPostAreaNo,
											"信函邮寄固定电话区号需为3到4位数！");
						} else if (((editTextPostAndlineTelephone
								.getText().length() != 7) && (editTextPostAndlineTelephone
								.getText().length() != 8))) {
							showPopWindowAbove(editTextPostAndlineTelephone,
											"信函邮寄固定电话号码需为7到8位数！");
						}
					} else if (spinnerPostCounty.getSelectedItem() == null
							|| TextUtils.isEmpty(spinnerPostCounty
									.getSelectedItem().toString())
							|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
									.equals(spinnerPostCounty
											.getSelectedItem().toString())) {
						showPopWindowAbove(spinnerPostCounty,
										"请选择信函邮寄地址中区县");
					} else if (TextUtils
							.isEmpty(editTextPostDetailAddress.getText()
									.toString())) {
						showPopWindowAbove(editTextPostDetailAddress,
										"请选择信函邮寄详细地址");
					} else if (!CheckInputUtil
							.check3ChineseDetailAddress(editTextPostDetailAddress
									.getText().toString())) {
						showPopWindowAbove(editTextPostDetailAddress,
										"请选择信函邮寄地址输入有误");
					} else {
						checkvalue = true;
					}
				} else {
					// With the post address tied to the home address, passing the home checks is
					// enough.
					checkvalue = true;
				}
			}
		}

		return checkvalue;
	}

	private void setApplicantApplyDto() {
		// Writes every form value into the applicant. Existing client info is modified in place,
		// so the DTO's object changes even before applyInfoDTO.setApplicant runs at the end.
		ClientInformation clientInfo;
		if (applicant == null) {
			applicant = new ClientInfoDTO();
			clientInfo = new ClientInformation();
		} else {
			// Takes the client info from applyInfoDTO, not from the applicant field; showView sets
			// both to the same object.
			clientInfo = applyInfoDTO.getApplicant().getClientInfo();
		}
		// An exception here, such as a height or income that Double.valueOf cannot parse, skips
		// the remaining client fields without a message, but the address, phone and MSP steps
		// below still run.
		try {
			clientInfo.setClientName(edittextUserName.getText().toString());

			if (!TextUtils.isEmpty(textViewBirthday.getText().toString())) {
				try {
					Date birthday = DateUtil.StringToDate(textViewBirthday
							.getText().toString());
					clientInfo.setBirthday(birthday);
				} catch (Exception e) {
					LorviRelLog.logError("出生日期 转 date 异常");
					e.printStackTrace();
				}
			}

			// Age -1 is written as is when no age was ever calculated, which can happen on the
			// back-step path only if validation was bypassed.
			clientInfo.setAge(age);

			if (country != null && !TextUtils.isEmpty(country.getId())) {
				clientInfo.setCountryCode(country.getId());
			} else {
				clientInfo.setCountryCode(country.getId());
			}
			clientInfo
					.setCountryCodeDesc(country
							.getName());

			// Height and weight are written only when typed, so a cleared field keeps the previous
			// stored value.
			if (edittextHeight.getText().length() > 0) {
				clientInfo.setHight(Double.valueOf(edittextHeight.getText()
						.toString()));
			}
			if (edittextWeight.getText().length() > 0) {
				clientInfo.setWeight(Double.valueOf(edittextWeight.getText()
						.toString()));
			}

			if (spinnerIdType.getSelectedItem() != null) {
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,
						idTypeList);
				clientInfo.setIdType(idType);
				clientInfo.setIdTypeDesc(idTypeDesc);
			}
			clientInfo.setIdno(editTextIdNo.getText().toString());
			if (textviewIdcardValidDate.getText().length() > 0) {
				try {
					clientInfo.setIdnoValidityDate(DateUtil
							.StringToDate(textviewIdcardValidDate.getText()
									.toString()));
				} catch (Exception e) {
					LorviRelLog.logError("证件有效期    转换 Date  异常");
					e.printStackTrace();
				}
			}
			// Empty income is stored as 0.0, which showViewFromApplyInfoDTO later displays as
			// "0.0" because it accepts zero.
			if (!TextUtils.isEmpty(edittextIncomeYear.getText().toString())) {
				clientInfo.setIncomeYear(Double.valueOf(edittextIncomeYear
						.getText().toString()));
			} else {
				clientInfo.setIncomeYear(0.0);
			}
			if (!TextUtils.isEmpty(edittextOccupationAddedDesc.getText()
					.toString())) {
				clientInfo.setIndustry(edittextOccupationAddedDesc.getText()
						.toString());
			}
			if (radioButtonMan.isChecked()) {
				clientInfo.setSexCode("1");
			} else if (radioButtonWoman.isChecked()) {
				clientInfo.setSexCode("2");
			}

			if (spinnerMarrayState.getSelectedItem() != null) {
				String marriageCodeDesc = spinnerMarrayState.getSelectedItem()
						.toString();
				String marriageCode = DataTypeUtil.getCodeByDataTypeName(
						marriageCodeDesc, marriageTypeList);
				clientInfo.setMarriageCode(marriageCode);
				clientInfo.setMarriageCodeDesc(marriageCodeDesc);
			}

			if (!TextUtils.isEmpty(edittextCompanyName.getText().toString()
					.trim())) {
				clientInfo.setWorkUnit(edittextCompanyName.getText().toString());
			}
			if (!TextUtils.isEmpty(edittextOccupationAddedDesc.getText()
					.toString())) {
				clientInfo.setOccupationAddedDesc(edittextOccupationAddedDesc
						.getText().toString());
			}

			clientInfo.setOccupationCode(editTextOccupationCode.getText()
					.toString());
			clientInfo.setOccupationCodeDesc(textViewOccupationCodeDesc
					.getText().toString());

		} catch (Exception e) {
			e.printStackTrace();

		}

		// The home address is rebuilt every time from the stored codes; the full address joins the
		// three spinner names and the detail text with no separator.
		ClientAddress homeAddress = new ClientAddress();

		homeAddress.setProvinceCode(homeProvinceCode);
		homeAddress.setCityCode(homeCityCode);
		homeAddress.setAreaCode(homeAreaCode);
		homeAddress.setDetailAddress(editTextHomeDetailAddress.getText().toString());

		homeAddress.setFullAddress(spinnerHomeProvince.getSelectedItem()
				.toString()
				+ spinnerHomeCity.getSelectedItem().toString()
				+ spinnerHomeCounty.getSelectedItem().toString()
				+ editTextHomeDetailAddress.getText().toString());

		homeAddress.setPostalcode(edittextHomePostalCode.getText()
				.toString());
		homeAddress.setCountryCode(country.getId());
		homeAddress.setCountryCodeDesc(textViewNationality.getText()
				.toString());
		applicant.setHomeAddress(homeAddress);

		// An office address is written only for a real province code. Choosing please-choose does
		// not remove an office address already on the applicant.
		if (!TextUtils.isEmpty(companyProvinceCode)
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(companyProvinceCode)) {
			ClientAddress officeAddress = new ClientAddress();
			officeAddress.setProvinceCode(companyProvinceCode);
			officeAddress.setCityCode(companyCityCode);
			officeAddress.setAreaCode(companyAreaCode);
			officeAddress.setDetailAddress(editTextCompanyDetailAddress
					.getText().toString());
			officeAddress.setFullAddress(spinnerCompanyProvince
					.getSelectedItem().toString()
					+ spinnerCompanyCity.getSelectedItem().toString()
					+ spinnerCompanyCounty.getSelectedItem().toString()
					+ editTextCompanyDetailAddress.getText().toString());
			officeAddress.setPostalcode(edittextCompanyPostalCode.getText()
					.toString());
			officeAddress.setCountryCode(country.getId());
			officeAddress
					.setCountryCodeDesc(textViewNationality
							.getText().toString());
			applicant.setOfficeAddress(officeAddress);
		}

		if (checkBoxPostSameAddress.isChecked() != true
				&& spinnerPostProvince.getSelectedItem() != null) {
			// The post province code is re-derived from the spinner's name here rather than taken
			// from the stored field, and then checked against the please-choose code.
			postProvinceCode = DataTypeUtil.getCodeByDataTypeName(
					spinnerPostProvince.getSelectedItem().toString(),
					provinceList);
			if (!TextUtils.isEmpty(postProvinceCode)
					&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(
							postProvinceCode)) {
				ClientAddress contactAddress = new ClientAddress();
				contactAddress.setProvinceCode(postProvinceCode);
				contactAddress.setCityCode(postCityCode);
				contactAddress.setAreaCode(postAreaCode);
				contactAddress.setDetailAddress(editTextPostDetailAddress
						.getText().toString());
				contactAddress.setFullAddress(spinnerPostProvince
						.getSelectedItem().toString()
						+ spinnerPostCity.getSelectedItem().toString()
						+ spinnerPostCounty.getSelectedItem().toString()
						+ editTextPostDetailAddress.getText().toString());
				contactAddress.setPostalcode(edittextPostPostalCode
						.getText().toString());
				contactAddress.setCountryCode(country.getId());
				contactAddress.setCountryCodeDesc(textViewNationality
						.getText().toString());
				applicant.setContactAddress(contactAddress);
			}
		} else if (checkBoxPostSameAddress.isChecked() == true) {
			// With the same-address box ticked, the contact address is the very object used as the
			// home address.
			applicant.setContactAddress(homeAddress);
		}
		applicant.setClientInfo(clientInfo);
		// The mobile number and email are always written, the email even when empty, with priority
		// level 0.
		ClientPhone mobliPhone = new ClientPhone();
		mobliPhone.setPhoneNo(edittextMobileTel.getText().toString());
		applicant.setMobilePhone(mobliPhone);

		ClientEmail homeEmail = new ClientEmail();
		homeEmail.setEmailAddress(edittextEmail.getText().toString());
		homeEmail.setPriLevel(0);
		applicant.setClientEmail(homeEmail);
		// A landline is saved only when both area code and number are present; a half-filled pair
		// is dropped silently.
		if (!TextUtils.isEmpty(editTextHomeAreaNo.getText().toString())
				&& !TextUtils.isEmpty(editTextHomeAndlineTelephone
						.getText().toString())) {
			ClientPhone homePhone = new ClientPhone();
			homePhone.setAreaNo(editTextHomeAreaNo.getText().toString());
			homePhone.setPhoneNo(editTextHomeAndlineTelephone.getText().toString());
			applicant.setHomePhone(homePhone);
		}
		if (!TextUtils.isEmpty(editTextPostAreaNo.getText().toString())
				&& !TextUtils.isEmpty(editTextPostAndlineTelephone
						.getText().toString())) {
			ClientPhone contactPhone = new ClientPhone();
			contactPhone.setAreaNo(editTextPostAreaNo.getText().toString());
			contactPhone.setPhoneNo(editTextPostAndlineTelephone.getText()
					.toString());
			applicant.setContactPhone(contactPhone);
		}

		// MSP info is created on demand so the SMS and income values have somewhere to go.
		MspApplyInfo mspApplyInfo = applyInfoDTO.getMspApplyInfo();
		if (mspApplyInfo == null) {
			mspApplyInfo = new MspApplyInfo();
			applyInfoDTO.setMspApplyInfo(mspApplyInfo);
		}
		// With neither SMS radio checked the value is "N".
		if (radioButtonNeedSMSService.isChecked()) {
			mspApplyInfo.setSmsService("Y");
		} else {
			mspApplyInfo.setSmsService("N");
		}

		// For channel "04", amounts typed in units of 10000 are multiplied back, and an empty
		// field stores 0. A resident type other than town is stored as "02", including when
		// neither radio is checked.
		if ("04".equals(mainApplication.getUser_2().getChannelType())) {
			if (!TextUtils.isEmpty(edittextFamilyIncomeYear.getText().toString())) {
				mspApplyInfo
						.setApplicantFamilyIncomeYear(Double
								.parseDouble(edittextFamilyIncomeYear.getText()
										.toString()) * 10000);
			} else {
				mspApplyInfo.setApplicantFamilyIncomeYear(0d);
			}
			if (radioButtonTown.isChecked()) {
				mspApplyInfo.setApplicantResidentType("01");
			} else {
				mspApplyInfo.setApplicantResidentType("02");
			}
			if (!TextUtils.isEmpty(edittextPrembudget.getText().toString())) {
				mspApplyInfo
						.setApplicantPremBudget(Double
								.parseDouble(edittextPrembudget.getText()
										.toString()) * 10000);
			} else {
				mspApplyInfo.setApplicantPremBudget(0d);
			}
		}
		applyInfoDTO.setApplicant(applicant);
	}

	private boolean checkIdNoValidDateValidity(Date idcardValidDate,
			String idcardValidDateStr, Date sysDate, int age) {

		// A signing date after the validity end rejects the ID. Equal dates pass.
		if (sysDate.compareTo(idcardValidDate) > 0) {
			showPopWindowAbove(textviewIdcardValidDate,
							"证件有效期截止日期小于投保单签署日期");
			return false;
		} else {

			// Each age band moves the validity end back by a span of years and rejects it if the
			// signing date is still before that point, so validity may reach at most that span
			// past signing. For example, at age 12 a validity end 7 years after signing moved back
			// 5 years is still 2 years ahead, so compareTo returns -1 and the ID is rejected.
			if (age < 16) {
				Date tmpIdcardValidDate = DateUtil
						.StringToDate(idcardValidDateStr);
				// Date.getYear and setYear work in years since 1900, and subtracting from that
				// value shifts the calendar year by the same amount.
				tmpIdcardValidDate.setYear(idcardValidDate.getYear() - 5);
				if (checkboxIdcardValidDate.isChecked()
						|| sysDate.compareTo(tmpIdcardValidDate) == -1) {
					showPopWindowAbove(textviewIdcardValidDate,
									"证件有效期限不符合法律规定，请核实");
					return false;
				}
			} else if (16 <= age && age <= 25) {
				Date tmpIdcardValidDate = DateUtil
						.StringToDate(idcardValidDateStr);
				tmpIdcardValidDate.setYear(idcardValidDate.getYear() - 10);
				if (checkboxIdcardValidDate.isChecked()
						|| sysDate.compareTo(tmpIdcardValidDate) == -1) {
					showPopWindowAbove(textviewIdcardValidDate,
									"证件有效期限不符合法律规定，请核实");
					return false;
				}
			} else if (26 <= age && age <= 45) {
				Date tmpIdcardValidDate = DateUtil
						.StringToDate(idcardValidDateStr);
				tmpIdcardValidDate.setYear(idcardValidDate.getYear() - 20);
				if (checkboxIdcardValidDate.isChecked()
						|| sysDate.compareTo(tmpIdcardValidDate) == -1) {
					showPopWindowAbove(textviewIdcardValidDate,
									"证件有效期限不符合法律规定，请核实");
					return false;
				}
			} else if (65 <= age) {
				// At 65 or older the sentinel checkbox must be ticked. Ages 46 to 64 fall through
				// with no band check.
				if (!checkboxIdcardValidDate.isChecked()) {
					showPopWindowAbove(textviewIdcardValidDate,
									"证件有效期限不符合法律规定，请核实");
					return false;
				}
			}
		}
		// Reached when the signing date is within the validity and no band rule rejected it.
		return true;
	}

	private boolean checkFiveBaseInfoNotSelfIsSame() {
		// Returns true when the applicant and insured look like the same person. It is not applied
		// when the relationship is "01" or when either client info is missing.
		if (applyInfoDTO != null && applyInfoDTO.getInsureds() != null
				&& applyInfoDTO.getApplicant() != null
				&& applyInfoDTO.getInsureds().getClientInfo() != null
				&& applyInfoDTO.getApplicant().getClientInfo() != null
				&& !"01".equals(applyInfoDTO.getMainProduct().getRelationship())) {

			ClientInformation insuredInformationTmp = applyInfoDTO
					.getInsureds().getClientInfo();
			ClientInformation applicantInformationTmp = applyInfoDTO
					.getApplicant().getClientInfo();
			// Each field counts as matching when it is equal or empty on either side. For example,
			// two records with the same name, no ID number on one side and equal sex and ID type
			// pass this test, and then only the birthdays decide.
			if ((TextUtils.isEmpty(insuredInformationTmp.getClientName())
					|| TextUtils
							.isEmpty(applicantInformationTmp.getClientName()) || insuredInformationTmp
						.getClientName().equals(applicantInformationTmp.getClientName()))
					&& (TextUtils.isEmpty(insuredInformationTmp.getSexCode())
							|| TextUtils.isEmpty(applicantInformationTmp
									.getSexCode()) || insuredInformationTmp.getSexCode()
								.equals(applicantInformationTmp.getSexCode()))
					&& (TextUtils
							.isEmpty(insuredInformationTmp.getIdType())
							|| TextUtils.isEmpty(applicantInformationTmp
									.getIdType()) || insuredInformationTmp.getIdType()
								.equals(applicantInformationTmp.getIdType()))
					&& (TextUtils.isEmpty(insuredInformationTmp.getIdno())
							|| TextUtils.isEmpty(applicantInformationTmp
									.getIdno()) || insuredInformationTmp.getIdno()
								.equals(applicantInformationTmp.getIdno()))
					&& (TextUtils.isEmpty(insuredInformationTmp.getIdno())
							|| TextUtils.isEmpty(applicantInformationTmp
									.getIdno()) || insuredInformationTmp.getIdno()
								.equals(applicantInformationTmp.getIdno()))) {
				// Missing birthdays also count as matching, so records with little data are
				// treated as the same person.
				String insBirthday = DateUtil.formatDate(insuredInformationTmp
						.getBirthday());
				String applicantBirthday = DateUtil
						.formatDate(applicantInformationTmp.getBirthday());
				if (TextUtils.isEmpty(insBirthday)
						|| TextUtils.isEmpty(applicantBirthday)
						|| insBirthday.equals(applicantBirthday)) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int arg2,
			long arg3) {
		// Spinner listeners also fire when a new adapter is bound or setSelection is called from
		// code, so every branch here must cope with being reached during form filling.
		switch (spinner.getId()) {
		case R.id.spinner_idtype:
			// Switching to type "01" with a valid number already typed derives the birthday from
			// the number and asks the server for the age, as the text watcher does.
			if (spinnerIdType.getSelectedItem() != null) {
				String idTypeDesc = spinnerIdType.getSelectedItem().toString();
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,
						idTypeList);
				String idNo = editTextIdNo.getText()
						.toString();
				try {
					if ("01".equals(idType)
							&& IdCardUtil.isValidIdNo(
									editTextIdNo.getText().toString(),
									activity)) {
						LorviRelLog.logError("身份证验证通过");
						// Here the eight birth digits are parsed with yyyyMMdd and reformatted as
						// yyyy-MM-dd before the calAge request.
						Date birthdate = DateUtil.StringToDate(idNo
								.substring(6, 14), "yyyyMMdd");
						if (birthdate != null) {
							try {
								String birthday = DateUtil.formatDate(
										birthdate, "yyyy-MM-dd");
								if (!TextUtils.isEmpty(birthday)) {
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

			// Any province change first drops the home city and district arrays, so the next show
			// call falls back to please-choose until new arrays are built.
			if (spinnerHomeProvince.getSelectedItem() != null) {
				homeCityArray = null;
				homeAreaArray = null;
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerHomeProvince.getSelectedItem().toString())) {
					// Please-choose with the please-choose code already stored sets all three
					// codes to it and leaves the spinners as they are. Otherwise the city and
					// district spinners reset to please-choose while the stored codes keep their
					// values.
					if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(homeProvinceCode)) {
						homeProvinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						homeCityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						homeAreaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						break;
					}else if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
							spinnerHomeProvince.getSelectedItem().toString())) {
						showHomeCitySpinner();
						showHomeAreaSpinner();
					}
				} else {
					// A real province sets its code from the chosen name. The city spinner then
					// refills, and the stored city code is selected if it belongs to this
					// province.
					homeProvinceCode = DataTypeUtil.getCodeByDataTypeName(
							spinnerHomeProvince.getSelectedItem().toString(),
							provinceList);

					// For the codes isGangAoTai matches, city and district take the province code
					// and both spinners show just the province name, with no city or district
					// lookup.
					if (isGangAoTai(homeProvinceCode)) {
						homeCityCode = homeProvinceCode;
						homeAreaCode = homeProvinceCode;
						homeCityArray = new String[] { spinnerHomeProvince
								.getSelectedItem().toString() };
						homeAreaArray = homeCityArray;

						showHomeCitySpinner();
						showHomeAreaSpinner();
						// Position 0 is the only entry in those one-item adapters.
						spinnerHomeCity.setSelection(0);
						spinnerHomeCounty.setSelection(0);
					} else {
						showHomeCityOrSelectFromHomeCityCode();
					}
				}
			}
			break;
		case R.id.id_spinner_home_city:

			if (spinnerHomeCity.getSelectedItem() != null) {
				// Please-choose for the city resets only the district spinner, so the stored city
				// and district codes keep their values.
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerHomeCity.getSelectedItem().toString())) {
					homeAreaArray = null;
					showHomeAreaSpinner();
				} else {
					// For the codes isGangAoTai matches, the city code set by the province branch
					// is kept. Otherwise the code comes from the chosen name and the district
					// spinner refills for that city.
					if (!isGangAoTai(homeProvinceCode)) {
						if (homeCityList != null) {
							homeCityCode = DataTypeUtil
									.getCodeByDataTypeName(spinnerHomeCity
											.getSelectedItem().toString(),
											homeCityList);
							showHomeAreaOrSelectFromHomeAreaCode();
						}
					}
				}
			}
			break;
		case R.id.id_spinner_home_county:
			if (spinnerHomeCounty.getSelectedItem() != null) {
				// District codes are read only when a district list exists and the province is not
				// one matched by isGangAoTai.
				if (homeAreaList != null && !isGangAoTai(homeProvinceCode)) {
					homeAreaCode = DataTypeUtil.getCodeByDataTypeName(
							spinnerHomeCounty.getSelectedItem().toString(),
							homeAreaList);
				}

			}
			break;
		case R.id.id_spinner_company_province:
			// 单位地址中省份
			if (spinnerCompanyProvince.getSelectedItem() != null) {
				// Company province handling follows the home one, except that choosing
				// please-choose always resets all three company codes.
				companyCityArray = null;
				companyAreaArray = null;
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerCompanyProvince.getSelectedItem().toString())) {
					// Please-choose was picked for the company province. If a real code is already
					// stored, the dependent spinners are reset as well. In every case all three
					// codes become the please-choose code, which setApplicantApplyDto treats as no
					// office address.
					if (!TextUtils.isEmpty(companyProvinceCode)
							&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE)
									.equals(companyProvinceCode)) {
						if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
								.equals(spinnerCompanyProvince
										.getSelectedItem().toString())) {
							showCompanyCitySpinner();
							showCompanyAreaSpinner();
						}
						companyProvinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						companyCityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						companyAreaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					} else {
						companyProvinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						companyCityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						companyAreaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					}

				} else {
					// A real company province sets its code from the chosen name, then either
					// fills the single-entry lists or refills the city spinner as on the home
					// side.
					companyProvinceCode = DataTypeUtil.getCodeByDataTypeName(
							spinnerCompanyProvince.getSelectedItem()
									.toString(),
							provinceList);
					if (isGangAoTai(companyProvinceCode)) {

						companyCityCode = companyProvinceCode;
						companyAreaCode = companyProvinceCode;

						companyCityArray = new String[] { spinnerCompanyProvince
								.getSelectedItem().toString() };
						companyAreaArray = companyCityArray;
						showCompanyCitySpinner();
						showCompanyAreaSpinner();
						spinnerCompanyCity.setSelection(0);
						spinnerCompanyCounty.setSelection(0);

					} else {
						showCompanyCityOrSelectFromCompanyCityCode();
					}
				}
			}
			break;
		case R.id.id_spinner_company_city:
			// 单位地址中城市
			if (spinnerCompanyCity.getSelectedItem() != null) {
				// Please-choose resets the district spinner only. A real city sets the company
				// city code and refills districts unless the province is one matched by
				// isGangAoTai.
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerCompanyCity.getSelectedItem().toString())) {
					companyAreaArray = null;
					showCompanyAreaSpinner();
				} else {
					if (!isGangAoTai(companyProvinceCode)) {
						if (companyCityList != null) {
							companyCityCode = DataTypeUtil
									.getCodeByDataTypeName(spinnerCompanyCity
											.getSelectedItem().toString(),
											companyCityList);
							showCompanyAreaOrSelectFromCompanyAreaCode();
						}
					}
				}
			}
			break;
		case R.id.id_spinner_company_county:

			if (spinnerCompanyCounty.getSelectedItem() != null) {
				// Same guard as the home district case.
				if (companyAreaList != null && !isGangAoTai(companyProvinceCode)) {
					companyAreaCode = DataTypeUtil.getCodeByDataTypeName(
							spinnerCompanyCounty.getSelectedItem().toString(),
							companyAreaList);
				}

			}
			break;
		case R.id.id_spinner_post_province:
			// 信函邮寄地址中省份
			if (spinnerPostProvince.getSelectedItem() != null) {
				// Post province handling follows the home one, including keeping the stored codes
				// when the dependent spinners are reset.
				postCityArray = null;
				postAreaArray = null;
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerPostProvince.getSelectedItem().toString())) {
					// Please-choose with the please-choose code already stored sets all three post
					// codes to it; the break skips the spinner reset.
					if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(postProvinceCode)) {
						postProvinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						postCityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						postAreaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						break;
					}else if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
							.equals(spinnerPostProvince.getSelectedItem()
									.toString())) {
						showPostCitySpinner();
						showPostAreaSpinner();
					}
				} else {
					// A real post province sets its code, then either uses the province name for
					// both lower levels or refills the post city spinner.
					postProvinceCode = DataTypeUtil.getCodeByDataTypeName(
							spinnerPostProvince.getSelectedItem().toString(),
							provinceList);
					if (isGangAoTai(postProvinceCode)) {
						postCityCode = postProvinceCode;
						postAreaCode = postProvinceCode;
						postCityArray = new String[] { spinnerPostProvince
								.getSelectedItem().toString() };
						postAreaArray = postCityArray;
						showPostCitySpinner();
						showPostAreaSpinner();
						spinnerPostCity.setSelection(0);
						spinnerPostCounty.setSelection(0);
					} else {
						showPostCityOrSelectFromPostCityCode();
					}
				}
			}
			break;
		case R.id.id_spinner_post_city:
			// 信函邮寄地址中 市
			if (spinnerPostCity.getSelectedItem() != null) {
				// Same city handling as the home side, for the post address.
				if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerPostCity.getSelectedItem().toString())) {
					postAreaArray = null;
					showPostAreaSpinner();
				} else {
					if (!isGangAoTai(postProvinceCode)) {
						if (postCityList != null) {
							postCityCode = DataTypeUtil
									.getCodeByDataTypeName(spinnerPostCity
											.getSelectedItem().toString(),
											postCityList);
							showPostAreaOrSelectFromPostAreaCode();
						}
					}
				}
			}
			break;
		case R.id.id_spinner_post_county:

			// Same guard as the home district case, written as one condition.
			if (spinnerPostCounty.getSelectedItem() != null
					&& postAreaList != null && !isGangAoTai(postProvinceCode)) {
				postAreaCode = DataTypeUtil.getCodeByDataTypeName(
						spinnerPostCounty.getSelectedItem().toString(),
						postAreaList);
			}
			break;
		default:
			break;
		}
	}

	private boolean isGangAoTai(String code) {
		// True only for the three province codes held in the STR_MIBILE_SIGN_AO_MEN_CODE,
		// STR_MIBILE_SIGN_TAI_WANG_CODE and STR_MIBILE_SIGN_XIANG_GANG_CODE resources. For them
		// the province also serves as city and district. A null code returns false.
		return getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code)
				|| getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code)
				|| getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code);
	}

	/**
	 * Required by OnItemSelectedListener. An empty spinner keeps its stored codes.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
	
	@Override
	protected void onPause() {
		// Pairs with the MobclickAgent.onResume call so analytics sees this page's session end.
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
