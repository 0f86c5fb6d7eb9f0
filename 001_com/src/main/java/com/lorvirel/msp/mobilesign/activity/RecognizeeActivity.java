/*
 * Collects, checks and stores the insured person's details as one screen of a multi-step insurance
 * application. Every step shares one ApplyInfoDTO held by MainApplication. showView loads it into
 * the widgets, setInsuredstoApplyDto writes the widgets back into it, and the title-bar buttons
 * then move on, open a preview or save through mobileSignPostOp. Requests made through that proxy
 * (age calculation, occupation lookup, client search, save) each have a matching case in
 * actionListener, and most first show the waiting view that actionListener closes. Home and
 * company addresses are province, city and county spinner chains driven by onItemSelected, with
 * the chosen codes kept in six code fields. onCreate has to bind widgets, load the cached lists
 * and fill the form before any listener is attached.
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
import com.lorvirel.msp.main.event.GetHomeAreaByCityEvent;
import com.lorvirel.msp.main.event.GetHomeCityByProvinceEvent;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientAddress;
import com.lorvirel.msp.mobilesign.entity.ClientEmail;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.ClientPhone;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.MspApplyProduct;
import com.lorvirel.msp.mobilesign.entity.OccupationDTO;
import com.lorvirel.msp.mobilesign.event.CalAgeEvent;
import com.lorvirel.msp.mobilesign.event.GetClientInfoEvent;
import com.lorvirel.msp.mobilesign.event.GetOccupationByOccupationCodeEvent;
import com.lorvirel.msp.mobilesign.event.IsChildEvent;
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
import java.util.Map;

/**
 * 被保人
 */
public class RecognizeeActivity extends WaitingActivity  implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
			
	TextView textViewTitleLeft;
	TextView textViewNavRecognizeeText;//导航菜单字样
	/**
	 * Set in initSpinnerText to a one-element array holding the "please choose" text. Every
	 * show...Spinner helper falls back to it when its own array is null, so a spinner with no data
	 * still shows exactly one placeholder row.
	 */
	String[] pleaseChooseArray = null;
	/**
	 * Names of relationShipList in list order. A spinner position therefore maps back to a code
	 * either by name through DataTypeUtil or by the same index in the list.
	 */
	String[] relationShipArray;
	
	LinearLayout linearLayoutRightPreview; 
	TextView textViewPreview;
	
	LinearLayout linearLayoutTitleRight;
	LinearLayout linearLayoutLast;
	TextView textViewTitleRightText;
	EditText editTextAge;//年龄
	EditText editTextIdNo;//证件号
	EditText edittextOccupationAddedDesc;
	EditText editTextHomeDetailAddress; //家庭地址
	EditText editTextCompanyDetailAddress;//公司地址
	
	ImageView imageViewHome;

	Spinner spinnerIdType;
	Spinner spinnerHomeProvince;
	Spinner spinnerHomeCity;
	Spinner spinnerHomeCounty;
	Spinner spinnerCompanyProvince;
	Spinner spinnerCompanyCity;
	Spinner spinnerCompanyCounty;

	Spinner spinnerMarrayState;
	Spinner spinnerRelation;
	
	//国籍
	TextView textViewNationality;
	
	EditText editTextOccupationCode;
	TextView textViewOccupationCodeDesc ;
	ImageView imageviewOccupationSearch;
	
	EditText edittextUserName;
	EditText edittextMobileTel;
	EditText edittextCompanyName;
	EditText edittextIncomeYear;
	EditText edittextEmail;
	EditText edittextHomeAndlineTelephone;
	EditText editTextHomeAreaNo;
	EditText edittextHomePostalCode;
	EditText edittextCompanyPostalCode;
	EditText edittextHeight;
	EditText edittextWeight;
	EditText edittextParttimeJob;

	EditText edittextRelationOther;// 其他关系
	
	RadioGroup radioGroupSex;
	RadioButton radioButtonMan;
	RadioButton radioButtonWoman;
	RadioGroup radioGroupIsParttimeJob;
	RadioButton radioButtonYesParttimeJob;
	RadioButton radioButtonNotParttimeJob;
	
	//输入证件有效日期，勾选长期选项时设置为9999-01-01
	CheckBox checkboxIdcardValidDate;
	//输入出生时间后，立即更新年龄。
	TextView textviewBirthday;
	TextView textviewIdcardValidDate;
	Button imageviewSearchClientinfo;

	
	/**
	 * Occupation currently on the form. It is set from stored client info, from the job dialog
	 * result or from a successful six-character code lookup, and cleared when a lookup finds no
	 * name. It is passed into the job dialog so the dialog can start from it.
	 */
	private OccupationDTO occupation ; 

	
	/**
	 * The same object MainApplication holds, so writes made here are seen by the other steps.
	 * onResume and the preview save branch reassign it from the application.
	 */
	private ApplyInfoDTO applyInfoDTO;
	
	MainApplication mainApplication;
	
	//国籍存储
	private DataType country;
	/**
	 * Proxy made in onCreate around a MobileSignPostOp. Every server request on this screen goes
	 * through it.
	 */
	private MobileSignOpInterface mobileSignPostOp;
	
	Activity activity;
	
	/**
	 * Tells the SAVE_APPLYINFO_MSP reply what to do next. "1" is set by the home dialog's save
	 * button and leads to exitToHome; "3" is set by the preview button and leads to
	 * PreviewActivity. Any other value makes a successful reply do nothing.
	 */
	private String saveApplyinfoMspFlag = null;
	
	/**
	 * Insured ClientInfoDTO. It is taken from the shared DTO in showView, created on the first
	 * setInsuredstoApplyDto when still null, and put back into applyInfoDTO at the end of that
	 * method.
	 */
	ClientInfoDTO insureds;
	
	/**
	 * Signing date parsed from the logged-in user's getSysData during ID-card validation. It is
	 * compared with the ID validity date in checkIdNoValidDateValidity.
	 */
	Date sysDate;
	
	/**
	 * Written only by the successful IS_CHILD reply.
	 */
	private boolean isChild = false;
	
	Handler handler = new Handler();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recognizee);
		activity = this;
		
		this.isCancelBackKey = true;

		LorviRelLog.logError("RecognizeeActivity  onCreate");
		// The plain operation object. Only the proxied interface below is kept and used, so
		// requests pass through LocalProxy.
		MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this);
		mobileSignPostOp = (MobileSignOpInterface) LocalProxy.newInstance(tmpMobileSignPostOp,this);	
		// Order matters: initWidget binds the fields that getBaseData's lists and showView fill.
		// showView needs mainApplication, which getBaseData sets. Listeners are attached last, so
		// the text setters in showView do not yet fire the ID-number or occupation-code watchers.
		initWidget();
		getBaseData();
		showView();
		regisiterClickEvent();
		
	}


	/**
	 * Fallback used when the form has no home province yet. It selects the logged-in user's
	 * province in the home spinner and stores the user's province and city codes. It then rebuilds
	 * the city spinner from cityList and selects that city. homeAreaCode is left as it was, so the
	 * county stays on the placeholder until the city selection builds it.
	 */
	private void showDefalutHomeProvince(){
    	String tmphomeProvinceCode = mainApplication.getUser_2().getUserProfile().getUserProvinceCode();
    	String tmphomeCityCode = mainApplication.getUser_2().getUserProfile().getUserCityCode();
    	// The index comes from provinceList, which feeds both province spinners. The list and the
    	// spinner rows must therefore stay in the same order for the index to point at the right
    	// row.
    	int index = DataTypeUtil.getIndexByDataTypeId(tmphomeProvinceCode, provinceList);
		spinnerHomeProvince.setSelection(index);
    	homeProvinceCode = tmphomeProvinceCode;
    	homeCityCode = tmphomeCityCode;
    	
    	showHomeCityOrSelectFromHomeCityCode();
	}

	/**
	 * Binds every widget field to its layout view. It must run before any method that reads these
	 * fields, since they stay null until then.
	 */
	private void initWidget(){

		textViewTitleLeft = (TextView)findViewById(R.id.id_textview_title_left);
		
		textViewNavRecognizeeText = (TextView)findViewById(R.id.textview_recognizee);
		
		linearLayoutRightPreview = (LinearLayout)findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView)findViewById(R.id.id_textview_title_right_text3);
		
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		linearLayoutLast = (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);
		
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		
		//证件有效期至
		textviewIdcardValidDate = (TextView)findViewById(R.id.id_textview_idcard_valid_date);
		checkboxIdcardValidDate = (CheckBox)findViewById(R.id.checkbox_idcard_valid_date);
		//生日
		textviewBirthday = (TextView)findViewById(R.id.id_textview_birthday);
		imageViewHome = (ImageView)findViewById(R.id.img_home);
		imageviewSearchClientinfo = (Button)findViewById(R.id.imageview_search_clientinfo);
		
		edittextUserName = (EditText)findViewById(R.id.edittext_username);
		spinnerIdType = (Spinner)findViewById(R.id.spinner_idtype);
		editTextIdNo = (EditText)findViewById(R.id.id_edittext_idNo);
		edittextHeight = (EditText)findViewById(R.id.id_edittext_height);
		edittextWeight = (EditText)findViewById(R.id.id_edittext_weight);
		edittextCompanyName = (EditText)findViewById(R.id.id_edittext_company_name);
		edittextOccupationAddedDesc = (EditText)findViewById(R.id.id_edittext_occupation_added_desc);
		edittextIncomeYear = (EditText)findViewById(R.id.id_edittext_income_year);
		edittextEmail = (EditText)findViewById(R.id.id_edittext_email);
		editTextOccupationCode = (EditText)findViewById(R.id.id_edittext_occupation_code);
		textViewOccupationCodeDesc = (TextView)findViewById(R.id.id_textview_occupation_code_desc);
		////////家庭住址　省
		spinnerHomeProvince = (Spinner)findViewById(R.id.id_spinner_home_province); 
		spinnerHomeCity = (Spinner)findViewById(R.id.id_spinner_home_city);
		spinnerHomeCounty = (Spinner)findViewById(R.id.id_spinner_home_county);
		edittextHomePostalCode = (EditText)findViewById(R.id.id_edittext_home_postal_code);
		editTextHomeAreaNo = (EditText)findViewById(R.id.id_edittext_home_area_code);
		edittextHomeAndlineTelephone = (EditText)findViewById(R.id.id_edittext_home_andline_telephone);
		editTextHomeDetailAddress = (EditText)findViewById(R.id.id_edittext_home_detail_address);
		
		////////公司住址
		spinnerCompanyProvince = (Spinner)findViewById(R.id.id_spinner_company_province); 
		spinnerCompanyCity = (Spinner)findViewById(R.id.id_spinner_company_city);
		spinnerCompanyCounty = (Spinner)findViewById(R.id.id_spinner_company_county);
		edittextCompanyPostalCode = (EditText)findViewById(R.id.id_edittext_company_postal_code);
		editTextCompanyDetailAddress = (EditText)findViewById(R.id.id_edittext_company_detail_address);
		
		textViewNationality = (TextView)findViewById(R.id.id_edittext_nationality);
		editTextAge = (EditText)findViewById(R.id.id_edittext_age);
		edittextMobileTel = (EditText)findViewById(R.id.id_edittext_mobile_tel);
		spinnerMarrayState = (Spinner)findViewById(R.id.spinner_marray_state);
		radioGroupSex = (RadioGroup)findViewById(R.id.radiogroup_sex);
		radioButtonMan = (RadioButton)findViewById(R.id.radiobutton_man);
		radioButtonWoman = (RadioButton)findViewById(R.id.radiobutton_woman);
	
		radioGroupIsParttimeJob = (RadioGroup)findViewById(R.id.radiogroup_parttime_job);
		radioButtonYesParttimeJob = (RadioButton)findViewById(R.id.radiobutton_yes);
		radioButtonNotParttimeJob = (RadioButton)findViewById(R.id.radiobutton_no);
		
		spinnerRelation = (Spinner)findViewById(R.id.spinner_relation);
		
		textviewParttimeJobText = (TextView)findViewById(R.id.id_textview_parttime_job_text);
		edittextParttimeJob = (EditText)findViewById(R.id.id_edittext_parttime_job);
		
		edittextRelationOther = (EditText)findViewById(R.id.id_edittext_relation_other);
		imageviewOccupationSearch  = (ImageView)findViewById(R.id.imageview_occupation_search);
	}
	
    /**
     * Label beside the part-time job text box. onCheckedChanged shows or hides it together with
     * edittextParttimeJob.
     */
    TextView textviewParttimeJobText;

    

	/**
	 * Fills the screen once in onCreate. It sets the title bar, shows the "last" title button only
	 * for a branch flag of "Y" (any case), and binds every spinner through initSpinnerText. It
	 * then either starts a fresh shared ApplyInfoDTO or restores a stored insured into the
	 * widgets. When the shared DTO exists but has no insureds, neither branch runs and
	 * applyInfoDTO keeps the value getBaseData read.
	 */
	private void showView(){

		textViewNavRecognizeeText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavRecognizeeText.getPaint().setFakeBoldText(true);

		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		
		if("Y".equalsIgnoreCase(mainApplication.getUser_2().getBranchcodeNeedClientRequest())){
			linearLayoutLast.setVisibility(View.VISIBLE);
		}else{
			linearLayoutLast.setVisibility(View.GONE);
		}
		
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);

		// Spinners have to be bound before the restore below, because showSpinnerByWaitingDeal
		// selects positions in them.
		initSpinnerText();
		if(mainApplication.getApplyInfoDTO() == null){
			applyInfoDTO = new ApplyInfoDTO();
			mainApplication.setApplyInfoDTO(applyInfoDTO);
			
			// Index 1 is the row just after the placeholder. The code's own note for this default
			// calls it the ID card, which is the type later checked as code "01".
			if(idTypeArray!=null && idTypeArray.length>0){
				spinnerIdType.setSelection(1);
			}
		}else if(mainApplication.getApplyInfoDTO().getInsureds() != null){
			applyInfoDTO = mainApplication.getApplyInfoDTO();
			if(applyInfoDTO.getInsureds()!=null){
				insureds = applyInfoDTO.getInsureds();
			}
			// The restore fills text fields first and selects spinner rows second. The row
			// selection looks rows up by the codes the first call stored in the code fields.
			showViewFromApplyInfoDTO(insureds);
			showSpinnerByWaitingDeal(insureds);
		}

		// Runs both for a fresh form and for a restored one whose home address had no province
		// code.
		if(TextUtils.isEmpty(homeProvinceCode)){
			//默认放置用户的省、市
			showDefalutHomeProvince();
		}
	}

	/**
	 * Copies a ClientInfoDTO into the widgets. Null, empty or negative values are skipped, so the
	 * widget keeps its current text. Address codes are only stored in the code fields here; the
	 * spinners are selected later from them. When called from onActivityResult the text watchers
	 * are already attached, so setting an 18-character ID number or a 6-character occupation code
	 * here also starts the birthday derivation or the occupation lookup.
	 */
	private void showViewFromApplyInfoDTO(ClientInfoDTO clientInfoDTO){
		if(clientInfoDTO !=null &&clientInfoDTO.getClientInfo()!=null){
			ClientInformation clientInfo = clientInfoDTO.getClientInfo();
			if(!TextUtils.isEmpty(clientInfo.getClientName())){
				edittextUserName.setText(clientInfo.getClientName());
			}
			// "1" checks the man button and "2" the woman button, the same codes
			// setInsuredstoApplyDto writes back. Any other sex code leaves both buttons as they
			// were.
			if("1".equals(clientInfo.getSexCode())){
				radioButtonMan.setChecked(true);
			}else if("2".equals(clientInfo.getSexCode())){
				radioButtonWoman.setChecked(true);
			}

			if(!TextUtils.isEmpty(clientInfo.getIdno())){
				editTextIdNo.setText(clientInfo.getIdno());
			}
			if(clientInfo.getBirthday()!=null){
				textviewBirthday.setText(DateUtil.formatDate(clientInfo.getBirthday(), "yyyy-MM-dd"));
			}
			// A stored non-negative age wins. Only when it is missing or negative and a birthday
			// exists is an age requested; the CAL_AGE reply then fills editTextAge.
			if(clientInfo.getAge() !=null && clientInfo.getAge()>=0){
				editTextAge.setText(""+clientInfo.getAge());
			}else if(clientInfo.getBirthday() !=null){
				//若生日不为空，年龄为空，则计算年龄
				mobileSignPostOp.calAge(DateUtil.formatDate(clientInfo.getBirthday(), "yyyy-MM-dd"));
			}
			
			if(clientInfo.getIdnoValidityDate()!=null){
				textviewIdcardValidDate.setText(DateUtil.formatDate(clientInfo.getIdnoValidityDate(), "yyyy-MM-dd"));
				// The text written just above equals the long-term marker only when the stored
				// date is 9999-01-01. Ticking the box fires its listener, which writes that same
				// text again.
				if("9999-01-01".equals(textviewIdcardValidDate.getText().toString())){
					checkboxIdcardValidDate.setChecked(true);
				}
			}
			if(clientInfoDTO.getMobilePhone()!=null && !TextUtils.isEmpty(clientInfoDTO.getMobilePhone().getPhoneNo())){
				edittextMobileTel.setText(clientInfoDTO.getMobilePhone().getPhoneNo());
			}
			// Nationality changes only when both code and description are present. Otherwise
			// country keeps the default that getBaseData set, with the code and name given there.
			if(!TextUtils.isEmpty(clientInfo.getCountryCode()) && !TextUtils.isEmpty(clientInfo.getCountryCodeDesc())){
				textViewNationality.setText(clientInfo.getCountryCodeDesc());
				this.country = new DataType(clientInfo.getCountryCode(),clientInfo.getCountryCodeDesc());
			}
			
			if(clientInfo.getHight() != null && clientInfo.getHight()>=0){
				edittextHeight.setText(""+clientInfo.getHight());
			}
			if(clientInfo.getWeight() != null && clientInfo.getWeight()>=0){
				edittextWeight.setText(""+clientInfo.getWeight());
			}
			
			if(!TextUtils.isEmpty(clientInfo.getWorkUnit())){
				edittextCompanyName.setText(clientInfo.getWorkUnit());
			}
			
			if(!TextUtils.isEmpty(clientInfo.getOccupationAddedDesc())){
				edittextOccupationAddedDesc.setText(clientInfo.getOccupationAddedDesc());
			}
			if(clientInfo.getIncomeYear() != null && clientInfo.getIncomeYear()>=0){
				edittextIncomeYear.setText(""+clientInfo.getIncomeYear());
			}
			if(clientInfoDTO.getClientEmail() != null 
					&& !TextUtils.isEmpty(clientInfoDTO.getClientEmail().getEmailAddress())){
				edittextEmail.setText(clientInfoDTO.getClientEmail().getEmailAddress());	
			}
			// Both code and name are needed to build the occupation. A code without a name leaves
			// the code box and its description unchanged.
			if(!TextUtils.isEmpty(clientInfo.getOccupationCode())&& !TextUtils.isEmpty(clientInfo.getOccupationCodeDesc())){
				occupation = new OccupationDTO();
				occupation.setOccupationCode(clientInfo.getOccupationCode());
				occupation.setOccupationName(clientInfo.getOccupationCodeDesc());
				editTextOccupationCode.setText(clientInfo.getOccupationCode());
				textViewOccupationCodeDesc.setText(clientInfo.getOccupationCodeDesc());
			}
			//家庭地址
			ClientAddress homeAddress = clientInfoDTO.getHomeAddress();
			if(homeAddress != null){
				if(!TextUtils.isEmpty(homeAddress.getDetailAddress())){
					editTextHomeDetailAddress.setText(homeAddress.getDetailAddress());		
				}
				if(!TextUtils.isEmpty(homeAddress.getPostalcode())){
					edittextHomePostalCode.setText(homeAddress.getPostalcode());
				}
				// The city and area codes are copied under the same province-code test, so an
				// address without a province code leaves all three home code fields untouched.
				if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					homeProvinceCode = homeAddress.getProvinceCode();
				}
				if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					homeCityCode = homeAddress.getCityCode();
				}
				if(!TextUtils.isEmpty(homeAddress.getProvinceCode())){
					homeAreaCode = homeAddress.getAreaCode();
				}
			}
			//家庭固定电话
			ClientPhone homePhone = clientInfoDTO.getHomePhone();
			if(homePhone != null){
				if(!TextUtils.isEmpty(homePhone.getAreaNo())){
					editTextHomeAreaNo.setText(homePhone.getAreaNo());
				}
				if(!TextUtils.isEmpty(homePhone.getPhoneNo())){
					edittextHomeAndlineTelephone.setText(homePhone.getPhoneNo());
				}
			}
			//公司地址
			ClientAddress officeAddress = clientInfoDTO.getOfficeAddress();
			if(officeAddress != null){
				if(!TextUtils.isEmpty(officeAddress.getDetailAddress())){
					editTextCompanyDetailAddress.setText(officeAddress.getDetailAddress());		
				}
				if(!TextUtils.isEmpty(officeAddress.getPostalcode())){
					edittextCompanyPostalCode.setText(officeAddress.getPostalcode());
				}
				if(!TextUtils.isEmpty(officeAddress.getProvinceCode())){
					companyProvinceCode = officeAddress.getProvinceCode();
				}
				if(!TextUtils.isEmpty(officeAddress.getProvinceCode())){
					companyCityCode = officeAddress.getCityCode();
				}
				if(!TextUtils.isEmpty(officeAddress.getProvinceCode())){
					companyAreaCode = officeAddress.getAreaCode();
				}
			}
			// Part-time is treated as "Y" or anything else. Any non-empty value other than "Y"
			// checks the "no" button, and the description box is shown only for "Y" with a
			// description.
			if(!TextUtils.isEmpty(clientInfo.getPartTime())){
				if("Y".equals(clientInfo.getPartTime())){
					radioButtonYesParttimeJob.setChecked(true);
					if(!TextUtils.isEmpty(clientInfo.getPartTimeDesc())){
						edittextParttimeJob.setVisibility(View.VISIBLE);
						edittextParttimeJob.setText(clientInfo.getPartTimeDesc());
					}
				}else{
					radioButtonNotParttimeJob.setChecked(true);
				}
			}
		}
	}
	//根据已有数据更新各下拉框的选中项
	private void showSpinnerByWaitingDeal(ClientInfoDTO clientInfoDTO){
		
		// Selects spinner rows from stored codes after the text fields are filled. Province rows
		// are set from the code fields whatever is showing. ID type and marriage rows are set only
		// while the spinner still shows the placeholder, so a choice already made is kept. The
		// ID-type and marriage lookups read getClientInfo, which has to be non-null here.
		if(clientInfoDTO !=null ){
			if(!TextUtils.isEmpty(companyProvinceCode) 
					&& spinnerCompanyProvince.getSelectedItem() !=null){
				int index =  DataTypeUtil.getIndexByDataTypeId(companyProvinceCode,provinceList);
				spinnerCompanyProvince.setSelection(index);
			}

			if(!TextUtils.isEmpty(homeProvinceCode) 
					&& spinnerHomeProvince.getSelectedItem() !=null){
				int index =  DataTypeUtil.getIndexByDataTypeId(homeProvinceCode,provinceList);
				spinnerHomeProvince.setSelection(index);
			}

			
			if(clientInfoDTO.getClientInfo()!=null && !TextUtils.isEmpty(clientInfoDTO.getClientInfo().getSexCode())){
				if("1".equals(clientInfoDTO.getClientInfo().getSexCode())){
					radioButtonMan.setChecked(true);
				}else if("2".equals(clientInfoDTO.getClientInfo().getSexCode())){
					radioButtonWoman.setChecked(true);
				}
			}
			// The placeholder test compares the shown text with the string resource, so it relies
			// on the spinner rows being the DataType names.
			if(spinnerIdType.getSelectedItem()!=null && 
					getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())){
				int index =  DataTypeUtil.getIndexByDataTypeId(clientInfoDTO.getClientInfo().getIdType(),idTypeList);
				spinnerIdType.setSelection(index);
			}
			
			if(spinnerMarrayState.getSelectedItem()!=null
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerMarrayState.getSelectedItem().toString())){
				int index =  DataTypeUtil.getIndexByDataTypeId(clientInfoDTO.getClientInfo().getMarriageCode(),marriageTypeList);
				spinnerMarrayState.setSelection(index);
			}
			
		}
		

		if(relationShipList!=null && relationShipList.size()>0
		&& applyInfoDTO!=null){
			// Rebinding resets the relationship spinner to its first row, which is what lets the
			// placeholder test below pass and the stored relationship be selected.
			showRelationShipSpinner();
			if(applyInfoDTO.getMainProduct()!=null 
				&& !TextUtils.isEmpty(applyInfoDTO.getMainProduct().getRelationship()) && spinnerRelation.getSelectedItem()!=null
				&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())){
				String relationship = applyInfoDTO.getMainProduct().getRelationship();
				int index =  DataTypeUtil.getIndexByDataTypeId(relationship, relationShipList);
				spinnerRelation.setSelection(index);
				// "99" is the relationship that shows the free-text box (onItemSelected does the
				// same). Its stored description is restored only when it is non-empty.
				if("99".equals(relationship)&& !TextUtils.isEmpty(applyInfoDTO.getMainProduct().getRelationDesc())){
					edittextRelationOther.setVisibility(View.VISIBLE);
					edittextRelationOther.setText(applyInfoDTO.getMainProduct().getRelationDesc());
				}
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Re-read on every resume so this screen uses whatever DTO another step left in the
		// application. The preview button is shown when that DTO reports "Y" for getHasPreView and
		// is never hidden here.
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		if(applyInfoDTO !=null && "Y".equals(applyInfoDTO.getHasPreView())){
			linearLayoutRightPreview.setVisibility(View.VISIBLE);
			textViewPreview.setText("预览");
		}
	}
	
	/**
	 * Sets the default nationality, the application reference and every cached lookup list. It
	 * runs before showView, which reads all of them. Any list may still be null at this point; the
	 * matching spinner then shows only the placeholder until the base-type reply in actionListener
	 * supplies the data.
	 */
	private void getBaseData(){
		// The default nationality applies whenever no stored client info replaces it.
		// setInsuredstoApplyDto copies its code into both address records.
		country = new DataType("156","中国");
		
		mainApplication = (MainApplication)getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		
		idTypeList = mainApplication.getIdTypeList();
		marriageTypeList = mainApplication.getMarriageTypeList();
		sexTypeList = mainApplication.getSexTypeList();
		countryList = mainApplication.getCountryList();
		provinceList = mainApplication.getProvinceList();
		cityList = mainApplication.getCityList();
		areaList = mainApplication.getAreaList();
		this.relationShipList = mainApplication.getRelationShipList();
		
	}
	
	private void regisiterClickEvent(){
		
		linearLayoutTitleRight.setOnClickListener(this);
		linearLayoutRightPreview.setOnClickListener(this);
		linearLayoutLast.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		textviewBirthday.setOnClickListener(this);
		textViewNationality.setOnClickListener(this);
		
		// Ticking writes the long-term marker date and unticking clears the field. Any code that
		// unticks the box therefore clears the text as well, which is why the date picker unticks
		// before writing its date.
		checkboxIdcardValidDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					textviewIdcardValidDate.setText("9999-01-01");
			    }else{
			    	textviewIdcardValidDate.setText("");
			    }
				
			}
		});
		
		textviewIdcardValidDate.setOnClickListener(this);
		
		imageviewOccupationSearch.setOnClickListener(this);
		imageviewSearchClientinfo.setOnClickListener(this);
		
		spinnerHomeProvince.setOnItemSelectedListener(this);
		spinnerCompanyProvince.setOnItemSelectedListener(this);
		spinnerHomeCity.setOnItemSelectedListener(this);
		spinnerCompanyCity.setOnItemSelectedListener(this);
		spinnerIdType.setOnItemSelectedListener(this);
		spinnerHomeCounty.setOnItemSelectedListener(this);
		spinnerCompanyCounty.setOnItemSelectedListener(this);
		
		radioButtonYesParttimeJob.setOnCheckedChangeListener(this);
		
		spinnerRelation.setOnItemSelectedListener(this);
		
		// Reacts only when the ID number reaches exactly 18 characters and the selected type maps
		// to "01". An invalid number shows a popup. A valid one takes characters 7 to 14: if they
		// are 19900315, birthdayStr is "19900315". That string is reformatted by DateUtil, shown
		// as the birthday, and sent for an age calculation whose reply fills editTextAge. Parse
		// errors are only printed.
		editTextIdNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(spinnerIdType.getSelectedItem()!=null){
					// At any other length nothing happens, so a partly typed number is never
					// checked.
					if( s!=null&&s.length()==18 ){
						String idTypeDesc = spinnerIdType.getSelectedItem().toString(); 
		                String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
		                String idNo = editTextIdNo.getText().toString();
						try {
							if("01".equals(idType) && !IdCardUtil.isValidIdNo(idNo,activity)){
								showPopWindowAbove(editTextIdNo,"身份证输入有误");
			                }else if("01".equals(idType) 
			                		&& IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(),activity)){
			                	LorviRelLog.logError("身份证验证通过");
			                
			                	//开始填充身份证号码中有效的生日
			                	String birthdayStr = idNo.substring(6, 14);
			                	// The inner catch keeps a bad date from stopping the watcher. The
			                	// birthday and age are then simply left as they were.
			                	try {
									String birthday = DateUtil.formatDateString2(birthdayStr);
									if(!TextUtils.isEmpty(birthday)){
										textviewBirthday.setText(birthday);
										showWait();
										mobileSignPostOp.calAge(birthday);
									}
									
			                	} catch (Exception e1) {
									e1.printStackTrace();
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
					
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// Sends an occupation lookup whenever the code box holds exactly six characters, whether
		// typed or set from code. The GET_OCCUPATION_BY_OCCUPATION_CODE reply fills the
		// description. At other lengths the old description stays on screen.
		editTextOccupationCode.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if( s!=null && s.length()==6){
					String occupationCode = editTextOccupationCode.getText().toString();
					if(!TextUtils.isEmpty(occupationCode)){
						showWait();
						mobileSignPostOp.getOccupationByOccupationCode(occupationCode);
					}
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	//输入证件信息，点击下一步时校验
	private boolean checkClientInfoValueValidity(){
		// Checks the identity fields, stopping at the first failure and showing a popup on that
		// field. It is shared by the next-step checks and by the client search button, which needs
		// a valid identity before querying. Any exception inside the ID checks, such as a
		// non-numeric age, returns false without a popup.
		boolean result = false;
        if(TextUtils.isEmpty(edittextUserName.getText().toString().trim())){
        	showPopWindowAbove(edittextUserName,"被保人姓名不能为空");
        }else if(CheckInputUtil.checkNumber(edittextUserName.getText().toString().trim())){
        	showPopWindowAbove(edittextUserName,"被保人姓名不能包含数字");
        }else if(!CheckInputUtil.check2Chinese(edittextUserName.getText().toString().trim())&&edittextUserName.getText().length()<4){
        	showPopWindowAbove(edittextUserName,"姓名小于2汉字");
        } else if(spinnerIdType.getSelectedItem()==null || 
        		TextUtils.isEmpty(spinnerIdType.getSelectedItem().toString()) ||
        		getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())){
        	showPopWindowAbove(spinnerIdType,"请选择证件类型");
        }else{
        	// Each ID type has its own length or format rule in CheckInputUtil. A type not listed
        	// here passes with no number check at all.
        	if(spinnerIdType.getSelectedItem() !=null){
	            String idType = DataTypeUtil.getCodeByDataTypeName(spinnerIdType.getSelectedItem().toString(),idTypeList);
	            try {
	            	// The ID card type gets the fullest check: a valid number, a computed age, a
	            	// readable validity date and a signing date. All of these feed
	            	// checkIdNoValidDateValidity.
	            	if("01".equals(idType)){
	                	if(!IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(),activity)){
	                		showPopWindowAbove(editTextIdNo,"身份证输入有误");
	    					return false;
	    				}else{
	    					String idcardValidDateStr = textviewIdcardValidDate.getText().toString();
	    					// The age comes from the CAL_AGE reply rather than from user input. An
	    					// empty box means no reply has arrived since the birthday was set.
	    					if(TextUtils.isEmpty(editTextAge.getText().toString())){
	    						showPopWindowAbove(editTextAge,"年龄为空，请重选生日以便计算年龄");
	    						return false;
	    					}
	    					int age = Integer.parseInt(editTextAge.getText().toString());
	    					
	    					if(TextUtils.isEmpty(idcardValidDateStr)){
	    						showPopWindowAbove(textviewIdcardValidDate,"证件类型为身份证时，必须输入证件有效期");
	    						return false;
	    					}else{
	    						Date idcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
	    						if(idcardValidDate == null){
	    							showPopWindowAbove(textviewIdcardValidDate,"证件有效期输入有误");
	    							return false;
	    						}else{
	    							// The signing date comes from the logged-in user's data, not
	    							// from the device clock. An unreadable value stops validation
	    							// with a dialog asking to log in again.
	    							String sysDateStr = mainApplication.getUser_2().getSysData();
	    							sysDate = DateUtil.StringToDate(sysDateStr);
	    							if(sysDate == null){
	    								showErrorInfoDialog("签署日期有误，请重登录");
	    								return false;
	    							}else{
	    								if(!checkIdNoValidDateValidity(idcardValidDate,idcardValidDateStr,sysDate,age)){
	    									return false;
	    								}
	    							}
	    						}
	    					}
	    				}
	    			}else if("07".equals(idType)||"51".equals(idType)){
	    				// Codes "07" and "51" share the passport rule.
	    				if(!CheckInputUtil.checkPassport(editTextIdNo.getText().toString())){
	    					showPopWindowAbove(editTextIdNo,"护照号码不得小于3个字符");
	    					return false;
	    				}
	    			}else if("02".equals(idType)){
	    				if(!CheckInputUtil.checkResidenceBooklet(editTextIdNo.getText().toString())){
	    					showPopWindowAbove(editTextIdNo,"户口簿号码不得小于3个字符");
	    					return false;
	    				}
	    			}else if("09".equals(idType) ||
	    					"10".equals(idType) ||
	    					"11".equals(idType)){
	    				if(!CheckInputUtil.checkGangAoReEntryPermit(editTextIdNo.getText().toString())){
	    					showPopWindowAbove(editTextIdNo,"港澳台居民往来内地通行证号码不得小于8个字符");
	    					return false;
	    				}
	    			}else if("04".equals(idType) || "05".equals(idType)){
	    				if(!CheckInputUtil.checkOfficerCertificate(editTextIdNo.getText().toString())){
	    					showPopWindowAbove(editTextIdNo,"军人身份证号码不在10到18个字符之间");
	    					return false;
	    				}
	    			}else if("12".equals(idType)){
	    				if(!CheckInputUtil.checkBirthCertificate(editTextIdNo.getText().toString())){
	    					showPopWindowAbove(editTextIdNo,"出生证号码不得小于3个字符");
	    					return false;
	    				}
	    			}				
	    		} catch (Exception e) {
	    			// Returning false here skips the birthday check below, so an error in the ID
	    			// branch always stops validation.
	    			e.printStackTrace();
	    			return false;
	    		}  
			}
	        // Reached only when the ID-type checks passed. A missing birthday is the last identity
	        // failure and the only one left before true.
	        if(TextUtils.isEmpty( textviewBirthday.getText().toString())){
	        	showPopWindowAbove(textviewBirthday,"被保人生日不能为空");
			}else{
				result = true;
			}
        }
		return result;
	}
	
	//点击下一步，先验证个人信息
	private boolean checkInputValueValidity(){
		// Full check run before any save or step change. It calls checkClientInfoValueValidity and
		// then tests the remaining fields in a fixed order, showing a popup on the first failure
		// and returning false. Because the chain stops at the first failure, the order decides
		// which message the user sees first.
		boolean result = false;
		
		if(checkClientInfoValueValidity()){
			
	        // The mobile number is optional at this point, but when entered it must be exactly 11
	        // characters. Relationship "01" later makes it required.
	        if(edittextMobileTel.getText().length()>0 && edittextMobileTel.getText().length()!=11){
	        	showPopWindowAbove(edittextMobileTel,"移动电话输入有误");
	        }else if(spinnerMarrayState.getSelectedItem()==null ||
	        		TextUtils.isEmpty(spinnerMarrayState.getSelectedItem().toString()) ||
	        		getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerMarrayState.getSelectedItem().toString())){
	        	showPopWindowAbove(spinnerMarrayState,"请选择婚姻状况");
	        }else if(TextUtils.isEmpty(textViewNationality.getText().toString())){
	        	showPopWindowAbove(textViewNationality,"请选择国籍");
			}else if(TextUtils.isEmpty(edittextHeight.getText().toString())){
				showPopWindowAbove(edittextHeight,"请输入身高");
			}else if(edittextHeight.getText().toString().length()<2){
				// Only a minimum of two characters is enforced, so "9" is rejected and "90"
				// passes. No upper bound is checked.
				showPopWindowAbove(edittextHeight,"身高单位为厘米");
			}else if(TextUtils.isEmpty(edittextWeight.getText().toString())){
				showPopWindowAbove(edittextWeight,"请输入体重");
			}else if(TextUtils.isEmpty(edittextCompanyName.getText().toString())){
				showPopWindowAbove(edittextCompanyName,"请输入单位名称");
			}else if(TextUtils.isEmpty(edittextOccupationAddedDesc.getText().toString())){
				showPopWindowAbove(edittextOccupationAddedDesc,"请输入职业");
			}else if(TextUtils.isEmpty(edittextIncomeYear.getText().toString())){
				showPopWindowAbove(edittextIncomeYear,"请输入年收入");
			}else if(CheckInputUtil.isNotNumber(edittextIncomeYear.getText().toString())){
				showPopWindowAbove(edittextIncomeYear,"年收入输入有误");
			}else if(edittextEmail.getText().length()>0 && !CheckInputUtil.isEmail(edittextEmail.getText().toString())){
				showPopWindowAbove(edittextEmail,"邮箱输入有误");
			}else if(TextUtils.isEmpty(editTextOccupationCode.getText().toString())){
				showPopWindowAbove(editTextOccupationCode,"请选择职业代码");
			}else if(TextUtils.isEmpty(textViewOccupationCodeDesc.getText().toString())){
				showPopWindowAbove(textViewOccupationCodeDesc,"请选择职业代码");
			}else if(spinnerHomeProvince.getSelectedItem()==null ||
					TextUtils.isEmpty(spinnerHomeProvince.getSelectedItem().toString()) ||
					getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
				showPopWindowAbove(spinnerHomeProvince,"请选择家庭地址中省份");
			}else if(TextUtils.isEmpty(edittextHomePostalCode.getText().toString())){
				showPopWindowAbove(edittextHomePostalCode,"请输入邮编");
			}else if(edittextHomePostalCode.getText().toString().trim().length()!=6){
				showPopWindowAbove(edittextHomePostalCode,"邮编长度为6位");
			}else if(spinnerHomeCity.getSelectedItem()==null ||
					TextUtils.isEmpty(spinnerHomeCity.getSelectedItem().toString()) ||
					getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
				showPopWindowAbove(spinnerHomeCity,"请选择家庭地址中城市");
			}else if(edittextHomeAndlineTelephone.getText().length()>0 && 
					edittextHomeAndlineTelephone.getText().length()<7){
				// A landline of 1 to 6 characters fails here. A longer one still has to pass the
				// 7-or-8 test in the block below.
				showPopWindowAbove(edittextHomeAndlineTelephone,"家庭固定电话号码需为7到8位数！");
			}else if(edittextHomeAndlineTelephone.getText().length()>0 && 
					(editTextHomeAreaNo.getText().length()!=3 && editTextHomeAreaNo.getText().length()!=4) ){
				// With a landline entered, the area code must be 3 or 4 characters before the
				// remaining checks run.
				showPopWindowAbove(editTextHomeAreaNo,"请输入家庭固定电话区号！");
			}else{
				// Any part of the home phone being filled makes both parts required. For example,
				// a 3-digit area code with a 9-digit number passes the earlier tests (9 is at
				// least 7, the area code length is 3) but fails the 7-or-8 test here.
				if(editTextHomeAreaNo.getText().length()>0 || edittextHomeAndlineTelephone.getText().length()>0){
					if(editTextHomeAreaNo.getText().length()!=3 && editTextHomeAreaNo.getText().length()!=4){
						showPopWindowAbove(editTextHomeAreaNo,"家庭固定电话区号需为3到4位数！");
						return result;
					}
					if(edittextHomeAndlineTelephone.getText().length()!=7 && 
							edittextHomeAndlineTelephone.getText().length()!=8){
						showPopWindowAbove(edittextHomeAndlineTelephone,"家庭固定电话号码需为7到8位数！");
						return result;
					}
				}
				// From here on, returns inside the block give false at once, while plain popups
				// fall through to the final return of result, which is still false.
				if(spinnerHomeCounty.getSelectedItem()==null ||
						TextUtils.isEmpty(spinnerHomeCounty.getSelectedItem().toString()) ||
						getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())){
					showPopWindowAbove(spinnerHomeCounty,"请选择家庭地址中区县");
				}else if(TextUtils.isEmpty(editTextHomeDetailAddress.getText().toString())){
					showPopWindowAbove(editTextHomeDetailAddress,"请输入家庭详细地址");
				}else if(!CheckInputUtil.check3ChineseDetailAddress(editTextHomeDetailAddress.getText().toString())) {
					showPopWindowAbove(editTextHomeDetailAddress,"家庭详细地址输入有误");
				}else{
					// The company address is optional as a group. Choosing a company province,
					// typing a company detail address or typing a company postcode makes the whole
					// group required: province, 6-character postcode, city, county and detail
					// address.
					if( (spinnerCompanyProvince.getSelectedItem()!=null &&
							!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyProvince.getSelectedItem().toString()))
							|| editTextCompanyDetailAddress.getText().toString().length()>0 
							|| edittextCompanyPostalCode.getText().length()>0 ){
						if(spinnerCompanyProvince.getSelectedItem() ==null ||
								getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyProvince.getSelectedItem().toString())){
							showPopWindowAbove(spinnerCompanyProvince,"请选择公司地址中省份");
							return result;
						}else{
							if(TextUtils.isEmpty(edittextCompanyPostalCode.getText().toString())){
								showPopWindowAbove(edittextCompanyPostalCode,"请输入单位地址中邮编");
								return result;
							}else if(edittextCompanyPostalCode.getText().toString().trim().length()!=6){
								showPopWindowAbove(edittextCompanyPostalCode,"单位地址中邮编长度为6位");
								return result;
							}else if(spinnerCompanyCity.getSelectedItem() ==null
									|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyCity.getSelectedItem().toString())){
								showPopWindowAbove(spinnerCompanyCity,"请选择公司地址中城市");
								return result;
							}else if(spinnerCompanyCounty.getSelectedItem() ==null
									|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyCounty.getSelectedItem().toString())){
								showPopWindowAbove(spinnerCompanyCounty,"请选择公司地址中区县");
								return result;
							}else if(editTextCompanyDetailAddress.getText().toString().length()==0){
								showPopWindowAbove(editTextCompanyDetailAddress,"请输入公司详细地址");
								return result;
							}else if(!CheckInputUtil.check3ChineseDetailAddress(editTextCompanyDetailAddress.getText().toString())) {
								showPopWindowAbove(editTextCompanyDetailAddress,"公司详细地址输入有误");
								return result;
							}
						}
					}
					// Relationship is required. Code "99" then needs a description, and "01" needs
					// a full 11-character mobile number.
					if(spinnerRelation.getSelectedItem()==null ||
							TextUtils.isEmpty(spinnerRelation.getSelectedItem().toString()) ||
							getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())){
						showPopWindowAbove(spinnerRelation,"请选择投保人与被保人的关系");
					}else{
						// The relationship name is mapped back to its code through
						// relationShipList, the same list the spinner rows were built from.
						if(spinnerRelation.getSelectedItem() !=null && relationShipList!=null &&relationShipList.size()>0){
							String relationShipCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
							
							if("99".equals(relationShipCode) && edittextRelationOther.getText().toString().trim().length()==0){
								showPopWindowAbove(edittextRelationOther,"请对投保人与被保人的关系为其他的说明");
								return result;
							}
						}
						if(spinnerRelation.getSelectedItem() !=null && relationShipList!=null &&relationShipList.size()>0){
							String relationShipCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
							if("01".equals(relationShipCode) &&edittextMobileTel.getText().length()<11){
								showPopWindowAbove(edittextMobileTel,"投保人与被保人是本人时，移动号码不能为空！");
								return result;
							}
						}
							
						// The last rule: mobile and home landline cannot both be empty. Only after
						// it is result set to true.
						if(edittextMobileTel.getText().length()==0 && edittextHomeAndlineTelephone.getText().length()==0){
							showErrorInfoDialog("家庭电话、移动电话二者不能同时为空！");
						}else{
							result = true;
						}
					}
				}
			}
		}
        
		return result;
	}
	
	//判断证件有效期限是否符合法律规定的时间。
	private boolean checkIdNoValidDateValidity(Date idcardValidDate,String idcardValidDateStr,Date sysDate, int age){
		// Checks that the ID card's validity date fits the holder's age as of the signing date. An
		// expired card always fails. Below 16 the validity may run at most 5 years past signing,
		// from 16 to 25 at most 10, from 26 to 45 at most 20, and the long-term box fails for all
		// three groups. From 65 the long-term box must be ticked. Ages 46 to 64 pass once the card
		// has not expired.
		boolean result = false;
		// Date.compareTo returns -1, 0 or 1, so a positive value means the signing date falls
		// after the validity date.
		if(sysDate.compareTo(idcardValidDate)>0){
			showPopWindowAbove(textviewIdcardValidDate,"证件有效期截止日期小于投保单签署日期");
		}else{
			if(age<16){
				 // The date is parsed again from the text so that shifting its year leaves
				 // idcardValidDate itself unchanged.
				 Date tmpIdcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
				 tmpIdcardValidDate.setYear(idcardValidDate.getYear()-5);
				 // The card fails when signing comes before the validity date moved back 5 years.
				 // A card valid 6 years past signing still ends after signing once moved back 5,
				 // so compareTo gives -1 and it fails; one valid 4 years past signing passes.
				 if(checkboxIdcardValidDate.isChecked() || sysDate.compareTo(tmpIdcardValidDate)==-1){
					 showPopWindowAbove(textviewIdcardValidDate,"证件有效期限不符合法律规定，请核实");
					 return false;
				 }
			}else if(16<=age && age<=25){
				 Date tmpIdcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
				 tmpIdcardValidDate.setYear(idcardValidDate.getYear()-10);
				 if(checkboxIdcardValidDate.isChecked() || sysDate.compareTo(tmpIdcardValidDate)==-1){
					 showPopWindowAbove(textviewIdcardValidDate,"证件有效期限不符合法律规定，请核实");
					 return false;
				 }
			}else if( 26<=age && age<=45){
				 Date tmpIdcardValidDate = DateUtil.StringToDate(idcardValidDateStr);
				 tmpIdcardValidDate.setYear(idcardValidDate.getYear()-20);
				 if(checkboxIdcardValidDate.isChecked() || sysDate.compareTo(tmpIdcardValidDate)==-1){
					 showPopWindowAbove(textviewIdcardValidDate,"证件有效期限不符合法律规定，请核实");
					 return false;
				 }
			}else if(65<=age ){
				 // From 65 the only accepted case is the long-term box. Any dated validity is
				 // refused even when it lies in the future.
				 if(!checkboxIdcardValidDate.isChecked()){
					 showPopWindowAbove(textviewIdcardValidDate,"证件有效期限不符合法律规定，请核实");
					 return false;
				 }
			}
			// Reached by every age group once its own test did not return early, including ages 46
			// to 64, which have none.
			result = true;
		}
		return result;
	}

	/**
	 * Writes the form into the shared DTO. The insured's ClientInformation is reused when insureds
	 * exists and created otherwise. Home address, mobile and email are rebuilt on each call, the
	 * office address is rebuilt or set to null, and the main product gets the chosen relationship.
	 * Callers run it only after checkInputValueValidity passed, which guarantees the spinner rows
	 * it reads.
	 */
	private void setInsuredstoApplyDto(){
		
		ClientInformation clientInfo = null;
		
		// For an existing insured the ClientInformation is read back through applyInfoDTO rather
		// than the insureds field, so both are expected to point to the same record.
		if(insureds == null){
			insureds = new ClientInfoDTO();
			clientInfo = new ClientInformation();
		}else{
			clientInfo = applyInfoDTO.getInsureds().getClientInfo(); 
		}
		
		// One catch covers the whole block. A parse failure such as a height that is not a number
		// stops the copy at that field, and the fields after it keep their earlier values.
		try {
			if(editTextAge.getText().length()>0){
				clientInfo.setAge(Integer.valueOf(editTextAge.getText().toString()));
			}
			
			clientInfo.setClientName(edittextUserName.getText().toString());
			
			
			if(!TextUtils.isEmpty(textviewBirthday.getText().toString())){
				try {
					Date birthday = DateUtil.StringToDate(textviewBirthday.getText().toString());
					clientInfo.setBirthday(birthday);
				} catch (Exception e) {
					LorviRelLog.logError("出生日期 转 date 异常");
					e.printStackTrace();
				}
			}

			if(country != null && !TextUtils.isEmpty(country.getId())){
				clientInfo.setCountryCode(country.getId());
			}
			if(country != null && !TextUtils.isEmpty(country.getName())){
				clientInfo.setCountryCodeDesc(country.getName());
			}

			// Empty height or weight leaves the old stored value in place, while an empty income
			// is stored as 0.
			if(edittextHeight.getText().length()>0){
				clientInfo.setHight(Double.valueOf(edittextHeight.getText().toString()));
			}
			
			if(edittextWeight.getText().length()>0){
				clientInfo.setWeight(Double.valueOf(edittextWeight.getText().toString()));
			}

			if(spinnerIdType.getSelectedItem() !=null){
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
			
			if(!TextUtils.isEmpty(edittextIncomeYear.getText().toString())){
				clientInfo.setIncomeYear(Double.valueOf(edittextIncomeYear.getText().toString()));
			}else{
				clientInfo.setIncomeYear(0d);
			}
			if(!TextUtils.isEmpty(this.edittextOccupationAddedDesc.getText().toString())){
				clientInfo.setOccupationAddedDesc(edittextOccupationAddedDesc.getText().toString());
			}
			
			if(radioButtonMan.isChecked()){
				clientInfo.setSexCode("1");
			}else if(radioButtonWoman.isChecked()){
				clientInfo.setSexCode("2");
			}
            
			if(spinnerMarrayState.getSelectedItem() != null){
				String marriageCodeDesc = spinnerMarrayState.getSelectedItem().toString();
				String marriageCode = DataTypeUtil.getCodeByDataTypeName(marriageCodeDesc,marriageTypeList);
				clientInfo.setMarriageCode(marriageCode);
				clientInfo.setMarriageCodeDesc(marriageCodeDesc);
			        
			}

			
			if(!TextUtils.isEmpty(edittextCompanyName.getText().toString().trim())){
				clientInfo.setWorkUnit(edittextCompanyName.getText().toString());
			}
			
			//是否兼职
			if(this.radioButtonYesParttimeJob.isChecked()){
				clientInfo.setPartTime("Y");
				if(edittextParttimeJob.getText().length()>0){
					clientInfo.setPartTimeDesc(edittextParttimeJob.getText().toString());	
				}
			}else if(this.radioButtonNotParttimeJob.isChecked()){
				clientInfo.setPartTime("N");
				clientInfo.setPartTimeDesc("");
			}
				
			if(!TextUtils.isEmpty(this.edittextOccupationAddedDesc.getText().toString())){
				clientInfo.setOccupationAddedDesc(edittextOccupationAddedDesc.getText().toString());
			}
			
			clientInfo.setOccupationCode(editTextOccupationCode.getText().toString());
			clientInfo.setOccupationCodeDesc(textViewOccupationCodeDesc.getText().toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		// The home address is always replaced. Its full address joins the three spinner texts and
		// the detail text with no separator, and its country comes from the country field while
		// the country description comes from the nationality text.
		ClientAddress homeAddress = new ClientAddress();
		homeAddress.setProvinceCode(homeProvinceCode);
		homeAddress.setCityCode(homeCityCode);
		homeAddress.setAreaCode(homeAreaCode);
		homeAddress.setDetailAddress(editTextHomeDetailAddress.getText().toString());
		homeAddress.setFullAddress(spinnerHomeProvince.getSelectedItem().toString()+
				spinnerHomeCity.getSelectedItem().toString()+
				spinnerHomeCounty.getSelectedItem().toString()+
				editTextHomeDetailAddress.getText().toString());
		homeAddress.setPostalcode(edittextHomePostalCode.getText().toString());
		homeAddress.setCountryCode(country.getId());
		homeAddress.setCountryCodeDesc(textViewNationality.getText().toString());
		insureds.setHomeAddress(homeAddress);
		
		// The office address is built only when a real company province is both shown and stored
		// in companyProvinceCode. Otherwise it is set to null, so a company address removed from
		// the form also disappears from the DTO.
		if(spinnerCompanyProvince.getSelectedItem() !=null && !TextUtils.isEmpty(companyProvinceCode) &&
				!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyProvince.getSelectedItem().toString())){
			ClientAddress officeAddress = new ClientAddress();
			officeAddress.setProvinceCode(companyProvinceCode);
			officeAddress.setCityCode(companyCityCode);
			officeAddress.setAreaCode(companyAreaCode);
			officeAddress.setDetailAddress(editTextCompanyDetailAddress.getText().toString());
			officeAddress.setFullAddress(spinnerCompanyProvince.getSelectedItem().toString()+
					spinnerCompanyCity.getSelectedItem().toString()+
					spinnerCompanyCounty.getSelectedItem().toString()+
					editTextCompanyDetailAddress.getText().toString());
			officeAddress.setPostalcode(edittextCompanyPostalCode.getText().toString());
			officeAddress.setCountryCode(country.getId());
			officeAddress.setCountryCodeDesc(textViewNationality.getText().toString());
			insureds.setOfficeAddress(officeAddress);
		}else{
			insureds.setOfficeAddress(null);
		}
		insureds.setClientInfo(clientInfo);
		
		// Mobile and email are always replaced, even with empty strings, so clearing a field on
		// screen clears it in the DTO.
		ClientPhone mobliPhone = new ClientPhone();
		mobliPhone.setPhoneNo(edittextMobileTel.getText().toString());
		insureds.setMobilePhone(mobliPhone);
		
		ClientEmail homeEmail = new ClientEmail();
		homeEmail.setEmailAddress(edittextEmail.getText().toString());
		homeEmail.setPriLevel(0);
		insureds.setClientEmail(homeEmail);
		
		// The home phone is written only when both parts are filled. Otherwise the homePhone from
		// an earlier save stays on the insured.
		if(!TextUtils.isEmpty(this.editTextHomeAreaNo.getText().toString()) && 
				!TextUtils.isEmpty(this.edittextHomeAndlineTelephone.getText().toString())){
			ClientPhone homePhone = new ClientPhone();
			homePhone.setAreaNo(editTextHomeAreaNo.getText().toString());
			homePhone.setPhoneNo(edittextHomeAndlineTelephone.getText().toString());
			insureds.setHomePhone(homePhone);
		}
		
		MspApplyProduct mainProduct = null;
		// The main product is shared with other steps, so only its relationship fields are changed
		// here and the rest of it is kept.
		if(applyInfoDTO.getMainProduct() == null){
			mainProduct = new MspApplyProduct();
		}else{
			mainProduct = applyInfoDTO.getMainProduct();
		}
		
		
		// The relationship is written only when a real row is chosen. A "99" description is set
		// only when typed, so an earlier description stays when the box is empty.
		if(spinnerRelation.getSelectedItem() !=null 
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())
				&& relationShipList!=null &&relationShipList.size()>0){
			LorviRelLog.logDbError(""+spinnerRelation.getSelectedItem().toString());
			LorviRelLog.logDbError(""+relationShipList);
			String relationShipCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
			mainProduct.setRelationship(relationShipCode);
			if("99".equals(relationShipCode) && edittextRelationOther.getText().length()>0){
				mainProduct.setRelationDesc(edittextRelationOther.getText().toString());
			}
		}
		
		applyInfoDTO.setMainProduct(mainProduct);
		
		MspApplyInfo  mspApplyInfo = applyInfoDTO.getMspApplyInfo();
		// MspApplyInfo is created on first use and then kept. Its channel, source "1" and
		// signature flag "Y" are set again on every call.
		if(mspApplyInfo == null){
			mspApplyInfo = new MspApplyInfo();
			applyInfoDTO.setMspApplyInfo(mspApplyInfo);
		}
		//设置申请渠道  channelType
		mspApplyInfo.setChannelType(mainApplication.getUser_2().getChannelType());
		
		mspApplyInfo.setMspSource("1");
		mspApplyInfo.seteSignature("Y");
		
		applyInfoDTO.setInsureds(insureds);
		
		LorviRelLog.logError("imei==" + SystemUtil.getIMEI(activity));
		// The device identifier and equipment type "1" go with every save. The inline note marks
		// "1" as Android.
		applyInfoDTO.setEquipSeq(SystemUtil.getIMEI(activity));
		applyInfoDTO.setEquipType("1");// android
		
		// Relationship "01" makes the applicant a copy of the insured, so the applicant step
		// starts filled in.
		if("01".equals(mainProduct.getRelationship())){
			setRelationship01();
		}
	}

	/**
	 * Copies the insured's identity, contact and address data into the applicant, creating the
	 * applicant and its ClientInformation when missing. Addresses and phones are new objects, so
	 * changing one party's address object later leaves the other unchanged. The email object is
	 * the same instance on both parties. The contact address is a copy of the home address, and
	 * the contact phone is the same object as the applicant's home phone.
	 */
	private void setRelationship01(){
		ClientInfoDTO applicant = applyInfoDTO.getApplicant();
		if(applicant == null){
			applicant = new ClientInfoDTO();
		}
		
		ClientInformation clientInfo = null;
		if(applicant.getClientInfo() == null){
			clientInfo = new ClientInformation();
		}else{
			clientInfo = applicant.getClientInfo();
		}

		// insureds has to be set already; the caller, setInsuredstoApplyDto, fills it just before
		// this call.
		ClientInformation insuredsClientInfo = insureds.getClientInfo();
		
		clientInfo.setClientName(insuredsClientInfo.getClientName());
		if(insuredsClientInfo.getBirthday()!=null ){
			try {
				// Formatting and parsing again keeps only the day, so any time part of the
				// insured's birthday is dropped from the applicant's copy.
				String birthStr = DateUtil.formatDate(insuredsClientInfo.getBirthday(), "yyyy-MM-dd");
				Date birthday = DateUtil.StringToDate(birthStr);
				clientInfo.setBirthday(birthday);
			} catch (Exception e) {
				LorviRelLog.logError("出生日期 转 date 异常");
				e.printStackTrace();
			}
		}
		clientInfo.setAge(insuredsClientInfo.getAge());
		clientInfo.setCountryCode(insuredsClientInfo.getCountryCode());
		clientInfo.setCountryCodeDesc(insuredsClientInfo.getCountryCodeDesc());
		if(insuredsClientInfo.getHight()!=null ){
			clientInfo.setHight(Double.valueOf(insuredsClientInfo.getHight().toString()));
		}
		if(insuredsClientInfo.getWeight()!=null ){
			clientInfo.setWeight(Double.valueOf(insuredsClientInfo.getWeight().toString()));
		}
		
		clientInfo.setIdType(insuredsClientInfo.getIdType());
		clientInfo.setIdTypeDesc(insuredsClientInfo.getIdTypeDesc());
		clientInfo.setIdno(insuredsClientInfo.getIdno());
		if(insuredsClientInfo.getIdnoValidityDate()!=null ){
			String idnoValidityStr;
			try {
				idnoValidityStr = DateUtil.formatDate(insuredsClientInfo.getIdnoValidityDate(), "yyyy-MM-dd");
				clientInfo.setIdnoValidityDate(DateUtil.StringToDate(idnoValidityStr));
			} catch (Exception e) {
				LorviRelLog.logError("证件有效期    转换 Date  异常");
				e.printStackTrace();
			}
		}
		clientInfo.setIncomeYear(insuredsClientInfo.getIncomeYear());//年收入
		clientInfo.setIndustry(insuredsClientInfo.getIndustry());//行业
		clientInfo.setSexCode(insuredsClientInfo.getSexCode());//性别
		clientInfo.setMarriageCode(insuredsClientInfo.getMarriageCode());//婚姻状态
		clientInfo.setMarriageCodeDesc(insuredsClientInfo.getMarriageCodeDesc());//婚姻状态
		clientInfo.setWorkUnit(insuredsClientInfo.getWorkUnit());//工作单位
		clientInfo.setOccupationAddedDesc(insuredsClientInfo.getOccupationAddedDesc());

		clientInfo.setOccupationCode(insuredsClientInfo.getOccupationCode());
		clientInfo.setOccupationCodeDesc(insuredsClientInfo.getOccupationCodeDesc());
		
		applicant.setClientInfo(clientInfo);
		
		// Home address fields are copied one by one. The full address and the country fields set
		// on the insured are not carried into this copy.
		ClientAddress homeAddress = new ClientAddress();
		homeAddress.setProvinceCode(insureds.getHomeAddress().getProvinceCode());
		homeAddress.setCityCode(insureds.getHomeAddress().getCityCode());
		homeAddress.setAreaCode(insureds.getHomeAddress().getAreaCode());
		homeAddress.setPostalcode(insureds.getHomeAddress().getPostalcode());
		homeAddress.setDetailAddress(insureds.getHomeAddress().getDetailAddress());
		applicant.setHomeAddress(homeAddress);
		applicant.setClientEmail(insureds.getClientEmail());
		
		
		// The applicant always gets a home phone object. It is empty when the insured has none,
		// which replaces any phone the applicant had before.
		ClientPhone homePhone = new ClientPhone();
		//家庭固定电话为选填项
		if(insureds.getHomePhone() != null){
			homePhone.setAreaNo(insureds.getHomePhone().getAreaNo());
			homePhone.setPhoneNo(insureds.getHomePhone().getPhoneNo());
		}
		applicant.setHomePhone(homePhone);
		
		ClientPhone mobliPhone = new ClientPhone();
		mobliPhone.setPhoneNo(insureds.getMobilePhone().getPhoneNo());
		applicant.setMobilePhone(mobliPhone);
		
		if(insureds.getOfficeAddress() !=null){
			ClientAddress companyAddress = new ClientAddress();
			companyAddress.setProvinceCode(insureds.getOfficeAddress().getProvinceCode());
			companyAddress.setCityCode(insureds.getOfficeAddress().getCityCode());
			companyAddress.setAreaCode(insureds.getOfficeAddress().getAreaCode());
			companyAddress.setPostalcode(insureds.getOfficeAddress().getPostalcode());
			companyAddress.setDetailAddress(insureds.getOfficeAddress().getDetailAddress());
			applicant.setOfficeAddress(companyAddress);
		}else{
			applicant.setOfficeAddress(null);
		}
		
		ClientAddress contactAddress = new ClientAddress();
		contactAddress.setProvinceCode(insureds.getHomeAddress().getProvinceCode());
		contactAddress.setCityCode(insureds.getHomeAddress().getCityCode());
		contactAddress.setAreaCode(insureds.getHomeAddress().getAreaCode());
		contactAddress.setPostalcode(insureds.getHomeAddress().getPostalcode());
		contactAddress.setDetailAddress(insureds.getHomeAddress().getDetailAddress());
		applicant.setContactAddress(contactAddress);

		applicant.setContactPhone(homePhone);
		
		applyInfoDTO.setApplicant(applicant);

	}

	//证件类型弹出框
	private void showIdTypeSpinner()
	{
		// Every show...Spinner helper works the same way: a null array falls back to the single
		// placeholder row, and a new adapter is bound. Binding a new adapter moves the spinner
		// back to its first row, so it also clears the current choice.
		if(idTypeArray == null){idTypeArray = pleaseChooseArray;}
		spinnerIdTypeAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, idTypeArray);
		spinnerIdType.setAdapter(spinnerIdTypeAdapter);	
	}
	//省弹出spinnerHomeProvince
	private void showProvinceSpinner(){
		// One adapter serves both the home and the company province spinners, so both always list
		// the same rows in the same order.
		if(provinceArray == null){provinceArray = pleaseChooseArray;}
		spinnerProvinceAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, provinceArray);
		spinnerHomeProvince.setAdapter(spinnerProvinceAdapter);	
		spinnerCompanyProvince.setAdapter(spinnerProvinceAdapter);
	}
	//市弹出spinnerHomeCity
	private void showHomeCitySpinner(){
		if(homeCityArray == null){homeCityArray = pleaseChooseArray;}
		homeCityAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, homeCityArray);
		spinnerHomeCity.setAdapter(homeCityAdapter);	
	}
	//区县弹出spinnerHomeCounty
	private void showHomeAreaSpinner(){
		if(homeAreaArray == null){homeAreaArray = pleaseChooseArray;}
		homeCountyAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, homeAreaArray);
		spinnerHomeCounty.setAdapter(homeCountyAdapter);	
	}
	//市弹出spinnerCompanyCity 公司地址省对应的市县
	private void showCompanyCitySpinner(){
		if(companyCityArray == null){companyCityArray = pleaseChooseArray;}
		companyCityAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, companyCityArray);
		spinnerCompanyCity.setAdapter(companyCityAdapter);	
	}
	//区县弹出spinnerCompanyCounty
	private void showCompanyAreaSpinner(){
		if(companyAreaArray == null){companyAreaArray = pleaseChooseArray;}
		companyCountyAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, companyAreaArray);
		spinnerCompanyCounty.setAdapter(companyCountyAdapter);	
	}
	//关系弹出spinner
	private void showRelationShipSpinner(){
		if(relationShipArray == null){relationShipArray = pleaseChooseArray;}
		spinnerRelationShipAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, relationShipArray);
		spinnerRelation.setAdapter(spinnerRelationShipAdapter);	
	}
	//婚姻状态弹出框spinnerMarrayState
	private void showMarriageTypeSpinner(){
		if(this.marriageTypeArray == null){marriageTypeArray = pleaseChooseArray;}
		this.spinnerMarriageTypeAdapter = new ArrayAdapter<String>( getApplicationContext(), R.layout.spinner_item, marriageTypeArray);
		spinnerMarrayState.setAdapter(spinnerMarriageTypeAdapter);	
	}
	
	/**
	 * Name arrays shown by the spinners. Each index matches the same index in the DataType list it
	 * was built from. The city and county arrays are set to null by the province handlers so that
	 * the next rebind shows only the placeholder.
	 */
	String[] idTypeArray;
	String[] countryArray;
	String[] provinceArray;
	
	//省级对应的区县
	String[] companyCityArray;
	String[] companyAreaArray;
	String[] homeCityArray;
	String[] homeAreaArray;
	
	String[] marriageTypeArray;
	/**
	 * Lookup lists taken from MainApplication or from the base-type reply. homeCityList,
	 * homeAreaList, companyCityList and companyAreaList are filtered or fetched for the selected
	 * parent. The lists built by the init helpers get the placeholder added before their arrays
	 * are built, so array and list stay aligned.
	 */
	private List<DataType> idTypeList;
	private List<DataType> countryList;
	private List<DataType> sexTypeList;
	private List<DataType> marriageTypeList;
	private List<DataType> provinceList;
	private List<DataType> cityList;
	private List<DataType> areaList;
	//公司对应的市县
	private List<DataType> companyCityList;
	private List<DataType> companyAreaList;
	
	private List<DataType> homeCityList;
	private List<DataType> homeAreaList;
	private List<DataType> relationShipList;
	
	//家庭地址、公司地址中选中的省、市、区县代码
	private String homeProvinceCode;
	/**
	 * The home and company codes can hold a real code, the placeholder code from
	 * R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE after the placeholder is picked, or null before any
	 * choice.
	 */
	private String homeCityCode;
	private String homeAreaCode;
	private String companyProvinceCode;
	private String companyCityCode;
	private String companyAreaCode;
	
	/**
	 * Adapters are rebuilt on every rebind; these fields only keep the latest one.
	 */
	private ArrayAdapter<String> spinnerIdTypeAdapter;
	private ArrayAdapter<String> spinnerProvinceAdapter;
	//公司地址中省份对应的市县
	private ArrayAdapter<String> companyCityAdapter;
	private ArrayAdapter<String> companyCountyAdapter;
	private ArrayAdapter<String> homeCityAdapter;
	private ArrayAdapter<String> homeCountyAdapter;
	
	private ArrayAdapter<String> spinnerMarriageTypeAdapter;
	private ArrayAdapter<String> spinnerRelationShipAdapter;
	/**
	 * Turns the cached lists into name arrays and binds every spinner. It runs from showView
	 * before any restore. At that point the city and county arrays are still null, so those four
	 * spinners start with only the placeholder row. countryArray is filled here but no spinner in
	 * this screen is bound to it.
	 */
	private void initSpinnerText(){
		// Built first because every show...Spinner call below may need it as the fallback.
		pleaseChooseArray = new String[]{getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)};
		
		if(this.countryList!= null && countryList.size()>0){
			countryArray = new String[countryList.size()];
			for(int i=0;i<countryList.size();i++){
				countryArray[i] = countryList.get(i).getName();
			}	
		}
		if(this.provinceList!=null && provinceList.size()>0){
			provinceArray = new String[provinceList.size()];
			for(int i=0;i<provinceList.size();i++){
				provinceArray[i] = provinceList.get(i).getName();
			}
		}

		if(this.idTypeList!=null && idTypeList.size()>0){
			idTypeArray = new String[idTypeList.size()];
			for(int i=0;i<idTypeList.size();i++){
				idTypeArray[i] = idTypeList.get(i).getName();
			}
		}

		if(this.marriageTypeList!=null && marriageTypeList.size()>0){
			marriageTypeArray = new String[marriageTypeList.size()];
			for(int i=0;i<marriageTypeList.size();i++){
				marriageTypeArray[i] = marriageTypeList.get(i).getName();
			}
		}
		
		if(this.relationShipList!=null && relationShipList.size()>0){
			relationShipArray = new String[relationShipList.size()];
			for(int i=0;i<relationShipList.size();i++){
				relationShipArray[i] = relationShipList.get(i).getName();
			}
		}
		
		// Provinces are bound first, then the company and home city and county spinners, then ID
		// type, marriage and relationship, each resetting to its first row.
		showProvinceSpinner();
		//公司地址 省、市、区县默认请选择
		showCompanyCitySpinner();
		showCompanyAreaSpinner();
		//家庭地址 市、区县
		showHomeCitySpinner();
		showHomeAreaSpinner();
		
		showIdTypeSpinner();//显示证件类型 默认请选择
		showMarriageTypeSpinner();//显示婚姻状态 默认请选择
		showRelationShipSpinner();//显示投保人与被保人的关系
	}
	
	/**
	 * 根据存储的省份代码，选中公司地址、家庭地址中的省份
	 */
	private void showProvinceFromProvinceCode(){
		// Used after the province list arrives from the server. A stored province is selected only
		// while the spinner still shows the placeholder, so a province the user picked meanwhile
		// is kept.
		if(!TextUtils.isEmpty(companyProvinceCode) 
				&& spinnerCompanyProvince.getSelectedItem() !=null 
				&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyProvince.getSelectedItem().toString())){
			int index =  DataTypeUtil.getIndexByDataTypeId(companyProvinceCode,provinceList);
			spinnerCompanyProvince.setSelection(index);
		}

		if(!TextUtils.isEmpty(homeProvinceCode) 
				&& spinnerHomeProvince.getSelectedItem() !=null 
				&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
			int index =  DataTypeUtil.getIndexByDataTypeId(homeProvinceCode,provinceList);
			spinnerHomeProvince.setSelection(index);
		}
		
	}
	/**
	 * 根据省代码显示家庭地址的市，若有存储的市代码则选中相应的市
	 */
	private void showHomeCityOrSelectFromHomeCityCode(){
		//家庭地址 列表显示 根据省、市存储的代码，显示相应的 市、区县
		if(!TextUtils.isEmpty(homeProvinceCode)){
			//重新获得市spinner数据
			initHomeCityArray(homeProvinceCode);
			//市
			showHomeCitySpinner();
			//存储了homeCityCode，必须在显示了市Spinner时才进行
			if(!TextUtils.isEmpty(homeCityCode)
					&& spinnerHomeCity.getSelectedItem() !=null 
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
				// The stored city is selected only while the placeholder is showing, which is
				// always the case right after the rebind above. The selection then fires
				// onItemSelected for the city spinner, which builds the county list.
				int index =  DataTypeUtil.getIndexByDataTypeId(homeCityCode,homeCityList);
				spinnerHomeCity.setSelection(index);
			}
		}
	}
	/**
	 * 根据市代码显示家庭地址的区县，若有存储的区县代码则选中相应的区县
	 */
	private void showHomeAreaOrSelectFromHomeAreaCode(){
		//市后，在进行区县
		if(!TextUtils.isEmpty(homeCityCode)){
			// initHomeAreaArray only appends, so the list is emptied here first. Without this,
			// rows from the previously chosen city would stay in front of the new ones.
			if(homeAreaList == null){
				homeAreaList = new ArrayList<DataType>();
			}else{
				homeAreaList.clear();
			}
			
			// The stored county is selected the same way as the city: only while the placeholder
			// row is showing.
			initHomeAreaArray(homeCityCode);
			//区县
			showHomeAreaSpinner();
			//存储了homeAreaCode，必须在显示了区县Spinner时才进行
			if(!TextUtils.isEmpty(homeAreaCode)
					&& spinnerHomeCounty.getSelectedItem() !=null 
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())){
				int index =  DataTypeUtil.getIndexByDataTypeId(homeAreaCode,homeAreaList);
				spinnerHomeCounty.setSelection(index);
			}
		}
	}
	
	/**
	 * Filters the full city list down to the cities whose parent id is the given province, adds
	 * the placeholder and rebuilds homeCityArray. For example, a province with three cities gives
	 * four rows. When cityList is null or empty, homeCityList and homeCityArray keep their current
	 * values.
	 */
	private void initHomeCityArray(String provinceCode){
		if(cityList!=null && cityList.size()>0){
        	if(this.homeCityList == null){
        		this.homeCityList = new ArrayList<DataType>();//市
        	}else{
        		this.homeCityList.clear();
        	}
        	
        	//根据选择的省获取市列表
		    int cityLenth = cityList.size();
			for(int i=0;i<cityLenth;i++){
				// provinceCode must be non-null; the caller tests it with isEmpty first.
				if(provinceCode.equals(cityList.get(i).getParentId())){
					homeCityList.add(cityList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeCityList);
		    homeCityArray = new String[homeCityList.size()];
			for(int i=0;i<homeCityList.size();i++){
				homeCityArray[i] = homeCityList.get(i).getName();
			}
		}
	}
	
	/**
	 * Appends the counties of the given city to homeAreaList, adds the placeholder and rebuilds
	 * homeAreaArray. The caller must create or clear homeAreaList first, as
	 * showHomeAreaOrSelectFromHomeAreaCode does.
	 */
	private void initHomeAreaArray(String cityCode){
		if(areaList!=null && areaList.size()>0){
        	
	    	int areaLenth = areaList.size();
			for(int i=0;i<areaLenth;i++){
				if(cityCode.equals(areaList.get(i).getParentId())){
					homeAreaList.add(areaList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeAreaList);
		    homeAreaArray = new String[homeAreaList.size()];
			for(int i=0;i<homeAreaList.size();i++){
				homeAreaArray[i] = homeAreaList.get(i).getName();
			}
		}
	}
	
	/**
	 * 公司地址 根据省代码显示市，若有存储的市代码则选中相应的市
	 */
	private void showCompanyCityOrSelectFromCompanyCityCode(){
		//公司地址 列表显示 根据省、市存储的代码，显示相应的 市、区县
		if(!TextUtils.isEmpty(companyProvinceCode)){
			//重新获得市spinner数据
			initCompanyCityArray(companyProvinceCode);
			// Same steps as the home city: rebuild from the province code, then select the stored
			// company city while the placeholder is showing. That selection fires the company city
			// handler, which builds the county list.
			showCompanyCitySpinner();
			//存储了companyCityCode，必须在显示了市Spinner时才进行
			if(!TextUtils.isEmpty(companyCityCode)
					&& spinnerCompanyCity.getSelectedItem() !=null 
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyCity.getSelectedItem().toString())){
				int index =  DataTypeUtil.getIndexByDataTypeId(companyCityCode,companyCityList);
				spinnerCompanyCity.setSelection(index);
			}
		}
	}
	/**
	 * 公司地址 根据市代码显示区县，若有存储的区县代码则选中相应的区县
	 */
	private void showCompanyAreaOrSelectFromCompanyAreaCode(){
		//市后，在进行区县
		if(!TextUtils.isEmpty(companyCityCode)){
			// Cleared for the same reason as homeAreaList: initCompanyAreaArray only appends.
			if(companyAreaList == null){
				companyAreaList = new ArrayList<DataType>();
			}else{
				companyAreaList.clear();
			}
			
			initCompanyAreaArray(companyCityCode);
			//区县
			showCompanyAreaSpinner();
			//存储了companyAreaCode，必须在显示了区县Spinner时才进行
			if(!TextUtils.isEmpty(companyAreaCode)
					&& spinnerCompanyCounty.getSelectedItem() !=null 
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyCounty.getSelectedItem().toString())){
				int index =  DataTypeUtil.getIndexByDataTypeId(companyAreaCode,companyAreaList);
				spinnerCompanyCounty.setSelection(index);
			}
		}
	}
	
	/**
	 * Company version of initHomeCityArray, writing companyCityList and companyCityArray. It keeps
	 * their old values when cityList is empty.
	 */
	private void initCompanyCityArray(String provinceCode){
		if(cityList!=null && cityList.size()>0){
        	if(this.companyCityList == null){
        		this.companyCityList = new ArrayList<DataType>();//市
        	}else{
        		this.companyCityList.clear();
        	}
        	
        	//根据选择的省获取市列表
		    int cityLenth = cityList.size();
			for(int i=0;i<cityLenth;i++){
				if(provinceCode.equals(cityList.get(i).getParentId())){
					companyCityList.add(cityList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, companyCityList);
		    companyCityArray = new String[companyCityList.size()];
			for(int i=0;i<companyCityList.size();i++){
				companyCityArray[i] = companyCityList.get(i).getName();
			}
		}
	}
	
	/**
	 * Company version of initHomeAreaArray. The caller must have created or cleared
	 * companyAreaList.
	 */
	private void initCompanyAreaArray(String cityCode){
		if(areaList!=null && areaList.size()>0){
        	
	    	int areaLenth = areaList.size();
			for(int i=0;i<areaLenth;i++){
				if(cityCode.equals(areaList.get(i).getParentId())){
					companyAreaList.add(areaList.get(i));
				}
			}
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, companyAreaList);
		    companyAreaArray = new String[companyAreaList.size()];
			for(int i=0;i<companyAreaList.size();i++){
				companyAreaArray[i] = companyAreaList.get(i).getName();
			}
		}
	}
	
	@Override
	protected void actionListener(ActionEvent e) {
		// Every reply closes the waiting view before its case runs, including event types that
		// have no case here.
		waitClose();	
		switch(e.getEventType()) {
			case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:{
				GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent)e;
				
				Map<String,List<DataType>> datamap = getBaseTypeSuccessEvent.map;
				Map<String, Map<String,Object>> datamapMap = getBaseTypeSuccessEvent.getDatamapMap();
				
				// Each named list is stored in MainApplication so later screens and later visits
				// read it from there. Lists with a spinner on this screen also get their arrays
				// rebuilt and the stored selection restored. Keys are compared ignoring case, and
				// keys that match no branch are skipped.
				if(datamap!=null){
					for(String dataMapKey:datamap.keySet()){
						LorviRelLog.logError("dataMapKey=="+dataMapKey);
						// The country list is cached and turned into names, but no placeholder is
						// added to it.
						if("countryList".equalsIgnoreCase(dataMapKey)){
							countryList = datamap.get(dataMapKey);
							if(countryList!= null && countryList.size()>0){
								mainApplication.setCountryList(countryList);
								countryArray = new String[countryList.size()];
								for(int i=0;i<countryList.size();i++){
									countryArray[i] = countryList.get(i).getName();
								}	
							}
						}else if("provincList".equalsIgnoreCase(dataMapKey)){
							provinceList = datamap.get(dataMapKey);
							//在list的第一个位置增加“请选择”
							DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, provinceList);
							if(provinceList!=null && provinceList.size()>0){
								mainApplication.setProvinceList(provinceList);
								provinceArray = new String[provinceList.size()];
								for(int i=0;i<provinceList.size();i++){
									provinceArray[i] = provinceList.get(i).getName();
								}
								showProvinceSpinner();
								// The rebind above reset both province spinners to the
								// placeholder, so a stored code can now be selected again.
								if(applyInfoDTO !=null){
									//家庭地址　公司地址省通过显示
									showProvinceFromProvinceCode();
								}
							}
						}else if("cityList".equalsIgnoreCase(dataMapKey)){
							// City and area lists are only cached here. The per-province and
							// per-city lists are filtered from them later, in the init helpers.
							cityList = datamap.get(dataMapKey);
							if(cityList!=null && cityList.size()>0){
								LorviRelLog.logError("city List  size=="+cityList.size());
								mainApplication.setCityList(cityList);
								
							}
						}else if("areaList".equalsIgnoreCase(dataMapKey)){
							areaList = datamap.get(dataMapKey);
							if(areaList!=null && areaList.size()>0){
								LorviRelLog.logError("area List  size=="+areaList.size());
								mainApplication.setAreaList(areaList);
							}
						}else if("relationShipList".equalsIgnoreCase(dataMapKey)){
							relationShipList = datamap.get(dataMapKey);
							//在list的第一个位置增加“请选择”
							DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, relationShipList);
							if(relationShipList!=null && relationShipList.size()>0){
								mainApplication.setRelationShipList(relationShipList);
								relationShipArray = new String[relationShipList.size()];
								for(int i=0;i<relationShipList.size();i++){
									relationShipArray[i] = relationShipList.get(i).getName();
								}
								showRelationShipSpinner();
								if(applyInfoDTO !=null && applyInfoDTO.getMainProduct()!=null && 
										!TextUtils.isEmpty(applyInfoDTO.getMainProduct().getRelationship()) 
										&& spinnerRelation.getSelectedItem()!=null
										&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())){
									String relationship = applyInfoDTO.getMainProduct().getRelationship();
									int index =  DataTypeUtil.getIndexByDataTypeId(relationship, relationShipList);
									spinnerRelation.setSelection(index);
									if("99".equals(relationship)&& !TextUtils.isEmpty(applyInfoDTO.getMainProduct().getRelationDesc())){
										edittextRelationOther.setVisibility(View.VISIBLE);
										edittextRelationOther.setText(applyInfoDTO.getMainProduct().getRelationDesc());
									}
								}
							}
						}else if("idTypeList".equalsIgnoreCase(dataMapKey)){
							idTypeList = datamap.get(dataMapKey);
							//在list的第一个位置增加“请选择”
							DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, idTypeList);
							if(idTypeList!=null && idTypeList.size()>0){
								mainApplication.setIdTypeList(idTypeList);
								idTypeArray = new String[idTypeList.size()];
								for(int i=0;i<idTypeList.size();i++){
									idTypeArray[i] = idTypeList.get(i).getName();
								}
								// After the rebind, an insured with a stored ID type gets that
								// type back while the placeholder shows. Any other case falls to
								// index 1, the default also used by showView for a new form.
								showIdTypeSpinner();
								if(applyInfoDTO !=null){
									if(applyInfoDTO.getInsureds() !=null 
											&& applyInfoDTO.getInsureds().getClientInfo() !=null
											&& !TextUtils.isEmpty(applyInfoDTO.getInsureds().getClientInfo().getIdType())){
										if(spinnerIdType.getSelectedItem()!=null && 
												getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerIdType.getSelectedItem().toString())){
											int index =  DataTypeUtil.getIndexByDataTypeId(applyInfoDTO.getInsureds().getClientInfo().getIdType(),idTypeList);
											spinnerIdType.setSelection(index);
										}
										
									} else{
										//默认为第二个位置 身份证
										spinnerIdType.setSelection(1);
									}		
								}
								
							}
						}else if("marriageTypeList".equalsIgnoreCase(dataMapKey)){
							marriageTypeList = datamap.get(dataMapKey);
							//在list的第一个位置增加“请选择”
							DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, marriageTypeList);
							if(marriageTypeList!=null && marriageTypeList.size()>0){
								mainApplication.setMarriageTypeList(marriageTypeList);
								marriageTypeArray = new String[marriageTypeList.size()];
								for(int i=0;i<marriageTypeList.size();i++){
									marriageTypeArray[i] = marriageTypeList.get(i).getName();
								}
								showMarriageTypeSpinner();
								if(applyInfoDTO!=null && applyInfoDTO.getInsureds()!=null 
										&& applyInfoDTO.getInsureds().getClientInfo()!=null
										&& !TextUtils.isEmpty(applyInfoDTO.getInsureds().getClientInfo().getMarriageCode())){
									if(spinnerMarrayState.getSelectedItem()!=null
											&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerMarrayState.getSelectedItem().toString())){
										int index =  DataTypeUtil.getIndexByDataTypeId(applyInfoDTO.getInsureds().getClientInfo().getMarriageCode(),marriageTypeList);
										spinnerMarrayState.setSelection(index);
									}
								}
							}
						}else if("sexTypeList".equalsIgnoreCase(dataMapKey)){
							sexTypeList = datamap.get(dataMapKey);
							if(sexTypeList!=null&&sexTypeList.size()>0){
								mainApplication.setSexTypeList(sexTypeList);
								if(applyInfoDTO !=null && applyInfoDTO.getInsureds()!=null && applyInfoDTO.getInsureds().getClientInfo()!=null &&
										!TextUtils.isEmpty(applyInfoDTO.getInsureds().getClientInfo().getSexCode())){
									if("1".equals(applyInfoDTO.getInsureds().getClientInfo().getSexCode())){
										radioButtonMan.setChecked(true);
									}else if("2".equals(applyInfoDTO.getInsureds().getClientInfo().getSexCode())){
										radioButtonWoman.setChecked(true);
									}
								}
							}
						}else if("occupationCategoryList".equalsIgnoreCase(dataMapKey)){
							// These lists and the maps below are only cached for later steps; this
							// screen does not read them.
							mainApplication.setOccupationCategoryList(datamap.get(dataMapKey));
						}else if("commonOccupationList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setCommonOccupationList(datamap.get(dataMapKey));
						}else if("bankList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setBankList(datamap.get(dataMapKey));
						}else if("bankConfigList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setBankConfigList(datamap.get(dataMapKey));
						}else if("premTypeList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setPremTypeList(datamap.get(dataMapKey));
						}else if("frequencyList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setFrequencyList(datamap.get(dataMapKey));
						}else if("survivalPayList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setSurvivalPayList(datamap.get(dataMapKey));
						}else if("periodTypeList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setPremPeriodTypeList(datamap.get(dataMapKey));
						}else if("coverPeriodTypeList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setCoverPeriodTypeList(datamap.get(dataMapKey));
						}else if("mainProductList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setProductList(datamap.get(dataMapKey));
						}else if("dividendList".equalsIgnoreCase(dataMapKey)){
							mainApplication.setDividendList(datamap.get(dataMapKey));
						}
						
					}
				}
				
				// Map-valued settings are stored in MainApplication by key in the same way,
				// ignoring case.
				if(datamapMap!=null){
					for(String dataMapMapKey:datamapMap.keySet()){
						if("addPremPeriodMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setAddPremPeriodMap(resMap);
						}else if("addPremPeriodValMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setAddPremPeriodValMap(resMap);
						}else if("addCoveragePeriodMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setAddCoveragePeriodMap(resMap);
						}else if("addCoveragePeriodValMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setAddCoveragePeriodValMap(resMap);
						}else if("mainPremPeriodMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setMainPremPeriodMap(resMap);
						}else if("mainPremPeriodValMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setMainPremPeriodValMap(resMap);
						}else if("mainCoveragePeriodMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setMainCoveragePeriodMap(resMap);
						}else if("mainCoveragePeriodValMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setMainCoveragePeriodValMap(resMap);
						}else if("addProductMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setAddProductMap(resMap);
						}else if("mustAddProductMap".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setMustAddProductMap(resMap);
						}else if("digSignCoordinate".equalsIgnoreCase(dataMapMapKey)){
							Map<String,Object> resMap = datamapMap.get(dataMapMapKey);
							mainApplication.setDigSignCoordinate(resMap);
						}
					}
				}
					
				break;
			}
			// GET_CITY_BY_PROVINCE and GET_AREA_BY_CITY fill the company city and county spinners
			// from a reply, and GET_HOME_CITY_BY_PROVINCE and GET_HOME_AREA_BY_CITY do the same for
			// home. The stored code is selected only while the placeholder is showing.
			case BaseInterfaceEvent.GET_CITY_BY_PROVINCE:{
	        	GetCityByProvinceEvent getCityByProvinceEvent = (GetCityByProvinceEvent)e;
	        	// A failed reply changes nothing, so the company city spinner keeps its current
	        	// rows.
	        	if(getCityByProvinceEvent.isSccuess){
	        		companyCityList = getCityByProvinceEvent.dataTypeList;
	        		//在list的第一个位置增加“请选择”
	        		DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, companyCityList);
	        		if(companyCityList!=null && companyCityList.size()>0){
	        		    companyCityArray = new String[companyCityList.size()];
	        			for(int i=0;i<companyCityList.size();i++){
	        				companyCityArray[i] = companyCityList.get(i).getName();
	        				// Runs inside the loop, so the adapter is bound again for each row.
	        				// The last pass binds the complete array.
	        				showCompanyCitySpinner();
	        			}
	        			
	        			// As with the other restores, the stored company city is selected only
	        			// while the placeholder shows, so a choice the user already made is kept.
	        			if(applyInfoDTO!=null && !TextUtils.isEmpty(companyCityCode) 
	        					&& spinnerCompanyCity.getSelectedItem()!=null
	        					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyCity.getSelectedItem().toString())){
	        				int index =  DataTypeUtil.getIndexByDataTypeId(companyCityCode, companyCityList);
	        				spinnerCompanyCity.setSelection(index);
	        			}
	        		}
	        	}
				break;
			}
			case BaseInterfaceEvent.GET_AREA_BY_CITY:{
	        	GetAreaByCityEvent getAreaByCityEvent = (GetAreaByCityEvent)e;
	        	if(getAreaByCityEvent.isSccuess){
	        		companyAreaList = getAreaByCityEvent.dataTypeList;
	        		//在list的第一个位置增加“请选择”
	        		DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, companyAreaList);
	        		if(companyAreaList!=null && companyAreaList.size()>0){
	        			companyAreaArray = new String[companyAreaList.size()];
	        			for(int i=0;i<companyAreaList.size();i++){
	        				companyAreaArray[i] = companyAreaList.get(i).getName();
	        				showCompanyAreaSpinner();
		        		}
	        			if(applyInfoDTO!=null && !TextUtils.isEmpty(companyAreaCode) && 
	        					spinnerCompanyCounty.getSelectedItem()!=null
	        					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyCounty.getSelectedItem().toString())){
	        				int index =  DataTypeUtil.getIndexByDataTypeId(companyAreaCode, companyAreaList);
	        				spinnerCompanyCounty.setSelection(index);
	        			}
	        		}
	        	} 
	        	break;
	        }
			case BaseInterfaceEvent.GET_HOME_CITY_BY_PROVINCE:{
	        	GetHomeCityByProvinceEvent getHomeCityByProvinceEvent = (GetHomeCityByProvinceEvent)e;
	        	if(getHomeCityByProvinceEvent.isSccuess){
	        		homeCityList = getHomeCityByProvinceEvent.dataTypeList;
	        		//在list的第一个位置增加“请选择”
	        		DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeCityList);
	        		if(homeCityList!=null && homeCityList.size()>0){
	        		    homeCityArray = new String[homeCityList.size()];
	        			for(int i=0;i<homeCityList.size();i++){
	        				homeCityArray[i] = homeCityList.get(i).getName();
	        				showHomeCitySpinner();
	        			}
	        			if(applyInfoDTO!=null && !TextUtils.isEmpty(homeCityCode) && 
	        					spinnerHomeCity.getSelectedItem()!=null && 
	        					getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
	        				int index =  DataTypeUtil.getIndexByDataTypeId(homeCityCode, homeCityList);
	        				spinnerHomeCity.setSelection(index);
	        			}
	        		}
	        	}
				break;
			}
			case BaseInterfaceEvent.GET_HOME_AREA_BY_CITY:{
	        	GetHomeAreaByCityEvent getHomeAreaByCityEvent = (GetHomeAreaByCityEvent)e;
	        	if(getHomeAreaByCityEvent.isSccuess){
	        			// Unlike the company county case, the stored home county is selected
	        			// whenever the spinner shows the placeholder, even if the reply list was
	        			// empty.
	        			homeAreaList = getHomeAreaByCityEvent.dataTypeList;
		        		//在list的第一个位置增加“请选择”
		        		DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeAreaList);
		        		if(homeAreaList!=null && homeAreaList.size()>0){
		        			homeAreaArray = new String[homeAreaList.size()];
		        			for(int i=0;i<homeAreaList.size();i++){
		        				homeAreaArray[i] = homeAreaList.get(i).getName();
					        	showHomeAreaSpinner();
		        			}
		        		}
		        		
		        		if(applyInfoDTO!=null && !TextUtils.isEmpty(homeAreaCode) && 
		        				spinnerHomeCounty.getSelectedItem()!=null
		        				&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCounty.getSelectedItem().toString())){
		        			int index =  DataTypeUtil.getIndexByDataTypeId(homeAreaCode, homeAreaList);
		        			spinnerHomeCounty.setSelection(index);
	        		}
	        		
	        	}
				break;
			}
			case MobileSignEvent.SAVE_APPLYINFO_MSP:{
				waitClose();
				SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent)e;
				SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent.getSaveApplyInfoMspRspinfo();
				if(saveApplyInfoMspRspinfo !=null){
					// The save fails when the reply reports failure, carries no DTO, or carries
					// result flag "2". The user sees one generic message, and the server's
					// messages go to the log only.
					if(!saveApplyInfoMspRspinfo.isSccuess || saveApplyInfoMspRspinfo.applyInfoDTO==null ||
							"2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())){
						showErrorInfoDialog("保存失败");
						if(saveApplyInfoMspRspinfo.applyInfoDTO!=null){
							LorviRelLog.logError("saveApplyInfoMspRspinfo   "+"applyInfoDTO  ResultMessage=="+
						saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
						}
						
						LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
					}else{
						// Flag "1": leave for the home screen and clear the shared DTO, so the
						// next application starts empty. Flag "3": take the DTO the server
						// returned as the shared one and open the preview.
						if("1".equals(saveApplyinfoMspFlag)){
							mainApplication.exitToHome();
							mainApplication.setApplyInfoDTO(null);//保存后清空applyInfoDto
						}else if("3".equals(saveApplyinfoMspFlag)){
							//预览
							applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
							mainApplication.setApplyInfoDTO(applyInfoDTO);
							gotoActivity(activity,PreviewActivity.class);
							finish();
						}
					}
				}
				break;
			}
			case MobileSignEvent.CAL_AGE:{
				waitClose();
				CalAgeEvent calAgeEvent = (CalAgeEvent)e;
				// The age written here is what later checks read as required. A failed reply
				// leaves the old age in the box.
				if(calAgeEvent.isSccuess){
					editTextAge.setText(calAgeEvent.age+"");
				}else{
					if(!TextUtils.isEmpty(calAgeEvent.message)){
						showErrorInfoDialog(calAgeEvent.message);
					}
				}
				break;
			}
			case MobileSignEvent.IS_CHILD:{
				waitClose();
				IsChildEvent isChildEvent = (IsChildEvent)e;
				if(isChildEvent.isSccuess){
					isChild = isChildEvent.isChild;
				}else{
					if(!TextUtils.isEmpty(isChildEvent.message)){
						showErrorInfoDialog(isChildEvent.message);
					}
				}
				break;
			}
			case MobileSignEvent.GET_OCCUPATION_BY_OCCUPATION_CODE:{
				GetOccupationByOccupationCodeEvent getOccupationByOccupationCodeEvent = (GetOccupationByOccupationCodeEvent)e;
				if(getOccupationByOccupationCodeEvent.getRspinfo()!=null){
					// A successful lookup without a name counts as not found: the description and
					// occupation are cleared, so the required-occupation check fails until a valid
					// code is entered.
					if(((GetOccupationByOccupationCodeRspinfo)getOccupationByOccupationCodeEvent.getRspinfo()).isSccuess){
						if(getOccupationByOccupationCodeEvent.getRspinfo().occupation!=null
								&& getOccupationByOccupationCodeEvent.getRspinfo().occupation.getOccupationName()!=null){
							textViewOccupationCodeDesc.setText(getOccupationByOccupationCodeEvent.getRspinfo().occupation.getOccupationName());
							this.occupation = getOccupationByOccupationCodeEvent.getRspinfo().occupation;
						}else{
							showErrorInfoDialog("根据职业代码无法查询到所属职业");
							textViewOccupationCodeDesc.setText("");
							occupation = null;
						}
					}else if(!TextUtils.isEmpty(((GetOccupationByOccupationCodeRspinfo)getOccupationByOccupationCodeEvent.getRspinfo()).message)){
						showErrorInfoDialog(((GetOccupationByOccupationCodeRspinfo)getOccupationByOccupationCodeEvent.getRspinfo()).message);
					}
				}
				break;
			}
			case MobileSignEvent.GET_CLIENT_INFO_EVENT:{
				GetClientInfoEvent getClientInfoEvent = (GetClientInfoEvent)e;
				if(getClientInfoEvent !=null && getClientInfoEvent.getClientInfoRspInfo!=null){
					if(((GetClientInfoRspInfo)getClientInfoEvent.getClientInfoRspInfo).isSccuess){
						if(getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList !=null 
								&& getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList.size()>0){
							// Only the first match is used. Name, ID type and ID number are
							// overwritten with what is on screen, so the chosen record goes to
							// ClientInfoActivity with the values the search used.
							ClientInfoDTO clientInfoDTO = getClientInfoEvent.getClientInfoRspInfo.clientInfoDtoList.get(0);
							String idTypeDesc = spinnerIdType.getSelectedItem().toString(); 
					        String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
					        String idNo = editTextIdNo.getText().toString();
							
							ClientInformation clientInformation = clientInfoDTO.getClientInfo();
							clientInformation.setClientName(edittextUserName.getText().toString());
							clientInformation.setIdType(idType);
							clientInformation.setIdno(idNo);
					        
							Intent intent = new Intent(activity, ClientInfoActivity.class);
					        intent.putExtra("clientInfoDTO", clientInfoDTO);
					        // CLIENTINFO_REQUEST_CODE pairs with the branch in onActivityResult
					        // that reloads the form from the returned ClientInfoDTO.
					        startActivityForResult(intent,ClientInfoActivity.CLIENTINFO_REQUEST_CODE);
						}else{
							showErrorInfoDialog("无可匹配客户");
						}
					}else{
						if(!TextUtils.isEmpty(((GetClientInfoRspInfo)getClientInfoEvent.getClientInfoRspInfo).message)){
							showErrorInfoDialog(((GetClientInfoRspInfo)getClientInfoEvent.getClientInfoRspInfo).message);
						}
					}
				}
				
				break;
			}
			default: {
				break;
			}
		}
	
		
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// Opens a date picker at today's date for the ID validity date. A future date is written
		// as year-month-day without zero padding. The picker's month starts at 0, so a picked
		// month 2 and day 5 is written as "<year>-3-5". A past date only shows an expiry popup and
		// the field keeps its text.
		case R.id.id_textview_idcard_valid_date:
			Calendar calendar_3 = Calendar.getInstance();
			int year_3 = calendar_3.get(Calendar.YEAR);
			int monthOfYear_3 = calendar_3.get(Calendar.MONTH);
			int dayOfMonth_3 = calendar_3.get(Calendar.DAY_OF_MONTH);
			
			MyDatePickerDialog dateDialog_3 = new MyDatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
	             
				@Override
	            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
					if(isFutereDate)
					{//将来时间
						 // The box is unticked before the date is written, because unticking
						 // clears the text. Doing it the other way round would erase the date just
						 // picked.
						 if(checkboxIdcardValidDate.isChecked()){
							 checkboxIdcardValidDate.setChecked(false);
	                	 }
						 textviewIdcardValidDate.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
	                } else{//过期
	                	showPopWindowAbove(textviewIdcardValidDate,"该证件已过期"); 
	                }
				}
	            
	        }, year_3, monthOfYear_3, dayOfMonth_3,getString(R.string.STR_GLOBAL_CONFIRM));
			dateDialog_3.show();
			break;
		// For the ID card type the birthday comes from the number, so the picker does not open.
		// For other types the picker starts 30 years before today.
		case R.id.id_textview_birthday:

			if(spinnerIdType.getSelectedItem() !=null){
				String idTypeDesc = spinnerIdType.getSelectedItem().toString(); 
				String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
				if("01".equals(idType)){
					showPopWindowAbove(textviewBirthday,"身份证类型无须填写出生日期");
    				break;
				}
			}
			
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR)-30;
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			
			MyDatePickerDialog dateDialog = new MyDatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
	             
				@Override
	            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
					if(isFutereDate){//将来时间
						showPopWindowAbove(textviewBirthday,"出生日期不能超过当前时间");
	                }else{//过去时间
	                	// The date is written unpadded, for example "<year>-3-5". The same string
	                	// is sent for the age calculation whose reply fills editTextAge.
	                	String birthDate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
	                	textviewBirthday.setText(birthDate); 
						showWait();
	            		mobileSignPostOp.calAge(birthDate);
	                } 
				}
	            
	        }, year, monthOfYear, dayOfMonth,getString(R.string.STR_GLOBAL_CONFIRM));
			dateDialog.show();
			break;
		// Searches for an existing client using name, sex, birthday and ID. It runs only after the
		// identity checks pass, and an empty sex code is sent when neither button is checked.
		case R.id.imageview_search_clientinfo:
			if(checkClientInfoValueValidity()){
				showWait();
				String sexCode = "";
				if(radioButtonMan.isChecked()){
					sexCode = "1";
				}else if(radioButtonWoman.isChecked()){
					sexCode = "2";
				}
				String idTypeDesc = spinnerIdType.getSelectedItem().toString(); 
		        String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
		        String idNo = editTextIdNo.getText().toString();
				mobileSignPostOp.getClientInfo(edittextUserName.getText().toString(), sexCode, 
						textviewBirthday.getText().toString(), idType, idNo);
			}
			break;
		case R.id.id_edittext_nationality:
			Intent intent = new Intent(activity, NationalitySelectDialogActivity.class);
	        // The current nationality is passed in and the dialog's choice comes back in
	        // onActivityResult under the same "country" key.
	        intent.putExtra("country", country);
	        
	        // NATIONALITY_SELECT_REQUEST_CODE pairs with the nationality branch in
	        // onActivityResult.
	        startActivityForResult(intent,NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE);
			break;
		case R.id.imageview_occupation_search:
			Intent intent2 = new Intent(activity, JobSelectDialogActivity.class);
	        intent2.putExtra("OccupationDTO", occupation);
	        
	        // JOB_SELECT_REQUEST_CODE pairs with the occupation branch in onActivityResult.
	        startActivityForResult(intent2,JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE);
			break;
		case R.id.img_home:
			// Three-button dialog. The first saves and goes home, the second drops the shared DTO
			// and goes home, the third only closes.
			this.showDialog3(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					
					// A save runs only after full validation and copying. The dialog is closed
					// whether or not validation passed.
					if(checkInputValueValidity()){
						setInsuredstoApplyDto();
						// This check needs the main product that setInsuredstoApplyDto has just
						// set.
						if(checkFiveBaseInfoNotSelfIsSame()){
							dissAlertDialog();
							showErrorInfoDialog("投、被保人资料相同，请确认");
							return;
						}else{
							// The flag has to be set before the request goes out, because the
							// reply case reads it to choose exitToHome.
							saveApplyinfoMspFlag = "1";
							showWait();
							mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());	
						}
					}
					
					dissAlertDialog();
					
				}},
				new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						mainApplication.setApplyInfoDTO(null);//回到首页，清空已填信息
						mainApplication.exitToHome();
						dissAlertDialog();
					}
					
				},
				new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						dissAlertDialog();
					}});
			break;
		case R.id.id_linarlayout_title_right3:
			// The flag is set before validation, so it reads "3" even when validation fails and no
			// request is sent.
			saveApplyinfoMspFlag = "3";
			if(checkInputValueValidity()){
				setInsuredstoApplyDto();
				if(checkFiveBaseInfoNotSelfIsSame()){
					showErrorInfoDialog("投、被保人资料相同，请确认");
				}else{
					showWait();
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,mainApplication.getUser_2().getUserId());
				}
			}
			break;
		case R.id.id_linarlayout_title_right2:
			// Goes to the demand input screen after the same checks as a save, but sends no save
			// request; the data stays only in the shared DTO.
			if(checkInputValueValidity()){
				setInsuredstoApplyDto();
				if(checkFiveBaseInfoNotSelfIsSame()){
					showErrorInfoDialog("投、被保人资料相同，请确认");
					return;
				}
				gotoActivity(activity,DemandInputActivity.class);
				finish();
			}
			break;
		case R.id.id_linarlayout_title_right:
			// The "next step" button validates, copies the form into the shared DTO and moves to
			// the applicant screen. It does not run the same-person check the other buttons use.
			if(checkInputValueValidity()){
				setInsuredstoApplyDto();
				gotoActivity(activity,ApplicantActivity.class);
				finish();
			}
			break;
		default:

			break;
		}
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results without data are ignored for all three request codes, and super runs only when
    	// data is present.
    	if(data!=null){
    		if(requestCode==JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE){
    			occupation = (OccupationDTO)data.getSerializableExtra("OccupationDTO");
    			if(occupation!=null ){
    				editTextOccupationCode.setText(occupation.getOccupationCode());
    				textViewOccupationCodeDesc.setText(occupation.getOccupationName());
    			}
    		}else if(requestCode==NationalitySelectDialogActivity.NATIONALITY_SELECT_REQUEST_CODE){
    			country = (DataType)data.getSerializableExtra("country");
    			if(country!=null&& !TextUtils.isEmpty(country.getName())){
    				textViewNationality.setText(country.getName());
    			}
    		}else if(requestCode==ClientInfoActivity.CLIENTINFO_REQUEST_CODE){
    			// Selecting a found client copies its address codes first. Next the widgets are
    			// filled and the province rows selected. Last, the city and county spinners are
    			// rebuilt and selected from the codes, which the province selection alone would
    			// leave to the asynchronous spinner callbacks.
    			ClientInfoDTO clientInfoDTO = (ClientInfoDTO)data.getSerializableExtra("clientInfoDTO");
    			try {
    				if(clientInfoDTO!=null){
    					//家庭地址省份、代码以及 公司完整地址省份 、  家庭完整地址省份都需要重新获取
    					if(clientInfoDTO.getHomeAddress()!=null){
		    				homeProvinceCode = clientInfoDTO.getHomeAddress().getProvinceCode();
		    				homeCityCode = clientInfoDTO.getHomeAddress().getCityCode();
		    				homeAreaCode = clientInfoDTO.getHomeAddress().getAreaCode();
    					}
	    				
    					if(clientInfoDTO.getOfficeAddress()!=null){
		    				companyProvinceCode = clientInfoDTO.getOfficeAddress().getProvinceCode();
		    				companyCityCode = clientInfoDTO.getOfficeAddress().getCityCode();
		    				companyAreaCode = clientInfoDTO.getOfficeAddress().getAreaCode();
    					}
	    				
	    				showViewFromApplyInfoDTO(clientInfoDTO);
	    				showSpinnerByWaitingDeal(clientInfoDTO);
	    				//通过存储的代码，在spinner中进行显示
	    				showHomeCityOrSelectFromHomeCityCode();
	    				// City, then county, for home and then for company. Each county step reads
	    				// the city code the step before it stored.
	    				showHomeAreaOrSelectFromHomeAreaCode();
	    				showCompanyCityOrSelectFromCompanyCityCode();
	    				showCompanyAreaOrSelectFromCompanyAreaCode();
    				}
				} catch (Exception e) {
					e.printStackTrace();
				}
    			
    			
    		}
    		// Any exception while loading the client is only printed, so the form can end up
    		// partly filled.
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    }


	
	/**
	 * True means applicant and insured look like the same person although the relationship is not
	 * "01". Name, sex, ID type, ID number and birthday must each match or be blank on one side.
	 * Returns false when either party or its clientInfo is absent or the applicant has no name yet,
	 * so nothing is blocked before an applicant is entered. getMainProduct must be non-null; every
	 * caller runs setInsuredstoApplyDto first, which sets it.
	 */
	private boolean checkFiveBaseInfoNotSelfIsSame(){
		if(applyInfoDTO==null
				||applyInfoDTO.getInsureds()==null
				||applyInfoDTO.getApplicant()==null 
				||applyInfoDTO.getInsureds().getClientInfo()==null
				||applyInfoDTO.getApplicant().getClientInfo()==null
				||TextUtils.isEmpty(applyInfoDTO.getApplicant().getClientInfo().getClientName())
				||"01".equals(applyInfoDTO.getMainProduct().getRelationship())){
			
			return false;
		}else{
			ClientInformation insuredInformationTmp = applyInfoDTO.getInsureds().getClientInfo();
			ClientInformation applicantInformationTmp = applyInfoDTO.getApplicant().getClientInfo();
			
			// All five tests must pass. A blank value on either side counts as a match, so an
			// applicant with only a name that equals the insured's passes every identity test and
			// moves on to the birthday test.
			if((TextUtils.isEmpty(insuredInformationTmp.getClientName())||TextUtils.isEmpty(applicantInformationTmp.getClientName())
					||(insuredInformationTmp.getClientName().equals(applicantInformationTmp.getClientName())))
			   &&(TextUtils.isEmpty(insuredInformationTmp.getSexCode())||TextUtils.isEmpty(applicantInformationTmp.getSexCode())
					||(insuredInformationTmp.getSexCode().equals(applicantInformationTmp.getSexCode())))
				&&(TextUtils.isEmpty(insuredInformationTmp.getIdType())||TextUtils.isEmpty(applicantInformationTmp.getIdType())
					||(insuredInformationTmp.getIdType().equals(applicantInformationTmp.getIdType())))
				&&(TextUtils.isEmpty(insuredInformationTmp.getIdno())||TextUtils.isEmpty(applicantInformationTmp.getIdno())
					||(insuredInformationTmp.getIdno().equals(applicantInformationTmp.getIdno())))
				&&(TextUtils.isEmpty(insuredInformationTmp.getIdno())||TextUtils.isEmpty(applicantInformationTmp.getIdno())
					||(insuredInformationTmp.getIdno().equals(applicantInformationTmp.getIdno())))){
				
				
				// Birthdays are compared as text in DateUtil's default format. A missing birthday
				// on either side again counts as a match.
				String insBirthday = DateUtil.formatDate(insuredInformationTmp.getBirthday());
				String applicantBirthday = DateUtil.formatDate(applicantInformationTmp.getBirthday());
				if(TextUtils.isEmpty(insBirthday)||TextUtils.isEmpty(applicantBirthday)||(insBirthday.equals(applicantBirthday))){
					return true;
				}
			}
			return false;
		}
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		// Choosing the ID card type when the number box already holds a valid number derives the
		// birthday from it and requests an age. The digits are parsed as yyyyMMdd and shown as
		// yyyy-MM-dd.
		case R.id.spinner_idtype:
			if(spinnerIdType.getSelectedItem()!=null){
				String idTypeDesc = spinnerIdType.getSelectedItem().toString(); 
                String idType = DataTypeUtil.getCodeByDataTypeName(idTypeDesc,idTypeList);
                String idNo = editTextIdNo.getText().toString();
                try {
	                if("01".equals(idType) && IdCardUtil.isValidIdNo(editTextIdNo.getText().toString(),activity)){
	                	LorviRelLog.logError("身份证验证通过");
	                	Date birthdate = DateUtil.StringToDate(idNo.substring(6, 14), "yyyyMMdd");
	                	if(birthdate!=null ){
			        		try {
			    				String birthday = DateUtil.formatDate(birthdate, "yyyy-MM-dd");
			    				if(!TextUtils.isEmpty(birthday)){
			    					textviewBirthday.setText(birthday);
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
			if(spinnerHomeProvince.getSelectedItem()!=null){
				
        		//在变动省份信息之前，先将城市区县信息置空
				homeCityArray = null;
				// The arrays are dropped first so any rebind below shows only the placeholder
				// unless a branch builds new rows.
				homeAreaArray = null;
				
				// A real province gets its code looked up by name in provinceList. For the three
				// special regions the city and county spinners each show the region's own name as
				// their single row.
				if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
					//进行了某个省的选择，就将其对应的code显示出来
					homeProvinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeProvince.getSelectedItem().toString(),provinceList);
					/**
					 * 进行澳门、台湾、香港的特殊处理，显示特殊的市、县，并设置市、县的相应的代码 == 省的代码
					 */
					if(isGangAoTai(homeProvinceCode)){
						// For those regions the city and area codes are set equal to the province
						// code, and the city and county handlers then skip the code lookup.
						homeCityCode = homeProvinceCode;
						homeAreaCode = homeProvinceCode;
						
						homeCityArray = new String[1];
						homeCityArray[0] = spinnerHomeProvince.getSelectedItem().toString();
						homeAreaArray = homeCityArray;
					
						showHomeCitySpinner();
						showHomeAreaSpinner();
						// Position 0 is the region name, since these arrays hold no placeholder.
						spinnerHomeCity.setSelection(0);
						spinnerHomeCounty.setSelection(0);
					}else{
						//重新获得市、县spinner数据
						showHomeCityOrSelectFromHomeCityCode();
					}
				}else if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(homeProvinceCode)){
					// Picking the placeholder when the stored code is already the placeholder code
					// sets all three home codes to that code.
					homeProvinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					homeCityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					homeAreaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
				}else{
					//选择省份后，在设置点击省，设置为请选择时， 市、县设置成请选择
					if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeProvince.getSelectedItem().toString())){
						//市、区县设置成默认值 请选择
						showHomeCitySpinner();
						// Reached when the placeholder is picked after a real province. The city
						// and county spinners go back to the single placeholder row, and the three
						// home code fields keep their earlier values.
						showHomeAreaSpinner();
					}
				}
			}
			
			
			break;
		case R.id.id_spinner_home_city:
			if(spinnerHomeCity.getSelectedItem()!=null){
				// Picking the placeholder city empties the county spinner. A real city in an
				// ordinary province gets its code looked up in homeCityList and then has its
				// counties built.
				if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerHomeCity.getSelectedItem().toString())){
					homeAreaArray = null;
					//市、县设置成默认值 请选择
					showHomeAreaSpinner();

				}else{
					// For the special regions the codes were already set by the province handler,
					// so their single city row is not looked up.
					if(!isGangAoTai(homeProvinceCode)){
						if(homeCityList != null){
							//进行了某个市的选择，就将其对应的code显示出来
							homeCityCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeCity.getSelectedItem().toString(), homeCityList);
							//将区县spinner显示出来
							showHomeAreaOrSelectFromHomeAreaCode();
						}
					}
				}
			}
			
			
			break;
		case R.id.id_spinner_home_county:
			// The county code is looked up only when a county list exists and the province is not
			// one of the special regions.
			if(spinnerHomeCounty.getSelectedItem()!=null && homeAreaList!=null && !isGangAoTai(homeProvinceCode)){
				homeAreaCode = DataTypeUtil.getCodeByDataTypeName(spinnerHomeCounty.getSelectedItem().toString(),homeAreaList);
			}
			
			break;
		case R.id.id_spinner_company_province:
			if(spinnerCompanyProvince.getSelectedItem()!=null){
				
        		//在变动省份信息之前，先将城市区县信息置空
				this.companyCityArray = null;
				// Same as the home province: the company city and county arrays are dropped before
				// the new choice is applied.
				this.companyAreaArray = null;
				
				// The company handler tests its cases in a different order from the home one. When
				// the placeholder is picked after a real province, only the spinners are reset.
				// When the placeholder is picked with no code or with the placeholder code stored,
				// all three company codes become the placeholder code.
				if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyProvince.getSelectedItem().toString())){
					//进行了某个省的选择，就将其对应的code显示出来
					companyProvinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerCompanyProvince.getSelectedItem().toString(),provinceList);
					/**
					 * 进行澳门、台湾、香港的特殊处理，显示特殊的市、县，并设置市、县的相应的代码 == 省的代码
					 */
					if(isGangAoTai(companyProvinceCode)){
						// The special regions get the same single-row city and county spinners as
						// in the home handler, with both codes equal to the province code.
						companyCityCode = companyProvinceCode;
						companyAreaCode = companyProvinceCode;
						
						companyCityArray = new String[1];
						companyCityArray[0] = spinnerCompanyProvince.getSelectedItem().toString();
						companyAreaArray = companyCityArray;
						
						showCompanyCitySpinner();
						showCompanyAreaSpinner();
						spinnerCompanyCity.setSelection(0);
						spinnerCompanyCounty.setSelection(0);
					}else{
						//重新获得市、县spinner数据
						showCompanyCityOrSelectFromCompanyCityCode();
					}
				}else if(!TextUtils.isEmpty(companyProvinceCode)&&!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(companyProvinceCode)){
					//选择省份后，在设置点击省，设置为请选择时， 市、县设置成请选择
					if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyProvince.getSelectedItem().toString())){
						//市、区县设置成默认值 请选择
						showCompanyCitySpinner();
						showCompanyAreaSpinner();
					}
				}else{
					companyProvinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					companyCityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					companyAreaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
				}
			}
			
			
			break;
		case R.id.id_spinner_company_city:
			if(spinnerCompanyCity.getSelectedItem()!=null){
				// Picking the placeholder city binds the county spinner again. companyAreaArray is
				// not cleared first here, so it shows whatever rows it last held.
				if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCompanyCity.getSelectedItem().toString())){
					//市、县设置成默认值 请选择
					showCompanyAreaSpinner();
				}else{
					// A real city in an ordinary province gets its code from companyCityList and
					// then has its counties built and the stored county selected.
					if(!isGangAoTai(companyProvinceCode)){
						if(companyCityList != null){
							//进行了某个市的选择，就将其对应的code显示出来
							companyCityCode = DataTypeUtil.getCodeByDataTypeName(spinnerCompanyCity.getSelectedItem().toString(), companyCityList);
							//将区县spinner显示出来
							showCompanyAreaOrSelectFromCompanyAreaCode();
						}
					}
				}
			}
			
			
			break;
		case R.id.id_spinner_company_county:
			if(spinnerCompanyCounty.getSelectedItem()!=null && companyAreaList!=null && !isGangAoTai(companyProvinceCode)){
				companyAreaCode = DataTypeUtil.getCodeByDataTypeName(spinnerCompanyCounty.getSelectedItem().toString(), companyAreaList);
			}
			
			break;
		// Relationship "99" shows a dialog and the description box. Any other relationship hides
		// the box and clears its text, so an old description is not saved.
		case R.id.spinner_relation:
			if(spinnerRelation.getSelectedItem() !=null && relationShipList!=null &&relationShipList.size()>0){
				String relationShipCode = DataTypeUtil.getCodeByDataTypeName(spinnerRelation.getSelectedItem().toString(), relationShipList);
				if("99".equals(relationShipCode)){
					showErrorInfoDialog("因投保人与被保人关系非可保利益关系，相关信息录入完成后，则此单进入人工核保由核保人进行相关审核");
					edittextRelationOther.setVisibility(View.VISIBLE);
				}else{
					edittextRelationOther.setVisibility(View.INVISIBLE);
					edittextRelationOther.setText("");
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
	
    private boolean isGangAoTai(String code){
    	// A code is special when it equals one of three string resources. Those codes are the ones
    	// the province handlers give single-row city and county spinners.
    	if(getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code) ||
    			getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code) ||
    			getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code)){
    		return true;
    	}
    	return false;
    }


	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		switch (view.getId()) {
		case R.id.radiobutton_yes:
			// Only the "yes" button is registered, so its unchecking (when "no" is chosen) hides
			// the part-time fields and clears their text.
			if(this.radioButtonYesParttimeJob.isChecked()){
				textviewParttimeJobText.setVisibility(View.VISIBLE);
				edittextParttimeJob.setVisibility(View.VISIBLE);
				
			}else{
				textviewParttimeJobText.setVisibility(View.INVISIBLE);
				edittextParttimeJob.setVisibility(View.INVISIBLE);
				edittextParttimeJob.setText("");
			}
			
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MobclickAgent.onResume call in onResume, so the analytics library records
		// the time this screen is on view.
		MobclickAgent.onPause(this);
	}


}
