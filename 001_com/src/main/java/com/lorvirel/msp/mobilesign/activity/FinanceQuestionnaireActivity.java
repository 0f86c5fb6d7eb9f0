/*
 * Runs the financial-status questionnaire step of a mobile signing flow. The screen collects
 * answers on purpose, work, income, assets, company holdings, spouse and driving for the insured,
 * and for the applicant unless the relationship code is "01". onCreate reads the shared
 * ApplyInfoDTO from MainApplication and reuses or creates the answer map kept under
 * questionnaireType. It then builds the currency choices and binds views, labels, the relationship
 * lock and the listeners, in that order. Preview and submit both run validateBeforeButtonClick,
 * copy the form into gFinaOccuNote11 through setFinanceQuestionnaire, store that map back on the
 * DTO and call mobileSignOp. actionListener handles the resulting events by opening the returned
 * PDF, showing the submit control or moving on to GreatNumberFinanceQuestionnaireActivity, while
 * the checkbox and radio callbacks keep dependent text fields enabled, disabled or cleared to
 * match their answers.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lorvirel.msp.common.util.DataTypeUtil;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for spinners, checkboxes, radio groups and clicks. The two
 * onCheckedChanged overloads are told apart by parameter type: one receives a CompoundButton and
 * its new state, the other a RadioGroup and the id of its newly checked button. Helpers such as
 * showWait, waitClose, showPopWindowAbove, showDialog, gotoActivity and the actionListener hook
 * come from the WaitingActivity hierarchy rather than from this class.
 */
public class FinanceQuestionnaireActivity extends WaitingActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener,
					RadioGroup.OnCheckedChangeListener ,View.OnClickListener{
	
	/** 导航控件 **/
	TextView textViewNavApplicantText;//"被保险人"/"投保人"文字控件
	TextView textViewNavRecognizeeText;//"投保人"/"被保险人"文字控件
	//导航条下面控件
	TextView textviewNavPerview;//导航条"财务状况告知"
	TextView textViewSkip;//"跳过"
	TextView textViewPreview;//"预览"
	TextView textViewLast;//"上一步"
	ImageView imageViewHome;
	/**
	 * These title-bar layouts, not the TextViews inside them, are the click targets, so onClick
	 * switches on the layout ids.
	 */
	LinearLayout linearLayoutLast;//上一步
	LinearLayout linearLayoutPreview;
	LinearLayout linearLayoutSkip;
	/**
	 * Submit target; showView does not reveal it, and actionListener makes it visible after a
	 * preview request comes back successful.
	 */
	LinearLayout linearLayoutNext;
	
	/** 保费目的控件 **/
	CheckBox checkBoxHomeSafeguard;//家庭保障
	CheckBox checkBoxChildrenEducationFund;//子女教育金
	CheckBox checkBoxPensionFunds;//养老金
	CheckBox checkBoxBuyPurposeOther;//其他
	EditText edittextBuyPurposeOther;
	
	RadioGroup radioGroupBuyPurpose;//保费目的
	/** 被保险人部分控件  **/
	EditText edittextInsuredsWorkUnit;// 工作单位
	EditText edittextInsuredsPosition;// 职务
	EditText edittextInsuredsWorkLength;// 工作年限
	EditText edittextInsuredsWorkContentDetail;// 工作内容详解 
	EditText editTextInsuredsIncomeYear11;// 收入年份EditText,1Year
	EditText editTextInsuredsIncomeYear22;// 收入年份EditText
	EditText editTextInsuredsIncomeYear33;// 收入年份EditText
	EditText edittextInsuredsIncome11;//收入金额EditTExt,1Year
	EditText edittextInsuredsIncome22;//收入金额EditTExt
	EditText edittextInsuredsIncome33;//收入金额EditTExt
	EditText edittextInsuredsNotWorkIncome;// 非工资性收益

	/**
	 * Investment-income boxes are saved as "Y" or null flags. Only the other-income box has an
	 * explanation field, and the checkbox callback enables that field or clears it.
	 */
	CheckBox checkboxInsuredsSecurityInvestmentInHousing;// 投资投资收益(房产)
	CheckBox checkboxInsuredsSecurityRentIncome;// 投资租金收益
	CheckBox checkboxInsuredsOtherIncome;//投资其他收益 
	EditText edittextInsuredsOtherIncome;//投资其他收益说明栏
	
	/**
	 * Amounts here are typed as plain numbers. setFinanceQuestionnaire stores the raw text under a
	 * key ending in _val and, for most amounts, a display copy with 万元 appended; for example, a
	 * house value of "150" becomes "150" and "150万元".
	 */
	EditText edittextInsuredsNetWorking;//个人净资产,单位：万元
	EditText edittextInsuredsPropertyAddress;//房产购买地址
	EditText edittextInsuredsPropertyAddressBuyYear;//房产购买年份
	EditText edittextInsuredsBuyPurchaseValue;//购买时的价值
	EditText edittextInsuredsCurrentPurchaseValue;//当前的价值
	EditText edittextInsuredsCarName;//购车名称
	EditText edittextInsuredsCarBuyYear;//购车年份
	EditText edittextInsuredsBuyCarPurchaseValue;//购车时价值，单位:万元
	EditText edittextInsuredsCarCurrentPurchaseValue;//当前车价值，单位:万元
	/**
	 * All four currency spinners share one adapter whose position 0 is the please-choose
	 * placeholder. Choosing any other entry makes the matching amount field required in
	 * validation.
	 */
	Spinner spinnerInsuredsDepositCurrencyType;//定期存款币种
	EditText edittextInsuredsDepositValue;//定期存款金额
	Spinner spinnerInsuredsDemandDepositCurrencyType;//活期存款币种
	EditText edittextInsuredsDemandDepositValue;//活期存款金额
	RadioGroup radiogroupInsuredsIsHaveLiabilities;//被保人是否负债
	RadioButton radiobuttonInsuredsHaveLiabilities;//被保人有负债
	RadioButton radiobuttonInsuredsNoLiabilities;//被保人无负债
	
	/**
	 * Company A and B fields carry Applicant in their names, but setFinanceQuestionnaire saves
	 * them under insured_..._A and insured_..._B keys, next to the insured's shareholding fields.
	 */
	EditText edittextApplicantCompanyNameA;//A公司名称
	EditText edittextApplicantCompanyCreateYearA;//A公司成立时间
	EditText edittextApplicantCompanyFixedAssetsA;//A公司固定资产
	EditText edittextInsuredsShareOfCompanyA;//被保险人持有A公司股份
	EditText edittextApplicantCompanyAddrA;//A公司地址
	EditText edittextApplicantCompanyServiceTypeA;//A公司业务类型
	EditText edittextApplicantCompanyAnnualReturnA;//A公司上年度利润
	
	EditText edittextApplicantCompanyNameB;//B公司名称
	EditText edittextApplicantCompanyCreateYearB;//B公司成立时间
	EditText edittextApplicantCompanyFixedAssetsB;//B公司固定资产
	EditText edittextInsuredsShareOfCompanyB;//被保险人持有B公司股份
	EditText edittextApplicantCompanyAddrB;//B公司地址
	EditText edittextApplicantCompanyServiceTypeB;//B公司业务类型
	EditText edittextApplicantCompanyAnnualReturnB;//B公司上年度利润
    
	/**
	 * The spouse-job and driving-license radio answers drive the enabled state of the fields that
	 * follow, through the RadioGroup overload of onCheckedChanged.
	 */
	RadioGroup radiogroupIsSpouseHaveJob;//被保人配偶是否有职业
	RadioButton radiobuttonHaveJob;//被保人配偶有工作
	RadioButton radiobuttonNoJob;//被保人配偶无工作
	EditText edittextSpouseAnnualReturn;//配偶年收入
	RadioGroup radiogroupIsHaveMotorVehicleDrivingLicense;//是否持有机动车驾驶执照
	RadioButton radiobuttonHaveMotorVehicleDrivingLicense;//有机动车驾驶执照
	RadioButton radiobuttonNoMotorVehicleDrivingLicense;//无机动车驾驶执照
	EditText edittextWhitchGetMotorVehicleDrivingLicense;// 驾驶信息,如何地方取得何种类型的机动车驾驶执照
	EditText edittextOftenDriveingWhichTypeCar;//经常驾驶何种类型的车辆 
	EditText edittextOftenDriveingWhichTypeCarAsConveyance;//驾驶车辆是作为代步工具、运输工具 
	CheckBox checkboxDriveingCity;// 是否驾驶小汽车(市区)
	CheckBox checkboxDriveingTownCounty;// 是否驾驶小汽车(城镇/乡间)
	EditText edittextDriveingTownCountyExplain;// 经常驾车往返于山区名称
	CheckBox checkboxDriveingLongDistanceTravelExplain;//是否驾驶车辆长途运输旅客（包括农村家庭自用车用于营运） 
	CheckBox checkboxDriveingLongDistanceTransportExplain;//驾驶车辆长途运输货物地区
	EditText editTextDriveingLongdistanceTransportExplain;//驾驶车辆长途运货地区说明
	EditText edittextDriveingLongdistanceTravelExplain;//驾驶车辆长途运旅客地区说明
	CheckBox checkboxOftenDriveingTravel;//是否经常驾车外出旅游 
	/**
	 * The accident yes/no pair is enabled together with the other driving widgets when the license
	 * answer is yes; answering no license unchecks and disables both buttons.
	 */
	RadioGroup radiogroupIsOftenDrivingAccident;//最近两年内因驾车是否发生过交通事故 
	RadioButton radiobuttonOftenDrivingAccidentYes;//是
	RadioButton radiobuttonOftenDrivingAccidentNo;//否
	EditText edittextOftenDrivingAccidentExplain;//是的话，做详细说明
	

	/** 投保人部分控件 **/
	EditText edittextApplicantWorkUnit;// 工作单位
	EditText edittextApplicantPosition;// 职务
	EditText edittextApplicantWorkLength;// 工作年限
	EditText edittextApplicantWorkContentDetail;// 工作内容详解 
	EditText editTextApplicantIncomeYear11;// 收入年份EditText,1Year
	EditText editTextApplicantIncomeYear22;// 收入年份EditText
	EditText editTextApplicantIncomeYear33;// 收入年份EditText
	EditText edittextApplicantIncome11;//收入金额EditTExt,1Year
	EditText edittextApplicantIncome22;//收入金额EditTExt
	EditText edittextApplicantIncome33;//收入金额EditTExt
	EditText edittextApplicantNotWorkIncome;// 非工资性收益

	CheckBox checkboxApplicantSecurityInvestmentInHousing;// 投资投资收益(房产)
	CheckBox checkboxApplicantSecurityRentIncome;// 投资租金收益
	 
	CheckBox checkboxApplicantOtherIncome;
	EditText edittextApplicantOtherIncome;
	 
	EditText edittextApplicantNetWorking;//个人净资产,单位：万元
	EditText edittextApplicantPropertyAddress;//房产购买地址
	EditText edittextApplicantPropertyAddressBuyYear;//房产购买年份
	EditText edittextApplicantBuyPurchaseValue;//购买时的价值
	EditText edittextApplicantCurrentPurchaseValue;//当前的价值
	EditText edittextApplicantcarname;//购车名称
	EditText edittextApplicantCarBuyYear;//购车年份
	EditText edittextApplicantBuyCarPurchaseValue;//购车时价值，单位:万元
	EditText edittextApplicantCarCurrentPurchaseValue;//当前车价值，单位:万元
	Spinner spinnerApplicantDepositCurrencyType;;//定期存款币种
	EditText edittextApplicantDepositValue;//定期存款金额
	Spinner spinnerApplicantDemandDepositCurrencyType;//活期存款币种
	EditText edittextApplicantDemandDepositValue;//活期存款金额
	RadioGroup radiogroupApplicantIsHaveLiabilities;//投保人是否负债
	RadioButton radiobuttonApplicantHaveLiabilities;//投保人有负债
	RadioButton radiobuttonApplicantNoLiabilities;//投保人无负债
	
	/**
	 * Free-text remarks, saved under the insured_other_comment key.
	 */
	EditText edittextOtherExplain;//其它情况说明(问题over)
	
	
	/**
	 * Flat answer map for this questionnaire. Checkbox answers hold "Y" or null, and text answers
	 * hold the raw text under keys ending in _val plus a unit-suffixed display string under the
	 * bare key. When onCreate took the map out of the DTO's questionnaire map,
	 * setFinanceQuestionnaire writes into that same object.
	 */
	private Map<String,Object> gFinaOccuNote11;
	/**
	 * Outer map from questionnaire type to answer map. setFinanceQuestionnaire puts
	 * gFinaOccuNote11 into it and passes it to applyInfoDTO.setQuestionnaire.
	 */
	private Map<String,Object> tempQuestionnaire;
	MainApplication mainApplication;
	MobileSignOpInterface mobileSignOp;
	ApplyInfoDTO applyInfoDTO;
	MspApplyProduct mainProduct;
	String relationship;
	/**
	 * Key of this questionnaire inside the DTO's questionnaire map, and the type passed to
	 * previewQuestionnairePdf and submitQuestionnaire. setFinanceQuestionnaire writes the same
	 * text as a literal, so the two must stay equal.
	 */
	private final String questionnaireType = "g_FinaOccuNote_11";
	/**
	 * Built once in fillCurrencyTypeSpinner from currencyTypeArray and set on all four currency
	 * spinners, so a given position means the same currency in each of them.
	 */
	private ArrayAdapter<String> currencyTypeAdapter;
	/**
	 * Display names in spinner order. Entry i is the name of currencyTypeList entry i, which lets
	 * a selected label be turned back into a code.
	 */
	String[] currencyTypeArray; 
	
	/**
	 * This activity, kept for the navigation and PDF display calls made from callbacks.
	 */
	Activity activity;
	String mspNo;
	String applyBarCode;
	String policyNo;
	
	/**
	 * Applicant record taken from the DTO in onCreate; each part stays null when the DTO lacks it.
	 */
	ClientInfoDTO applicant;
	ClientInformation applicantBaseInfo;
	String applicantName;

	/**
	 * Insured record. insuredsName and insuredsIdno are written as client_name and client_idno at
	 * the top of each save, and actionListener refreshes them when a new ApplyInfoDTO arrives.
	 */
	ClientInfoDTO insureds;
	ClientInformation insuredsBaseInfo;
	String insuredsName;
	String insuredsIdno;
	
	MspApplyInfo mspApplyInfo;
	
	/**
	 * Id of the logged-in user, passed with the submit request; it stays null when MainApplication
	 * has no user.
	 */
	String userId;
	
	String isQuestionnaire;
	/**
	 * Currency codes and names. Position 0 is the placeholder built from string resources, then
	 * "01" 人民币 and "02" 美元, matching currencyTypeArray position by position.
	 */
	List<DataType> currencyTypeList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initWidget, because its findViewById lookups resolve
		// against this content view.
		setContentView(R.layout.activity_finance_questionnaire);// 载入主Activity
		
		//初始化控件
		initWidget();
		//设置从后台获取数据时不可后退
		isCancelBackKey = true;
		// Server requests go through the interface returned by LocalProxy.newInstance, which is
		// built from the MobileSignPostOp and this activity; the preview and submit buttons call
		// this proxied mobileSignOp rather than the op itself.
		MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
		mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mobiletmp, this);
		activity = this; 
		// MainApplication holds the session user and the ApplyInfoDTO shared between the signing
		// screens.
		mainApplication = (MainApplication)getApplicationContext();
		User user = mainApplication.getUser_2();
		// Without a user, userId stays null and is sent that way with submitQuestionnaire.
		if(user != null){
			userId = user.getUserId();
		}
		// The DTO is shared: setFinanceQuestionnaire later writes this screen's answers into it,
		// and confirming the home dialog clears it from MainApplication.
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		
		if (applyInfoDTO != null) {
			
			// Each part of the DTO is read only when present. mspApplyInfo must be present before
			// saving, because setFinanceQuestionnaire reads the apply bar code from it.
			if (applyInfoDTO.getMspApplyInfo() != null) {
				mspApplyInfo = applyInfoDTO.getMspApplyInfo();
				mspNo = mspApplyInfo.getMspNo();
				applyBarCode = mspApplyInfo.getApplyBarCode();
				policyNo = mspApplyInfo.getPolicyNo();
			}

			if (applyInfoDTO.getApplicant() != null) {
				applicant = applyInfoDTO.getApplicant();
				if (applicant.getClientInfo() != null) {
					// ApplicantInfoDTO中的基本信息
					applicantBaseInfo = applicant.getClientInfo();
					// 投保人姓名
					applicantName = applicantBaseInfo.getClientName();
				}
			}

			if (applyInfoDTO.getInsureds() != null) {
				insureds = applyInfoDTO.getInsureds();
				if (insureds.getClientInfo() != null) {
					// 被保人的基本信息
					insuredsBaseInfo = insureds.getClientInfo();
					// 被保人姓名
					insuredsName = insuredsBaseInfo.getClientName();
					// 被保人证件号
					insuredsIdno = insuredsBaseInfo.getIdno();
				}
			}
			// relationship decides whether the applicant section is locked and whether its fields
			// are required; "01" means both the lock and the skipped checks.
			if (applyInfoDTO.getMainProduct() != null) {
				mainProduct = applyInfoDTO.getMainProduct();
				// 被保人与投保人的关系
				relationship = mainProduct.getRelationship();
			}
		
			// When the DTO already holds a non-null entry under questionnaireType, both maps are
			// reused, so saving updates the entry in place. When the DTO has no questionnaire map
			// at all, both maps are created empty; in the remaining case only a new answer map is
			// created.
			if(applyInfoDTO.getQuestionnaire() !=null && applyInfoDTO.getQuestionnaire().containsKey(questionnaireType) && applyInfoDTO.getQuestionnaire().get(questionnaireType) != null){
				tempQuestionnaire = applyInfoDTO.getQuestionnaire();
				gFinaOccuNote11 = (Map<String,Object>)tempQuestionnaire.get(questionnaireType);
			}else if(applyInfoDTO.getQuestionnaire() == null){
				tempQuestionnaire = new HashMap<String,Object>();
				gFinaOccuNote11 = new HashMap<String,Object>();
			}else{
				gFinaOccuNote11 = new HashMap<String,Object>();
			}
		}else{
			// Without a DTO, a fixed mspNo is assigned and neither map is created.
			mspNo = "A000000000009782";
		}
		/* 取数据  */
		getData();
		/* 设置视图上内容  */
		showView();
		// Runs after initWidget and showView so the applicant widgets it disables already exist.
		// Listener registration follows it, so none of the widget state set during setup fires a
		// callback.
		showByRelationship01();
		/* 为视图上控件注册点击等事件  */
		regisiterClickEvent();
	
	}
	
	/**
	 * For relationship "01" the applicant's work, income, asset, deposit and liability widgets are
	 * disabled so they cannot be edited. Any other value, including null, leaves them enabled, and
	 * validation then decides whether they are required.
	 */
	public void showByRelationship01(){
		if("01".equals(relationship)){
			 //被保人和投保人"关系"为"本人"时，投保人部分不可编辑
			 //投保人工作信息
			 edittextApplicantWorkUnit.setEnabled(false);
			 edittextApplicantPosition.setEnabled(false);
			 edittextApplicantWorkLength.setEnabled(false);
			 edittextApplicantWorkContentDetail.setEnabled(false);
			 //投保人收入信息
			 editTextApplicantIncomeYear11.setEnabled(false);
			 editTextApplicantIncomeYear22.setEnabled(false);
			 editTextApplicantIncomeYear33.setEnabled(false);
			 edittextApplicantIncome11.setEnabled(false);
			 edittextApplicantIncome22.setEnabled(false);
			 edittextApplicantIncome33.setEnabled(false);
			 edittextApplicantNotWorkIncome.setEnabled(false);
			//投保人收入-投资
			 checkboxApplicantSecurityInvestmentInHousing.setEnabled(false);
			 checkboxApplicantSecurityRentIncome.setEnabled(false);
			 checkboxApplicantOtherIncome.setEnabled(false);
			 edittextApplicantOtherIncome.setEnabled(false);
			 edittextApplicantNetWorking.setEnabled(false);
			 edittextApplicantPropertyAddress.setEnabled(false);
			 edittextApplicantPropertyAddressBuyYear.setEnabled(false);
			 edittextApplicantBuyPurchaseValue.setEnabled(false);
			 edittextApplicantBuyPurchaseValue.setEnabled(false);
			 edittextApplicantcarname.setEnabled(false);
			 edittextApplicantCarBuyYear.setEnabled(false);
			 edittextApplicantBuyCarPurchaseValue.setEnabled(false);
			 edittextApplicantCarCurrentPurchaseValue.setEnabled(false);
			 spinnerApplicantDepositCurrencyType.setEnabled(false);
			 edittextApplicantDepositValue.setEnabled(false);
			 spinnerApplicantDemandDepositCurrencyType.setEnabled(false);
			 edittextApplicantDemandDepositValue.setEnabled(false);
			 // The liability answer is locked by disabling both radio buttons individually; the
			 // RadioGroup itself is left as it is.
			 radiobuttonApplicantHaveLiabilities.setEnabled(false);
			 radiobuttonApplicantNoLiabilities.setEnabled(false);
		}
	}

	private void setTestData(){
		//设置被投人保险目的
		if(checkBoxHomeSafeguard.isChecked()){
			gFinaOccuNote11.put("insure_aim_home", "Y");
		}
		checkBoxHomeSafeguard.setChecked(true);//家庭保障
		checkBoxChildrenEducationFund.setChecked(true);//子女教育金
		checkBoxPensionFunds.setChecked(true);//养老金
		//如果有其它选项，还需要说明"说明事项"
		checkBoxBuyPurposeOther.setChecked(true);
		checkBoxBuyPurposeOther.setChecked(true);
		edittextBuyPurposeOther.setText("购买保险其他目的");
		
		//被保人的工作信息
		edittextInsuredsWorkUnit.setText(" 被保人工作单位");
		edittextInsuredsPosition.setText(" 被保人工作职位");
		edittextInsuredsWorkLength.setText("5");
		edittextInsuredsWorkContentDetail.setText("被保人工作内容详细");
		
		//被保人近三年的收入信息
		editTextInsuredsIncomeYear11.setText("2012");
		editTextInsuredsIncomeYear22.setText("2013");
		editTextInsuredsIncomeYear33.setText("2014");

		edittextInsuredsIncome11.setText("21");
		edittextInsuredsIncome22.setText("22");
		edittextInsuredsIncome33.setText("23");
		edittextInsuredsNotWorkIncome.setText("10");

		//投资收益：有投资（即房产）,投资租金收益，投资其他收益 
		checkboxInsuredsSecurityInvestmentInHousing.setChecked(true);
		checkboxInsuredsSecurityRentIncome.setChecked(true);
		checkboxInsuredsOtherIncome.setChecked(true);
		edittextInsuredsOtherIncome.setText("被保人其他收入");
		//净资产
		edittextInsuredsNetWorking.setText("30");
		edittextInsuredsPropertyAddress.setText("被保人房产购买地址");
		edittextInsuredsPropertyAddressBuyYear.setText("2010");
		edittextInsuredsBuyPurchaseValue.setText("150");
		edittextInsuredsCurrentPurchaseValue.setText("200");
		edittextInsuredsCarName.setText("被保人车名");
		edittextInsuredsCarBuyYear.setText("2010");
		edittextInsuredsBuyCarPurchaseValue.setText("50");
		edittextInsuredsCarCurrentPurchaseValue.setText("100");

		if(currencyTypeList != null && currencyTypeList.size() > 0){
			spinnerInsuredsDepositCurrencyType.setSelection(1);
			edittextInsuredsDepositValue.setText("10");
			spinnerInsuredsDemandDepositCurrencyType.setSelection(1);
			edittextInsuredsDemandDepositValue.setText("11");
		}
		
		radiobuttonInsuredsHaveLiabilities.setChecked(true);
		
		//A公司相关
		edittextApplicantCompanyNameA.setText("A公司名称AAA");
		edittextApplicantCompanyCreateYearA.setText("2010");
		edittextApplicantCompanyServiceTypeA.setText("A公司业务");
		edittextApplicantCompanyFixedAssetsA.setText("123");
		edittextApplicantCompanyNameA.setText("100");
		edittextInsuredsShareOfCompanyA.setText("10");
		edittextApplicantCompanyAddrA.setText("A公司地址");
		edittextApplicantCompanyAnnualReturnA.setText("10");
        
        
		//B公司相关
		edittextApplicantCompanyNameB.setText("B公司名称BBB");
		edittextApplicantCompanyCreateYearB.setText("2011");
		edittextApplicantCompanyServiceTypeB.setText("B公司业务");
		edittextApplicantCompanyFixedAssetsB.setText("123");
		edittextApplicantCompanyNameB.setText("110");
		edittextInsuredsShareOfCompanyB.setText("11");
		edittextApplicantCompanyAddrB.setText("B公司地址BBBB");
		edittextApplicantCompanyAnnualReturnB.setText("11");
		
		//配偶相关信息(有工作)
		radiobuttonHaveJob.setChecked(true);
		edittextSpouseAnnualReturn.setText("11");
		
		//驾驶信息
		radiobuttonHaveMotorVehicleDrivingLicense.setChecked(true);
		edittextWhitchGetMotorVehicleDrivingLicense.setText("驾驶信息，何地取得何种类型的机动车驾驶执照");
		edittextOftenDriveingWhichTypeCar.setText("经常驾驶何种类型的车辆 ");
		edittextOftenDriveingWhichTypeCarAsConveyance.setText("驾驶车辆是作为代步工具、运输工具 ");
		checkboxDriveingCity.setChecked(true);
		checkboxDriveingTownCounty.setChecked(true);
		checkboxDriveingCity.setChecked(true);
		edittextDriveingTownCountyExplain.setText("经常驾车往返于山区名称");
		checkboxDriveingLongDistanceTravelExplain.setChecked(true);
		edittextDriveingLongdistanceTravelExplain.setText("驾车长途运输旅客说明项：地区名称");
		checkboxDriveingLongDistanceTransportExplain.setChecked(true);
		editTextDriveingLongdistanceTransportExplain.setText("货物运输地区名称");
		checkboxOftenDriveingTravel.setChecked(true);
		radiobuttonOftenDrivingAccidentYes.setChecked(true);
		if(radiobuttonOftenDrivingAccidentYes.isChecked()){
			edittextOftenDrivingAccidentExplain.setText(" 经常驾车事故详细说明");
		}

		//投保人工作情况说明
		edittextApplicantWorkUnit.setText(" 投保人工作单位");
		edittextApplicantPosition.setText(" 投保人工作职位");
		edittextApplicantWorkLength.setText("5");
		edittextApplicantWorkContentDetail.setText("投保人工作内容详细");

		//投保人近三年的收入信息
		editTextApplicantIncomeYear11.setText("2012");
		editTextApplicantIncomeYear22.setText("2013");
		editTextApplicantIncomeYear33.setText("2014");
		edittextApplicantIncome11.setText("20");
		edittextApplicantIncome22.setText("20");
		edittextApplicantIncome33.setText("20");
		edittextApplicantNotWorkIncome.setText("50");
		//投资收益：有投资（即房产）,投资租金收益，投资其他收益 
		checkboxApplicantSecurityInvestmentInHousing.setChecked(true);
		checkboxApplicantSecurityRentIncome.setChecked(true);
		checkboxApplicantOtherIncome.setChecked(true);
		edittextApplicantOtherIncome.setText("投保人其他收入");
		//净资产
		edittextApplicantNetWorking.setText("30");
		edittextApplicantPropertyAddress.setText("投保人房产购买地址");
		edittextApplicantPropertyAddressBuyYear.setText("2010");
		edittextApplicantBuyPurchaseValue.setText("150");
		edittextApplicantCurrentPurchaseValue.setText("200");
		edittextApplicantcarname.setText("投保人车名");
		edittextApplicantCarBuyYear.setText("2010");
		edittextApplicantBuyCarPurchaseValue.setText("50");
		edittextApplicantCarCurrentPurchaseValue.setText("100");

		if(currencyTypeList != null && currencyTypeList.size() > 0){
			spinnerApplicantDepositCurrencyType.setSelection(1);
			edittextApplicantDepositValue.setText("10");
			spinnerApplicantDemandDepositCurrencyType.setSelection(1);
			edittextApplicantDemandDepositValue.setText("11");
		}
		
		radiobuttonApplicantHaveLiabilities.setChecked(true);
		
		edittextOtherExplain.setText("5 其他说明事项");
		
		
	}
	
	/**
	 * Data loading consists only of the local currency list; no server request is made here.
	 */
	private void getData(){
		//取币种信息
		initCurrencyTypeList();
	}

	/**
	 * Rebuilds both currency structures on each call. The list pairs codes with names for lookups
	 * through DataTypeUtil, and the array holds the same names for the spinner adapter.
	 */
	private void initCurrencyTypeList(){
		currencyTypeList = new ArrayList<DataType>(); 
		currencyTypeList.add(new DataType(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE), getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)));
		currencyTypeList.add(new DataType(
				"01","人民币"));
		currencyTypeList.add(new DataType(
				"02","美元"));

		// Validation and saving compare the selected spinner text with the placeholder string at
		// position 0. For a real selection, the name is mapped back through the list; for example,
		// selecting "美元" at position 2 yields code "02".
		currencyTypeArray = new String[] { getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES),"人民币","美元" };
	}
	
	/**
	 * Binds every widget field to its view in the content layout set in onCreate; the other setup
	 * methods and listeners rely on these fields being non-null.
	 */
	private void initWidget(){
		/** 导航条  **/
		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);//投保人文字控件
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);//被保人文字控件
	
		//导航条'预览''跳过''上一步''提交'
		linearLayoutLast = (LinearLayout) findViewById(R.id.id_linarlayout_title_right4);//上一步布局
		linearLayoutPreview = (LinearLayout) findViewById(R.id.id_linarlayout_title_right3);//预览布局
		linearLayoutSkip = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);//跳过
		linearLayoutNext = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);//提交
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		
		textViewSkip = (TextView) findViewById(R.id.id_textview_title_right_text2);//跳过文字控件
		textViewPreview = (TextView) findViewById(R.id.id_textview_title_right_text3);//预览文字控件
		textViewLast = (TextView) findViewById(R.id.id_textview_title_right_text4);//上一步文字控件
		textviewNavPerview = (TextView) findViewById(R.id.textview_perview);//财务状况告知
		
		/** 保费目的  **/
		edittextBuyPurposeOther = (EditText) findViewById(R.id.edittext_buy_purpose_other);
		
		checkBoxHomeSafeguard = (CheckBox) findViewById(R.id.checkbox_home_safeguard);
		checkBoxChildrenEducationFund = (CheckBox) findViewById(R.id.checkbox_children_education_fund);
		checkBoxPensionFunds = (CheckBox) findViewById(R.id.checkbox_pension_funds);
		checkBoxBuyPurposeOther = (CheckBox) findViewById(R.id.checkbox_buy_purpose_other);
		
		/** 被保险人  **/
		edittextInsuredsWorkUnit = (EditText) findViewById(R.id.edittext_insureds_work_unit);
		edittextInsuredsPosition = (EditText) findViewById(R.id.edittext_insureds_position);
		edittextInsuredsWorkLength = (EditText) findViewById(R.id.edittext_insureds_work_length);
		edittextInsuredsWorkContentDetail = (EditText) findViewById(R.id.edittext_insureds_work_content_detail);
		editTextInsuredsIncomeYear11 = (EditText) findViewById(R.id.edittext_insureds_income_year11);
		editTextInsuredsIncomeYear22 = (EditText) findViewById(R.id.edittext_insureds_income_year22);
		editTextInsuredsIncomeYear33= (EditText) findViewById(R.id.edittext_insureds_income_year33);
		edittextInsuredsIncome11 = (EditText) findViewById(R.id.edittext_insureds_income11);
		edittextInsuredsIncome22 = (EditText) findViewById(R.id.edittext_insureds_income22);
		edittextInsuredsIncome33 = (EditText) findViewById(R.id.edittext_insureds_income33);
		edittextInsuredsNotWorkIncome = (EditText) findViewById(R.id.edittext_insureds_not_work_income);
		
		checkboxInsuredsSecurityInvestmentInHousing = (CheckBox) findViewById(R.id.checkbox_insureds_security_investment_in_housing);
		checkboxInsuredsSecurityRentIncome = (CheckBox) findViewById(R.id.checkbox_insureds_security_rent_income);
		checkboxInsuredsOtherIncome = (CheckBox)findViewById(R.id.checkbox_insureds_other_income);
		edittextInsuredsOtherIncome = (EditText)findViewById(R.id.edittext_insureds_other_income);
		edittextInsuredsNetWorking = (EditText)findViewById(R.id.edittext_insureds_net_working);
		edittextInsuredsPropertyAddress= (EditText)findViewById(R.id.edittext_insureds_property_address);
		edittextInsuredsPropertyAddressBuyYear = (EditText)findViewById(R.id.edittext_insureds_property_address_buy_year);
		edittextInsuredsBuyPurchaseValue = (EditText)findViewById(R.id.edittext_insureds_buy_purchase_value);
		edittextInsuredsCurrentPurchaseValue = (EditText)findViewById(R.id.edittext_insureds_current_purchase_value);
		edittextInsuredsCarName = (EditText)findViewById(R.id.edittext_insureds_car_name);
		edittextInsuredsCarBuyYear = (EditText)findViewById(R.id.edittext_insureds_car_buy_year);
		edittextInsuredsBuyCarPurchaseValue = (EditText)findViewById(R.id.edittext_insureds_buy_car_purchase_value);
		edittextInsuredsCarCurrentPurchaseValue = (EditText)findViewById(R.id.edittext_insureds_car_current_purchase_value);
		edittextInsuredsDepositValue = (EditText)findViewById(R.id.edittext_insureds_deposit_value);
		spinnerInsuredsDepositCurrencyType = (Spinner)findViewById(R.id.spinner_insureds_deposit_currency_type);
		edittextInsuredsDemandDepositValue = (EditText)findViewById(R.id.edittext_insureds_demand_deposit_value);
		spinnerInsuredsDemandDepositCurrencyType = (Spinner)findViewById(R.id.spinner_insureds_demand_deposit_currency_type);
		radiogroupInsuredsIsHaveLiabilities = (RadioGroup)findViewById(R.id.radiogroup_insureds_is_have_liabilities);
		radiobuttonInsuredsHaveLiabilities = (RadioButton)findViewById(R.id.radiobutton_insureds_have_liabilities);
		radiobuttonInsuredsNoLiabilities = (RadioButton)findViewById(R.id.radiobutton_insureds_no_liabilities);
	
		// The company A and B fields belong to the insured's shareholding question even though
		// their names say Applicant.
		edittextApplicantCompanyNameA = (EditText)findViewById(R.id.edittext_applicant_company_A_name); 
		edittextApplicantCompanyCreateYearA = (EditText)findViewById(R.id.edittext_applicant_company_A_create_year); 
		edittextApplicantCompanyFixedAssetsA = (EditText)findViewById(R.id.edittext_applicant_company_A_fixed_assets); 
		edittextInsuredsShareOfCompanyA =(EditText)findViewById(R.id.edittext_insureds_share_of_company_A); 
		edittextApplicantCompanyAddrA = (EditText)findViewById(R.id.edittext_applicant_company_A_addr); 
		edittextApplicantCompanyServiceTypeA =(EditText)findViewById(R.id.edittext_applicant_company_A_service_type);
		edittextApplicantCompanyAnnualReturnA = (EditText)findViewById(R.id.edittext_applicant_company_A_annual_return);
		
		edittextApplicantCompanyNameB = (EditText)findViewById(R.id.edittext_applicant_company_B_name); 
		edittextApplicantCompanyCreateYearB = (EditText)findViewById(R.id.edittext_applicant_company_B_create_year); 
		edittextApplicantCompanyFixedAssetsB = (EditText)findViewById(R.id.edittext_applicant_company_B_fixed_assets); 
		edittextInsuredsShareOfCompanyB =(EditText)findViewById(R.id.edittext_insureds_share_of_company_B); 
		edittextApplicantCompanyAddrB = (EditText)findViewById(R.id.edittext_applicant_company_B_addr); 
		edittextApplicantCompanyServiceTypeB =(EditText)findViewById(R.id.edittext_applicant_company_B_service_type);
		edittextApplicantCompanyAnnualReturnB = (EditText)findViewById(R.id.edittext_applicant_company_B_annual_return);
	
		// Spouse and driving widgets; their enabled state is driven later by the RadioGroup
		// callback.
		radiogroupIsSpouseHaveJob =(RadioGroup)findViewById(R.id.radiogroup_is_spouse_have_job);
		radiobuttonHaveJob = (RadioButton)findViewById(R.id.radiobutton_have_job);
		radiobuttonNoJob = (RadioButton)findViewById(R.id.radiobutton_no_job);
		edittextSpouseAnnualReturn = (EditText)findViewById(R.id.edittext_spouse_annual_return);
		radiogroupIsHaveMotorVehicleDrivingLicense =(RadioGroup) findViewById(R.id.radiogroup_is_have_motor_vehicle_driving_license);
		radiobuttonHaveMotorVehicleDrivingLicense = (RadioButton)findViewById(R.id.radiobutton_have_motor_vehicle_driving_license);
		radiobuttonNoMotorVehicleDrivingLicense = (RadioButton)findViewById(R.id.radiobutton_no_motor_vehicle_driving_license);
		edittextWhitchGetMotorVehicleDrivingLicense= (EditText) findViewById(R.id.edittext_whitch_get_motor_vehicle_driving_license);
		edittextOftenDriveingWhichTypeCar =(EditText)findViewById(R.id.edittext_often_driveing_which_type_car);
		edittextOftenDriveingWhichTypeCarAsConveyance =(EditText)findViewById(R.id.edittext_often_driveing_which_type_car_as_conveyance);
		checkboxDriveingCity = (CheckBox)findViewById(R.id.checkbox_driveing_city);
		checkboxDriveingTownCounty = (CheckBox)findViewById(R.id.checkbox_driveing_town_county);
		edittextDriveingTownCountyExplain = (EditText) findViewById(R.id.edittext_driveing_town_county_explain);
		checkboxDriveingLongDistanceTravelExplain = (CheckBox)findViewById(R.id.checkbox_driveing_longdistance_travel_explain);
		checkboxDriveingLongDistanceTransportExplain= (CheckBox) findViewById(R.id.checkbox_driveing_longdistance_transport_explain);
		editTextDriveingLongdistanceTransportExplain= (EditText) findViewById(R.id.edittext_driveing_longdistance_transport_explain);
		edittextDriveingLongdistanceTravelExplain = (EditText)findViewById(R.id.edittext_driveing_longdistance_travel_explain);
		checkboxOftenDriveingTravel =(CheckBox)findViewById(R.id.checkbox_often_driveing_travel);
		radiogroupIsOftenDrivingAccident = (RadioGroup)findViewById(R.id.radiogroup_is_often_driving_accident);
		radiobuttonOftenDrivingAccidentYes = (RadioButton)findViewById(R.id.radiobutton_often_driving_accident_yes);
		radiobuttonOftenDrivingAccidentNo = (RadioButton)findViewById(R.id.radiobutton_often_driving_accident_no);
		edittextOftenDrivingAccidentExplain = (EditText)findViewById(R.id.edittext_often_driving_accident_explain);
		
		edittextInsuredsWorkUnit = (EditText) findViewById(R.id.edittext_insureds_work_unit);
		edittextInsuredsPosition = (EditText) findViewById(R.id.edittext_insureds_position);
		edittextInsuredsWorkLength = (EditText) findViewById(R.id.edittext_insureds_work_length);
		edittextInsuredsWorkContentDetail = (EditText) findViewById(R.id.edittext_insureds_work_content_detail);
		editTextInsuredsIncomeYear11 = (EditText) findViewById(R.id.edittext_insureds_income_year11);
		editTextInsuredsIncomeYear22 = (EditText) findViewById(R.id.edittext_insureds_income_year22);
		editTextInsuredsIncomeYear33= (EditText) findViewById(R.id.edittext_insureds_income_year33);
		edittextInsuredsIncome11 = (EditText) findViewById(R.id.edittext_insureds_income11);
		edittextInsuredsIncome22 = (EditText) findViewById(R.id.edittext_insureds_income22);
		edittextInsuredsIncome33 = (EditText) findViewById(R.id.edittext_insureds_income33);
		
		/** 投保人  **/
		edittextApplicantWorkUnit = (EditText) findViewById(R.id.edittext_applicant_work_unit);
		edittextApplicantPosition = (EditText) findViewById(R.id.edittext_applicant_position);
		edittextApplicantWorkLength = (EditText) findViewById(R.id.edittext_applicant_work_length);
		edittextApplicantWorkContentDetail = (EditText) findViewById(R.id.edittext_applicant_work_content_detail);
		editTextApplicantIncomeYear11 = (EditText) findViewById(R.id.edittext_applicant_income_year11);
		editTextApplicantIncomeYear22 = (EditText) findViewById(R.id.edittext_applicant_income_year22);
		editTextApplicantIncomeYear33= (EditText) findViewById(R.id.edittext_applicant_income_year33);
		edittextApplicantIncome11 = (EditText) findViewById(R.id.edittext_applicant_income11);
		edittextApplicantIncome22 = (EditText) findViewById(R.id.edittext_applicant_income22);
		edittextApplicantIncome33 = (EditText) findViewById(R.id.edittext_applicant_income33);
		edittextApplicantNotWorkIncome = (EditText) findViewById(R.id.edittext_applicant_not_work_income);
		
		checkboxApplicantSecurityInvestmentInHousing = (CheckBox) findViewById(R.id.checkbox_applicant_security_investment_in_housing);
		checkboxApplicantSecurityRentIncome = (CheckBox) findViewById(R.id.checkbox_applicant_security_rent_income);
		checkboxApplicantOtherIncome = (CheckBox)findViewById(R.id.checkbox_applicant_other_income);
		edittextApplicantOtherIncome = (EditText)findViewById(R.id.edittext_applicant_other_income);
		edittextApplicantNetWorking = (EditText)findViewById(R.id.edittext_applicant_net_working);
		edittextApplicantPropertyAddress= (EditText)findViewById(R.id.edittext_applicant_property_address);
		edittextApplicantPropertyAddressBuyYear = (EditText)findViewById(R.id.edittext_applicant_property_address_buy_year);
		edittextApplicantBuyPurchaseValue = (EditText)findViewById(R.id.edittext_applicant_buy_purchase_value);
		edittextApplicantCurrentPurchaseValue= (EditText)findViewById(R.id.edittext_applicant_current_purchase_value);
		edittextApplicantcarname = (EditText)findViewById(R.id.edittext_applicant_car_name);
		edittextApplicantCarBuyYear = (EditText)findViewById(R.id.edittext_applicant_car_buy_year);
		edittextApplicantBuyCarPurchaseValue = (EditText)findViewById(R.id.edittext_applicant_buy_car_purchase_value);
		edittextApplicantCarCurrentPurchaseValue = (EditText)findViewById(R.id.edittext_applicant_car_current_purchase_value);
		edittextApplicantDepositValue = (EditText)findViewById(R.id.edittext_applicant_deposit_value);
		spinnerApplicantDepositCurrencyType = (Spinner)findViewById(R.id.spinner_applicant_deposit_currency_type);
		edittextApplicantDemandDepositValue = (EditText)findViewById(R.id.edittext_applicant_demand_deposit_value);
		edittextOtherExplain = (EditText)findViewById(R.id.edittext_other_explain);
		spinnerApplicantDemandDepositCurrencyType = (Spinner)findViewById(R.id.spinner_applicant_demand_deposit_currency_type);
		radiogroupApplicantIsHaveLiabilities = (RadioGroup)findViewById(R.id.radiogroup_applicant_is_have_liabilities);
		radiobuttonApplicantHaveLiabilities = (RadioButton)findViewById(R.id.radiobutton_applicant_have_liabilities);
		radiobuttonApplicantNoLiabilities = (RadioButton)findViewById(R.id.radiobutton_applicant_no_liabilities);
	
	}
	
	private void showView(){
		//投保人或被投保人文字
		if("02".equals(mainApplication.getUser_2().getChannelType())){
			// Channel type "02" swaps the texts of the two navigation labels. This line reads
			// getUser_2() directly, so it relies on MainApplication having a user.
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		// Marks this step in the navigation bar with black, bold text.
		textviewNavPerview.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textviewNavPerview.getPaint().setFakeBoldText(true);
		textViewSkip.setText("跳过");
		textViewPreview.setText("预览");
		textViewLast.setText("上一步"); 
		// Preview and skip are shown here; the submit layout becomes visible in actionListener
		// once a preview returns successfully.
		linearLayoutPreview.setVisibility(View.VISIBLE);
		linearLayoutSkip.setVisibility(View.VISIBLE);
		// Needs currencyTypeArray, which getData has already filled.
		fillCurrencyTypeSpinner();
	}
	
	/**
	 * Copies saved answers from gFinaOccuNote11 back into the widgets when the DTO exists and the
	 * map is non-empty. Flags are tested with "Y".equals, so a null or missing key leaves the box
	 * unchanged. Text fields take the stored _val strings, so the unit-suffixed display values are
	 * not read back.
	 */
	private void showViewFromApplyInfoDTO() {
		if(applyInfoDTO != null && gFinaOccuNote11 != null && gFinaOccuNote11.size() > 0){
			/** 购买保险险种目的  **/
			//保障目的,选择到哪个就CheckBox为true
			if("Y".equals(gFinaOccuNote11.get("insure_aim_home"))){
				checkBoxHomeSafeguard.setChecked(true);
			}
			if("Y".equals(gFinaOccuNote11.get("insure_aim_kids"))){
				checkBoxChildrenEducationFund.setChecked(true);
			}
			if("Y".equals(gFinaOccuNote11.get("insure_aim_aged"))){
				checkBoxPensionFunds.setChecked(true);
			}
			// Restoring the other-purpose answer also enables its explanation field and fills it
			// from insure_aim_other_desc.
			if("Y".equals(gFinaOccuNote11.get("insure_aim_other"))){
				checkBoxBuyPurposeOther.setChecked(true);
				edittextBuyPurposeOther.setEnabled(true);
				edittextBuyPurposeOther.setText((String)gFinaOccuNote11.get("insure_aim_other_desc"));
			}

			/** 被保险人工作信息  **/
			edittextInsuredsWorkUnit.setText((String)gFinaOccuNote11.get("insured_work_unit"));
			edittextInsuredsPosition.setText((String)gFinaOccuNote11.get("insured_work_post"));
			edittextInsuredsWorkLength.setText((String)gFinaOccuNote11.get("insured_work_year_val"));
			edittextInsuredsWorkContentDetail.setText((String)gFinaOccuNote11.get("insured_work_desc"));

			
			/** 被保险人近三年的收入信息  **/
			editTextInsuredsIncomeYear11.setText((String)gFinaOccuNote11.get("insured_particular_year_1"));
			editTextInsuredsIncomeYear22.setText((String)gFinaOccuNote11.get("insured_particular_year_2"));
			editTextInsuredsIncomeYear33.setText((String)gFinaOccuNote11.get("insured_particular_year_3"));

			edittextInsuredsIncome11.setText((String)gFinaOccuNote11.get("insured_annual_income_1_val"));
			edittextInsuredsIncome22.setText((String)gFinaOccuNote11.get("insured_annual_income_2_val"));
			edittextInsuredsIncome33.setText((String)gFinaOccuNote11.get("insured_annual_income_3_val"));
			edittextInsuredsNotWorkIncome.setText((String)gFinaOccuNote11.get("insured_income_extra_val"));

			/** 投资收益(房产，租金，其它)  **/
			if("Y".equals(gFinaOccuNote11.get("insured_income_invest"))){
				checkboxInsuredsSecurityInvestmentInHousing.setChecked(true);
			}
			if("Y".equals(gFinaOccuNote11.get("insured_income_rent"))){
				checkboxInsuredsSecurityRentIncome.setChecked(true);
				
			}
			if("Y".equals(gFinaOccuNote11.get("insured_income_other"))){
				checkboxInsuredsOtherIncome.setChecked(true);
				edittextInsuredsOtherIncome.setEnabled(true);
				edittextInsuredsOtherIncome.setText((String)gFinaOccuNote11.get("insured_income_other_desc"));
			}
			edittextInsuredsNetWorking.setText((String)gFinaOccuNote11.get("insured_net_assets"));

			edittextInsuredsPropertyAddress.setText((String)gFinaOccuNote11.get("insured_house_addr"));
			edittextInsuredsPropertyAddressBuyYear.setText((String)gFinaOccuNote11.get("insured_house_buy_time_val"));
			edittextInsuredsBuyPurchaseValue.setText((String)gFinaOccuNote11.get("insured_house_buy_value_val"));
			edittextInsuredsCurrentPurchaseValue.setText((String)gFinaOccuNote11.get("insured_house_value_val"));
			edittextInsuredsCarName.setText((String)gFinaOccuNote11.get("insured_car_name"));
			edittextInsuredsCarBuyYear.setText((String)gFinaOccuNote11.get("insured_car_buy_time_val"));
			
			edittextInsuredsBuyCarPurchaseValue.setText((String)gFinaOccuNote11.get("insured_car_buy_value_val"));
			edittextInsuredsCarCurrentPurchaseValue.setText((String)gFinaOccuNote11.get("insured_car_value_val"));
			// The stored currency label is turned into a spinner position through
			// DataTypeUtil.getIndexByDataTypeId against currencyTypeList; positions there match
			// the spinner's adapter.
			if(currencyTypeList != null && (String)gFinaOccuNote11.get("insured_time_deposit_currency_label") != null){
				int index =  DataTypeUtil.getIndexByDataTypeId((String)gFinaOccuNote11.get("insured_time_deposit_currency_label"), currencyTypeList);
				spinnerInsuredsDepositCurrencyType.setSelection(index);
			}
			// Deposit amounts are restored only when non-empty, so an empty stored value keeps
			// whatever text the field already has.
			if(!TextUtils.isEmpty((String)gFinaOccuNote11.get("insured_time_deposit_sum_val"))){
				edittextInsuredsDepositValue.setText((String)gFinaOccuNote11.get("insured_time_deposit_sum_val"));
			}
			if(currencyTypeList != null && (String)gFinaOccuNote11.get("insured_current_deposit_currency_label") != null){
				int index =  DataTypeUtil.getIndexByDataTypeId((String)gFinaOccuNote11.get("insured_current_deposit_currency_label"), currencyTypeList);
				spinnerInsuredsDemandDepositCurrencyType.setSelection(index);
			}
			if(!TextUtils.isEmpty((String)gFinaOccuNote11.get("insured_current_deposit_sum_val"))){
				edittextInsuredsDemandDepositValue.setText((String)gFinaOccuNote11.get("insured_current_deposit_sum_val"));
			}
			if("Y".equals(gFinaOccuNote11.get("insured_liabilities_Y"))){
				radiobuttonInsuredsHaveLiabilities.setChecked(true);
			}
			if("Y".equals(gFinaOccuNote11.get("insured_liabilities_N"))){
				radiobuttonInsuredsNoLiabilities.setChecked(true);
			}
	
			/** 被保险人持股或董事重要信息-A公司  **/
			if(!TextUtils.isEmpty((String)gFinaOccuNote11.get("insured_corporate_name_A"))){
				edittextApplicantCompanyNameA.setText((String)gFinaOccuNote11.get("insured_corporate_name_A"));
			}
			if(!TextUtils.isEmpty((String)gFinaOccuNote11.get("insured_setup_date_A_val_val"))){
				edittextApplicantCompanyCreateYearA.setText((String)gFinaOccuNote11.get("insured_setup_date_A_val_val"));
			}
			if(!TextUtils.isEmpty((String)gFinaOccuNote11.get("insured_fixed_assets_A_val_val"))){
				edittextApplicantCompanyFixedAssetsA.setText((String)gFinaOccuNote11.get("insured_fixed_assets_A_val_val"));
			}
			if(!TextUtils.isEmpty((String)gFinaOccuNote11.get("insured_setup_date_A_val_val"))){
				edittextApplicantCompanyCreateYearA.setText((String)gFinaOccuNote11.get("insured_setup_date_A_val_val"));
			}
		}
		
	}
	/**
	 * Walks the form top to bottom and stops at the first problem. It shows that problem's message
	 * in a popup above the offending widget and returns false; true is returned only when no check
	 * fails. For example, with one purpose box checked and the insured work unit filled but the
	 * first income year empty, the call stops at the income-year check.
	 */
	private boolean validateBeforeButtonClick(){
		boolean valid = false;
		/** 保费目的验证  **/
		if (!checkBoxHomeSafeguard.isChecked()
				&& !checkBoxChildrenEducationFund.isChecked()
				&& !checkBoxPensionFunds.isChecked()
				&& !checkBoxBuyPurposeOther.isChecked()) {// 保险购买目的
			showPopWindowAbove(checkBoxHomeSafeguard, "请回答“第一问题（保险目的）");
			return valid;
		} else if (checkBoxBuyPurposeOther.isChecked()
				&& edittextBuyPurposeOther.getText().length() > 20) {// 保险购买目的-其他
			showPopWindowAbove(checkBoxBuyPurposeOther,
					"第一问题的“保险目的其他说明”请控制在20个字以內");
			return valid;
		}
		/** 被保险人工作验证  **/
		else if (TextUtils.isEmpty(edittextInsuredsWorkUnit.getText()
				.toString())) {
			// The insured's work unit is required; position and work content are not checked for
			// the insured.
			showPopWindowAbove(edittextInsuredsWorkUnit, "被保险人的“工作单位”不能为空");
			return valid;
		}
		// Work length is optional for the insured, but when present it must be a whole number from
		// 0 to 100; "100" passes and "101" fails. Text that Integer.parseInt rejects, such as
		// "5.5", throws inside the try, the exception is printed and the checks continue.
		if (!TextUtils.isEmpty(edittextInsuredsWorkLength.getText()
				.toString().trim())) {
			try {
				String workLengthStr = edittextInsuredsWorkLength.getText()
						.toString();
				int workLength = Integer.parseInt(workLengthStr);
				if (workLength >= 0 && workLength <= 100) {

				} else {
					showPopWindowAbove(edittextInsuredsWorkLength,
							"被保险人的“工作年限”请控制在100年以內");
					return valid;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/** 被保险人收入验证  **/
		if (TextUtils.isEmpty(editTextInsuredsIncomeYear11.getText()
				.toString().trim())) {
			// All three insured income years and amounts are required, checked in field order
			// after trimming. The insured's non-wage income is not required.
			showPopWindowAbove(editTextInsuredsIncomeYear11, "被保险人的“第1年收入年份”不能为空");
			return valid;
		} else if (TextUtils.isEmpty(editTextInsuredsIncomeYear22.getText()
				.toString().trim())) {
			showPopWindowAbove(editTextInsuredsIncomeYear22, "被保险人的“第2年收入年份”不能为空");
			return valid;
		} else if (TextUtils.isEmpty(editTextInsuredsIncomeYear33.getText()
				.toString().trim())) {
			showPopWindowAbove(editTextInsuredsIncomeYear33, "被保险人的“第3年收入年份”不能为空");
			return valid;
		} else if (TextUtils.isEmpty(edittextInsuredsIncome11.getText()
				.toString().trim())) {
			showPopWindowAbove(edittextInsuredsIncome11, "被保险人的“第1年收入金额”不能为空");
			return valid;
		} else if (TextUtils.isEmpty(edittextInsuredsIncome22.getText()
				.toString().trim())) {
			showPopWindowAbove(edittextInsuredsIncome22, "被保险人的“第2年收入金额”不能为空");
			return valid;
		} else if (TextUtils.isEmpty(edittextInsuredsIncome33.getText()
				.toString().trim())) {
			showPopWindowAbove(edittextInsuredsIncome33, "被保险人的“第3年收入金额”不能为空");
			return valid;
		}
		/* 定期存款验证  */
		else if (spinnerInsuredsDepositCurrencyType.getSelectedItem() != null
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerInsuredsDepositCurrencyType.getSelectedItem()
								.toString())
				&& TextUtils.isEmpty(edittextInsuredsDepositValue.getText()
						.toString())) {
			// Reached when a real currency is chosen but its amount is empty. An amount entered
			// with the placeholder currency passes.
			showPopWindowAbove(edittextInsuredsDepositValue,
					"请回答“第二问题的第3问答题（被保险人的定期存款金额）");
			return valid;
		} else if (spinnerInsuredsDemandDepositCurrencyType.getSelectedItem() != null
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerInsuredsDemandDepositCurrencyType
								.getSelectedItem().toString())
				&& TextUtils.isEmpty(edittextInsuredsDemandDepositValue
						.getText().toString())) {
			showPopWindowAbove(edittextInsuredsDemandDepositValue,
					"请回答“第二问题的第3问答题（被保险人的活期存款金额）");
			return valid;
		}
		/** 第三问题的第1问答题(被保险人是否持有驾驶执照)验证  **/
		else if (!radiobuttonHaveMotorVehicleDrivingLicense.isChecked()
				&& !radiobuttonNoMotorVehicleDrivingLicense.isChecked()) {
			// The license question must be answered either way, because the driving details saved
			// later depend on which button is checked.
			showPopWindowAbove(radiobuttonHaveMotorVehicleDrivingLicense,
					"请回答“第三问题的第1问答题（被保险人是否持有驾驶执照）");
			return valid;
		}
		/** 投保人的工作信息验证  **/
		if (!TextUtils.isEmpty(relationship) && !"01".equals(relationship)) {
			if (TextUtils.isEmpty(edittextApplicantWorkUnit.getText()
					.toString())) {
				// Applicant work fields are required only when relationship is non-empty and not
				// "01"; here the text is not trimmed, so spaces count as an answer.
				showPopWindowAbove(edittextApplicantWorkUnit, "投保人的“工作单位”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(edittextApplicantPosition.getText()
					.toString())) {
				showPopWindowAbove(edittextApplicantPosition, "投保人的“职务”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(edittextApplicantWorkLength.getText()
					.toString())) {
				showPopWindowAbove(edittextApplicantWorkLength, "投保人的“工作年限”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(edittextApplicantWorkContentDetail
					.getText().toString())) {
				showPopWindowAbove(edittextApplicantWorkContentDetail,
						"投保人的“工作内容”不能为空");
				return valid;
			}
		}
		// The applicant's work-length range is checked for every relationship, using the same 0 to
		// 100 rule and the same handling of unparsable text as the insured's.
		if (!TextUtils.isEmpty(edittextApplicantWorkLength.getText().toString())) {
			try {
				String workLengthStr = edittextApplicantWorkLength.getText()
						.toString();
				int workLength = Integer.parseInt(workLengthStr);
				if (workLength >= 0 && workLength <= 100) {

				} else {
					showPopWindowAbove(edittextApplicantWorkLength,
							"投保人的“工作年限”请控制在100年以內");
					return valid;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/** 投保人近三年收入信息验证  **/
		if (!TextUtils.isEmpty(relationship) && !"01".equals(relationship)) {
			if (TextUtils.isEmpty(editTextApplicantIncomeYear11.getText()
					.toString())) {
				// Applicant income years, amounts and non-wage income are required under the same
				// relationship condition as the work fields.
				showPopWindowAbove(editTextApplicantIncomeYear11,
						"投保人的“第1年收入年份”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(editTextApplicantIncomeYear22
					.getText().toString())) {
				showPopWindowAbove(editTextApplicantIncomeYear22,
						"投保人的“第2年收入年份”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(editTextApplicantIncomeYear33
					.getText().toString())) {
				showPopWindowAbove(editTextApplicantIncomeYear33,
						"投保人的“第3年收入年份”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(edittextApplicantIncome11.getText()
					.toString())) {
				showPopWindowAbove(edittextApplicantIncome11, "投保人的“第1年收入金额”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(edittextApplicantIncome22.getText()
					.toString())) {
				showPopWindowAbove(edittextApplicantIncome22, "投保人的“第2年收入金额”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(edittextApplicantIncome33.getText()
					.toString())) {
				showPopWindowAbove(edittextApplicantIncome33, "投保人的“第3年收入金额”不能为空");
				return valid;
			} else if (TextUtils.isEmpty(edittextApplicantNotWorkIncome
					.getText().toString())) {
				showPopWindowAbove(edittextApplicantNotWorkIncome,
						"投保人的“非工资性收入”不能为空");
				return valid;
			}
		}
		/** 第四问题的第3问答题(投保人的定期、活期存款金额)验证  **/
		if (spinnerApplicantDepositCurrencyType.getSelectedItem() != null
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerApplicantDepositCurrencyType.getSelectedItem()
								.toString())
				&& TextUtils.isEmpty(edittextApplicantDepositValue.getText()
						.toString())) {
			// Applicant deposit checks run for every relationship, with the same rule as the
			// insured's: a chosen currency requires an amount.
			showPopWindowAbove(edittextApplicantDepositValue,
					"请回答“第四问题的第3问答题（投保人的定期存款金额）");
			return valid;
		} else if (spinnerApplicantDemandDepositCurrencyType
				.getSelectedItem() != null
				&& !getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
						spinnerApplicantDemandDepositCurrencyType
								.getSelectedItem().toString())
				&& TextUtils.isEmpty(edittextApplicantDemandDepositValue
						.getText().toString())) {
			showPopWindowAbove(edittextApplicantDemandDepositValue,
					"请回答“第四问题的第3问答题（投保人的活期存款金额）");
			return valid;
		} 
		/** 第四问题的第3小问第4个答问题(投保人是否负债)验证  **/
		else if (!TextUtils.isEmpty(relationship)
				&& !"01".equals(relationship)
				&& !radiobuttonApplicantHaveLiabilities.isChecked()
				&& !radiobuttonApplicantNoLiabilities.isChecked()) {
			// The liability answer is required only for an applicant distinct from the insured.
			// For "01" or an empty relationship, control falls to the else branch.
			showPopWindowAbove(radiobuttonApplicantHaveLiabilities,
					"请回答“第四问题的3小问答题的④ 问题（投保人是否负债）");
			return valid;
		}else{
			// This is the only place valid becomes true, so any failed check above leaves the
			// result false.
			valid = true;
		}
		return valid;
	}
	
	/**
	 * Copies the whole form into gFinaOccuNote11 and stores it on the DTO; callers run
	 * validateBeforeButtonClick first. Checkbox answers become "Y" or null, and text becomes a raw
	 * _val entry plus a display entry with 年, 万元 or % appended when the text is non-empty. Keys
	 * are overwritten on every save, so a cleared field replaces its earlier value in the same
	 * map.
	 */
	private void setFinanceQuestionnaire(){
		// Identity fields come from the insured record read in onCreate or refreshed in
		// actionListener.
		gFinaOccuNote11.put("client_name", insuredsName);
		gFinaOccuNote11.put("client_idno", insuredsIdno);
		gFinaOccuNote11.put("unuse_apply_info_key", "Y");
		// Reads the bar code from mspApplyInfo, which therefore has to be set before saving.
		gFinaOccuNote11.put("applyBarCode", mspApplyInfo.getApplyBarCode());
		// Each purpose box writes "Y" when checked and an explicit null otherwise, so unchecking
		// replaces an earlier "Y".
		if(checkBoxHomeSafeguard.isChecked()){
			gFinaOccuNote11.put("insure_aim_home", "Y");
		}else{
			gFinaOccuNote11.put("insure_aim_home", null);
		}
		if(checkBoxChildrenEducationFund.isChecked()){
			gFinaOccuNote11.put("insure_aim_kids", "Y");
		}else{
			gFinaOccuNote11.put("insure_aim_kids", null);
		}
		if(checkBoxPensionFunds.isChecked()){
			gFinaOccuNote11.put("insure_aim_aged", "Y");
		}else{
			gFinaOccuNote11.put("insure_aim_aged", null);
		}
		// The other-purpose description is saved only together with its flag; unchecking nulls
		// both.
		if(checkBoxBuyPurposeOther.isChecked()){
			gFinaOccuNote11.put("insure_aim_other", "Y");
			gFinaOccuNote11.put("insure_aim_other_desc", edittextBuyPurposeOther.getText().toString());
		}else{
			gFinaOccuNote11.put("insure_aim_other", null);
			gFinaOccuNote11.put("insure_aim_other_desc", null);
		}


		/** 被保险人工作情况  **/
		gFinaOccuNote11.put("insured_work_unit", edittextInsuredsWorkUnit.getText().toString());//工作单位
		gFinaOccuNote11.put("insured_work_post", edittextInsuredsPosition.getText().toString());//职务
		gFinaOccuNote11.put("insured_work_year", edittextInsuredsWorkLength.getText().toString());//工作年限
		if(!TextUtils.isEmpty(edittextInsuredsPosition.getText().toString()) && !TextUtils.isEmpty(edittextInsuredsWorkLength.getText().toString())){
			gFinaOccuNote11.put("insured_work_post_year", new StringBuilder(edittextInsuredsPosition.getText().toString()).append("，").append(edittextInsuredsWorkLength.getText().toString()).toString());//职务，年限
		}else{
			gFinaOccuNote11.put("insured_work_post_year", new StringBuilder(edittextInsuredsPosition.getText().toString()).append(edittextInsuredsWorkLength.getText().toString()).toString());//职务，年限
		}
		// The 年 suffix is appended whenever a length is present, after the join above.
		if(!TextUtils.isEmpty(edittextInsuredsWorkLength.getText().toString())){
			gFinaOccuNote11.put("insured_work_post_year", gFinaOccuNote11.get("insured_work_post_year") + "年");//年限
		}
		gFinaOccuNote11.put("insured_work_desc", edittextInsuredsWorkContentDetail.getText().toString());// 工作内容详解 

		/** 被保险人近三年收入的年份以及金额(万元)  **/
		gFinaOccuNote11.put("insured_particular_year_1", editTextInsuredsIncomeYear11.getText().toString());//最近1年
		gFinaOccuNote11.put("insured_particular_year_2", editTextInsuredsIncomeYear22.getText().toString());//最近2年
		gFinaOccuNote11.put("insured_particular_year_3", editTextInsuredsIncomeYear33.getText().toString());//最近3年

		// Raw income goes under the _val key, and the 万元 display value is written only when the
		// text is non-empty, e.g. "21" becomes "21万元". An empty field leaves the display key as it
		// was.
		gFinaOccuNote11.put("insured_annual_income_1_val", edittextInsuredsIncome11.getText().toString());//第1年收入 数值型的时候加个单位
		if(!TextUtils.isEmpty(edittextInsuredsIncome11.getText().toString())){
			gFinaOccuNote11.put("insured_annual_income_1", new StringBuilder(edittextInsuredsIncome11.getText().toString()).append("万元").toString());
		}
		gFinaOccuNote11.put("insured_annual_income_2_val", edittextInsuredsIncome22.getText().toString());//第2年收入
		if(!TextUtils.isEmpty(edittextInsuredsIncome22.getText().toString())){
			gFinaOccuNote11.put("insured_annual_income_2", new StringBuilder(edittextInsuredsIncome22.getText().toString()).append("万元").toString());
		}
		gFinaOccuNote11.put("insured_annual_income_3_val", edittextInsuredsIncome33.getText().toString());//第3年收入
		if(!TextUtils.isEmpty(edittextInsuredsIncome33.getText().toString())){
			gFinaOccuNote11.put("insured_annual_income_3", new StringBuilder(edittextInsuredsIncome33.getText().toString()).append("万元").toString());
		}
		gFinaOccuNote11.put("insured_income_extra_val", edittextInsuredsNotWorkIncome.getText().toString());//非工资性
		if(!TextUtils.isEmpty(edittextInsuredsNotWorkIncome.getText().toString())){
			gFinaOccuNote11.put("insured_income_extra", new StringBuilder(edittextInsuredsNotWorkIncome.getText().toString()).append("万元").toString());
		}

		/** 被保险人的投资收益(房产投资，租金收益，其它)  **/
		if(checkboxInsuredsSecurityInvestmentInHousing.isChecked()){
			gFinaOccuNote11.put("insured_income_invest", "Y");
		}else{
			gFinaOccuNote11.put("insured_income_invest", null);
		}
		if(checkboxInsuredsSecurityRentIncome.isChecked()){
			gFinaOccuNote11.put("insured_income_rent", "Y");
		}else{
			gFinaOccuNote11.put("insured_income_rent", null);
		}

		if(checkboxInsuredsOtherIncome.isChecked()){
			gFinaOccuNote11.put("insured_income_other", "Y");
			// The other-income description is saved only while its box is checked; otherwise both
			// keys are nulled.
			gFinaOccuNote11.put("insured_income_other_desc", edittextInsuredsOtherIncome.getText().toString());
		}else{
			gFinaOccuNote11.put("insured_income_other", null);
			gFinaOccuNote11.put("insured_income_other_desc", null);
		}

		// Net assets are stored only as raw text, with no suffixed display copy.
		gFinaOccuNote11.put("insured_net_assets", edittextInsuredsNetWorking.getText().toString());//个人净资产"万元"
		gFinaOccuNote11.put("insured_house_addr", edittextInsuredsPropertyAddress.getText().toString());// 房产购买地址
		gFinaOccuNote11.put("insured_house_buy_time_val", edittextInsuredsPropertyAddressBuyYear.getText().toString());// 房产购买年份
		// Year display values get 年, e.g. "2010" becomes "2010年"; an empty field writes null.
		if(!TextUtils.isEmpty(edittextInsuredsPropertyAddressBuyYear.getText().toString())){
			gFinaOccuNote11.put("insured_house_buy_time", new StringBuilder(edittextInsuredsPropertyAddressBuyYear.getText().toString()).append("年").toString());
		}else{
			gFinaOccuNote11.put("insured_house_buy_time", null);
		}
		
		gFinaOccuNote11.put("insured_house_buy_value_val", edittextInsuredsBuyPurchaseValue.getText().toString());// 购买时的价值
		if(!TextUtils.isEmpty(edittextInsuredsBuyPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("insured_house_buy_value", new StringBuilder(edittextInsuredsBuyPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("insured_house_buy_value", null);
		}

		gFinaOccuNote11.put("insured_house_value_val", edittextInsuredsCurrentPurchaseValue.getText().toString());// 房产的价值
		if(!TextUtils.isEmpty(edittextInsuredsCurrentPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("insured_house_value", new StringBuilder(edittextInsuredsCurrentPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("insured_house_value", null);
		}
		gFinaOccuNote11.put("insured_car_name", edittextInsuredsCarName.getText().toString());// 购车名称
		gFinaOccuNote11.put("insured_car_buy_time_val", edittextInsuredsCarBuyYear.getText().toString());// 购车年份
		if(!TextUtils.isEmpty(edittextInsuredsCarBuyYear.getText().toString())){
			gFinaOccuNote11.put("insured_car_buy_time", new StringBuilder(edittextInsuredsCarBuyYear.getText().toString()).append("年").toString());
		}else{
			gFinaOccuNote11.put("insured_car_buy_time", null);
		}
		
		gFinaOccuNote11.put("insured_car_buy_value_val", edittextInsuredsBuyCarPurchaseValue.getText().toString());// 车购买时的价值
		if(!TextUtils.isEmpty(edittextInsuredsBuyCarPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("insured_car_buy_value", new StringBuilder(edittextInsuredsBuyCarPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("insured_car_buy_value", null);
		}
		
		gFinaOccuNote11.put("insured_car_value_val", edittextInsuredsCarCurrentPurchaseValue.getText().toString());// 购车的价值
		if(!TextUtils.isEmpty(edittextInsuredsCarCurrentPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("insured_car_value", new StringBuilder(edittextInsuredsCarCurrentPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("insured_car_value", null);
		}
		
		// A real currency choice stores both the code, looked up by name in currencyTypeList, and
		// the name. The placeholder stores null for both. getSelectedItem must be non-null here,
		// which holds because the shared adapter always has the placeholder entry.
		if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerInsuredsDepositCurrencyType.getSelectedItem().toString())){
			gFinaOccuNote11.put("insured_time_deposit_currency_val",
					DataTypeUtil.getCodeByDataTypeName(spinnerInsuredsDepositCurrencyType.getSelectedItem()
							.toString(), currencyTypeList));//定期存款币种
			gFinaOccuNote11.put("insured_time_deposit_currency",spinnerInsuredsDepositCurrencyType.getSelectedItem().toString());//定期存款币种
		}else{
			gFinaOccuNote11.put("insured_time_deposit_currency_val", null);
			gFinaOccuNote11.put("insured_time_deposit_currency", null);
		}
		// The label key always receives the visible spinner text, including the placeholder text
		// when nothing was chosen.
		gFinaOccuNote11.put("insured_time_deposit_currency_label", spinnerInsuredsDepositCurrencyType.getSelectedItem().toString());//定期存款币种

		// Deposit amounts follow the raw-plus-万元 pattern, with null written for an empty field.
		gFinaOccuNote11.put("insured_time_deposit_sum_val", edittextInsuredsDepositValue.getText().toString());//定期存款金额
		if(!TextUtils.isEmpty(edittextInsuredsDepositValue.getText().toString())){
			gFinaOccuNote11.put("insured_time_deposit_sum", new StringBuilder(edittextInsuredsDepositValue.getText().toString()).append("万元").toString());//定期存款金额
		}else{
			gFinaOccuNote11.put("insured_time_deposit_sum", null);//定期存款金额
		}
		
		if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerInsuredsDemandDepositCurrencyType.getSelectedItem().toString())){
			gFinaOccuNote11.put("insured_current_deposit_currency_val",
					DataTypeUtil.getCodeByDataTypeName(spinnerInsuredsDemandDepositCurrencyType.getSelectedItem()
							.toString(), currencyTypeList));//活期存款币种
			gFinaOccuNote11.put("insured_current_deposit_currency", spinnerInsuredsDemandDepositCurrencyType.getSelectedItem().toString());//活期存款币种
		}else{
			gFinaOccuNote11.put("insured_current_deposit_currency_val", null);//活期存款币种
			gFinaOccuNote11.put("insured_current_deposit_currency", null);//活期存款币种
		}
		gFinaOccuNote11.put("insured_current_deposit_currency_label", spinnerInsuredsDemandDepositCurrencyType.getSelectedItem().toString());//活期存款币种
		
		gFinaOccuNote11.put("insured_current_deposit_sum_val", edittextInsuredsDemandDepositValue.getText().toString());//活期存款金额
		if(!TextUtils.isEmpty(edittextInsuredsDemandDepositValue.getText().toString())){
			gFinaOccuNote11.put("insured_current_deposit_sum", new StringBuilder(edittextInsuredsDemandDepositValue.getText().toString()).append("万元").toString());//活期存款金额
		}else{
			gFinaOccuNote11.put("insured_current_deposit_sum", null);//活期存款金额
		}
		// Exactly one of the Y/N keys is set to "Y" and the other to null. If neither button is
		// checked, both keys keep their earlier values.
		if(radiobuttonInsuredsHaveLiabilities.isChecked()){
			gFinaOccuNote11.put("insured_liabilities_Y", "Y");
			gFinaOccuNote11.put("insured_liabilities_N", null);
		}
		if(radiobuttonInsuredsNoLiabilities.isChecked()){
			gFinaOccuNote11.put("insured_liabilities_N", "Y");
			gFinaOccuNote11.put("insured_liabilities_Y", null);
		}
		
		// Company A answers are stored under insured_ keys. The setup year gets 年 and the fixed
		// assets get 万元.
		gFinaOccuNote11.put("insured_corporate_name_A", edittextApplicantCompanyNameA.getText().toString());// A公司名称
		gFinaOccuNote11.put("insured_setup_date_A_val", edittextApplicantCompanyCreateYearA.getText().toString());// A公司成立时间
		if(!TextUtils.isEmpty(edittextApplicantCompanyCreateYearA.getText().toString())){
			gFinaOccuNote11.put("insured_setup_date_A", new StringBuilder(edittextApplicantCompanyCreateYearA.getText().toString()).append("年").toString());
		}else{
			gFinaOccuNote11.put("insured_setup_date_A", null);
		}

		gFinaOccuNote11.put("insured_fixed_assets_A_val", edittextApplicantCompanyFixedAssetsA.getText().toString());// A公司固定资产
		if(!TextUtils.isEmpty(edittextApplicantCompanyFixedAssetsA.getText().toString())){
			gFinaOccuNote11.put("insured_fixed_assets_A", new StringBuilder(edittextApplicantCompanyFixedAssetsA.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("insured_fixed_assets_A", null);
		}
		gFinaOccuNote11.put("insured_share_A_val", edittextInsuredsShareOfCompanyA.getText().toString());// 被保险人持有A公司股份
		if(!TextUtils.isEmpty(edittextInsuredsShareOfCompanyA.getText().toString())){
			// Shareholding gets a % suffix, e.g. "10" becomes "10%".
			gFinaOccuNote11.put("insured_share_A", new StringBuilder(edittextInsuredsShareOfCompanyA.getText().toString()).append("%").toString());
		}else{
			gFinaOccuNote11.put("insured_share_A", null);
		}
		gFinaOccuNote11.put("insured_corporate_addr_A", edittextApplicantCompanyAddrA.getText().toString());// A公司地址
		gFinaOccuNote11.put("insured_biz_type_A", edittextApplicantCompanyServiceTypeA.getText().toString());//A公司业务
		gFinaOccuNote11.put("insured_profits_last_year_A_val", edittextApplicantCompanyAnnualReturnA.getText().toString());//A公司上年度利润
		if(!TextUtils.isEmpty(edittextApplicantCompanyAnnualReturnA.getText().toString())){
			// Last year's profit display value is also built with a % suffix.
			gFinaOccuNote11.put("insured_profits_last_year_A", new StringBuilder(edittextApplicantCompanyAnnualReturnA.getText().toString()).append("%").toString());
		}else{
			gFinaOccuNote11.put("insured_profits_last_year_A", null);
		}
		
		// Company B mirrors company A key by key, with _B in place of _A.
		gFinaOccuNote11.put("insured_corporate_name_B", edittextApplicantCompanyNameB.getText().toString());// B公司名称
		gFinaOccuNote11.put("insured_setup_date_B_val", edittextApplicantCompanyCreateYearB.getText().toString());// B公司成立时间

		if(!TextUtils.isEmpty(edittextApplicantCompanyCreateYearB.getText().toString())){
			gFinaOccuNote11.put("insured_setup_date_B", new StringBuilder(edittextApplicantCompanyCreateYearB.getText().toString()).append("年").toString());
		}else{
			gFinaOccuNote11.put("insured_setup_date_B", null);
		}

		gFinaOccuNote11.put("insured_fixed_assets_B_val", edittextApplicantCompanyFixedAssetsB.getText().toString());// B公司固定资产
		if(!TextUtils.isEmpty(edittextApplicantCompanyFixedAssetsB.getText().toString())){
			gFinaOccuNote11.put("insured_fixed_assets_B", new StringBuilder(edittextApplicantCompanyFixedAssetsB.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("insured_fixed_assets_B", null);
		}
		
		gFinaOccuNote11.put("insured_share_B_val", edittextInsuredsShareOfCompanyB.getText().toString());// 被保险人持有B公司股份
		if(!TextUtils.isEmpty(edittextInsuredsShareOfCompanyB.getText().toString())){
			gFinaOccuNote11.put("insured_share_B", new StringBuilder(edittextInsuredsShareOfCompanyB.getText().toString()).append("%").toString());
		}else{
			gFinaOccuNote11.put("insured_share_B", null);
		}
		gFinaOccuNote11.put("insured_corporate_addr_B", edittextApplicantCompanyAddrB.getText().toString());// B公司地址
		gFinaOccuNote11.put("insured_biz_type_B", edittextApplicantCompanyServiceTypeB.getText().toString());//B公司业务
		gFinaOccuNote11.put("insured_profits_last_year_B_val", edittextApplicantCompanyAnnualReturnB.getText().toString());//B公司上年度利润
		if(!TextUtils.isEmpty(edittextApplicantCompanyAnnualReturnB.getText().toString())){
			gFinaOccuNote11.put("insured_profits_last_year_B", new StringBuilder(edittextApplicantCompanyAnnualReturnB.getText().toString()).append("%").toString());
		}else{
			gFinaOccuNote11.put("insured_profits_last_year_B", null);
		}
		
		/** 被保险人配偶工作情况  **/
		if(radiobuttonHaveJob.isChecked()){
			gFinaOccuNote11.put("insured_spouse_work_Y", "Y");
			gFinaOccuNote11.put("insured_spouse_work_N", null);
			if(!TextUtils.isEmpty(edittextSpouseAnnualReturn.getText().toString())){
				gFinaOccuNote11.put("insured_spouse_annual_income_val", "Y");
				gFinaOccuNote11.put("insured_spouse_annual_income", new StringBuilder(edittextSpouseAnnualReturn.getText().toString()).append("万元").toString());
			}
		}
		if(radiobuttonNoJob.isChecked()){
			gFinaOccuNote11.put("insured_spouse_work_N", "Y");
			gFinaOccuNote11.put("insured_spouse_work_Y", null);
			gFinaOccuNote11.put("insured_spouse_annual_income_val", null);
			gFinaOccuNote11.put("insured_spouse_annual_income", null);
		}
		
		// A yes answer writes the three license and vehicle texts unconditionally.
		if (radiobuttonHaveMotorVehicleDrivingLicense.isChecked()) {
			gFinaOccuNote11.put("insured_driving_license_Y", "Y");
			gFinaOccuNote11.put("insured_driving_license_N", null);

			gFinaOccuNote11.put("insured_driving_license_info",
					edittextWhitchGetMotorVehicleDrivingLicense.getText().toString());
			
			gFinaOccuNote11.put("insured_driving_car_info",
					edittextOftenDriveingWhichTypeCar.getText().toString());
			gFinaOccuNote11.put("insured_driving_purpose_info",
					edittextOftenDriveingWhichTypeCarAsConveyance.getText().toString());
			
			// Driving checkboxes here only ever write "Y". An unchecked box leaves its key as it
			// was, and the keys are nulled only in the no-license branch below.
			if(checkboxDriveingCity.isChecked()){
				gFinaOccuNote11.put("insured_driving_in_city", "Y");
			}
			if(checkboxDriveingTownCounty.isChecked()){
				gFinaOccuNote11.put("insured_driving_to_montana", "Y");
			}
			gFinaOccuNote11.put("insured_driving_to_montana_name",
					edittextDriveingTownCountyExplain.getText().toString());
			
			if(checkboxDriveingLongDistanceTravelExplain.isChecked()){
				gFinaOccuNote11.put("insured_transport_passenger", "Y");
			}
			gFinaOccuNote11.put("insured_transport_passenger_area",
					edittextDriveingLongdistanceTravelExplain.getText().toString());
			
			if(checkboxDriveingLongDistanceTransportExplain.isChecked()){
				gFinaOccuNote11.put("insured_transport_goods", "Y");
			}
			gFinaOccuNote11.put("insured_transport_goods_area",
					editTextDriveingLongdistanceTransportExplain.getText().toString());
			
			if(checkboxOftenDriveingTravel.isChecked()){
				gFinaOccuNote11.put("insured_go_for_drive","Y");
			}
			
			if(radiobuttonOftenDrivingAccidentYes.isChecked()){
				gFinaOccuNote11.put("insured_traffic_accident_Y","Y");
			}
			if(radiobuttonOftenDrivingAccidentNo.isChecked()){
				gFinaOccuNote11.put("insured_traffic_accident_N","Y");
			}
			
			gFinaOccuNote11.put("insured_traffic_accident_info",
					edittextOftenDrivingAccidentExplain.getText().toString());
			
		} 
		// A no answer nulls every driving key, including the Y/N pair for traffic accidents.
		if(radiobuttonNoMotorVehicleDrivingLicense.isChecked()){
			gFinaOccuNote11.put("insured_driving_license_Y", null);
			gFinaOccuNote11.put("insured_driving_license_N", "Y");
			gFinaOccuNote11.put("insured_driving_license_info", null);
			gFinaOccuNote11.put("insured_driving_car_info", null);
			gFinaOccuNote11.put("insured_driving_purpose_info",null);
			gFinaOccuNote11.put("insured_driving_in_city", null);
			
			gFinaOccuNote11.put("insured_driving_to_montana", null);
			gFinaOccuNote11.put("insured_driving_to_montana_name",null);
			gFinaOccuNote11.put("insured_transport_passenger", null);
			gFinaOccuNote11.put("insured_transport_passenger_area", null);
			gFinaOccuNote11.put("insured_transport_goods", null);
			
			gFinaOccuNote11.put("insured_transport_goods_area", null);
			gFinaOccuNote11.put("insured_go_for_drive", null);
			gFinaOccuNote11.put("insured_traffic_accident_Y", null);
			gFinaOccuNote11.put("insured_traffic_accident_N", null);
			gFinaOccuNote11.put("insured_traffic_accident_info", null);
		} 
		
		/** 投保人的工作情况  **/
		gFinaOccuNote11.put("applicant_work_unit", edittextApplicantWorkUnit.getText().toString());//工作单位
		
		if(!TextUtils.isEmpty(edittextApplicantPosition.getText().toString()) && !TextUtils.isEmpty(edittextApplicantWorkLength.getText().toString())){
			// The applicant's post and years are joined with an ASCII comma, whereas the insured's
			// use a full-width one; "Manager" and "5" give "Manager,5年".
			gFinaOccuNote11.put("applicant_work_post_year", new StringBuilder(edittextApplicantPosition.getText().toString()).append(",").append(edittextApplicantWorkLength.getText().toString()).toString());//职务，年限
		}else{
			gFinaOccuNote11.put("applicant_work_post_year", new StringBuilder(edittextApplicantPosition.getText().toString()).append(edittextApplicantWorkLength.getText().toString()).toString());//职务，年限
		}
		if(!TextUtils.isEmpty(edittextApplicantWorkLength.getText().toString())){
			gFinaOccuNote11.put("applicant_work_post_year", gFinaOccuNote11.get("applicant_work_post_year") + "年");//年限
		}
		gFinaOccuNote11.put("applicant_work_post", edittextApplicantPosition.getText().toString());//职务
		gFinaOccuNote11.put("applicant_work_year", edittextApplicantWorkLength.getText().toString());//工作年限
		gFinaOccuNote11.put("applicant_work_desc", edittextApplicantWorkContentDetail.getText().toString());// 工作内容详解 

		/** 投保人近三年的收入信息  **/
		gFinaOccuNote11.put("applicant_particular_year_1", editTextApplicantIncomeYear11.getText().toString());//最近1年
		gFinaOccuNote11.put("applicant_particular_year_2", editTextApplicantIncomeYear22.getText().toString());//最近2年
		gFinaOccuNote11.put("applicant_particular_year_3", editTextApplicantIncomeYear33.getText().toString());//最近3年

		gFinaOccuNote11.put("applicant_annual_income_1_val", edittextApplicantIncome11.getText().toString());//第1年收入 数值型的时候加个单位
		if(!TextUtils.isEmpty(edittextApplicantIncome11.getText().toString())){
			// Applicant income display values get 万元 or null; only the first year's raw text is
			// also stored under a _val key.
			gFinaOccuNote11.put("applicant_annual_income_1", new StringBuilder(edittextApplicantIncome11.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_annual_income_1",null);
		}
		if(!TextUtils.isEmpty(edittextApplicantIncome22.getText().toString())){
			gFinaOccuNote11.put("applicant_annual_income_2", new StringBuilder(edittextApplicantIncome22.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_annual_income_2", null);
		}

		if(!TextUtils.isEmpty(edittextApplicantIncome33.getText().toString())){
			gFinaOccuNote11.put("applicant_annual_income_3", new StringBuilder(edittextApplicantIncome33.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_annual_income_3", null);
		}
		gFinaOccuNote11.put("applicant_income_extra_val", edittextApplicantNotWorkIncome.getText().toString());//非工资性
		if(!TextUtils.isEmpty(edittextApplicantNotWorkIncome.getText().toString())){
			gFinaOccuNote11.put("applicant_income_extra", new StringBuilder(edittextApplicantNotWorkIncome.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_income_extra", null);
		}

		/** 投保人的投资收益(房产投资，租金收益，其它)  **/
		if(checkboxApplicantSecurityInvestmentInHousing.isChecked()){
			gFinaOccuNote11.put("applicant_income_invest", "Y");
		}else{
			gFinaOccuNote11.put("applicant_income_invest", null);
		}
		if(checkboxApplicantSecurityRentIncome.isChecked()){
			gFinaOccuNote11.put("applicant_income_rent", "Y");
		}else{
			gFinaOccuNote11.put("applicant_income_rent", null);
		}

		// The other-income flag follows its checkbox, while the description is written from the
		// field on every save; the checkbox callback empties that field when the box is unchecked.
		if(checkboxApplicantOtherIncome.isChecked()){
			gFinaOccuNote11.put("applicant_income_other", "Y");
		}else{
			gFinaOccuNote11.put("applicant_income_other", null);
		}
		gFinaOccuNote11.put("applicant_income_other_desc", edittextApplicantOtherIncome.getText().toString());
		
		gFinaOccuNote11.put("applicant_net_assets", edittextApplicantNetWorking.getText().toString());//个人净资产"万元"
		gFinaOccuNote11.put("applicant_house_addr", edittextApplicantPropertyAddress.getText().toString());// 房产购买地址
		gFinaOccuNote11.put("applicant_house_buy_time_val", edittextApplicantPropertyAddressBuyYear.getText().toString());// 房产购买年份
		if(!TextUtils.isEmpty(edittextApplicantPropertyAddressBuyYear.getText().toString())){
			gFinaOccuNote11.put("applicant_house_buy_time", new StringBuilder(edittextApplicantPropertyAddressBuyYear.getText().toString()).append("年").toString());
		}else{
			gFinaOccuNote11.put("applicant_house_buy_time", null);
		}
		
		gFinaOccuNote11.put("applicant_house_buy_value_val", edittextApplicantBuyPurchaseValue.getText().toString());// 购买时的价值
		if(!TextUtils.isEmpty(edittextApplicantBuyPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("applicant_house_buy_value", new StringBuilder(edittextApplicantBuyPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_house_buy_value", null);
		}

		gFinaOccuNote11.put("applicant_house_value_val", edittextApplicantCurrentPurchaseValue.getText().toString());// 房产的价值
		if(!TextUtils.isEmpty(edittextApplicantCurrentPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("applicant_house_value", new StringBuilder(edittextApplicantCurrentPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_house_value", null);
		}
		gFinaOccuNote11.put("applicant_car_name", edittextApplicantcarname.getText().toString());// 购车名称
		gFinaOccuNote11.put("applicant_car_buy_time_val", edittextApplicantCarBuyYear.getText().toString());// 购车年份
		if(!TextUtils.isEmpty(edittextApplicantCarBuyYear.getText().toString())){
			gFinaOccuNote11.put("applicant_car_buy_time", new StringBuilder(edittextApplicantCarBuyYear.getText().toString()).append("年").toString());
		}else{
			gFinaOccuNote11.put("applicant_car_buy_time", null);
		}
		gFinaOccuNote11.put("applicant_car_buy_value_val", edittextApplicantBuyCarPurchaseValue.getText().toString());// 车购买时的价值
		if(!TextUtils.isEmpty(edittextApplicantBuyCarPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("applicant_car_buy_value", new StringBuilder(edittextApplicantBuyCarPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_car_buy_value", null);
		}
		gFinaOccuNote11.put("applicant_car_value_val", edittextApplicantCarCurrentPurchaseValue.getText().toString());// 购车的价值
		if(!TextUtils.isEmpty(edittextApplicantCarCurrentPurchaseValue.getText().toString())){
			gFinaOccuNote11.put("applicant_car_value", new StringBuilder(edittextApplicantCarCurrentPurchaseValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_car_value", null);
		}
		
		// Applicant currencies use the same code lookup and placeholder handling as the insured's.
		if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerApplicantDepositCurrencyType.getSelectedItem().toString())){
			gFinaOccuNote11.put("applicant_time_deposit_currency_val",
					DataTypeUtil.getCodeByDataTypeName(spinnerApplicantDepositCurrencyType.getSelectedItem()
							.toString(), currencyTypeList));//定期存款币种
			gFinaOccuNote11.put("applicant_time_deposit_currency",spinnerApplicantDepositCurrencyType.getSelectedItem().toString());//定期存款币种
		}else{
			gFinaOccuNote11.put("applicant_time_deposit_currency_val",null);
			gFinaOccuNote11.put("applicant_time_deposit_currency",null);
		}
		gFinaOccuNote11.put("applicant_time_deposit_currency_label",spinnerApplicantDepositCurrencyType.getSelectedItem().toString());//定期存款币种
		
		gFinaOccuNote11.put("applicant_time_deposit_sum_val", edittextApplicantDepositValue.getText().toString());//定期存款金额
		if(!TextUtils.isEmpty(edittextApplicantDepositValue.getText().toString())){
			gFinaOccuNote11.put("applicant_time_deposit_sum", new StringBuilder(edittextApplicantDepositValue.getText().toString()).append("万元").toString());
		}else{
			gFinaOccuNote11.put("applicant_time_deposit_sum", null);
		}
		
		if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerApplicantDemandDepositCurrencyType.getSelectedItem().toString())){
			gFinaOccuNote11.put("applicant_current_deposit_currency_val",
					DataTypeUtil.getCodeByDataTypeName(spinnerApplicantDemandDepositCurrencyType.getSelectedItem()
							.toString(), currencyTypeList));//活期存款币种
			gFinaOccuNote11.put("applicant_current_deposit_currency",spinnerApplicantDemandDepositCurrencyType.getSelectedItem().toString());//活期存款币种
		}else{
			gFinaOccuNote11.put("applicant_current_deposit_currency_val", null);//活期存款币种
			gFinaOccuNote11.put("applicant_current_deposit_currency", null);//活期存款币种
		}
		gFinaOccuNote11.put("applicant_current_deposit_currency_label",spinnerApplicantDemandDepositCurrencyType.getSelectedItem().toString());//活期存款币种
		gFinaOccuNote11.put("applicant_current_deposit_sum_val", edittextApplicantDemandDepositValue.getText().toString());//活期存款金额
		if(!TextUtils.isEmpty(edittextApplicantDemandDepositValue.getText().toString())){
			gFinaOccuNote11.put("applicant_current_deposit_sum", new StringBuilder(edittextApplicantDemandDepositValue.getText().toString()).append("万元").toString());//活期存款金额
		}else{
			gFinaOccuNote11.put("applicant_current_deposit_sum", null);//活期存款金额
		}
		
		// Same exclusive Y/N scheme as the insured's liabilities; with neither button checked,
		// both keys keep their earlier values.
		if(radiobuttonApplicantHaveLiabilities.isChecked()){
			gFinaOccuNote11.put("applicant_liabilities_Y", "Y");
			gFinaOccuNote11.put("applicant_liabilities_N", null);
		}
		if(radiobuttonApplicantNoLiabilities.isChecked()){
			gFinaOccuNote11.put("applicant_liabilities_Y", null);
			gFinaOccuNote11.put("applicant_liabilities_N", "Y");
		}
		
		// Remarks are saved under an insured_ key even though the field sits at the end of the
		// applicant section.
		gFinaOccuNote11.put("insured_other_comment", edittextOtherExplain.getText().toString());//其它情况说明
	
		// Puts the answer map into the outer map under the same key questionnaireType holds, then
		// sets that outer map on the DTO that the preview and submit calls receive.
		tempQuestionnaire.put("g_FinaOccuNote_11",gFinaOccuNote11);
		applyInfoDTO.setQuestionnaire(tempQuestionnaire);
	}
	
	/** 为视图上控件注册事件  **/
	private void regisiterClickEvent(){
		// Every listener here is this activity; clicks are dispatched by view id in onClick.
		linearLayoutNext.setOnClickListener(this);
		linearLayoutLast.setOnClickListener(this);
		linearLayoutPreview.setOnClickListener(this);
		linearLayoutSkip.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		checkBoxHomeSafeguard.setOnCheckedChangeListener(this);
		checkBoxChildrenEducationFund.setOnCheckedChangeListener(this);
		checkBoxPensionFunds.setOnCheckedChangeListener(this);
		checkBoxBuyPurposeOther.setOnCheckedChangeListener(this);

		/** 被保人部分的checkbox  **/
		checkboxInsuredsSecurityInvestmentInHousing.setOnCheckedChangeListener(this);//被保人投资房产收益
		checkboxInsuredsSecurityRentIncome.setOnCheckedChangeListener(this);//被保人投资租金收益
		checkboxInsuredsOtherIncome.setOnCheckedChangeListener(this);//被保人投资其他收益
		
		// The currency spinners get selection listeners, but onItemSelected does nothing; their
		// selections are read only when saving.
		spinnerInsuredsDemandDepositCurrencyType.setOnItemSelectedListener(this);//被保人活期存款币种
	
		// Both each RadioGroup and its buttons are registered. Group changes reach the RadioGroup
		// overload with the checked button's id, and button changes reach the CompoundButton
		// overload, whose switch has no radio-button cases.
		radiogroupInsuredsIsHaveLiabilities.setOnCheckedChangeListener(this);//被保人是否负债
		radiobuttonInsuredsHaveLiabilities.setOnCheckedChangeListener(this);//被保人有负债
		radiobuttonInsuredsNoLiabilities.setOnCheckedChangeListener(this);//被保人无负债
	
		radiogroupIsSpouseHaveJob.setOnCheckedChangeListener(this);//被保人配偶是否有工作
		radiobuttonHaveJob.setOnCheckedChangeListener(this);//配偶有工作
		radiobuttonNoJob.setOnCheckedChangeListener(this);//配偶无工作
		
		/** 第三问题下有车辆驾驶CheckBox  **/
		radiogroupIsHaveMotorVehicleDrivingLicense.setOnCheckedChangeListener(this);//是否持有机动车驾驶执照
		radiobuttonHaveMotorVehicleDrivingLicense.setOnCheckedChangeListener(this);//有机动车驾驶执照
		radiobuttonNoMotorVehicleDrivingLicense.setOnCheckedChangeListener(this);//无机动车驾驶执照

		// Registered driving checkboxes clear their explanation fields when unchecked, including
		// when the no-license answer unchecks them.
		checkboxDriveingCity.setOnCheckedChangeListener(this);
		checkboxDriveingTownCounty.setOnCheckedChangeListener(this);
		checkboxDriveingLongDistanceTravelExplain.setOnCheckedChangeListener(this);
		
		
		//是否在过去两年内因驾车发生过交通事故
		radiogroupIsOftenDrivingAccident.setOnCheckedChangeListener(this);
		radiobuttonOftenDrivingAccidentYes.setOnCheckedChangeListener(this);
		radiobuttonOftenDrivingAccidentNo.setOnCheckedChangeListener(this);
		
		
		
		/** 投保人收入部分  **/
		checkboxApplicantOtherIncome.setOnCheckedChangeListener(this);//投保人其他收益

		// Applicant currency spinners, like the insured's, trigger no behaviour on selection.
		spinnerApplicantDepositCurrencyType.setOnItemSelectedListener(this);//定期存款币种
		spinnerApplicantDemandDepositCurrencyType.setOnItemSelectedListener(this);//活期存款币种

		radiogroupApplicantIsHaveLiabilities.setOnCheckedChangeListener(this);//投保人是否负债
		radiobuttonApplicantHaveLiabilities.setOnCheckedChangeListener(this);//投保人有负债
		radiobuttonApplicantNoLiabilities.setOnCheckedChangeListener(this);//投保人无负债
	}

	
	/** 填充币种下拉框 **/
	private void fillCurrencyTypeSpinner() {
		// One adapter backs all four spinners, so positions 0, 1 and 2 mean placeholder, 人民币 and
		// 美元 in each of them. New spinners start at position 0, the placeholder.
		currencyTypeAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item,
				currencyTypeArray);
		spinnerInsuredsDemandDepositCurrencyType.setAdapter(currencyTypeAdapter);
		spinnerInsuredsDepositCurrencyType.setAdapter(currencyTypeAdapter);
		spinnerApplicantDepositCurrencyType.setAdapter(currencyTypeAdapter);
		spinnerApplicantDemandDepositCurrencyType.setAdapter(currencyTypeAdapter);
	}

	@Override
	protected void actionListener(ActionEvent e) {
		// Each branch casts the event to the type that matches its event type, and the request
		// branches close the waiting indicator that onClick opened.
		if (e.getEventType() == MobileSignEvent.SUBMIT_QUESTIONNAIRE) {
			waitClose();
			SubmitQuestionnaireEvent event = (SubmitQuestionnaireEvent) e;
			// A successful submit moves on to the next questionnaire screen. A failure shows the
			// server message, or nothing when that message is empty.
			if (event.isSccuess) {
				gotoActivity(activity,GreatNumberFinanceQuestionnaireActivity.class);
			} else {
				if(!TextUtils.isEmpty(event.message)){
					showErrorInfoDialog(event.message);
				}
			}
		}else if (e.getEventType() == MobileSignEvent.PREVIEW_QUESTIONNAIRE_PDF) {
			waitClose();
			PreviewQuestionnairePdfEvent previewQuestionnairePdfEvent = (PreviewQuestionnairePdfEvent) e;
			// On success, a non-empty Base64 PDF string is handed to PDFUtil.savePdfAndShow under
			// MainApplication.PRE_VIEW_PDF_PATH_NAME. The submit layout is then shown, so
			// submitting follows at least one successful preview unless the layout already showed
			// it.
			if (previewQuestionnairePdfEvent.isSccuess) {
				if(!TextUtils.isEmpty(previewQuestionnairePdfEvent.fileBASE64String))
					PDFUtil.savePdfAndShow(activity, previewQuestionnairePdfEvent.fileBASE64String, MainApplication.PRE_VIEW_PDF_PATH_NAME);
				
				linearLayoutNext.setVisibility(View.VISIBLE);	
			} else {
				if(!TextUtils.isEmpty(previewQuestionnairePdfEvent.message))
				showErrorInfoDialog(previewQuestionnairePdfEvent.message);
			}
		}else if (e.getEventType() == WaitDealEvent.CLIENT_EVENT_GET_APPLYINFO) {
			// A new ApplyInfoDTO replaces the current one, and both maps restart empty, so earlier
			// unsaved answers are dropped from the next save. The insured name and id number are
			// refreshed from the new DTO, whose insured and client info must be present.
			GetApplyInfoEvent getApplyInfoEvent = (GetApplyInfoEvent) e;
			applyInfoDTO = getApplyInfoEvent.getApplyInfoDTO();
			
			tempQuestionnaire = new HashMap<String,Object>();
			gFinaOccuNote11 = new HashMap<String,Object>();
			mspApplyInfo = applyInfoDTO.getMspApplyInfo();
			insureds = applyInfoDTO.getInsureds();
			insuredsBaseInfo = insureds.getClientInfo();
			insuredsName = insuredsBaseInfo.getClientName();
			insuredsIdno = insuredsBaseInfo.getIdno();
		}
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Selection changes are not acted on; there is no case besides default.
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	/** CheckBox改变监听 **/
	@Override
 	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
		// Handles checkboxes that gate a text field: checking enables the field and lets it take
		// focus on touch, and unchecking disables it and empties its text. Because the text is
		// emptied, the next save writes an empty description.
		switch (checkbox.getId()) {
		
		case R.id.checkbox_buy_purpose_other://购买保险的其它目的
			// Unchecking "other purpose" empties its text, so the 20-character limit in validation
			// cannot block a box the user has just cleared.
			if(isChecked){
				edittextBuyPurposeOther.setEnabled(true);
				edittextBuyPurposeOther.setFocusableInTouchMode(true);//设置EditText获取焦点
			}else{
				edittextBuyPurposeOther.setEnabled(false);
				edittextBuyPurposeOther.setFocusable(false);
				edittextBuyPurposeOther.setText("");
			}
			break;
		
		/** 被保险人投资状况相关  **/
		case R.id.checkbox_insureds_other_income://其它非工资收入相关
			// The insured's other-income field follows its checkbox in the same enable-or-clear
			// way.
			if(isChecked){
				edittextInsuredsOtherIncome.setEnabled(true);
				edittextInsuredsOtherIncome.setFocusableInTouchMode(true);//设置EditText获取焦点
			}else{
				edittextInsuredsOtherIncome.setEnabled(false);
				edittextInsuredsOtherIncome.setFocusable(false);
				edittextInsuredsOtherIncome.setText("");
			}
			break;
			
		/** 车辆停放相关信息，市区，城镇/乡间，城间  **/
		case R.id.checkbox_driveing_town_county:
			// This field is also set focusable as well as focusable in touch mode, so it can take
			// focus and the keyboard without a first tap; unchecking removes both.
			if(isChecked){
				edittextDriveingTownCountyExplain.setEnabled(true);
				edittextDriveingTownCountyExplain.setFocusable(true);//设置EditText获取焦点 可获取焦点并获得键盘，不必预先点击输入框一次
				edittextDriveingTownCountyExplain.setFocusableInTouchMode(true);//设置EditText获取焦点
			}else{
				edittextDriveingTownCountyExplain.setEnabled(false);
				edittextDriveingTownCountyExplain.setFocusable(false);//是否获取焦点
				edittextDriveingTownCountyExplain.setFocusableInTouchMode(false);//同Focusble,但是此状态下如果再点击的话，不能获取焦点  
				edittextDriveingTownCountyExplain.setText("");
			}
			break;
			
		/** 汽车长途活动相关，旅客相关，货物运输相关  **/
		case R.id.checkbox_driveing_longdistance_travel_explain:
			// Passenger-transport explanation follows its checkbox; unchecking empties it.
			if(isChecked){
				edittextDriveingLongdistanceTravelExplain.setEnabled(true);
				edittextDriveingLongdistanceTravelExplain.setFocusableInTouchMode(true);
			}else{
				edittextDriveingLongdistanceTravelExplain.setEnabled(false);
				edittextDriveingLongdistanceTravelExplain.setFocusable(false);
				edittextDriveingLongdistanceTravelExplain.setText("");
			}
			break;
		// Goods-transport explanation follows the same enable-or-clear pattern.
		case R.id.checkbox_driveing_longdistance_transport_explain:
			if(isChecked){
				editTextDriveingLongdistanceTransportExplain.setEnabled(true);
				editTextDriveingLongdistanceTransportExplain.setFocusableInTouchMode(true);
			}else{
				editTextDriveingLongdistanceTransportExplain.setEnabled(false);
				editTextDriveingLongdistanceTransportExplain.setFocusable(false);
				editTextDriveingLongdistanceTransportExplain.setText("");
			}
			break;
			
		/** 投保人投资状况相关  **/
		case R.id.checkbox_applicant_other_income:
			// The applicant's other-income field follows its checkbox; showByRelationship01 may
			// already have disabled the box itself.
			if(isChecked){
				edittextApplicantOtherIncome.setEnabled(true);
				edittextApplicantOtherIncome.setFocusableInTouchMode(true);//设置EditText获取焦点
			}else{
				edittextApplicantOtherIncome.setEnabled(false);
				edittextApplicantOtherIncome.setFocusable(false);
				edittextApplicantOtherIncome.setText("");
			}
			break;
			
		default:
			break;
		}
			
	}

	
	/**
	 * 单选组改变监听
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup,int id) {
		// Logs every checked-id change through LorviRelLog at error level.
		LorviRelLog.logError("id==="+id);
		// Switches on the id of the newly checked button, so one method serves all registered
		// radio groups; ids without a case, such as the liability buttons, fall to default.
		switch (id) {

		/** 配偶工作情况  **/
		case R.id.radiobutton_have_job://是，配偶工作着
			// A working spouse enables the annual-income field; no job disables it and empties its
			// text before the next save.
			edittextSpouseAnnualReturn.setEnabled(true);
			edittextSpouseAnnualReturn.setFocusableInTouchMode(true);//设置EditText获取焦点
			break;
		case R.id.radiobutton_no_job://否，配偶没有工作
			edittextSpouseAnnualReturn.setEnabled(false);
			edittextSpouseAnnualReturn.setFocusable(false);
			edittextSpouseAnnualReturn.setText("");
			break;
			
		/** 驾驶状况相关  **/
		case R.id.radiobutton_have_motor_vehicle_driving_license:
			/* CheckBox选择   */
			checkboxDriveingCity.setEnabled(true);
			// A yes license answer re-enables all driving checkboxes, explanation fields and
			// accident buttons, including explanation fields whose own checkbox is unchecked.
			checkboxDriveingTownCounty.setEnabled(true);
			
			checkboxDriveingLongDistanceTravelExplain.setEnabled(true);
			checkboxOftenDriveingTravel.setEnabled(true);
			
			checkboxDriveingLongDistanceTransportExplain.setEnabled(true);
			
			/* EditText选择  */
			edittextWhitchGetMotorVehicleDrivingLicense.setEnabled(true);
			edittextWhitchGetMotorVehicleDrivingLicense.setFocusableInTouchMode(true);//设置EditText获取焦点
			edittextOftenDriveingWhichTypeCar.setEnabled(true);
			edittextOftenDriveingWhichTypeCar.setFocusableInTouchMode(true);//设置EditText获取焦点
			edittextOftenDriveingWhichTypeCarAsConveyance.setEnabled(true);
			edittextOftenDriveingWhichTypeCarAsConveyance.setFocusableInTouchMode(true);//设置EditText获取焦点
			edittextDriveingTownCountyExplain.setEnabled(true);
			edittextDriveingTownCountyExplain.setFocusableInTouchMode(true);//设置EditText获取焦点
			edittextDriveingLongdistanceTravelExplain.setEnabled(true);
			edittextDriveingLongdistanceTravelExplain.setFocusableInTouchMode(true);//设置EditText获取焦点
			editTextDriveingLongdistanceTransportExplain.setEnabled(true);
			editTextDriveingLongdistanceTransportExplain.setFocusableInTouchMode(true);//设置EditText获取焦点
			
			/* RadioButton选择  */
			radiobuttonOftenDrivingAccidentYes.setEnabled(true);
			radiobuttonOftenDrivingAccidentNo.setEnabled(true);
			edittextOftenDrivingAccidentExplain.setEnabled(true);//驾车过程发生了交通事故，详细说明
			edittextOftenDrivingAccidentExplain.setFocusableInTouchMode(true);//设置EditText获取焦点
		
			break;
		// A no license answer disables and empties every driving field, and unchecks and disables
		// the driving checkboxes and accident buttons. Unchecking a registered checkbox here also
		// runs its CompoundButton callback, which clears the paired field again.
		case R.id.radiobutton_no_motor_vehicle_driving_license:
			/* EditText 驾照信息置位  */
			edittextWhitchGetMotorVehicleDrivingLicense.setEnabled(false);
			edittextWhitchGetMotorVehicleDrivingLicense.setFocusable(false);
			edittextWhitchGetMotorVehicleDrivingLicense.setText("");
			
			edittextOftenDriveingWhichTypeCar.setEnabled(false);
			edittextOftenDriveingWhichTypeCar.setFocusable(false);
			edittextOftenDriveingWhichTypeCar.setText("");
			
			edittextOftenDriveingWhichTypeCarAsConveyance.setEnabled(false);
			edittextOftenDriveingWhichTypeCarAsConveyance.setFocusable(false);
			edittextOftenDriveingWhichTypeCarAsConveyance.setText("");
			
			edittextDriveingTownCountyExplain.setEnabled(false);
			edittextDriveingTownCountyExplain.setFocusable(false);
			edittextDriveingTownCountyExplain.setText("");
			
			 
			edittextDriveingLongdistanceTravelExplain.setEnabled(false);
			edittextDriveingLongdistanceTravelExplain.setFocusableInTouchMode(false);
			edittextDriveingLongdistanceTravelExplain.setText("");
			
			editTextDriveingLongdistanceTransportExplain.setEnabled(false);
			editTextDriveingLongdistanceTransportExplain.setFocusableInTouchMode(false);
			editTextDriveingLongdistanceTransportExplain.setText("");
			
			/* CheckBox选择框置位  */
			checkboxDriveingCity.setChecked(false);
			// Checkboxes are unchecked before being disabled, so their saved flags no longer read
			// as checked.
			checkboxDriveingCity.setEnabled(false);
 			checkboxDriveingCity.setFocusable(false);
			
			checkboxDriveingTownCounty.setChecked(false);
			checkboxDriveingTownCounty.setEnabled(false);
			checkboxDriveingTownCounty.setFocusable(false);
			
			checkboxOftenDriveingTravel.setChecked(false);
			checkboxOftenDriveingTravel.setEnabled(false);
			checkboxOftenDriveingTravel.setFocusable(false);
			
			checkboxDriveingLongDistanceTravelExplain.setChecked(false);
			checkboxDriveingLongDistanceTravelExplain.setEnabled(false);
			checkboxDriveingLongDistanceTravelExplain.setFocusable(false);
			
			checkboxDriveingLongDistanceTransportExplain.setChecked(false);
			checkboxDriveingLongDistanceTransportExplain.setEnabled(false);
			checkboxDriveingLongDistanceTransportExplain.setFocusable(false);
			
			/* RadioButton选择框置位   */
			radiobuttonOftenDrivingAccidentYes.setEnabled(false);
			// The accident buttons are unchecked individually, leaving neither selected in their
			// group.
			radiobuttonOftenDrivingAccidentYes.setFocusable(false);
			radiobuttonOftenDrivingAccidentYes.setChecked(false);
			
			radiobuttonOftenDrivingAccidentNo.setEnabled(false);
			radiobuttonOftenDrivingAccidentNo.setFocusable(false);
			radiobuttonOftenDrivingAccidentNo.setChecked(false);
			
			edittextOftenDrivingAccidentExplain.setEnabled(false);
			edittextOftenDrivingAccidentExplain.setFocusable(false);
			edittextOftenDrivingAccidentExplain.setText("");
		
			
			break;

		default:
			break;
		}
		
	 
	}
	
	@Override
	public void onClick(View v) {
		// 判断按钮的ID
		switch (v.getId()) {
		// The home action asks for confirmation first. Confirming leaves to home and clears the
		// shared ApplyInfoDTO, dropping unsaved answers; cancelling only closes the dialog.
		case R.id.img_home:
			showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
					getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mainApplication.exitToHome();
							mainApplication.setApplyInfoDTO(null);
							dissAlertDialog();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});
			break;
		
		case R.id.id_linarlayout_title_right3://预览
			// Preview runs validation, saves the form into the DTO, shows the waiting indicator
			// and requests the PDF. The indicator is closed in actionListener when the result
			// event arrives.
			boolean isPass = validateBeforeButtonClick();
			if(isPass){
				setFinanceQuestionnaire();
				showWait();
				mobileSignOp.previewQuestionnairePdf(questionnaireType, applyInfoDTO);
		 
			}
			break;

		case R.id.id_linarlayout_title_right2: // 跳过
			// Skip moves on without validating or saving, so this screen's current inputs are not
			// written into the DTO.
			gotoActivity(activity,GreatNumberFinanceQuestionnaireActivity.class);			
			break;

		case R.id.id_linarlayout_title_right: // 提交
			 // Submit follows the same validate, save and wait steps as preview, then sends the
			 // DTO with userId and the questionnaire type.
			 isPass =  validateBeforeButtonClick();
			if(isPass){
				setFinanceQuestionnaire();
				showWait();
				mobileSignOp.submitQuestionnaire(applyInfoDTO, userId, questionnaireType);
			}
			
	 
			break;
				
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onPause() {
		// MobclickAgent analytics receives matching pause and resume calls, one in each lifecycle
		// method, after the superclass call.
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Pairs with the onPause call so analytics sees each visible period of this screen.
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
