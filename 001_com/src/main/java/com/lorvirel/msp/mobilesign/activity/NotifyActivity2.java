/*
 * Runs the second step of a mobile signing form. It collects how the signer relates to the policy
 * applicant, how the application came about and how long they have known each other, five yes/no
 * risk answers about the insured with optional detail text, incomes, property, remarks and agent
 * details. All values are read from and written into the ApplyInfoDTO shared through
 * MainApplication. onCreate finds the views, wraps the ops and requests the outlet list, and fills
 * agent data from the profile. onResume rebinds the spinners and restores them from the DTO, and
 * setMspAuthorizedAccountToApplyDto copies the form back before any navigation or save.
 * actionListener handles the outlet-list and save responses and moves the flow home, to the
 * preview or leaves it in place; channel type "04" swaps in a separate agent/sales block with
 * extra required fields.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.util.TransformUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.login.entity.UserProfile;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.MspApplyAgent;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.MspApplyReport;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotifyActivity2 extends WaitingActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	MainApplication mainApplication;
	User user;
	UserProfile userProfile;

	/**
	 * The DTO shared by the whole signing flow. It is loaded in onCreate, re-read in onResume, and
	 * replaced by the server's copy after a successful save that opens the preview.
	 */
	ApplyInfoDTO applyInfoDTO;

	private static final int ISCLOSE = 0;
	private static final int ISOPEN = 1;
	int lockerStatus = ISCLOSE;
	/**
	 * Chooses the post-save action when isSaveDtoFlag is true: "1" is set by the home-dialog save
	 * and "3" by the preview button. The next-step button leaves it unchanged.
	 */
	private String saveApplyinfoMspFlag = null;
	
	boolean firstComming= true;
	/**
	 * deptName holds the outlet name shown in spinnerAgent and is stored as DeptNo; deptNoDesc
	 * holds the code that agentList gives for that name and is stored as DeptNoDesc.
	 */
	String deptNoDesc = null;
	String deptName = null;
	private MobileSignOpInterface mobileSignPostOp;
	/**
	 * showView hides the plain rows (linear_agentNo, linear_telephone) for channel "04" and the
	 * ...1 rows for every other channel.
	 */
	LinearLayout linear_agentNo;
	LinearLayout linear_agentNo1;
	LinearLayout linear_telephone;
	LinearLayout linear_telephone1;
	/**
	 * These fields sit in the channel "04" agent/sales block; initUserDatas fills them and
	 * checkInputValueValidity checks the two bank sales fields.
	 */
	EditText edittext_number1;
	EditText edittext_agentName;
	EditText edittext_branchCode;
	EditText edittext_phone;
	EditText edittext_bankSalesName;
	EditText edittext_bankSalesNo;
	LinearLayout linearLayoutAgentSaleInfo;
    LinearLayout linearLayoutTitleRight;   //下一步
    TextView textViewTitleRightText;
    TextView textViewTitleLeft;
    LinearLayout linearLayoutTitleRight2;   //上一步
    TextView textViewTitleRightText2;
    
    LinearLayout linearLayoutRightPreview;   //添加预览按钮
    TextView textViewPreview;
    LinearLayout linearLayoutListview;
    
    TextView textViewNavNotify1Text;
    ImageView imageViewHome;
    
    /**
     * Spinners 4 to 8 each pair with editTextYesOrNo4 to 8, whose detail text is editable only
     * while the answer is not "否".
     */
    Spinner spinnerRelation, spinnerInsureBy, spinnerKnowTime, 
    spinnerYesOrNo4, spinnerYesOrNo5, spinnerYesOrNo6, spinnerYesOrNo7, spinnerYesOrNo8,
    spinnerAgent;
    private ArrayAdapter<String> spinnerRelationAdapter, spinnerInsureByAdapter, spinnerKnowTimeAdapter,
    spinnerYesOrNoAdapter4, spinnerYesOrNoAdapter5, spinnerYesOrNoAdapter6, spinnerYesOrNoAdapter7, spinnerYesOrNoAdapter8,
    spinnerAgentAdapter;
    
    MspAuthorizedAccount authorizedAccount;
    MspApplyReport mspApplyReport;
    EditText editTextUserName;
    EditText editTextAgentNo;
    EditText editTextBranchCode;
    EditText editTextTelephone;
    EditText editTextApplicantSignedDate;
    
    EditText editTextYesOrNo4;
    EditText editTextYesOrNo5;
    EditText editTextYesOrNo6;
    EditText editTextYesOrNo7;
    EditText editTextYesOrNo8;
    EditText editTextReason;
    EditText editTextApplicantIncomeMon, editTextInsuredIncomeMon, editTextApplicantProperty,
             editTextInsuredProperty, editTextRemarks;
    
    private List<DataType> agentList;
    private List<DataType> bankList;
    private List<DataType> provinceList;
    private List<DataType> cityList;
    private List<DataType> idTypeList;
    private String[] agentArray;
    /**
     * Label arrays bound by the show*Spinner methods. TransformUtil supplies the positions used
     * with them, so reordering an array changes which label a stored code selects. The yes/no
     * arrays put "否" at position 0, so a freshly bound adapter defaults to that answer.
     */
    private String[] relationArray = {"请选择","家属","亲戚","朋友","其他"};
    private String[] insureByArray = {"请选择","他人介绍","陌生拜访","投保人主动投保","其他"};
    private String[] knowTimeArray = {"请选择","1月内","1-6月","6月-2年","2年以上","其他"};
    private String[] yesOrNoArray4 = {"否","是","未知"};
    private String[] yesOrNoArray5 = {"否","是","未知"};
    private String[] yesOrNoArray6 = {"否","是","未知"};
    private String[] yesOrNoArray7 = {"否","是","未知"};
    private String[] yesOrNoArray8 = {"否","是","未知"};
    /**
     * One-item fallback for any label array that is null. It is built only in initSpinnerText, so
     * it stays null until that method runs.
     */
    String[] pleaseChooseArray = null;
    
    
    String relationship;
    String relationshipCode;
    String applyProces;
    String applyProcesCode;
    String durationType;
    String durationTypeCode;
    /**
     * Labels of the five yes/no answers. onItemSelected sets them and
     * setMspAuthorizedAccountToApplyDto reads them when converting answers to codes.
     */
    String insuredBodyAbnormity;
    String insuredBodyAbnormityCode;
    String insuredBadHabits;
    String insuredBadHabitsCode;
    String insuredPartTime;
    String insuredPartTimeCode;
    String insuredSpecialAffinity;
    String insuredSpecialAffinityCode;
    String otherRisk;
    String otherRiskCode;
    
    String reason;
    
    /**
     * Working copies of text-field values, overwritten in setMspAuthorizedAccountToApplyDto just
     * before they are stored in the report.
     */
    String applicantIncomeMon;
	String insuredIncomeMon;
	String applicantProperty;
	String insuredProperty;
	String remarks;
	String branchCode;
	String telephone;
	String applicantSignedDate;
	
	String agentNo;
	String userName;
	
	private BaseOpInterface baseOp;
	Boolean isEdit = true;
	public int operate = 1;
	
	/**
	 * Static handle to the live instance, used as the context for gotoActivity and DataTypeUtil.
	 * onDestroy clears it.
	 */
	public static NotifyActivity2 activity = null;
	
	/**
	 * True only for the save started from the home dialog. It makes actionListener act on
	 * saveApplyinfoMspFlag instead of opening the preview.
	 */
	boolean isSaveDtoFlag = false;
	
	LinearLayout linearLayoutBeneficiaryInfo;
	
	Handler handler = new Handler();
	ScrollView scrollView;
	TextView showerror;//显示页面错误信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify2);
		
		// The rest of onCreate dereferences the DTO's MspApplyInfo, so an earlier step must have
		// created both the DTO and that object.
		mainApplication = (MainApplication)getApplicationContext();
		applyInfoDTO =  mainApplication.getApplyInfoDTO();
		isCancelBackKey = true;
		
		user = mainApplication.getUser_2();
		userProfile = mainApplication.getUser_2().getUserProfile();
		// Stamps the logged-in user's channel type and agent number on the application before the
		// form is built.
		applyInfoDTO.getMspApplyInfo().setChannelType(userProfile.getChannelType());
		applyInfoDTO.getMspApplyInfo().setAgentNo(userProfile.getAgentNo());
		activity = this; //静态变量引用
		//进行BaseOp初始化
		BaseOpInterface basetmp = new BaseHttpPostOp(this);
		// Both ops are wrapped by LocalProxy together with this activity; their responses are
		// handled as events in actionListener.
		baseOp =(BaseOpInterface)LocalProxy.newInstance(basetmp, this);
		
		MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this) ;
		mobileSignPostOp = (MobileSignOpInterface)LocalProxy.newInstance(tmpMobileSignPostOp, this) ;
		
		// Order matters here. Views must exist before the base-data request and before
		// initUserDatas writes into them; showView then hides rows by channel, and listeners are
		// attached last. Spinner adapters are bound later, in onResume.
		initWidget();
		getBaseData();
		initUserDatas();
		
		showView();
		regisiterClickEvent();
	}

	private void initUserDatas() {
		// Channel "04" fills the ...1 agent fields and sales fields from the profile and the DTO.
		// Every other channel fills the plain agent fields and today's date.
		if("04".equals(mainApplication.getUser_2().getChannelType())){
			//通过网点
			if(userProfile == null){
				return;
			}
			
			String agentNo = userProfile.getAgentNo();  //代理人编号
			String agentName = userProfile.getAgentName();  //代理人姓名
			String branchCode = userProfile.getUserBranchCode();  //分公司代码
			String phone = userProfile.getPhone();  //电话

			// Bank sales name and number come from the DTO's MspApplyAgent. When the agent object
			// is absent, both fields are left blank.
			MspApplyAgent mspApplyAgent = applyInfoDTO.getMspApplyAgent();
			String bankSalesName = null;
			String bankSalesNo = null;
			if(mspApplyAgent!=null){
				bankSalesName = mspApplyAgent.getBankSalesName();
				bankSalesNo = mspApplyAgent.getBankSalesNo();
			}
			
			if(agentNo!=null){
				edittext_number1.setText(agentNo);
			}
			if(agentName!=null){
				edittext_agentName.setText(agentName);
			}
			if(branchCode!=null){
				edittext_branchCode.setText(branchCode);
			}
			if(phone!=null){
				edittext_phone.setText(phone);
			}
			if(bankSalesName!=null){
				edittext_bankSalesName.setText(bankSalesName);
			}
			
			if(bankSalesNo!=null){
				edittext_bankSalesNo.setText(bankSalesNo);
			}
			// Seeds deptName and deptNoDesc from the DTO so that setMspAuthorizedAccountToApplyDto
			// keeps them if spinnerAgent ends up with no selection.
			if(applyInfoDTO.getMspApplyInfo().getDeptNo()!=null){
				deptName = applyInfoDTO.getMspApplyInfo().getDeptNo();
				deptNoDesc = applyInfoDTO.getMspApplyInfo().getDeptNoDesc();
			}
		}else{
			if(userProfile==null) return ;
		//带入用户基本的信息
		editTextAgentNo.setText(userProfile.getAgentNo());
		editTextUserName.setText(userProfile.getAgentName());
		editTextBranchCode.setText(userProfile.getUserBranchCode());
		editTextTelephone.setText(userProfile.getPhone());
		// The signed date is always set to the current day as yyyy-MM-dd text, for example a
		// ten-character string such as 2000-01-31. showViewFromApplyInfoDTO never overwrites it
		// with a stored date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			applicantSignedDate = sdf.format(date);
		}catch(Exception e) {
			LorviRelLog.logError("无效的日期格式："+applicantSignedDate);
		}
		editTextApplicantSignedDate.setText(applicantSignedDate);
		}
	}

	private void showAgentSpinner() {
		// Called from actionListener once the outlet names arrive. It falls back to
		// pleaseChooseArray when no names were built.
		if(agentArray==null) {
			agentArray = pleaseChooseArray;
		}
		LorviRelLog.logDbError("agentArray:"+agentArray);
		spinnerAgentAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, agentArray);
		spinnerAgent.setAdapter(spinnerAgentAdapter);
		
	}

	private void initWidget() {
		// Looks up every view the form uses. It must run before any method that reads or writes
		// these fields.
		linear_agentNo = (LinearLayout)findViewById(R.id.linear_agentNo);
		linear_agentNo1 = (LinearLayout)findViewById(R.id.linear_agentNo1);
		linear_telephone = (LinearLayout)findViewById(R.id.linear_telephone);
		linear_telephone1 = (LinearLayout)findViewById(R.id.linear_telephone1);
		linearLayoutAgentSaleInfo = (LinearLayout)findViewById(R.id.linearlayout_agent_sale_info);
		
		textViewTitleLeft = (TextView)findViewById(R.id.id_textview_title_left);
		linearLayoutRightPreview = (LinearLayout)findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView)findViewById(R.id.id_textview_title_right_text3);
		spinnerAgent = (Spinner)findViewById(R.id.spinner_agent);
		imageViewHome = (ImageView)findViewById(R.id.img_home);
		linearLayoutTitleRight2 = (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView)findViewById(R.id.id_textview_title_right_text2);
		textViewNavNotify1Text = (TextView)findViewById(R.id.textview_notify);
		
		scrollView = (ScrollView)findViewById(R.id.id_scroll_notify1);
		
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		spinnerRelation = (Spinner)findViewById(R.id.spinner_relation);
		spinnerInsureBy = (Spinner)findViewById(R.id.spinner_insure_by);
		spinnerKnowTime = (Spinner)findViewById(R.id.spinner_know_time);
		spinnerYesOrNo4 = (Spinner)findViewById(R.id.spinner_yes_no4);
		editTextYesOrNo4 = (EditText)findViewById(R.id.edittext_yes_no4);
		spinnerYesOrNo5 = (Spinner)findViewById(R.id.spinner_yes_no5);
		editTextYesOrNo5 = (EditText)findViewById(R.id.edittext_yes_no5);
		spinnerYesOrNo6 = (Spinner)findViewById(R.id.spinner_yes_no6);
		editTextYesOrNo6 = (EditText)findViewById(R.id.edittext_yes_no6);
		spinnerYesOrNo7 = (Spinner)findViewById(R.id.spinner_yes_no7);
		editTextYesOrNo7 = (EditText)findViewById(R.id.edittext_yes_no7);
		spinnerYesOrNo8 = (Spinner)findViewById(R.id.spinner_yes_no8);
		editTextYesOrNo8 = (EditText)findViewById(R.id.edittext_yes_no8);
		editTextReason = (EditText)findViewById(R.id.edittext_reason);
		editTextApplicantIncomeMon = (EditText)findViewById(R.id.edittext_applicant_income_mon);
		editTextInsuredIncomeMon = (EditText)findViewById(R.id.edittext_insured_income_mon);
		editTextApplicantProperty = (EditText)findViewById(R.id.edittext_applicant_property);
		editTextInsuredProperty = (EditText)findViewById(R.id.edittext_insured_property);
		editTextRemarks = (EditText)findViewById(R.id.edittext_remarks);
		
		editTextAgentNo = (EditText)findViewById(R.id.edittext_agentNo);
		editTextUserName = (EditText)findViewById(R.id.edittext_user_name);
		editTextBranchCode = (EditText)findViewById(R.id.edittext_branch_code);
		editTextTelephone = (EditText)findViewById(R.id.edittext_telephone);
		editTextApplicantSignedDate = (EditText)findViewById(R.id.edittext_applicant_signed_date);
		
		edittext_number1 = (EditText)findViewById(R.id.edittext_number1);
		edittext_agentName = (EditText)findViewById(R.id.edittext_agentName);
		edittext_branchCode = (EditText)findViewById(R.id.edittext_branchCode);
		edittext_phone = (EditText)findViewById(R.id.edittext_phone);
		edittext_bankSalesName = (EditText)findViewById(R.id.edittext_bankSalesName);
		edittext_bankSalesNo = (EditText)findViewById(R.id.edittext_bankSalesNo);
	}
	
	/**
	 * Styles the header and shows the previous/next buttons, then hides the rows that do not apply
	 * to the user's channel.
	 */
	private void showView(){
		textViewNavNotify1Text.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavNotify1Text.getPaint().setFakeBoldText(true);
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2.setText(R.string.STR_GLOBAL_LAST_STEP);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		
		if("04".equals(mainApplication.getUser_2().getChannelType())){  //通过网点
			linear_agentNo.setVisibility(View.GONE);
			linear_telephone.setVisibility(View.GONE);
			linearLayoutAgentSaleInfo.setVisibility(View.VISIBLE);
		}else{
			linear_agentNo1.setVisibility(View.GONE);
			linear_telephone1.setVisibility(View.GONE);
			}
	}

	/*
	 *  选择框
	 */
	private void getBaseData(){
		// 查询银行
		StringBuffer sb = new StringBuffer();
		// Requests two comma-separated base-type keys; actionListener uses only the "agentList"
		// entry.
		sb.append("bankConfigList,");
		sb.append("agentList");
		// The wait dialog stays up until the GET_BASE_TYPE_SUCCESS event closes it.
		showWait();
		baseOp.getBaseType(mainApplication.getUser_2().getUserId(),sb.toString());
	}
	
	
	private void showSpinner(){
		// Rebinds all eight fixed spinners on every onResume. Setting an adapter resets the
		// selection to position 0, so showViewFromApplyInfoDTO must run afterwards to restore the
		// stored answers.
		showRelationSpinner();
		showInsureBySpinner();
		showKnowTimeSpinner();
		showYesOrNoSpinner4();
		showYesOrNoSpinner5();
		showYesOrNoSpinner6();
		showYesOrNoSpinner7();
		showYesOrNoSpinner8();
	}
	
	/**
	 * 显示申请人信息
	 */
	private void showClineInfo() {
		String clientName = "";
		String clientId = "";
		String idno = "";
		if(applyInfoDTO == null) return;
		ClientInformation clientInformation  = applyInfoDTO.getApplicant().getClientInfo();
		clientName = clientInformation.getClientName();
		clientId = clientInformation.getClientId();
		idno = clientInformation.getIdno();
	}
	
	private void regisiterClickEvent(){
		// The preview, home, previous and next buttons route to onClick, and the eight fixed
		// spinners route to onItemSelected. spinnerAgent gets no listener because its selection is
		// read directly when saving.
		linearLayoutRightPreview.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight2.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		
		spinnerRelation.setOnItemSelectedListener(this);
		spinnerInsureBy.setOnItemSelectedListener(this);
		spinnerKnowTime.setOnItemSelectedListener(this);
		spinnerYesOrNo4.setOnItemSelectedListener(this);
		spinnerYesOrNo5.setOnItemSelectedListener(this);
		spinnerYesOrNo6.setOnItemSelectedListener(this);
		spinnerYesOrNo7.setOnItemSelectedListener(this);
		spinnerYesOrNo8.setOnItemSelectedListener(this);
	
	}
	
	private boolean checkInputValueValidity() {
		// Checks the required choices in screen order and stops at the first failure, showing a
		// popup above that view. A spinner fails if nothing is selected, its label is empty, or it
		// still shows the please-choose string resource. Yes/no answers and free-text fields are
		// never checked here.
		if(spinnerRelation.getSelectedItem() == null || 
				TextUtils.isEmpty(spinnerRelation.getSelectedItem().toString()) 
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerRelation.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerRelation, "请选择本人和投保人的关系");
			return false;
		}
		if(spinnerInsureBy.getSelectedItem() == null || 
				TextUtils.isEmpty(spinnerInsureBy.getSelectedItem().toString()) 
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerInsureBy.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerInsureBy, "请选择投保经过");
			return false;
		}
		if(spinnerKnowTime.getSelectedItem() == null || 
				TextUtils.isEmpty(spinnerKnowTime.getSelectedItem().toString()) 
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerKnowTime.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerKnowTime, "请选择本人认识投保人多久");
			return false;
		}
		//通过网点
		if("04".equals(mainApplication.getUser_2().getChannelType())){
			if(spinnerAgent.getSelectedItem() == null || 
				TextUtils.isEmpty(spinnerAgent.getSelectedItem().toString()) 
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerAgent.getSelectedItem().toString())) {
				showPopWindowAbove(spinnerAgent, "代理人网点必须选择");
				return false;
			}
			if(TextUtils.isEmpty(edittext_bankSalesName.getText().toString())) {
				showPopWindowAbove(edittext_bankSalesName, "销售人员姓名不能为空");
				return false;
			}
			if(TextUtils.isEmpty(edittext_bankSalesNo.getText().toString())) {
				showPopWindowAbove(edittext_bankSalesNo, "销售人员工号不能为空");
				return false;
			}
			
		}
		return true;
	}
	
	
	/*
	 * 显示已经输入的数据内容
	 */
	private void showViewFromApplyInfoDTO() {
		// Returns quietly when no DTO is loaded.
		if(applyInfoDTO == null) return;
		// The preview button appears only once the DTO carries "Y" in HasPreView.
		if("Y".equals(applyInfoDTO.getHasPreView())){
			linearLayoutRightPreview.setVisibility(View.VISIBLE);
			textViewPreview.setText("预览");
		}
    	// Each stored code is restored through TransformUtil in two steps: code to label, then
    	// label to spinner position. For example, a stored relationship code becomes its label,
    	// and that label's index is passed to setSelection.
    	MspApplyReport msr = applyInfoDTO.getMspApplyReport();
    	if(msr!=null){
    		String txtrelationshipCode = msr.getRelationship();
        	String txtapplyProcesCode = msr.getApplyProcessCode();
        	String txtdurationTypeCode = msr.getDurationType();
        	String txtinsuredBodyAbnormityCode = msr.getInsuredBodyAbnormity();
        	String txtinsuredBadHabitsCode = msr.getInsuredBadHabits();
        	String txtinsuredPartTimeCode = msr.getInsuredPartTime();
        	String txtinsuredSpecialAffinityCode = msr.getInsuredSpecialAffinity();
        	String txtotherRiskCode = msr.getOtherRisk();
        	String txtreason = msr.getReasons();
    		String txtagentNo = msr.getAgentNo();
			String txttelephone = msr.getTelephone();
			String txtremarks = msr.getRemarks();
			
    		TransformUtil transformUtil = new TransformUtil();
        	//下拉框选择
        	if(txtrelationshipCode!=null ){
        		String relationship = transformUtil.getRelationship(txtrelationshipCode);
        		int idPosition1 = transformUtil.getPositionByRelationship(relationship);
        		spinnerRelation.setSelection(idPosition1);
        	}
        	if(txtapplyProcesCode != null){
        		String applyProces = transformUtil.getApplyProcess(txtapplyProcesCode);
        		int idPosition2 = transformUtil.getPositionByApplyProcess(applyProces);
        		spinnerInsureBy.setSelection(idPosition2);
        	}
        	if(txtdurationTypeCode!=null){
        		String durationType = transformUtil.getDurationType(txtdurationTypeCode);
        		int idPosition3 = transformUtil.getPositionByDurationType(durationType);
        		spinnerKnowTime.setSelection(idPosition3);
        	}
        	if(txtinsuredBodyAbnormityCode != null){
        		String insuredBodyAbnormity = transformUtil.getInsuredBodyAbnormity(txtinsuredBodyAbnormityCode);
        		int idPosition4 = transformUtil.getPositionByInsuredBodyAbnormity(insuredBodyAbnormity);
        		spinnerYesOrNo4.setSelection(idPosition4);//有疾病和异于常人的情况时,则页面要显示  “备注”
        		// Detail text is restored only for answers other than "否". When the selection
        		// event fires, onItemSelected then enables the box, or disables and clears it for
        		// "否".
        		if(!"否".equals(insuredBodyAbnormity)){
        			editTextYesOrNo4.setText(msr.getInsuredBodyAbnormityDesc());
        		}
        	}
        	if(txtinsuredBadHabitsCode != null){
        		String insuredBadHabits = transformUtil.getInsuredBadHabits(txtinsuredBadHabitsCode);
        		int idPosition5 = transformUtil.getPositionByInsuredBadHabits(insuredBadHabits);
        		spinnerYesOrNo5.setSelection(idPosition5);
        		if(!"否".equals(insuredBadHabits)){
        			editTextYesOrNo5.setText(msr.getInsuredBadHabitsDesc());
        		}
        	}
        	if(txtinsuredPartTimeCode != null){
        		String insuredPartTime = transformUtil.getInsuredPartTime(txtinsuredPartTimeCode);
        		int idPosition6 = transformUtil.getPositionByInsuredPartTime(insuredPartTime);
        		spinnerYesOrNo6.setSelection(idPosition6);
        		if(!"否".equals(insuredPartTime)){
        			editTextYesOrNo6.setText(msr.getInsuredPartTimeDesc());
        		}
        	}
        	if(txtinsuredSpecialAffinityCode != null){
        		String insuredSpecialAffinity = transformUtil.getInsuredSpecialAffinity(txtinsuredSpecialAffinityCode);
        		int idPosition7 = transformUtil.getPositionByInsuredSpecialAffinity(insuredSpecialAffinity);
        		spinnerYesOrNo7.setSelection(idPosition7);
        		if(!"否".equals(insuredSpecialAffinity)){
        			editTextYesOrNo7.setText(msr.getInsuredSpecialAffinityDesc());
        		}
        	}
        	if(txtotherRiskCode != null){
        		String otherRisk = transformUtil.getOtherRisk(txtotherRiskCode);
        		int idPosition8 = transformUtil.getPositionByOtherRisk(otherRisk);
        		spinnerYesOrNo8.setSelection(idPosition8);
        		if(!"否".equals(otherRisk)){
        			editTextYesOrNo8.setText(msr.getOtherRiskDesc());
        		}
        	}
        	
        	//编辑框赋值
        	if(txtreason != null){
        		editTextReason.setText(txtreason);
        	}
        	
        	// Stored amounts are turned into text with toString and written only when present;
        	// absent values leave the field as it is.
        	if(msr.getApplicantIncomeMon() != null){
        		applicantIncomeMon = msr.getApplicantIncomeMon().toString();
        		if(applicantIncomeMon!=null){
        			editTextApplicantIncomeMon.setText(applicantIncomeMon);
        		}
			}
        	if(msr.getInsuredIncomeMon() != null){
        		insuredIncomeMon = msr.getInsuredIncomeMon().toString();
        		if(insuredIncomeMon!=null){
        			editTextInsuredIncomeMon.setText(insuredIncomeMon);
        		}
        	}
        	if(msr.getInsuredProperty() != null){
        		insuredProperty = msr.getInsuredProperty().toString();
        		if(insuredProperty !=null){
        			editTextInsuredProperty.setText(insuredProperty);
        		}
        	}
        	if(msr.getApplicantProperty() != null){
        		applicantProperty = msr.getApplicantProperty().toString();
        		if(applicantProperty !=null){
        			editTextApplicantProperty.setText(applicantProperty);
        		}
        	}
        	if(txtremarks != null){
        		editTextRemarks.setText(txtremarks);
        	}
        	if(txtagentNo != null){
        		editTextAgentNo.setText(txtagentNo);
        	}
        	if(txttelephone != null){
        		editTextTelephone.setText(txttelephone);
        	}
        	
        	// Logs the restored codes and amounts as one comma-separated line.
        	LorviRelLog.logInfoByClass("NotifyActivity2类", txtrelationshipCode+","+txtapplyProcesCode+","+txtdurationTypeCode+","+txtinsuredBodyAbnormityCode+","
        			+txtinsuredBadHabitsCode+","+txtinsuredPartTimeCode+","+txtinsuredSpecialAffinityCode+","+txtotherRiskCode+","+txtreason+","+
        			applicantIncomeMon+","+insuredIncomeMon+","+applicantProperty+","+txtapplyProcesCode);
    	}
        
	}
	
	/*
	 * 补充Dto数据字段信息
	 */
	private void setMspAuthorizedAccountToApplyDto() {
		// Copies the whole form into the DTO's report, creating and attaching a report when none
		// exists. Each of the first three spinners must have a selection, since their items are
		// dereferenced directly.
		mspApplyReport = applyInfoDTO.getMspApplyReport();
		if(mspApplyReport == null){
			mspApplyReport = new MspApplyReport();
			applyInfoDTO.setMspApplyReport(mspApplyReport);
		}
		
		// Labels for the first three questions come straight from the spinners. Insure-by and
		// know-time keep the label as their Desc next to the code.
		relationship = spinnerRelation.getSelectedItem().toString();
		//关系code
		TransformUtil transformUtil = new TransformUtil();
		String relationshipCode = transformUtil.getRelationshipCode(relationship);
		
		applyProces = spinnerInsureBy.getSelectedItem().toString();
		String applyProcesCode = transformUtil.getApplyProcessCode(applyProces);
		
		durationType = spinnerKnowTime.getSelectedItem().toString();
		String durationTypeCode = transformUtil.getDurationTypeCode(durationType);
		
		// Yes/no labels come from the fields that onItemSelected set, and each is converted to a
		// code by TransformUtil.
		String insuredBodyAbnormityCode = transformUtil.getInsuredBodyAbnormityCode(insuredBodyAbnormity);
		mspApplyReport.setInsuredBodyAbnormity(insuredBodyAbnormityCode);
		// An answer of "否" stores an empty description so stale detail text is not saved. Any
		// other answer stores the matching text box.
		if(!"否".equals(insuredBodyAbnormity)){
			mspApplyReport.setInsuredBodyAbnormityDesc(editTextYesOrNo4.getText().toString());
		}else{
			mspApplyReport.setInsuredBodyAbnormityDesc("");
		}
		
		
		String insuredBadHabitsCode = transformUtil.getInsuredBadHabitsCode(insuredBadHabits);
		mspApplyReport.setInsuredBadHabits(insuredBadHabitsCode);
		if(!"否".equals(insuredBadHabits)){
			mspApplyReport.setInsuredBadHabitsDesc(editTextYesOrNo5.getText().toString());
		}else{
			mspApplyReport.setInsuredBadHabitsDesc("");
		}
		
		String insuredPartTimeCode = transformUtil.getInsuredPartTimeCode(insuredPartTime);
		mspApplyReport.setInsuredPartTime(insuredPartTimeCode);
		if(!"否".equals(insuredPartTime)){
			mspApplyReport.setInsuredPartTimeDesc(editTextYesOrNo6.getText().toString());
		}else{
			mspApplyReport.setInsuredPartTimeDesc("");
		}
		
		String insuredSpecialAffinityCode = transformUtil.getInsuredSpecialAffinityCode(insuredSpecialAffinity);
		mspApplyReport.setInsuredSpecialAffinity(insuredSpecialAffinityCode);
		if(!"否".equals(insuredSpecialAffinityCode)){
			mspApplyReport.setInsuredSpecialAffinityDesc(editTextYesOrNo7.getText().toString());
		}else{
			mspApplyReport.setInsuredSpecialAffinityDesc("");
		}
		
		String otherRiskCode = transformUtil.getOtherRiskCode(otherRisk);
		mspApplyReport.setOtherRisk(otherRiskCode);
		if(!"否".equals(otherRiskCode)){
			mspApplyReport.setOtherRiskDesc(editTextYesOrNo8.getText().toString());
		}else{
			mspApplyReport.setOtherRiskDesc("");
		}
		
		reason = editTextReason.getText().toString();
		applicantIncomeMon = editTextApplicantIncomeMon.getText().toString();
		insuredIncomeMon = editTextInsuredIncomeMon.getText().toString();
		applicantProperty = editTextApplicantProperty.getText().toString();
		insuredProperty = editTextInsuredProperty.getText().toString();
		remarks = editTextRemarks.getText().toString();
		agentNo = editTextAgentNo.getText().toString();
		branchCode = editTextBranchCode.getText().toString();
		telephone = editTextTelephone.getText().toString();
		applicantSignedDate = editTextApplicantSignedDate.getText().toString();
		
		mspApplyReport.setRelationship(relationshipCode);//设置关系code
		mspApplyReport.setApplyProcessCode(applyProcesCode);
		mspApplyReport.setApplyProcessDesc(applyProces);
		mspApplyReport.setDurationType(durationTypeCode);
		mspApplyReport.setDurationTypeDesc(durationType);
		mspApplyReport.setReasons(reason);
		// Amounts are parsed with Long.valueOf, and an empty field leaves the report's earlier
		// value untouched. A non-numeric entry throws, is printed, and skips the amount
		// assignments after it. For example, applicant income "5000" with insured income "abc"
		// stores 5000, then skips both property values.
		try{
			if(!TextUtils.isEmpty(applicantIncomeMon)){
				mspApplyReport.setApplicantIncomeMon(Long.valueOf(applicantIncomeMon));
			}
			if(!TextUtils.isEmpty(insuredIncomeMon)){
				mspApplyReport.setInsuredIncomeMon(Long.valueOf(insuredIncomeMon));
			}
			if(!TextUtils.isEmpty(applicantProperty)){
				mspApplyReport.setApplicantProperty(Long.valueOf(applicantProperty));
			}
			if(!TextUtils.isEmpty(insuredProperty)){
				mspApplyReport.setInsuredProperty(Long.valueOf(insuredProperty));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		mspApplyReport.setRemarks(remarks);
		mspApplyReport.setAgentNo(agentNo);
		mspApplyReport.setTelephone(telephone);
		// DateUtil turns the yyyy-MM-dd text from the signed-date field back into a date.
		mspApplyReport.setApplicantSignedDate(DateUtil.StringToDate(applicantSignedDate));
		
		//通过网点 
		if("04".equals(mainApplication.getUser_2().getChannelType())){
			// Channel "04" writes outlet and bank sales data into MspApplyInfo and MspApplyAgent,
			// creating either one if missing, and puts both back on the DTO.
			MspApplyInfo mspApplyInfo = applyInfoDTO.getMspApplyInfo();
			MspApplyAgent mspApplyAgent = applyInfoDTO.getMspApplyAgent();
			if(mspApplyInfo==null){
				mspApplyInfo  = new MspApplyInfo();
			}
			if(mspApplyAgent==null){
				mspApplyAgent  = new MspApplyAgent();
			}
			// agentNo is reassigned from the profile here and reaches only MspApplyInfo. The
			// report already received the text-field value above.
			agentNo = userProfile.getAgentNo();
			String bankSalesName = edittext_bankSalesName.getText().toString();
			String bankSalesNo = edittext_bankSalesNo.getText().toString();
			
			// With a selection, its label becomes DeptNo and the matching agentList code becomes
			// DeptNoDesc. Without one, the values seeded in initUserDatas are kept.
			if(spinnerAgent.getSelectedItem() != null){
				deptName = spinnerAgent.getSelectedItem().toString();
				deptNoDesc = DataTypeUtil.getCodeByDataTypeName(deptName,agentList);
			}
			mspApplyInfo.setDeptNoDesc(deptNoDesc);
			mspApplyInfo.setDeptNo(deptName);
			mspApplyInfo.setChannelType(userProfile.getChannelType());
			mspApplyInfo.setAgentNo(agentNo);
			
			mspApplyAgent.setBankSalesName(bankSalesName);
			mspApplyAgent.setBankSalesNo(bankSalesNo);
			applyInfoDTO.setMspApplyInfo(mspApplyInfo);
			applyInfoDTO.setMspApplyAgent(mspApplyAgent);
		}
		
		applyInfoDTO.setMspApplyReport(mspApplyReport);
	}
	
	
	private void showRelationSpinner() {
		// Builds a fresh adapter on the application context with the shared spinner_item layout. A
		// null label array falls back to pleaseChooseArray.
		if(relationArray==null) {
			relationArray = pleaseChooseArray;
		}
		spinnerRelationAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, relationArray);
		spinnerRelation.setAdapter(spinnerRelationAdapter);
		
	}
	
	private void showInsureBySpinner() {
		if(insureByArray==null) {
			insureByArray = pleaseChooseArray;
		}
		spinnerInsureByAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, insureByArray);
		spinnerInsureBy.setAdapter(spinnerInsureByAdapter);
		
	}
	
	private void showKnowTimeSpinner() {
		if(knowTimeArray==null) {
			knowTimeArray = pleaseChooseArray;
		}
		spinnerKnowTimeAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, knowTimeArray);
		spinnerKnowTime.setAdapter(spinnerKnowTimeAdapter);
		
	}
	
	/**
	 * The yes/no spinners follow the same pattern. A fresh adapter starts on "否", which keeps the
	 * paired detail box disabled.
	 */
	private void showYesOrNoSpinner4() {
		if(yesOrNoArray4==null) {
			yesOrNoArray4 = pleaseChooseArray;
		}
		spinnerYesOrNoAdapter4 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, yesOrNoArray4);
		spinnerYesOrNo4.setAdapter(spinnerYesOrNoAdapter4);
		
	}
	private void showYesOrNoSpinner5() {
		if(yesOrNoArray5==null) {
			yesOrNoArray5 = pleaseChooseArray;
		}
		spinnerYesOrNoAdapter5 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, yesOrNoArray5);
		spinnerYesOrNo5.setAdapter(spinnerYesOrNoAdapter4);
		
	}
	private void showYesOrNoSpinner6() {
		if(yesOrNoArray6==null) {
			yesOrNoArray6 = pleaseChooseArray;
		}
		spinnerYesOrNoAdapter6 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, yesOrNoArray6);
		spinnerYesOrNo6.setAdapter(spinnerYesOrNoAdapter6);
		
	}
	private void showYesOrNoSpinner7() {
		if(yesOrNoArray7==null) {
			yesOrNoArray7 = pleaseChooseArray;
		}
		spinnerYesOrNoAdapter7 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, yesOrNoArray7);
		spinnerYesOrNo7.setAdapter(spinnerYesOrNoAdapter7);
		
	}
	private void showYesOrNoSpinner8() {
		if(yesOrNoArray8==null) {
			yesOrNoArray8 = pleaseChooseArray;
		}
		spinnerYesOrNoAdapter8 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, yesOrNoArray8);
		spinnerYesOrNo8.setAdapter(spinnerYesOrNoAdapter8);
		
	}
	
	private void initSpinnerText(){
		// Builds the one-item placeholder from the string resource, then binds all eight fixed
		// spinners. Only label arrays that are null pick up the placeholder.
		pleaseChooseArray = new String[]{getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)};
		showRelationSpinner();
		showInsureBySpinner();
		showKnowTimeSpinner();
		showYesOrNoSpinner4();
		showYesOrNoSpinner5();
		showYesOrNoSpinner6();
		showYesOrNoSpinner7();
		showYesOrNoSpinner8();
	}
	
	/**
	 * Linear search for the first DataType whose id equals dataType, returning its index. It
	 * returns 0 when the list is null, empty or has no match. For example, ids [A, B, C] with "B"
	 * give 1 and "Z" gives 0. dataType must be non-null whenever the list is non-empty.
	 */
	private int getPositionByDataType(String dataType, List<DataType> dataTypeList){
		int position = 0;
		if(dataTypeList==null || dataTypeList.size()<=0) return position;
		for(int i = 0 ;i< dataTypeList.size() ;i++){
			DataType dt = dataTypeList.get(i);
			if(dataType.equals(dt.getId())){
				return i;
			}
		}
		return position;
	}
	

	@Override
	protected void actionListener(ActionEvent e) {
		// Handles the asynchronous responses from the two proxied ops: the base-type lookup that
		// feeds the outlet spinner, and the save that decides where the flow goes next. Each case
		// closes the wait dialog first.
		switch(e.getEventType()){
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
			waitClose();
			GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
			Map<String,List<DataType>> datamap = getBaseTypeSuccessEvent.map;
			if(datamap!=null){
				Iterator<String> iter =  datamap.keySet().iterator();
				String dataMapKey = "";
		        while(iter.hasNext()) {
		        	dataMapKey = iter.next();
		        	// Only the outlet list is used, and the key match ignores case. A
		        	// please-choose entry is inserted at index 0 first, so list indexes equal
		        	// spinner positions and the placeholder is selected by default.
		        	if("agentList".equalsIgnoreCase(dataMapKey)){	//网点
		    			agentList = datamap.get(dataMapKey);
		    			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, agentList);
		    			if(agentList != null && agentList.size()>0){
		    				agentArray = new String[agentList.size()];
		    				for(int i = 0 ;i<agentList.size() ;i++){
		    					agentArray[i] = agentList.get(i).getName();
		    				}
		    				showAgentSpinner();
		    				// Reselects the outlet stored as DeptNo by name; an empty value leaves
		    				// the placeholder selected.
		    				if(applyInfoDTO!=null ){
		    					deptName = applyInfoDTO.getMspApplyInfo().getDeptNo();
		    					if(!TextUtils.isEmpty(deptName)){
		    						int index = DataTypeUtil.getIndexByDataTypeName(deptName,agentList);
		    						spinnerAgent.setSelection(index);
		    					}
		    				}
		    			}
		    			
		    		}
		        }
			}
			break;
			case MobileSignEvent.SAVE_APPLYINFO_MSP:
				waitClose();
				SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent)e;
				SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent.getSaveApplyInfoMspRspinfo();
				
				if(saveApplyInfoMspRspinfo!=null){
	        		// For the home-dialog save, the outcome follows saveApplyinfoMspFlag once the
	        		// save has succeeded.
	        		if(isSaveDtoFlag){
	        			// A save counts as failed when the response reports no success, carries no
	        			// DTO, or its DTO has ResultFlag "2". The error dialog is shown, the
	        			// messages are logged and the form stays as it is.
	        			if(!saveApplyInfoMspRspinfo.isSccuess || saveApplyInfoMspRspinfo.applyInfoDTO==null || "2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())) {
	        				showErrorInfoDialog("保存失败");
	            			  if(saveApplyInfoMspRspinfo.applyInfoDTO!=null){
	        				  LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
	            			  }
	        				  LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
	        				  break ;
	        			}
	        			if("1".equals(saveApplyinfoMspFlag)) {  //保存
	        				// A successful save from the home dialog leaves the flow and discards
	        				// the in-progress application.
	        				mainApplication.exitToHome();
	        				mainApplication.setApplyInfoDTO(null);
	        			}else if("3".equals(saveApplyinfoMspFlag)) {  //保存并预览 
	        				// Adopts the server's DTO as the shared one before opening the
	        				// preview, then finishes this screen.
	        				applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
	        				mainApplication.setApplyInfoDTO(applyInfoDTO);
	        				gotoActivity(activity,PreviewActivity.class);
	        				finish();
	        			}
	        		}
	        		else {
	        			// Next-step and preview saves use the same failure test. On success the
	        			// server's DTO replaces the shared one and the preview opens, while this
	        			// activity stays on the back stack.
	        			if(!saveApplyInfoMspRspinfo.isSccuess || saveApplyInfoMspRspinfo.applyInfoDTO==null || "2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())) {
	        				showErrorInfoDialog("保存失败");
	        				if(saveApplyInfoMspRspinfo!=null){
	        				  LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
	        				  if(saveApplyInfoMspRspinfo.applyInfoDTO!=null){
	        				  LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
	        				  }
	        				}
	        				  break ;
	        			}
	        			applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
	        			mainApplication.setApplyInfoDTO(applyInfoDTO);
	        			gotoActivity(activity,PreviewActivity.class);
	        		}
				}
				break ;
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_home:  //首页
			// The home dialog offers three actions. The first saves with flag "1"; the second
			// drops the shared DTO and goes home without saving; the third just closes the dialog.
			showDialog3(new View.OnClickListener() {
				@Override
				public void onClick(View v) { // 保存
					// This save copies the form without the validity check the other buttons run.
					setMspAuthorizedAccountToApplyDto();
					isSaveDtoFlag = true;
					showWait();
					saveApplyinfoMspFlag = "1";
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId()) ;
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mainApplication.setApplyInfoDTO(null);
					mainApplication.exitToHome();
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) { // 返回界面 
					dissAlertDialog();
				}
			});
			
			break;
		// The preview button runs a validated save with flag "3". Because isSaveDtoFlag is false,
		// success is handled by the non-home branch of actionListener.
		case R.id.id_linarlayout_title_right3:
			if(checkInputValueValidity()){
			setMspAuthorizedAccountToApplyDto();
			isSaveDtoFlag = false;
			showWait();
			saveApplyinfoMspFlag = "3";   //预览
			mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId()) ;
			}
			break;
		// Going back to step one validates the form and copies it into the DTO, but makes no
		// server call.
		case R.id.id_linarlayout_title_right2:
			if(checkInputValueValidity()){
			setMspAuthorizedAccountToApplyDto();
			gotoActivity(activity,NotifyActivity1.class);
			finish();
			}
			break;
		case R.id.id_linarlayout_title_right:
			// The next button runs a validated save that leaves saveApplyinfoMspFlag unchanged. On
			// success, actionListener opens the preview.
			if(checkInputValueValidity()){
			setMspAuthorizedAccountToApplyDto();
			isSaveDtoFlag = false;
			showWait();
			mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId()) ;
			}
			break;
		}
	}
	

	private void clearLinearLayoutBeneficiaryInfo() {
		linearLayoutBeneficiaryInfo.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View arg1, int arg2, long arg3) {
		// Stores the label of each yes/no answer and enables the paired detail box only for
		// answers other than "否". The other three spinners also call this method but match no
		// case, since their values are read directly when saving.
		switch(spinner.getId()) {
			case R.id.spinner_yes_no4:
				insuredBodyAbnormity = spinnerYesOrNo4.getSelectedItem().toString();
				if("否".equals(insuredBodyAbnormity)) {
					updateEditTextState(editTextYesOrNo4,false);
				} else {
					updateEditTextState(editTextYesOrNo4,true);
				}
	    		break;
			case R.id.spinner_yes_no5:
				insuredBadHabits = spinnerYesOrNo5.getSelectedItem().toString();
				if("否".equals(insuredBadHabits)) {
					updateEditTextState(editTextYesOrNo5,false);
				} else {
					updateEditTextState(editTextYesOrNo5,true);
				}
	    		break;
			case R.id.spinner_yes_no6:
				insuredPartTime = spinnerYesOrNo6.getSelectedItem().toString();
				if("否".equals(insuredPartTime)) {
					updateEditTextState(editTextYesOrNo6,false);
				} else {
					updateEditTextState(editTextYesOrNo6,true);
				}
	    		break;
			case R.id.spinner_yes_no7:
				insuredSpecialAffinity = spinnerYesOrNo7.getSelectedItem().toString();
				if("否".equals(insuredSpecialAffinity)) {
					updateEditTextState(editTextYesOrNo7,false);
				} else {
					updateEditTextState(editTextYesOrNo7,true);
				}
	    		break;
			case R.id.spinner_yes_no8:
				otherRisk = spinnerYesOrNo8.getSelectedItem().toString();
				if("否".equals(otherRisk)) {
					updateEditTextState(editTextYesOrNo8,false);
				} else {
					updateEditTextState(editTextYesOrNo8,true);
				}
	    		break;
			
		}
	}

	/**
	 * Sets the enabled state together with both focus flags so a disabled box cannot take input.
	 * Disabling also clears the text, so switching the answer back starts with an empty box.
	 */
	private void updateEditTextState(EditText editText,boolean isEnabled) {
		if(isEnabled) {
    		editText.setEnabled(true);
    		editText.setFocusable(true);
    		editText.setFocusableInTouchMode(true);
		} else {
			editText.setEnabled(false);
    		editText.setText("");
    		editText.setFocusable(false);
    		editText.setFocusableInTouchMode(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-reads the shared DTO, which another screen may have replaced, and shows the preview
		// button if it is flagged. Spinners are then rebound and restored, so on every return
		// their selections reflect the DTO rather than unsaved edits.
		if(applyInfoDTO != null) {
			applyInfoDTO =  mainApplication.getApplyInfoDTO();
			if("Y".equals(applyInfoDTO.getHasPreView())){
				linearLayoutRightPreview.setVisibility(View.VISIBLE);	
				textViewPreview.setText("预览");
			}
		}
		
		showSpinner();
		showViewFromApplyInfoDTO();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the analytics onResume call to close the page session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handle is cleared only if no newer instance has taken it over.
		if(activity == this) {
			activity = null;
		}
	}
}
