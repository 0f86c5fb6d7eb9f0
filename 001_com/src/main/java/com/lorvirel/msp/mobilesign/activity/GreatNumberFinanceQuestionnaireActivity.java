/*
 * Runs a questionnaire screen that a salesperson fills in for one application, then submits it or
 * previews it as a PDF. onCreate reads the current application DTO and the login user from
 * MainApplication, binds the widgets, and asks WaitingDealOp to fetch the apply info again by
 * mspNo. Answers live in the widgets and in gFinaOccuNote12, a flat map of "Y" flags and typed
 * text. That map is stored in tempQuestionnaire under questionnaireType, and tempQuestionnaire is
 * set back on applyInfoDTO. Next and Preview both run validateBeforeButtonClick, rebuild the map
 * with setGreateNumberFinanceQuestionnaire, show a wait dialog and call the mobile sign op, whose
 * replies arrive in actionListener. onCheckedChanged keeps the first two option groups to one
 * choice and enables or clears the detail field tied to an option.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.PDFUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.MspApplyProduct;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.PreviewQuestionnairePdfEvent;
import com.lorvirel.msp.mobilesign.event.SubmitQuestionnaireEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.waitingdeal.event.GetApplyInfoEvent;
import com.lorvirel.msp.waitingdeal.event.WaitDealEvent;
import com.lorvirel.msp.waitingdeal.op.WaitingDealInterface;
import com.lorvirel.msp.waitingdeal.op.WaitingDealOp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**高额件业务员问卷
 */
public class GreatNumberFinanceQuestionnaireActivity extends WaitingActivity implements
		RadioGroup.OnCheckedChangeListener,View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener{
	
	/**
	 * Key of this form's answers inside the DTO's questionnaire map, and also the type passed to
	 * submitQuestionnaire and previewQuestionnairePdf, so the stored entry and the request always
	 * name the same form. If the value changes, answers saved under the old key no longer match
	 * the containsKey test in onCreate, and the form starts empty.
	 */
	private final String  questionnaireType = "g_FinaOccuNote_12";
	
	//导航相关
	TextView textViewNavApplicantText,textViewNavRecognizeeText;
	/**
	 * onClick tells these containers apart only by their view ids. A click on Last is registered
	 * but has no case in the switch, so it reaches the default branch and does nothing.
	 */
	LinearLayout linearLayoutLast,linearLayoutPreview,linearLayoutSkip,
	linearLayoutNext;
	/**
	 * showView sets the text of the Skip, Preview and Last labels. textviewNavPerview is the
	 * navigation label that showView highlights in bold black.
	 */
	TextView textViewSkip,textViewPreview,textViewLast,
	textviewNavPerview;
	/**
	 * A click opens the go-home confirmation dialog built in onClick.
	 */
	ImageView imageViewHome;
	
	//页面相关控件
    RadioButton  radiobuttonKnowVisit,radiobuttonKnowFriend,radiobuttonKnowWorkmate
    ,radiobuttonKnowRelatives,radiobuttonKnowOther;//1.您与什么人（不限于直系亲属，下同）认识?    A.上门面谈认识 B.朋友介绍认识 C.同事介绍认识D.亲属介绍认识E.其他
    
    /**
     * These two fields are enabled, and required by validation, only while the relatives option is
     * checked. Unchecking that option empties and disables them. Their text is saved whatever the
     * option's state.
     */
    EditText edittextKnowMyClient,edittextKnowMyRelationship;//1.b:请问这个人是我们的老客户吗？ A.是 。你的客户的姓名          ,你和他的关系  B.不是
    
    /**
     * Enabled only while the "other" option of question 1 is checked, and emptied when it is
     * unchecked. Validation never requires it, and its text is saved in every case.
     */
    EditText edittextKnowOtherDesc;//1:d:请说明详细情况（其他方式：）  选择De的，看如何找到需要注明的具体原因
    
    /**
     * These four buttons are made exclusive in onCheckedChanged: checking one unchecks the other
     * three. Validation needs one of them to be checked.
     */
    RadioButton  radiobuttonPlanByMe,radiobuttonPlanByTogether,radiobuttonPlanByApplicant,
    radiobuttonPlanByOther;//2: 2：本保险计划出自谁 A.自己 B.我们共同 C.投保人及/或被保险人自己积极要求投保 D.其他
    
    /**
     * Its text is saved only while the "other" plan option is checked. Otherwise its key is absent
     * from the answer map.
     */
    EditText edittextPlanByOtherDesc;//2: D:请说明详细情况（其他：）
    
    /**
     * Saved in every case but never checked by validation, so it may be submitted empty.
     */
    EditText edittextBusinessDevelopmentDesc;//3 请说明您开发业务的过程（如：随机拜访、介绍、推荐等）
    
    EditText edittextInsuredHealthLifeDesc;//4. 被保险人的健康状况、生活习惯详述
    
    /**
     * Yes/No pair, and validation requires one of them. The handler enables the description on Yes
     * and clears and disables it on No. Neither case unchecks the partner button.
     */
    RadioButton radiobuttonClientHobbyN, radiobuttonClientHobbyY;//5：被保人是否有危险运动爱好或其他喜好
    
    /**
     * Required only when Yes is checked. Its text is always saved, so after No has cleared it an
     * empty string is stored.
     */
    EditText edittextClientHobbyDesc; 
    
    EditText edittextClientInsureAimDesc;//6：客户的保险需求及投保目的
    
    /**
     * Required, but only for emptiness. Any text passes.
     */
    EditText edittextInsuredOccupation;//7：  8.被保险人现职业  (必填项)   
    
    /**
     * Must be present and, if it parses as a number, at most 100. See validateBeforeButtonClick.
     */
    EditText edittextOccupationPeriod;// 从业年限(单位:年)(必填项)
    
    EditText edittextClientEducationWorkDesc;//  客户的学习和工作经历
    
    /**
     * Required, but it is free text: no numeric check is made, so non-numeric input passes and is
     * sent as typed.
     */
    EditText edittextApplicantAnnualIncome;//8:投保人年收入（元）
    
    /**
     * Validation needs at least one of the six boxes checked. Each checked box is saved as its own
     * key with value "Y". Only the last box drives the text field below, through onCheckedChanged.
     */
    CheckBox checkboxApplicantIncomeWages,checkboxApplicantIncomeShops,checkboxApplicantIncomePrivate,
    checkboxApplicantIncomeRent,checkboxApplicantIncomeInvest,checkboxApplicantIncomeOtherDesc;//投保人收入来源：工 资 经商/个体 个人已投资
    //经营性租 金收入金融投资（股票、基金、期货等）FF其他________。
    
    EditText  edittextApplicantIncomeOtherDesc;
    
    /**
     * Same rule as the applicant's income field: required, not parsed.
     */
    EditText edittextInsuredAnnualIncome;//9： 被保险人年收入（元）
    
    /**
     * Same rules as the applicant's six boxes. The last box enables
     * edittextInsuredIncomeOtherDesc, and unchecking it clears that field.
     */
    CheckBox checkboxInsuredIncomeWages,checkboxInsuredIncomeShops,checkboxInsuredIncomePrivate,
    checkboxInsuredIncomeRent,checkboxInsuredIncomeInvest,checkboxInsuredIncomeOther;//被保险人收入来源工 资 经商/个体 个人已投资
    //经营性租 金收入金融投资（股票、基金、期货等）FF其他________。
    
    EditText  edittextInsuredIncomeOtherDesc;

    /**
     * One of the pair is required. On Yes, the sum field below must not be empty.
     */
    RadioButton radiobuttonInsuredLiabilitiesY,radiobuttonInsuredLiabilitiesN;//10被保险人是否有负债
    /**
     * Enabled on Yes, and cleared and disabled on No. The amount is stored as the typed text, not
     * parsed.
     */
    EditText edittextInsuredLiabilitiesSum;
    
    /**
     * Same Yes/No rule as the insured's liabilities: one is required, and Yes makes the sum
     * required.
     */
    RadioButton radiobuttonApplicantLiabilitiesY,radiobuttonApplicantLiabilitiesN;// 11投保人是否有负债
    EditText  edittextApplicantLiabilitiesSum;
    
    /**
     * Saved in every case and never validated.
     */
    EditText edittextClientAssetsDesc; //12.客户资产状况
    
    /**
     * One of the pair is required. Yes makes the detail field below required, and No clears it.
     */
    RadioButton radiobuttonInsureInOtherCorpY,
    radiobuttonInsureInOtherCorpN; //13请问被保人在其他保险公司投保 
    EditText edittextInsureInOtherCorp;

    /**
     * Saved in every case and never validated.
     */
    EditText edittextclientfamilydesc;	//14.请介绍客户家庭状况	

    /**
     * Both this pair and the next must have an answer. No handler case exists for them, so they
     * gate no text field.
     */
    RadioButton radiobuttonFaithfullyInform_Y,
    radiobuttonFaithfullyInform_N;//请问是否向客户详细解释了保险条框  
    RadioButton radiobuttonClientUnderstand_Y,radiobuttonClientUnderstand_N;// 请问客户是否已理解保险条款 
    /**
     * Saved as typed. It is never required, and no handler enables or disables it.
     */
    EditText edittextFaithfullyInformDesc;//请说明详细情况

    /**
     * Same object as this. It is passed wherever an activity is needed, such as gotoActivity and
     * the op constructors.
     */
    Activity activity;
	
	/**
	 * Application object that holds the login user and the application DTO shared between screens.
	 */
	MainApplication mainApplication;
	/**
	 * Proxy-wrapped op used for submit and preview. It is set in onCreate before any listener is
	 * registered, so onClick always finds it set.
	 */
	MobileSignOpInterface mobileSignOp;
	
	
	/**
	 * Sent with submit. It stays null when the application holds no user.
	 */
	String userId;
	/**
	 * Read from the DTO's apply info in onCreate. mspNo keys the lookup, and applyBarCode goes
	 * into the answer map before being overwritten from mspApplyInfo at the end of the save.
	 */
	String mspNo,applyBarCode,policyNo;
	/**
	 * Current application. The lookup result replaces it, and submit and preview send it. Next and
	 * Preview do nothing while it is null.
	 */
	ApplyInfoDTO applyInfoDTO;
	ClientInfoDTO applicant,insureds;
	MspApplyProduct mainProduct;
	MspApplyInfo mspApplyInfo;
	
	ClientInformation applicantBaseInfo,insuredsBaseInfo;
	/**
	 * Only the insured's name and id number reach the answer map. onCreate sets them and the
	 * lookup result refreshes them. The applicant name and relationship are read only in onCreate.
	 */
	String applicantName,insuredsName,insuredsIdno,relationship;
	
	List<DataType>  currencyTypeList;
	private ArrayAdapter<String> currencyTypeAdapter;
	String[] currencyTypeArray;
  
	
	String isQuestionnaire;
	/**
	 * tempQuestionnaire maps each questionnaire type to its answer map. gFinaOccuNote12 is this
	 * form's answer map, with "Y" flags for checked options and typed text for fields. The save
	 * replaces gFinaOccuNote12 with a new map and then puts it into tempQuestionnaire.
	 */
	private Map<String,Object> gFinaOccuNote12,tempQuestionnaire;
	


	/**
	 * The views are bound first because showView and the listener registration below use them.
	 * Data starts from the DTO held by the application; getApplyInfo(mspNo) then asks for the
	 * apply info again, and its result arrives as event CLIENT_EVENT_GET_APPLYINFO. The prompt at
	 * the end is shown on every creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_great_number_finance_questionnaire);
		this.initWidget();
		
		MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
		// Submit and preview go through this op. Their results are handled in actionListener as
		// events SUBMIT_QUESTIONNAIRE and PREVIEW_QUESTIONNAIRE_PDF.
		this.mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mobiletmp, this);  //MobileSignPostOp转化为MobileSignOpInterface接口
		
		this.isCancelBackKey=true;
		
		this.activity = this;
		// The cast assumes the app's Application object is a MainApplication, and it throws
		// otherwise.
		mainApplication = (MainApplication)this.getApplicationContext();
		// A null user is tolerated here: userId simply stays null and is later passed to submit.
		User user = mainApplication.getUser_2(); 	//获取登录用户的id等信息
		if(user != null)
		{
			userId = user.getUserId();
		}
		// Each part of the DTO below is null-checked on its own, so a missing part leaves only its
		// own fields null.
		applyInfoDTO = mainApplication.getApplyInfoDTO();   //获取投保详细信息
		if(applyInfoDTO!= null){
				if(applyInfoDTO.getMspApplyInfo() != null){ 		//获取投保信息
				
				mspApplyInfo = applyInfoDTO.getMspApplyInfo();
				mspNo = mspApplyInfo.getMspNo();
				applyBarCode=mspApplyInfo.getApplyBarCode ();
				policyNo=mspApplyInfo.getPolicyNo ();
			}
			
			if(applyInfoDTO.getApplicant() != null){  		//获取投保人信息
				applicant = applyInfoDTO.getApplicant();
				if(applicant.getClientInfo() != null){
					applicantBaseInfo = applicant.getClientInfo(); 
					applicantName = applicantBaseInfo.getClientName(); //获取姓名
				}
			}
			
			if(applyInfoDTO.getInsureds() != null){  			//获取被投保人 
				insureds = applyInfoDTO.getInsureds();
				if(insureds.getClientInfo() != null){
					insuredsBaseInfo = insureds.getClientInfo(); 
					insuredsName = insuredsBaseInfo.getClientName(); 
					insuredsIdno=insuredsBaseInfo.getIdno();
				}
			}
			
			if(applyInfoDTO.getMainProduct() != null){  			//获取主险信息
				mainProduct = applyInfoDTO.getMainProduct();
				// Stored but not read again in this class.
				relationship = mainProduct.getRelationship();
			}
			// Three cases. If the DTO already holds answers for this type, they are reused. If it
			// holds no questionnaire map, both maps start empty. If it holds a map without this
			// type, only the answer map starts empty and this form's answers join that map.
			if(applyInfoDTO.getQuestionnaire()!= null && applyInfoDTO.getQuestionnaire().containsKey(questionnaireType)
			&& applyInfoDTO.getQuestionnaire().get(questionnaireType)!= null){  			//获取调查问卷
				tempQuestionnaire = applyInfoDTO.getQuestionnaire();
				// The stored value is cast without a check. It must be a Map for this line to
				// work, and its values must be Strings for the casts in showViewFromApplyInfoDTO.
				gFinaOccuNote12 = (Map<String, Object>) tempQuestionnaire.get(questionnaireType);
			} else if(applyInfoDTO.getQuestionnaire() == null) {
				tempQuestionnaire = new HashMap<String, Object>();
				gFinaOccuNote12 = new HashMap<String, Object>();
			} else {
				tempQuestionnaire = applyInfoDTO.getQuestionnaire();
				gFinaOccuNote12 = new HashMap<String, Object>();
			}
		} else {
			// Without a DTO in the application, none of the fields above are set, and mspNo takes
			// this fixed value, but the lookup below is skipped.
			mspNo = "A000000000009751";
		}
		
		WaitingDealInterface waitDealTmp = new WaitingDealOp(activity);		//转化为WaitingDealInterface接口
		// The op is local to onCreate. Its reply reaches this activity through actionListener, not
		// through a return value.
		WaitingDealInterface waitDealOp = (WaitingDealInterface) LocalProxy.newInstance(waitDealTmp, activity);
		// The result arrives later as event CLIENT_EVENT_GET_APPLYINFO and replaces applyInfoDTO
		// and the maps set above.
		if (applyInfoDTO != null) {
			waitDealOp.getApplyInfo(mspNo);					//根据mspNo查找保单信息
		}
		
		showView();
		regisiterClickEvent(); 							//注册页面监听
		
		this.showErrorInfoDialog("请业务员填写高额件业务员报告书！");
	}
	
	/**
	 * Fills every widget with sample answers that pass validateBeforeButtonClick. Relatives and
	 * then "other" are both checked for question 1. If listeners are registered, checking "other"
	 * unchecks relatives through onCheckedChanged, and that clears the client and relationship
	 * texts set just above. The final state is "other" checked with its description.
	 */
	private void setTestData() {
		this.radiobuttonKnowRelatives.setChecked(true);
		this.edittextKnowMyClient.setText("我的客户11");
		this.edittextKnowMyRelationship.setText("我的关系11");
		
		this.radiobuttonKnowOther.setChecked(true);
		this.edittextKnowOtherDesc.setText("其他方式认识111");
		this.radiobuttonPlanByOther.setChecked(true);
		this.edittextPlanByOtherDesc.setText("其他写计划报告111");  

		this.edittextBusinessDevelopmentDesc.setText(" 投保计划过程描述1111");
		this.edittextInsuredHealthLifeDesc.setText("健康状况、生活习惯详述11111");
		
		this.radiobuttonClientHobbyY.setChecked(true);
		this.edittextClientHobbyDesc.setText("其他爱好11111");
		this.edittextClientInsureAimDesc.setText("客户的保险需求及投保目的11111");
		this.edittextInsuredOccupation.setText("被保险人现职业11111");
		this.edittextOccupationPeriod.setText("2");
		this.edittextClientEducationWorkDesc.setText("投保人、被保险人的学习经历、工作经历11111");
		
		this.edittextApplicantAnnualIncome.setText("投保人年收入1111");
		this.checkboxApplicantIncomeWages.setChecked(true);
		this.checkboxApplicantIncomeShops.setChecked(true);
		this.checkboxApplicantIncomePrivate.setChecked(true);
		this.checkboxApplicantIncomeRent.setChecked(true);
		this.checkboxApplicantIncomeInvest.setChecked(true);
		this.checkboxApplicantIncomeOtherDesc.setChecked(true);
		this.edittextApplicantIncomeOtherDesc.setText("其他收入1111");
		
		this.edittextInsuredAnnualIncome.setText("10");
		this.checkboxInsuredIncomeWages.setChecked(true);
		this.checkboxInsuredIncomeShops.setChecked(true);
		this.checkboxInsuredIncomePrivate.setChecked(true);
		this.checkboxInsuredIncomeRent.setChecked(true);
		this.checkboxInsuredIncomeInvest.setChecked(true);
		this.checkboxInsuredIncomeOther.setChecked(true);
		this.edittextInsuredIncomeOtherDesc.setText("被保人其他收入1111");
		
		
		this.radiobuttonInsuredLiabilitiesY.setChecked(true);
		this.edittextInsuredLiabilitiesSum.setText("5");
		this.radiobuttonApplicantLiabilitiesY.setChecked(true);
		this.edittextApplicantLiabilitiesSum.setText("5");
		
		this.edittextClientAssetsDesc.setText("资产状况详述1111111");

		this.radiobuttonInsureInOtherCorpY.setChecked(true);
		this.edittextInsureInOtherCorp.setText("其他保险公司1111");
		
		this.edittextclientfamilydesc.setText("被保险人的家庭状况详述1111");
		this.radiobuttonFaithfullyInform_Y.setChecked(true);
		this.radiobuttonClientUnderstand_Y.setChecked(true);
		this.edittextFaithfullyInformDesc.setText("理解保险条款详述1111");
	}
	
	
	
	/**
	 * Binds each field with findViewById against the layout set in onCreate. An id missing from
	 * that layout leaves its field null, which fails at its first use in showView, the listener
	 * registration or validation.
	 */
	private void initWidget() {
		// 导航按钮
		textViewNavApplicantText = (TextView) this.findViewById(R.id.textview_applicant);
	    textViewNavRecognizeeText = (TextView) this.findViewById(R.id.textview_recognizee);
		// The numbered title containers map as follows: right is Next, right2 is Skip, right3 is
		// Preview and right4 is Last. onClick switches on the same ids.
		linearLayoutLast = (LinearLayout) this.findViewById(R.id.id_linarlayout_title_right4);
		linearLayoutPreview = (LinearLayout) this.findViewById(R.id.id_linarlayout_title_right3);
		linearLayoutSkip = (LinearLayout) this.findViewById(R.id.id_linarlayout_title_right2);
		linearLayoutNext = (LinearLayout) this.findViewById(R.id.id_linarlayout_title_right);
		imageViewHome = (ImageView) this.findViewById(R.id.img_home);
		textViewSkip = (TextView) this.findViewById(R.id.id_textview_title_right_text2);
		textViewPreview = (TextView) this.findViewById(R.id.id_textview_title_right_text3);
		textViewLast = (TextView) this.findViewById(R.id.id_textview_title_right_text4);
		textviewNavPerview = (TextView) this.findViewById(R.id.textview_perview);	
		
		//页面控件
		radiobuttonKnowVisit = (RadioButton) this.findViewById(R.id.radiobutton_know_visit);
	    radiobuttonKnowFriend = (RadioButton) this.findViewById(R.id.radiobutton_know_friend);
	    radiobuttonKnowWorkmate = (RadioButton) this.findViewById(R.id.radiobutton_know_workmate);
	    radiobuttonKnowRelatives = (RadioButton) this.findViewById(R.id.radiobutton_know_relatives);
	    radiobuttonKnowOther = (RadioButton) this.findViewById(R.id.radiobutton_know_other);//1.您与什么人（不限于直系亲属，下同）认识?    A.上门面谈认识 B.朋友介绍认识 C.同事介绍认识D.亲属介绍认识E.其他
	    
	    edittextKnowMyClient = (EditText) this.findViewById(R.id.edittext_know_my_client);
	    edittextKnowMyRelationship = (EditText) this.findViewById(R.id.edittext_know_my_relationship);//1.b:请问这个人是我们的老客户吗？ A.是 。你的客户的姓名          ,你和他的关系  B.不是
	    
	    edittextKnowOtherDesc = (EditText) this.findViewById(R.id.edittext_know_other_desc);//1:d:请说明详细情况（其他方式：）  选择De的，看如何找到需要注明的具体原因
	    
	    edittextPlanByOtherDesc = (EditText) this.findViewById(R.id.edittext_plan_by_other_desc);//2: D:请说明详细情况（其他：）

	    edittextBusinessDevelopmentDesc = (EditText) this.findViewById(R.id.edittext_business_development_desc);//3 请说明您开发业务的过程（如：随机拜访、介绍、推荐等）
	    
	    edittextInsuredHealthLifeDesc = (EditText) this.findViewById(R.id.edittext_insured_health_life_desc);//4. 被保险人的健康状况、生活习惯详述
	    
	    radiobuttonPlanByMe = (RadioButton) this.findViewById(R.id.radiobutton_plan_by_me);
	    radiobuttonPlanByTogether = (RadioButton) this.findViewById(R.id.radiobutton_plan_by_together);
	    radiobuttonPlanByApplicant = (RadioButton) this.findViewById(R.id.radiobutton_plan_by_applicant);
	    radiobuttonPlanByOther = (RadioButton) this.findViewById(R.id.radiobutton_plan_by_other);//2: 2：本保险计划出自谁 A.自己 B.我们共同 C.投保人及/或被保险人自己积极要求投保 D.其他        

	    radiobuttonClientHobbyN = (RadioButton) this.findViewById(R.id.radiobutton_client_hobby_N);
	    radiobuttonClientHobbyY = (RadioButton) this.findViewById(R.id.radiobutton_client_hobby_Y);//5：被保人是否有危险运动爱好或其他喜好
	    edittextClientHobbyDesc  = (EditText) this.findViewById(R.id.edittext_client_hobby_desc);
	    
	    edittextClientInsureAimDesc = (EditText) this.findViewById(R.id.edittext_client_insure_aim_desc);//客户的保险需求及投保目的

	    edittextInsuredOccupation  = (EditText) this.findViewById(R.id.edittext_insured_occupation);// 7：  8.被保险人现职业  (必填项)   

	    edittextOccupationPeriod = (EditText) this.findViewById(R.id.edittext_occupation_period);//从业年限(单位:年)(必填项)

	    edittextClientEducationWorkDesc = (EditText) this.findViewById(R.id.edittext_client_education_work_desc);//  客户的学习和工作经历
	    
	    edittextApplicantAnnualIncome = (EditText) this.findViewById(R.id.edittext_applicant_annual_income);
	    
	    checkboxApplicantIncomeWages = (CheckBox) this.findViewById(R.id.checkbox_applicant_income_wages);
	    checkboxApplicantIncomeShops = (CheckBox) this.findViewById(R.id.checkbox_applicant_income_shops);
	    checkboxApplicantIncomePrivate = (CheckBox) this.findViewById(R.id.checkbox_applicant_income_private);
	    checkboxApplicantIncomeRent = (CheckBox) this.findViewById(R.id.checkbox_applicant_income_rent);
	    checkboxApplicantIncomeInvest = (CheckBox) this.findViewById(R.id.checkbox_applicant_income_invest);
	    checkboxApplicantIncomeOtherDesc = (CheckBox) this.findViewById(R.id.checkbox_applicant_income_other_desc);//8:投保人年收入（元）投保人收入来源：工 资 经商/个体 个人已投资
	    //经营性租 金收入金融投资（股票、基金、期货等）FF其他________。
	    edittextApplicantIncomeOtherDesc = (EditText) this.findViewById(R.id.edittext_applicant_income_other_desc);

	    edittextInsuredAnnualIncome = (EditText) this.findViewById(R.id.edittext_insured_annual_income);//9：被保险人年收入（元）
	    
	    checkboxInsuredIncomeWages = (CheckBox) this.findViewById(R.id.checkbox_insured_income_wages);
	    checkboxInsuredIncomeShops = (CheckBox) this.findViewById(R.id.checkbox_insured_income_shops);
	    checkboxInsuredIncomePrivate = (CheckBox) this.findViewById(R.id.checkbox_insured_income_private);
	    checkboxInsuredIncomeRent = (CheckBox) this.findViewById(R.id.checkbox_insured_income_rent);
	    checkboxInsuredIncomeInvest = (CheckBox) this.findViewById(R.id.checkbox_insured_income_invest);
	    checkboxInsuredIncomeOther = (CheckBox) this.findViewById(R.id.checkbox_insured_income_other);//被保险人收入来源：工 资 经商/个体 个人已投资
	    //经营性租 金收入金融投资（股票、基金、期货等）FF其他________。
	    edittextInsuredIncomeOtherDesc = (EditText) this.findViewById(R.id.edittext_insured_income_other_desc);
	    
	    radiobuttonInsuredLiabilitiesY = (RadioButton) this.findViewById(R.id.radiobutton_insured_liabilities_Y);
	    radiobuttonInsuredLiabilitiesN = (RadioButton) this.findViewById(R.id.radiobutton_insured_liabilities_N);
	    edittextInsuredLiabilitiesSum  = (EditText) this.findViewById(R.id.edittext_insured_liabilities_sum);//10被保险人是否有负债
	    
	    radiobuttonApplicantLiabilitiesY = (RadioButton) this.findViewById(R.id.radiobutton_applicant_liabilities_Y);
	    radiobuttonApplicantLiabilitiesN = (RadioButton) this.findViewById(R.id.radiobutton_applicant_liabilities_N);
	    edittextApplicantLiabilitiesSum = (EditText) this.findViewById(R.id.edittext_applicant_liabilities_sum);// 11投保人是否有负债
	    
	    edittextClientAssetsDesc = (EditText) this.findViewById(R.id.edittext_client_assets_desc); //12.客户资产状况

	    radiobuttonInsureInOtherCorpY = (RadioButton) this.findViewById(R.id.radiobutton_insure_in_other_corp_Y);
	    radiobuttonInsureInOtherCorpN = (RadioButton) this.findViewById(R.id.radiobutton_insure_in_other_corp_N); //13请问被保人在其他保险公司投保 
	    edittextInsureInOtherCorp = (EditText) this.findViewById(R.id.edittext_insure_in_other_corp);
	    
	    edittextclientfamilydesc = (EditText) this.findViewById(R.id.edittext_client_family_desc);//14.请介绍客户家庭状况	

	    radiobuttonFaithfullyInform_Y  = (RadioButton) this.findViewById(R.id.radiobutton_faithfully_inform_Y);
	    radiobuttonFaithfullyInform_N = (RadioButton) this.findViewById(R.id.radiobutton_faithfully_inform_N);//请问是否向客户详细解释了保险条框  
	    radiobuttonClientUnderstand_Y = (RadioButton) this.findViewById(R.id.radiobutton_client_understand_Y);
	    radiobuttonClientUnderstand_N = (RadioButton) this.findViewById(R.id.radiobutton_client_understand_N);// 请问客户是否已理解保险条款 
	    edittextFaithfullyInformDesc = (EditText) this.findViewById(R.id.edittext_faithfully_inform_desc);//请说明详细情况

		
	}
	
	/**
	 * 显示页面内容
	 */
	private void showView(){
		// For channel type "02" the two navigation labels trade texts: the recognizee view shows
		// the applicant string and the applicant view shows the recognizee string.
		if ("02".equals(mainApplication.getUser_2().getChannelType())) {
			this.textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			this.textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		// The colour resource comes from the com.artifex.mupdf package's R class, not from this
		// app's own resources.
		this.textviewNavPerview.setTextColor(this.getResources().getColor(com.artifex.mupdf.R.color.black));
		this.textviewNavPerview.getPaint().setFakeBoldText(true);
		this.textViewSkip.setText("跳过");
		this.textViewPreview.setText("预览");
		this.textViewLast.setText("上一步");

		// Only Preview and Skip are made visible here. Next keeps its layout visibility until a
		// successful preview sets it visible in actionListener.
		this.linearLayoutPreview.setVisibility(View.VISIBLE);
		this.linearLayoutSkip.setVisibility(View.VISIBLE);
	}
   
   /**
    * 点击按钮时，校验页面输入内容是否合法
    * @return  输入正确true
    */
	private boolean validateBeforeButtonClick(){
		
		// The nested ifs fail only when none of the five options is checked. For example, with
		// only Workmate checked, the outer test is true because Visit and Friend are unchecked,
		// but the inner test is false, so the check passes. Each failure shows a popup above the
		// widget concerned and returns at once, so only the first problem is reported.
		if(!radiobuttonKnowVisit.isChecked()&&!radiobuttonKnowFriend.isChecked()){
			if(!radiobuttonKnowRelatives.isChecked()&&
					!radiobuttonKnowWorkmate.isChecked()&&!radiobuttonKnowOther.isChecked()){

				this.showPopWindowAbove(radiobuttonKnowFriend, "请回答“第1问题的a小问题（与投保人/被保险人的关系）");
				return false;
			}
		}
		
		// Only question 1 trims its input, so a client name of three spaces fails here.
		if(radiobuttonKnowRelatives.isChecked()){   
			if(edittextKnowMyClient.getText().toString().trim().length() == 0){
				this.showPopWindowAbove(edittextKnowMyClient, "第1问答题的与我有关系的“客户”不能为空");
				return false;
			}
		}
		
		// Kept apart from the check above so the popup is anchored to whichever of the two fields
		// is empty first.
		if(radiobuttonKnowRelatives.isChecked()){  
			if(edittextKnowMyRelationship.getText().toString().trim().length() == 0){
				this.showPopWindowAbove(edittextKnowMyRelationship, "第1问答题的与我的“关系”不能为空");
				return false;
			}
		}
		
	
		// Same pattern as question 1: the check fails only when none of the four plan options is
		// checked.
		if(!radiobuttonPlanByApplicant.isChecked()&&!radiobuttonPlanByMe.isChecked()){
			if(!radiobuttonPlanByOther.isChecked()&&
					!radiobuttonPlanByTogether.isChecked()){
				this.showPopWindowAbove(radiobuttonPlanByTogether, "请回答“第1问题的b小问题（本投保计划出自谁）");
				return false;
			}
		}
		
		
		// length() counts raw characters, so text made only of spaces passes here, unlike the
		// trimmed checks above.
		if(edittextInsuredHealthLifeDesc.getText().length() == 0){
			this.showPopWindowAbove(edittextInsuredHealthLifeDesc, "第2问答题的被保险人的“健康状况、生活习惯详述”不能为空");
			return false;
		}
		
		
		if(!radiobuttonClientHobbyN.isChecked()&&
				!radiobuttonClientHobbyY.isChecked()){
			this.showPopWindowAbove(radiobuttonClientHobbyN, "请回答“第3问题（客户是否有危险运动爱好或其他嗜好）");
			return false;
		}
		
		// The description is required only with Yes. With No the handler has already emptied and
		// disabled it.
		if(radiobuttonClientHobbyY.isChecked()){
			if(edittextClientHobbyDesc.getText().length() == 0){
				this.showPopWindowAbove(edittextClientHobbyDesc, "危险运动爱好或其他嗜好”不能为空");
				return false;
			}
		}
		
		
		if(edittextClientInsureAimDesc.getText().length() == 0){
			this.showPopWindowAbove(edittextClientInsureAimDesc, "第4问答题的客户的“投保目的”不能为空");
			return false;
		}
		
		
		if(edittextInsuredOccupation.getText().length() == 0){
			this.showPopWindowAbove(edittextInsuredOccupation, "第5问答题的被保险人的“职业”不能为空");
			return false;
		}
		
		// The value may have decimals: "2.5" parses and passes, while "100.5" is over 100 and
		// fails. Negative values also pass.
		if(edittextOccupationPeriod.getText().length() == 0){
			this.showPopWindowAbove(edittextOccupationPeriod, "第5问答题的被保险人的“从业年限”不能为空");
			return false;
		}else{
			// Years in occupation must be at most 100: "100" passes and "101" is rejected. If the
			// text does not parse as a number, the exception is only printed and the check moves on.
			try{
				if(Double.parseDouble(edittextOccupationPeriod.getText().toString())>100){
					this.showPopWindowAbove(edittextOccupationPeriod, "第5问答题的被保险人的“从业年限”请控制在100年以內");
					return false;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
		if(edittextClientEducationWorkDesc.getText().length() == 0){
			this.showPopWindowAbove(edittextClientEducationWorkDesc, "第5问答题的客户的“学习和工作经历”不能为空");
			return false;
		}
		
		if(edittextApplicantAnnualIncome.getText().length() == 0){
			this.showPopWindowAbove(edittextApplicantAnnualIncome, "第6问答题的投保人的“年收入”不能为空");
			return false;
		}
		
		
		// The two nested ifs together test all six applicant source boxes. The check passes as
		// soon as any one of them is checked.
		if(!checkboxApplicantIncomeInvest.isChecked()&&!checkboxApplicantIncomeOtherDesc.isChecked()){
			if(!checkboxApplicantIncomePrivate.isChecked()
					&&!checkboxApplicantIncomeRent.isChecked()&&!checkboxApplicantIncomeWages.isChecked()&&
					!checkboxApplicantIncomeShops.isChecked()){
				this.showPopWindowAbove(checkboxApplicantIncomePrivate, "请回答“第6问题的a小问答题（投保人的收入来源）");
				return false;
			}
		}
		
		
		if(edittextInsuredAnnualIncome.getText().length() == 0){
			this.showPopWindowAbove(edittextInsuredAnnualIncome, "第6问答题的被保险人的“年收入”不能为空");
			return false;
		}
		
		// Same six-box rule for the insured's income sources. The "other" box counts like any
		// other.
		if(!checkboxInsuredIncomeInvest.isChecked()&&!checkboxInsuredIncomeOther.isChecked()){
			if(!checkboxInsuredIncomePrivate.isChecked()
					&&!checkboxInsuredIncomeRent.isChecked()&&!checkboxInsuredIncomeWages.isChecked()&&
					!checkboxInsuredIncomeShops.isChecked()){
				this.showPopWindowAbove(checkboxInsuredIncomePrivate, "请回答“第6问题的b小问答题（被保险人的收入来源）");
				return false;
			}
		}
		
		if(!radiobuttonInsuredLiabilitiesN.isChecked()&&!radiobuttonInsuredLiabilitiesY.isChecked()){
			this.showPopWindowAbove(radiobuttonInsuredLiabilitiesN, "请回答“第6问题的c小问答题（被保险人是否负债）");
			return false;
		}
		
		// The sum is required only under Yes. No leaves it cleared by the handler.
		if(radiobuttonInsuredLiabilitiesY.isChecked() ){
			if(edittextInsuredLiabilitiesSum.getText().length() == 0){
				this.showPopWindowAbove(edittextInsuredLiabilitiesSum, "第6问答题的被保险人的“负债”不能为空");
				return false;
			}
		}
		if(!radiobuttonApplicantLiabilitiesN.isChecked()&&!radiobuttonApplicantLiabilitiesY.isChecked()){
			this.showPopWindowAbove(radiobuttonApplicantLiabilitiesN, "请回答“第6问题的d小问答题（投保人是否负债 ）");
			return false;
		}
		
		if(radiobuttonApplicantLiabilitiesY.isChecked() ){
			if(edittextApplicantLiabilitiesSum.getText().length() == 0){
				this.showPopWindowAbove(edittextApplicantLiabilitiesSum, "第6问答题的投保人的“负债”不能为空");
				return false;
			}
		}
		
		
		if(!radiobuttonInsureInOtherCorpN.isChecked()&&
				!radiobuttonInsureInOtherCorpY.isChecked()){
			this.showPopWindowAbove(radiobuttonInsureInOtherCorpN, "请回答“第7问题（客户是否有在其他保险公司投保 ）");
			return false;
		}
		
		// Yes makes the other-company details required. No empties them through the handler.
		if(radiobuttonInsureInOtherCorpY.isChecked()){
			if(edittextInsureInOtherCorp.getText().length() == 0){
				this.showPopWindowAbove(edittextInsureInOtherCorp, "在其他公司投保的详细情况”不能为空");
				return false;
			}
		}

		
		// Both parts of question 8 must be answered. The free-text field
		// edittextFaithfullyInformDesc is not required.
		if(!radiobuttonFaithfullyInform_Y.isChecked()&&
				!radiobuttonFaithfullyInform_N.isChecked()){
			this.showPopWindowAbove(radiobuttonFaithfullyInform_Y, "请回答“第8问题（是否向客户详细解释了保险条框 ）");
			return false;
		}
		


		if(!radiobuttonClientUnderstand_N.isChecked()&&	
				!radiobuttonClientUnderstand_Y.isChecked()){
			this.showPopWindowAbove(radiobuttonClientUnderstand_N, "请回答“第8问题（客户是否已理解保险条款 ）");
			return false;
		}

		// Reached only when every required answer is present, which lets onClick go on to save and
		// send.
		return true;
	}
	
	/**
	 * 将已填投保调差问卷的信息set到对象里，存入DTO中，上送给后台
	 */
	private void setGreateNumberFinanceQuestionnaire(){

		// A new map is built each time, so an option unchecked since the last save leaves no
		// leftover key. Unchecked options are simply absent, never stored as "N".
		gFinaOccuNote12 = new HashMap<String, Object>();
		// client_name and client_idno come from the insured, not the applicant. These four keys
		// are written again at the end of the method, and because put replaces, the later values
		// win.
		gFinaOccuNote12.put("client_name", insuredsName);
		gFinaOccuNote12.put("client_idno", insuredsIdno);
		gFinaOccuNote12.put("unuse_apply_info_key", "Y");
		gFinaOccuNote12.put("applyBarCode", applyBarCode);
		
		
		// Each checked option adds a key with value "Y", and unchecked options add nothing.
		// showViewFromApplyInfoDTO reads the same key strings back, so a key renamed in one method
		// must be renamed in the other.
		if(radiobuttonKnowVisit.isChecked()){
			gFinaOccuNote12.put("know_visit", "Y");
		}
		if(radiobuttonKnowFriend.isChecked()){
			gFinaOccuNote12.put("know_friend", "Y");
		}
		if(radiobuttonKnowWorkmate.isChecked()){
			gFinaOccuNote12.put("know_workmate", "Y");
		}
		if(radiobuttonKnowRelatives.isChecked()){
			gFinaOccuNote12.put("know_relatives", "Y");
		}
		// Saved even when relatives is unchecked. If relatives was checked and then unchecked, the
		// handler emptied these fields, so "" is stored.
		gFinaOccuNote12.put("my_client", edittextKnowMyClient.getText().toString());
		gFinaOccuNote12.put("my_relationship", edittextKnowMyRelationship.getText().toString());
		
		if(radiobuttonKnowOther.isChecked()){
			gFinaOccuNote12.put("know_other", "Y");
		}
		gFinaOccuNote12.put("know_other_desc", edittextKnowOtherDesc.getText().toString());
		
		if(radiobuttonPlanByMe.isChecked()){
			gFinaOccuNote12.put("plan_by_me", "Y");
		}
		if(radiobuttonPlanByTogether.isChecked()){
			gFinaOccuNote12.put("plan_by_together", "Y");
		}
		if(radiobuttonPlanByApplicant.isChecked()){
			gFinaOccuNote12.put("plan_by_applicant", "Y");
		}
		// Unlike know_other_desc, this description is stored only together with its option, so its
		// key is absent when another plan option is chosen.
		if(radiobuttonPlanByOther.isChecked()){
			gFinaOccuNote12.put("plan_by_other", "Y");
			gFinaOccuNote12.put("plan_by_other_desc", edittextPlanByOtherDesc.getText().toString());
		}
		gFinaOccuNote12.put("business_development_desc", edittextBusinessDevelopmentDesc.getText().toString());
		gFinaOccuNote12.put("insured_health_life_desc", edittextInsuredHealthLifeDesc.getText().toString());
		
		if(radiobuttonClientHobbyN.isChecked()){
			gFinaOccuNote12.put("client_hobby_N", "Y");
		}
		if(radiobuttonClientHobbyY.isChecked()){
			gFinaOccuNote12.put("client_hobby_Y", "Y");
		}
		// Stored in every case. After No, the handler has emptied it, so "" is stored.
		gFinaOccuNote12.put("client_hobby_desc", edittextClientHobbyDesc.getText().toString());
		
		gFinaOccuNote12.put("client_insure_aim_desc", edittextClientInsureAimDesc.getText().toString());
		gFinaOccuNote12.put("insured_occupation", edittextInsuredOccupation.getText().toString());
		// Stored as typed, not as the parsed number, so "2.5" is sent as "2.5".
		gFinaOccuNote12.put("occupation_period", edittextOccupationPeriod.getText().toString());
		gFinaOccuNote12.put("client_education_work_desc", edittextClientEducationWorkDesc.getText().toString());
		
		gFinaOccuNote12.put("applicant_annual_income", edittextApplicantAnnualIncome.getText().toString());
		if(checkboxApplicantIncomeWages.isChecked()){
			gFinaOccuNote12.put("applicant_income_wages", "Y");
		}
		if(checkboxApplicantIncomeShops.isChecked()){
			gFinaOccuNote12.put("applicant_income_shops", "Y");
		}
		if(checkboxApplicantIncomePrivate.isChecked()){
			gFinaOccuNote12.put("applicant_income_private", "Y");
		}
		if(checkboxApplicantIncomeRent.isChecked()){
			gFinaOccuNote12.put("applicant_income_rent", "Y");
		}
		if(checkboxApplicantIncomeInvest.isChecked()){
			gFinaOccuNote12.put("applicant_income_invest", "Y");
		}
		// The other-source description is stored only with its box, like plan_by_other_desc.
		if(checkboxApplicantIncomeOtherDesc.isChecked()){
			gFinaOccuNote12.put("applicant_income_other", "Y");
			gFinaOccuNote12.put("applicant_income_other_desc", edittextApplicantIncomeOtherDesc.getText().toString());
		}
		
		gFinaOccuNote12.put("insured_annual_income", edittextInsuredAnnualIncome.getText().toString());
		if(checkboxInsuredIncomeWages.isChecked()){
			gFinaOccuNote12.put("insured_income_wages", "Y");
		}
		if(checkboxInsuredIncomeShops.isChecked()){
			gFinaOccuNote12.put("insured_income_shops", "Y");
		}
		if(checkboxInsuredIncomePrivate.isChecked()){
			gFinaOccuNote12.put("insured_income_private", "Y");
		}
		if(checkboxInsuredIncomeRent.isChecked()){
			gFinaOccuNote12.put("insured_income_rent", "Y");
		}
		if(checkboxInsuredIncomeInvest.isChecked()){
			gFinaOccuNote12.put("insured_income_invest", "Y");
		}
		if(checkboxInsuredIncomeOther.isChecked()){
			gFinaOccuNote12.put("insured_income_other", "Y");
			gFinaOccuNote12.put("insured_income_other_desc", edittextInsuredIncomeOtherDesc.getText().toString());
		}
		
		if(radiobuttonInsuredLiabilitiesY.isChecked()){
			gFinaOccuNote12.put("insured_liabilities_Y", "Y");
		}
		if(radiobuttonInsuredLiabilitiesN.isChecked()){
			gFinaOccuNote12.put("insured_liabilities_N", "Y");
		}
		// The sum is stored whatever the Yes/No state. When No was chosen, the handler has made it
		// "".
		gFinaOccuNote12.put("insured_liabilities_sum", edittextInsuredLiabilitiesSum.getText().toString());
		
		if(radiobuttonApplicantLiabilitiesY.isChecked()){
			gFinaOccuNote12.put("applicant_liabilities_Y", "Y");
		}
		if(radiobuttonApplicantLiabilitiesN.isChecked()){
			gFinaOccuNote12.put("applicant_liabilities_N", "Y");
		}
		gFinaOccuNote12.put("applicant_liabilities_sum", edittextApplicantLiabilitiesSum.getText().toString());
		
		gFinaOccuNote12.put("client_assets_desc", edittextClientAssetsDesc.getText().toString());
		
		if(radiobuttonInsureInOtherCorpY.isChecked()){
			gFinaOccuNote12.put("insure_in_other_corp_Y", "Y");
		}
		if(radiobuttonInsureInOtherCorpN.isChecked()){
			gFinaOccuNote12.put("insure_in_other_corp_N", "Y");
		}
		gFinaOccuNote12.put("insure_in_other_corp", edittextInsureInOtherCorp.getText().toString());
		gFinaOccuNote12.put("client_family_desc", edittextclientfamilydesc.getText().toString());
		
		if(radiobuttonFaithfullyInform_Y.isChecked()){
			gFinaOccuNote12.put("faithfully_inform_Y", "Y");
	    }
	    if(radiobuttonFaithfullyInform_N.isChecked()){
	    	gFinaOccuNote12.put("faithfully_inform_N", "Y");
	    }
	    if(radiobuttonClientUnderstand_Y.isChecked()){
	    	gFinaOccuNote12.put("client_understand_Y", "Y");
	    }
	    if(radiobuttonClientUnderstand_N.isChecked()){
	    	gFinaOccuNote12.put("client_understand_N", "Y");
	    }
	    gFinaOccuNote12.put("faithfully_inform_desc", edittextFaithfullyInformDesc.getText().toString()); 
	    
	    
		// Repeats the four keys written at the start of the method. The values are the same except
		// applyBarCode, which the next-but-two line takes from the current mspApplyInfo.
		gFinaOccuNote12.put("client_name", insuredsName);
		gFinaOccuNote12.put("client_idno", insuredsIdno);
		gFinaOccuNote12.put("unuse_apply_info_key", "Y");
		// Requires mspApplyInfo to be set. It comes from the DTO in onCreate or from the lookup
		// result in actionListener, and the lookup result's value replaces the applyBarCode field
		// copied in onCreate.
		gFinaOccuNote12.put("applyBarCode", mspApplyInfo.getApplyBarCode());
		
		// The answers go into the outer map under questionnaireType, and that map is set back on
		// the DTO that submit and preview send. tempQuestionnaire must already exist; onCreate
		// and the CLIENT_EVENT_GET_APPLYINFO result set it.
		tempQuestionnaire.put(questionnaireType, gFinaOccuNote12);
		applyInfoDTO.setQuestionnaire(tempQuestionnaire);
		
	}
    
	/**
	 * 根据已保存的问卷信息回显页面控件
	 */
	private void showViewFromApplyInfoDTO(){
		// Does nothing for a null DTO, a null map or an empty map, so a new form keeps the
		// layout's default states.
		if(this.applyInfoDTO!=null&&this.gFinaOccuNote12!=null){
			if(gFinaOccuNote12.size()>0){
				//1.您与什么人（不限于直系亲属，下同）认识?    A.上门面谈认识 B.朋友介绍认识 C.同事介绍认识D.亲属介绍认识E.其他
				if("Y".equals((String)gFinaOccuNote12.get("know_visit"))){
					radiobuttonKnowVisit.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("know_friend"))){
					radiobuttonKnowFriend.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("know_workmate"))){
					radiobuttonKnowWorkmate.setChecked(true);
				}
				
				// The gated fields are enabled explicitly here, so restoring them does not depend
				// on whether the checked-change listener is registered yet.
				if("Y".equals((String)gFinaOccuNote12.get("know_relatives"))){
					radiobuttonKnowRelatives.setChecked(true);
					edittextKnowMyClient.setEnabled(true);
					edittextKnowMyClient.setText((String)gFinaOccuNote12.get("my_client"));
					edittextKnowMyRelationship.setEnabled(true);
					edittextKnowMyRelationship.setText((String)gFinaOccuNote12.get("my_relationship"));
				}
				
				// This is the only comparison without a String cast. equals on the Object gives
				// the same result either way.
				if("Y".equals(gFinaOccuNote12.get("know_other"))){
					radiobuttonKnowOther.setChecked(true);
					edittextKnowOtherDesc.setEnabled(true);
					edittextKnowOtherDesc.setText((String)gFinaOccuNote12.get("know_other_desc"));
				}
				
				if("Y".equals((String)gFinaOccuNote12.get("plan_by_me"))){
					radiobuttonPlanByMe.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("plan_by_together"))){
					radiobuttonPlanByTogether.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("plan_by_applicant"))){
					radiobuttonPlanByApplicant.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("plan_by_other"))){
					radiobuttonPlanByOther.setChecked(true);
					edittextPlanByOtherDesc.setEnabled(true);
					edittextPlanByOtherDesc.setText((String)gFinaOccuNote12.get("plan_by_other_desc"));
				}
				
				// Keys that the save writes in every case are restored in every case. get returns
				// null for a key the map lacks.
				edittextBusinessDevelopmentDesc.setText((String)gFinaOccuNote12.get("business_development_desc"));
				edittextInsuredHealthLifeDesc.setText((String)gFinaOccuNote12.get("insured_health_life_desc"));
				
				if("Y".equals((String)gFinaOccuNote12.get("client_hobby_N"))){
					radiobuttonClientHobbyN.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("client_hobby_Y"))){
					radiobuttonClientHobbyY.setChecked(true);
					edittextClientHobbyDesc.setEnabled(true);
					edittextClientHobbyDesc.setText((String)gFinaOccuNote12.get("client_hobby_desc"));
				}
				
				edittextClientInsureAimDesc.setText((String)gFinaOccuNote12.get("client_insure_aim_desc"));
				edittextInsuredOccupation.setText((String)gFinaOccuNote12.get("insured_occupation"));
				edittextOccupationPeriod.setText((String)gFinaOccuNote12.get("occupation_period"));
				edittextClientEducationWorkDesc.setText((String)gFinaOccuNote12.get("client_education_work_desc"));
				
				edittextApplicantAnnualIncome.setText((String)gFinaOccuNote12.get("applicant_annual_income"));
				
				if("Y".equals((String)gFinaOccuNote12.get("applicant_income_wages"))){
					checkboxApplicantIncomeWages.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("applicant_income_shops"))){
					checkboxApplicantIncomeShops.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("applicant_income_private"))){
					checkboxApplicantIncomePrivate.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("applicant_income_rent"))){
					checkboxApplicantIncomeRent.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("applicant_income_invest"))){
					checkboxApplicantIncomeInvest.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("applicant_income_other"))){
					checkboxApplicantIncomeOtherDesc.setChecked(true);
					edittextApplicantIncomeOtherDesc.setEnabled(true);
					edittextApplicantIncomeOtherDesc.setText((String)gFinaOccuNote12.get("applicant_income_other_desc"));
				}
				
				edittextInsuredAnnualIncome.setText((String)gFinaOccuNote12.get("insured_annual_income"));
				
				if("Y".equals((String)gFinaOccuNote12.get("insured_income_wages"))){
					checkboxInsuredIncomeWages.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("insured_income_shops"))){
					checkboxInsuredIncomeShops.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("insured_income_private"))){
					checkboxInsuredIncomePrivate.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("insured_income_rent"))){
					checkboxInsuredIncomeRent.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("insured_income_invest"))){
					checkboxInsuredIncomeInvest.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("insured_income_other"))){
					checkboxInsuredIncomeOther.setChecked(true);
					edittextInsuredIncomeOtherDesc.setEnabled(true);
					edittextInsuredIncomeOtherDesc.setText((String)gFinaOccuNote12.get("insured_income_other_desc"));
				}
				
				// The sum is restored only together with Yes, while the save writes it in every
				// case.
				if("Y".equals((String)gFinaOccuNote12.get("insured_liabilities_Y"))){
					radiobuttonInsuredLiabilitiesY.setChecked(true);
					edittextInsuredLiabilitiesSum.setEnabled(true);
					edittextInsuredLiabilitiesSum.setText((String)gFinaOccuNote12.get("insured_liabilities_sum"));
				}
				if("Y".equals((String)gFinaOccuNote12.get("insured_liabilities_N"))){
					radiobuttonInsuredLiabilitiesN.setChecked(true);
				}
				
				if("Y".equals((String)gFinaOccuNote12.get("applicant_liabilities_Y"))){
					radiobuttonApplicantLiabilitiesY.setChecked(true);
					edittextApplicantLiabilitiesSum.setEnabled(true);
					edittextApplicantLiabilitiesSum.setText((String)gFinaOccuNote12.get("applicant_liabilities_sum"));
				}
				if("Y".equals((String)gFinaOccuNote12.get("applicant_liabilities_N"))){
					radiobuttonApplicantLiabilitiesN.setChecked(true);
				}
				
				edittextClientAssetsDesc.setText((String)gFinaOccuNote12.get("client_assets_desc"));
				
				if("Y".equals((String)gFinaOccuNote12.get("insure_in_other_corp_Y"))){
					radiobuttonInsureInOtherCorpY.setChecked(true);
					edittextInsureInOtherCorp.setEnabled(true);
					edittextInsureInOtherCorp.setText((String)gFinaOccuNote12.get("insure_in_other_corp"));
				}
				if("Y".equals((String)gFinaOccuNote12.get("insure_in_other_corp_N"))){
					radiobuttonInsureInOtherCorpN.setChecked(true);
				}
				edittextclientfamilydesc.setText((String)gFinaOccuNote12.get("client_family_desc"));
				
				if("Y".equals((String)gFinaOccuNote12.get("faithfully_inform_Y"))){
					radiobuttonFaithfullyInform_Y.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("faithfully_inform_N"))){
					radiobuttonFaithfullyInform_N.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("client_understand_Y"))){
					radiobuttonClientUnderstand_Y.setChecked(true);
				}
				if("Y".equals((String)gFinaOccuNote12.get("client_understand_N"))){
					radiobuttonClientUnderstand_N.setChecked(true);
				}
				
				// Last key the save writes. The restore covers every key the save writes except
				// the client and bar-code entries, which do not belong to any widget.
				edittextFaithfullyInformDesc.setText((String)gFinaOccuNote12.get("faithfully_inform_desc")); 
				
			}
		}
	
	}
	
	/**
	 * 注册监听事件
	 */
	private void regisiterClickEvent(){
		//导航按钮五个点击事件
		linearLayoutNext.setOnClickListener(this);
		// Next, Last, Preview, Skip and Home all go to onClick, which dispatches on the clicked
		// view's id.
		linearLayoutLast.setOnClickListener(this);
		linearLayoutPreview.setOnClickListener(this);
		linearLayoutSkip.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		
		//选项的选中状态监听
		
		radiobuttonApplicantLiabilitiesN.setOnCheckedChangeListener(this);
		radiobuttonApplicantLiabilitiesY.setOnCheckedChangeListener(this);
		radiobuttonClientHobbyN.setOnCheckedChangeListener(this);
		radiobuttonClientHobbyY.setOnCheckedChangeListener(this);
		radiobuttonClientUnderstand_N.setOnCheckedChangeListener(this);
		
		radiobuttonClientUnderstand_Y.setOnCheckedChangeListener(this);
		radiobuttonFaithfullyInform_N.setOnCheckedChangeListener(this);
		radiobuttonFaithfullyInform_Y.setOnCheckedChangeListener(this);
		radiobuttonInsuredLiabilitiesN.setOnCheckedChangeListener(this);
		radiobuttonInsuredLiabilitiesY.setOnCheckedChangeListener(this);
		
		radiobuttonInsureInOtherCorpN.setOnCheckedChangeListener(this);
		radiobuttonInsureInOtherCorpY.setOnCheckedChangeListener(this);
		radiobuttonKnowFriend.setOnCheckedChangeListener(this);
		radiobuttonKnowOther.setOnCheckedChangeListener(this);
		radiobuttonKnowRelatives.setOnCheckedChangeListener(this);
		
		radiobuttonKnowVisit.setOnCheckedChangeListener(this);
		radiobuttonKnowWorkmate.setOnCheckedChangeListener(this);
		radiobuttonPlanByApplicant.setOnCheckedChangeListener(this);
		radiobuttonPlanByMe.setOnCheckedChangeListener(this);
		radiobuttonPlanByOther.setOnCheckedChangeListener(this);
		
		radiobuttonPlanByTogether.setOnCheckedChangeListener(this);

		// Only the two "other" boxes get the listener, because they are the only income boxes tied
		// to a text field.
		checkboxApplicantIncomeOtherDesc.setOnCheckedChangeListener(this);
		checkboxInsuredIncomeOther.setOnCheckedChangeListener(this);
		
	}
	
	/**
	 * 其他功能实现后，处理已完成任务
	 */
	@Override
	protected void actionListener(ActionEvent e) {
		// Event SUBMIT_QUESTIONNAIRE is the submit result. The wait dialog opened in onClick is
		// closed first, whatever the outcome.
		if(e.getEventType() == MobileSignEvent.SUBMIT_QUESTIONNAIRE){//业务员提交问卷 7005

			this.waitClose();
			SubmitQuestionnaireEvent event = (SubmitQuestionnaireEvent)e;  
			// Success opens PhotographActivity. On failure an error dialog appears only when the
			// event carries a non-empty message; otherwise the screen stays as it is.
			if(event.isSccuess){
				this.gotoActivity(activity, PhotographActivity.class);
			} else {
				if(!TextUtils.isEmpty(event.message)){
					this.showErrorInfoDialog(event.message);
				}
			}
		} else if(e.getEventType()==MobileSignEvent.PREVIEW_QUESTIONNAIRE_PDF){//7013预览要保问卷pdf的结果
			this.waitClose();
			PreviewQuestionnairePdfEvent previewQuestionnairePdfEvent = (PreviewQuestionnairePdfEvent)e;
			// On success the Base64 string is handed to PDFUtil.savePdfAndShow with the path name
			// PRE_VIEW_PDF_PATH_NAME. Next becomes visible even when that string is empty.
			if(previewQuestionnairePdfEvent.isSccuess){
				//显示pdf
				if(!TextUtils.isEmpty(previewQuestionnairePdfEvent.fileBASE64String)){
					PDFUtil.savePdfAndShow(activity, previewQuestionnairePdfEvent.fileBASE64String, MainApplication.PRE_VIEW_PDF_PATH_NAME);
				}
				this.linearLayoutNext.setVisibility(View.VISIBLE);
			}else{
				if(!TextUtils.isEmpty(previewQuestionnairePdfEvent.message)){
					this.showErrorInfoDialog(previewQuestionnairePdfEvent.message);
				}
			}
		}else if(e.getEventType() ==WaitDealEvent.CLIENT_EVENT_GET_APPLYINFO){ //根据mspNo查找保单信息的结果
			// Result of the lookup started in onCreate. The DTO from the event replaces the one
			// read from the application, and the answer map is reset. The next save writes into
			// that DTO's questionnaire map, next to its other types, or into a new one. Only the
			// apply info and insured fields are refreshed here; the applicant and product fields
			// keep their onCreate values. The event is expected to carry a DTO with apply info and
			// an insured with client info.
			GetApplyInfoEvent getApplyInfoEvent = (GetApplyInfoEvent)e;
			applyInfoDTO = getApplyInfoEvent.getApplyInfoDTO();
			tempQuestionnaire = applyInfoDTO.getQuestionnaire() != null ? applyInfoDTO.getQuestionnaire() : new HashMap<String, Object>();
			gFinaOccuNote12 = new HashMap<String, Object>();

			//获取投保信息
			mspApplyInfo = applyInfoDTO.getMspApplyInfo();
			//获取被保人信息
			insureds = applyInfoDTO.getInsureds();
			insuredsBaseInfo = insureds.getClientInfo();
			insuredsName = insuredsBaseInfo.getClientName();
			insuredsIdno = insuredsBaseInfo.getIdno();

		}
		
	}

	/**
	 * Logs the checked id at error level. regisiterClickEvent registers no RadioGroup with this
	 * listener.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LorviRelLog.logError("RadioGroup  id==="+checkedId);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 下一步
		case R.id.id_linarlayout_title_right:
			// Validation runs before the null test on applyInfoDTO, so its popups still appear
			// when there is no DTO to send.
			boolean isPassSubmit = this.validateBeforeButtonClick();

			if (!isPassSubmit || applyInfoDTO == null) {
				return;
			} else {
				// Must come before the submit call, because it writes the current widgets into
				// applyInfoDTO, the object that is submitted.
				this.setGreateNumberFinanceQuestionnaire();//将已填投保调差问卷的信息set到对象里，存入DTO中，上送给后台
				// The wait dialog is closed in actionListener when the SUBMIT_QUESTIONNAIRE event
				// arrives.
				this.showWait();
				this.mobileSignOp.submitQuestionnaire(applyInfoDTO, userId,
						questionnaireType);
			}  
			break;
			
			//回到首页
		case R.id.img_home:
			this.showDialog(this.getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
							this.getResources().getString(
									R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
									new View.OnClickListener() {
										@Override
										public void onClick(
												View v) {
											// Going home also clears the shared DTO, so the next
											// flow starts without this application.
											mainApplication.exitToHome();
											mainApplication.setApplyInfoDTO(null);
											dissAlertDialog();
										}
									},
									new View.OnClickListener() {
										@Override
										public void onClick(
												View v) {
											dissAlertDialog();
										}
									});
			break;
			
			//跳过
		case R.id.id_linarlayout_title_right2:
			// Skip leaves without validating or saving, so answers typed here are not written to
			// the DTO.
			this.gotoActivity(activity, PhotographActivity.class);
			break;
			
			//预览
		case R.id.id_linarlayout_title_right3:
			// Preview runs the same check and rebuild as Next, so the PDF always reflects the
			// current widgets. Its result comes back as event PREVIEW_QUESTIONNAIRE_PDF.
			boolean isPass = this.validateBeforeButtonClick();

			if (!isPass || applyInfoDTO == null) {
				return;
			} else {
				this.setGreateNumberFinanceQuestionnaire();//将已填投保调差问卷的信息set到对象里，存入DTO中，上送给后台
				this.showWait();
				// Unlike submit, preview sends no user id. Its reply also makes Next visible on
				// success.
				this.mobileSignOp.previewQuestionnairePdf(questionnaireType, applyInfoDTO);
			}
			
			break;

		 default:
			break;
		 }
		
	}



	/**
	 * 当单选按钮被选中时，响应事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Runs for user taps and for programmatic setChecked calls alike, including the unchecks
		// this method makes on sibling buttons.
		LorviRelLog.logError("CompoundButton  radiobutton onCheckedChanged");
		
		switch (buttonView.getId()) {
		
			//1.您与什么人（不限于直系亲属，下同）认识?    A.上门面谈认识 B.朋友介绍认识 C.同事介绍认识D.亲属介绍认识E.其他
			case R.id.radiobutton_know_visit:
				// Unchecking each sibling calls this method again with that sibling's id. For
				// example, if Relatives is checked and the user taps Visit, Relatives is unchecked
				// here. Its case then runs with the button unchecked, and the client and
				// relationship texts are emptied and disabled.
				if(radiobuttonKnowVisit.isChecked()){
					radiobuttonKnowFriend.setChecked(false);
					radiobuttonKnowWorkmate.setChecked(false);
					radiobuttonKnowRelatives.setChecked(false);
					radiobuttonKnowOther.setChecked(false);
				}
				break;
				
			case R.id.radiobutton_know_friend:
				if(radiobuttonKnowFriend.isChecked()){
					radiobuttonKnowVisit.setChecked(false);
					radiobuttonKnowWorkmate.setChecked(false);
					radiobuttonKnowRelatives.setChecked(false);
					radiobuttonKnowOther.setChecked(false);
				}
				break;
			
			case R.id.radiobutton_know_workmate:
				if(radiobuttonKnowWorkmate.isChecked()){
					radiobuttonKnowVisit.setChecked(false);
					radiobuttonKnowFriend.setChecked(false);
					radiobuttonKnowRelatives.setChecked(false);
					radiobuttonKnowOther.setChecked(false);
				}
				break;
				
			case R.id.radiobutton_know_relatives:
				// Checking enables both fields and makes them focusable by touch again. Unchecking
				// empties, disables and unfocuses them, matching validation, which requires them
				// only while this option is checked.
				if(radiobuttonKnowRelatives.isChecked()){
					radiobuttonKnowVisit.setChecked(false);
					radiobuttonKnowFriend.setChecked(false);
					radiobuttonKnowWorkmate.setChecked(false);
					radiobuttonKnowOther.setChecked(false);
					
					edittextKnowMyClient.setEnabled(true);
					edittextKnowMyClient.setFocusableInTouchMode(true);
					edittextKnowMyRelationship.setEnabled(true);
					edittextKnowMyRelationship.setFocusableInTouchMode(true);
				}else{
					edittextKnowMyClient.setText("");
					edittextKnowMyRelationship.setText("");
					edittextKnowMyClient.setEnabled(false);
					edittextKnowMyClient.setFocusable(false);
					edittextKnowMyRelationship.setEnabled(false);
					edittextKnowMyRelationship.setFocusable(false);
				}
				break;
			
			case R.id.radiobutton_know_other:
				// Same exclusivity as the cases above. The description is enabled while "other" is
				// checked and emptied when it is unchecked.
				if(radiobuttonKnowOther.isChecked()){
					radiobuttonKnowVisit.setChecked(false);
					radiobuttonKnowFriend.setChecked(false);
					radiobuttonKnowWorkmate.setChecked(false);
					radiobuttonKnowRelatives.setChecked(false);
					edittextKnowOtherDesc.setEnabled(true);
				}else{
					edittextKnowOtherDesc.setText("");
					edittextKnowOtherDesc.setEnabled(false);
				}
				break;
			
				
			//2: 2：本保险计划出自谁 A.自己 B.我们共同 C.投保人及/或被保险人自己积极要求投保 D.其他
			case R.id.radiobutton_plan_by_me:
				// The four plan cases mirror the question-1 cases. Only the "other" plan option
				// drives a text field.
				if(radiobuttonPlanByMe.isChecked()){
					radiobuttonPlanByApplicant.setChecked(false);
					radiobuttonPlanByTogether.setChecked(false);
					radiobuttonPlanByOther.setChecked(false);
				}
				break;
				
			case R.id.radiobutton_plan_by_together:
				if(radiobuttonPlanByTogether.isChecked()){
					radiobuttonPlanByMe.setChecked(false);
					radiobuttonPlanByApplicant.setChecked(false);
					radiobuttonPlanByOther.setChecked(false);
				}
				break;
			
			case R.id.radiobutton_plan_by_applicant:
				if(radiobuttonPlanByApplicant.isChecked()){
					radiobuttonPlanByMe.setChecked(false);
					radiobuttonPlanByTogether.setChecked(false);
					radiobuttonPlanByOther.setChecked(false);
				}
				break;
				
			case R.id.radiobutton_plan_by_other:
				if(radiobuttonPlanByOther.isChecked()){
					radiobuttonPlanByMe.setChecked(false);
					radiobuttonPlanByApplicant.setChecked(false);
					radiobuttonPlanByTogether.setChecked(false);
					
					edittextPlanByOtherDesc.setEnabled(true);
				}else{
					edittextPlanByOtherDesc.setText("");
					edittextPlanByOtherDesc.setEnabled(false);
				}
				break;
				
			//5：被保人是否有危险运动爱好或其他喜好
			case R.id.radiobutton_client_hobby_N:
				// Only the newly checked button acts. The partner's unchecked event does nothing,
				// so the field's state follows whichever button was checked last.
				if(radiobuttonClientHobbyN.isChecked()){
					edittextClientHobbyDesc.setText("");
					edittextClientHobbyDesc.setEnabled(false);
				}
				break;
				
			case R.id.radiobutton_client_hobby_Y:
				if(radiobuttonClientHobbyY.isChecked()){
					edittextClientHobbyDesc.setEnabled(true);
				}
				break;
				
			//8:投保人及被保险人收入来源中的其他
			case R.id.checkbox_applicant_income_other_desc:
				// The checkbox works both ways: checking enables the description, and unchecking
				// empties and disables it.
				if(checkboxApplicantIncomeOtherDesc.isChecked()){
					edittextApplicantIncomeOtherDesc.setEnabled(true);
				}else{
					edittextApplicantIncomeOtherDesc.setText("");
					edittextApplicantIncomeOtherDesc.setEnabled(false);
				}
				break;
				
			case R.id.checkbox_insured_income_other:
				if(checkboxInsuredIncomeOther.isChecked()){
					edittextInsuredIncomeOtherDesc.setEnabled(true);
				}else{
					edittextInsuredIncomeOtherDesc.setText("");
					edittextInsuredIncomeOtherDesc.setEnabled(false);
				}
				break;
				
			//10被保险人是否有负债
			case R.id.radiobutton_insured_liabilities_Y:
				// Yes enables the amount field, and the No case below empties and disables it.
				if(radiobuttonInsuredLiabilitiesY.isChecked()){
					edittextInsuredLiabilitiesSum.setEnabled(true);
				}
				break;
			case R.id.radiobutton_insured_liabilities_N:
				if(radiobuttonInsuredLiabilitiesN.isChecked()){
					edittextInsuredLiabilitiesSum.setText("");
					edittextInsuredLiabilitiesSum.setEnabled(false);
				}
				break;
				
			// 11投保人是否有负债
			case R.id.radiobutton_applicant_liabilities_Y:
				if(radiobuttonApplicantLiabilitiesY.isChecked()){
					edittextApplicantLiabilitiesSum.setEnabled(true);
				}
				break;
				
			case R.id.radiobutton_applicant_liabilities_N:
				if(radiobuttonApplicantLiabilitiesN.isChecked()){
					edittextApplicantLiabilitiesSum.setText("");
					edittextApplicantLiabilitiesSum.setEnabled(false);
				}
				break;
		
			//13请问被保人在其他保险公司投保 
			case R.id.radiobutton_insure_in_other_corp_Y:
				// Yes enables the details field, and No empties and disables it, matching
				// validation's Yes-only requirement.
				if(radiobuttonInsureInOtherCorpY.isChecked()){
					edittextInsureInOtherCorp.setEnabled(true);
				}
				break;
				
			case R.id.radiobutton_insure_in_other_corp_N:
				if(radiobuttonInsureInOtherCorpN.isChecked()){
					edittextInsureInOtherCorp.setText("");
					edittextInsureInOtherCorp.setEnabled(false);
				}
				break;
				
			// Buttons without a case, including both question-8 pairs, get only the log line
			// above.
			default:
				break;
			
				
		}//end  switch(radiobutton)
		
	}



	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls work as a pair for each screen, each made after the
		// matching super call.
		MobclickAgent.onPause(this); //友盟统计
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); //友盟统计
	}



}
