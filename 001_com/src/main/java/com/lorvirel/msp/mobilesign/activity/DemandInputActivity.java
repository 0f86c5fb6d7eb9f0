/*
 * Collects a customer's insurance-needs questionnaire (name, age, sex, four question groups, main
 * product and payment terms), checks it, and submits it through the mobile-sign operations.
 * onCreate builds the proxied op objects, asks the server for the main product list, binds the
 * widgets and routes every checkbox, radio button and the title-right button to onClick. The click
 * handlers keep the answer groups consistent and rebuild the comma-joined answer strings cq_q1a
 * and cq_q1b. Saving validates the form, copies widget state into a DemandInputDTO map, then
 * either sends it directly or first fetches an MSP number. Every server reply comes back through
 * actionListener, which fills the product spinner, chains to saveApplyInfoMsp for the preview, or
 * navigates according to toPreview.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.DemandInputDTO;
import com.lorvirel.msp.mobilesign.event.GetMspNoEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.event.SaveMspClientRequestEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.GetMspNoRspinfo;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.lorvirel.msp.mobilesign.parse.SaveMspClientRequestRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Server replies are handled in the overridden actionListener below; its event types match the
 * calls made through msOp and baseOp, and showWait/waitClose bracket each call.
 */
public class DemandInputActivity extends WaitingActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Same object as this; used where an Activity reference is passed to intents and gotoActivity.
	 */
	Activity activity;
	//被保人导航栏姓名
	TextView textViewNavRecognizeeText;
	// CQ_name	客户姓名	string(40)
	EditText cq_name;
	// CQ_age	客户年龄	int
	EditText cq_age;
	// 性别
	RadioGroup radiogroup_sex;
	//CQ_sex 1 A		
	RadioButton cq_sex_a;
	//CQ_sex 2 B		
	RadioButton cq_sex_b;
	// 问题1A 选择社保
	CheckBox societyChkBox;
	// CQ_Q1A	a 城镇职工社会保险、城镇居民社会保险、新型农村合作医疗保险	string(1)
	CheckBox cq_q1a_a;
	// CQ_Q1A	b 企业补充医疗保险	string(1)
	CheckBox cq_q1a_b;
	// CQ_Q1A	c 商业保险补充医保	string(1)
	CheckBox cq_q1a_c;
	
	// 问题1B 选择商业保险
	CheckBox businessChkBox;
	// CQ_Q1B	a 残疾、补助金	string(1)
	CheckBox cq_q1b_a;
	// CQ_Q1B	b 门诊、住院、手术等医疗费用报销和补贴	string(1)
	CheckBox cq_q1b_b;
	// CQ_Q1B	c 因疾病住院津贴	string(1)
	CheckBox cq_q1b_c;
	// CQ_Q1B	d年度体检中心卡	string(1)
	CheckBox cq_q1b_d;
	
	// CQ_Q1B1 单选
	RadioGroup shangyebaoxian_b1;
	// CQ_Q1B1 	a 意外伤害保险	string(1)
	RadioButton cq_q1b1_a;
	// CQ_Q1B1	b 寿险	string(1)
	RadioButton cq_q1b1_b;
	// CQ_Q1B1	c 家庭财产保险	string(1)
	RadioButton cq_q1b1_c;
	// CQ_Q1B1	d 定额给付型（非医疗费用补偿型）重疾险	string(1)
	RadioButton cq_q1b1_d;
	// CQ_Q1B1	e 费用给付型（医疗费用补偿型）重疾险	string(1)
	RadioButton cq_q1b1_e;
	// CQ_Q1B2 单选
	RadioGroup shangyebaoxian_b2;
	// CQ_Q1B2	a 失业保障保险	string(1)
	RadioButton cq_q1b2_a;
	// CQ_Q1B2	b 养老金、年金	string(1)
	RadioButton cq_q1b2_b;
	// 以上都没有
	CheckBox noChkBox;
	
	// 问题2
	// CQ_Q2A	a 意外伤害（%）
	CheckBox cq_q2a;
	// CQ_Q2B	b重大疾病（%）
	CheckBox cq_q2b;
	// CQ_Q2C	c医疗费用（%）
	CheckBox cq_q2c;
	// CQ_Q2D	d教育金（%）
	CheckBox cq_q2d;
	// CQ_Q2E	e生存金返还（%）
	CheckBox cq_q2e;
	// CQ_Q2F	f年金/退休金收入（%）
	CheckBox cq_q2f;
	// CQ_Q2A_sumins			int	
	EditText cq_q2a_sumins;
	// CQ_Q2B_sumins			int	
	EditText cq_q2b_sumins;
	// CQ_Q2C_sumins			int	
	EditText cq_q2c_sumins;
	// CQ_Q2D_sumins			int	
	EditText cq_q2d_sumins;
	// CQ_Q2E_sumins			int	
	EditText cq_q2e_sumins;
	// CQ_Q2F_sumins			int	
	EditText cq_q2f_sumins;
	// CQ_Q2A_cov_period	保障期		
	EditText cq_q2a_cov_period;
	// CQ_Q2B_cov_period	保障期		
	EditText cq_q2b_cov_period;
	// CQ_Q2C_cov_period	保障期		
	EditText cq_q2c_cov_period;
	// CQ_Q2D_cov_period	保障期		
	EditText cq_q2d_cov_period;
	// CQ_Q2E_cov_period	保障期		
	EditText cq_q2e_cov_period;
	// CQ_Q2F_cov_period	保障期		
	EditText cq_q2f_cov_period;
	// 3	费率接受度		
	// CQ_Q3A	保费稍高可以接受	string(1)	
	CheckBox cq_q3a;
	// CQ_Q3B	符合自己需求可以接受保费较高	string(1)	
	CheckBox cq_q3b;
	// CQ_Q3C	参考预算足够，适合就考虑购买	string(1)	
	CheckBox cq_q3c;
	// CQ_Q3D	不能接受	string(1)	
	CheckBox cq_q3d;
	// 4	保额/保费接受度		
	// CQ_Q4A	用户选择趸交	string(1)	
	CheckBox cq_q4a;
	// CQ_Q4B	用户选择分期交纳	string(1)	
	CheckBox cq_q4b;
	
	// CQ_Q4A_prem	趸交金额	int	
	EditText cq_q4a_prem;
	// CQ_Q4B_prem	每年交金额	int	
	EditText cq_q4b_prem;
	// CQ_Q4B_prem_period	分期交纳期限	int	
	EditText cq_q4b_prem_period;
	// CQ_product_code	主险	string(40)	
	Spinner cq_product_code;
	// CQ_cov_period	保险期间	int	
	EditText cq_cov_period;
	// CQ_sum_ins	基本保险金额	int	
	EditText cq_sum_ins;
	// CQ_prem	保险费	int	
	EditText cq_prem;
	// CQ_prem_period	缴费期限	int	
	EditText cq_prem_period;
	// CQ_frequency	交费方式	string(1)	
	// 单选（1 年缴   5 月缴）       
	RadioGroup radiogroup_jiaofeifangshi;
	/**
	 * Annual payment; setInsuredstoApplyDto sends CQ_frequency "1" for it, and changeStyle locks
	 * the payment-period field at "0" while it is checked.
	 */
	RadioButton cq_frequency_a;
	/**
	 * Monthly payment; sent as CQ_frequency "5".
	 */
	RadioButton cq_frequency_b;
	// 主险
	private ArrayAdapter<String> productAdapter;
	/**
	 * Mobile-sign operations wrapped by LocalProxy in onCreate; results arrive as MobileSignEvent
	 * types in actionListener.
	 */
	private MobileSignOpInterface msOp;
	/**
	 * Base-data operation, used only to fetch the main product list.
	 */
	private BaseOpInterface baseOp;
	/**
	 * Filled by the base-type callback; its names are shown in the spinner and
	 * setInsuredstoApplyDto maps the selected name back to an id through it. Null until that reply
	 * arrives, and validation rejects a null or empty list.
	 */
	private List<DataType> productList;
	MainApplication mainApplication;
	/**
	 * Toggles the coverage-period field through checkAllLife.
	 */
	CheckBox allLife;
	/**
	 * Created on the first successful client save with the returned MSP number, then replaced by
	 * the server's copy after saveApplyInfoMsp succeeds.
	 */
	public ApplyInfoDTO applyInfoDTO;
	/**
	 * Comma-joined letters for the ticked social-insurance sub-boxes, rebuilt by getSocietyData.
	 * For a and c ticked it is "a,c"; for b and c without a it is ",b,c", and the leading comma is
	 * removed in setInsuredstoApplyDto.
	 */
	String cq_q1a = "";
	/**
	 * Same scheme as cq_q1a for the four commercial-insurance sub-boxes a to d, rebuilt by
	 * getBusinessData.
	 */
	String cq_q1b = "";
	/**
	 * Product names at the same indices as productList; stays null until a non-empty list arrives.
	 */
	String[] productArray;
	/**
	 * Single placeholder entry shown while productArray is still null.
	 */
	String[] pleaseChooseArray = null;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;
	/**
	 * Save mode: "Y" preview, "N" next page, "H" home. Read in case SAVE_MSP_CLIENT_REQUEST.
	 */
	private String toPreview = "N";
	/**
	 * Last MSP number received in the GET_MSPNO callback; it is also copied into demandInputDTO.
	 */
	public String mspNo = "";
	/**
	 * Created lazily and kept for the whole screen, so an MSP number stored on it survives later
	 * saves.
	 */
	DemandInputDTO demandInputDTO;

	/**
	 * baseOp must exist before getBaseData sends its request, and the widgets must be bound by
	 * initWidget before showView and regisiterClickEvent touch them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demandinput);
		activity = this;
		isCancelBackKey = true;
		// 获取op
		BaseOpInterface baseOpPost = new BaseHttpPostOp(this);
		// Later calls go through this proxy, not through the raw op object.
		baseOp = (BaseOpInterface) LocalProxy.newInstance(baseOpPost, this);
		MobileSignOpInterface mobileSignOpPost = new MobileSignPostOp(this);
		msOp = (MobileSignOpInterface) LocalProxy.newInstance(mobileSignOpPost,
				activity);
		// 获取主险种列表(用来展示产品名称的)
		getBaseData();
		// Binds every widget field; the Q2 and Q4 amount fields start in whatever state the layout
		// defines until their checkboxes are first clicked.
		initWidget();
		showView();
		regisiterClickEvent();
	}

	/** 获取页面控件 */
	private void initWidget() {
		// title
		//被保人导航栏姓名
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);
		// The title-right area acts as the "next step" button; onClick maps it to
		// saveDemandInput("N").
		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);
		
		// CQ_name	客户姓名	string(40)
		cq_name = (EditText) findViewById(R.id.edittext_CQ_name);
		// CQ_age	客户年龄	int
		cq_age = (EditText) findViewById(R.id.edittext_CQ_age);
		// 性别
		radiogroup_sex = (RadioGroup) findViewById(R.id.radiogroup_sex);
		// CQ_sex 1 A		
		cq_sex_a = (RadioButton) findViewById(R.id.radiobutton_CQ_sex_a);
		// CQ_sex 2 B		
		cq_sex_b = (RadioButton) findViewById(R.id.radiobutton_CQ_sex_b);
		// 问题1A 选择社保
		societyChkBox = (CheckBox) findViewById(R.id.checkbox_societyChkBox);
		// CQ_Q1A	a 城镇职工社会保险、城镇居民社会保险、新型农村合作医疗保险	string(1)
		cq_q1a_a = (CheckBox) findViewById(R.id.checkbox_CQ_Q1A_a);
		// CQ_Q1A	b 企业补充医疗保险	string(1)
		cq_q1a_b = (CheckBox) findViewById(R.id.checkbox_CQ_Q1A_b);
		// CQ_Q1A	c 商业保险补充医保	string(1)
		cq_q1a_c = (CheckBox) findViewById(R.id.checkbox_CQ_Q1A_c);
		
		// 问题1B 选择商业保险
		businessChkBox = (CheckBox) findViewById(R.id.checkbox_businessChkBox);
		// CQ_Q1B	a 残疾、补助金	string(1)
		cq_q1b_a = (CheckBox) findViewById(R.id.checkbox_CQ_Q1B_a);
		// CQ_Q1B	b 门诊、住院、手术等医疗费用报销和补贴	string(1)
		cq_q1b_b = (CheckBox) findViewById(R.id.checkbox_CQ_Q1B_b);
		// CQ_Q1B	c 因疾病住院津贴	string(1)
		cq_q1b_c = (CheckBox) findViewById(R.id.checkbox_CQ_Q1B_c);
		// CQ_Q1B	d年度体检中心卡	string(1)
		cq_q1b_d = (CheckBox) findViewById(R.id.checkbox_CQ_Q1B_d);
		
		// CQ_Q1B1 单选
		shangyebaoxian_b1 = (RadioGroup) findViewById(R.id.shangyebaoxian_b1);
		// CQ_Q1B1 	a 意外伤害保险	string(1)
		cq_q1b1_a = (RadioButton) findViewById(R.id.radiobutton_CQ_Q1B1_a);
		// CQ_Q1B1	b 寿险	string(1)
		cq_q1b1_b = (RadioButton) findViewById(R.id.radiobutton_CQ_Q1B1_b);
		// CQ_Q1B1	c 家庭财产保险	string(1)
		cq_q1b1_c = (RadioButton) findViewById(R.id.radiobutton_CQ_Q1B1_c);
		// CQ_Q1B1	d 定额给付型（非医疗费用补偿型）重疾险	string(1)
		cq_q1b1_d = (RadioButton) findViewById(R.id.radiobutton_CQ_Q1B1_d);
		// CQ_Q1B1	e 费用给付型（医疗费用补偿型）重疾险	string(1)
		cq_q1b1_e = (RadioButton) findViewById(R.id.radiobutton_CQ_Q1B1_e);
		// CQ_Q1B2 单选
		shangyebaoxian_b2 = (RadioGroup) findViewById(R.id.shangyebaoxian_b2);
		// CQ_Q1B2	a 失业保障保险	string(1)
		cq_q1b2_a = (RadioButton) findViewById(R.id.radiobutton_CQ_Q1B2_a);
		// CQ_Q1B2	b 养老金、年金	string(1)
		cq_q1b2_b = (RadioButton) findViewById(R.id.radiobutton_CQ_Q1B2_b);
		// 以上都没有
		noChkBox = (CheckBox) findViewById(R.id.checkbox_noChkBox);
		
		// 问题2
		// CQ_Q2A	a 意外伤害（%）
		cq_q2a = (CheckBox) findViewById(R.id.checkbox_CQ_Q2A);
		// CQ_Q2B	b重大疾病（%）
		cq_q2b = (CheckBox) findViewById(R.id.checkbox_CQ_Q2B);
		// CQ_Q2C	c医疗费用（%）
		cq_q2c = (CheckBox) findViewById(R.id.checkbox_CQ_Q2C);
		// CQ_Q2D	d教育金（%）
		cq_q2d = (CheckBox) findViewById(R.id.checkbox_CQ_Q2D);
		// CQ_Q2E	e生存金返还（%）
		cq_q2e = (CheckBox) findViewById(R.id.checkbox_CQ_Q2E);
		// CQ_Q2F	f年金/退休金收入（%）
		cq_q2f = (CheckBox) findViewById(R.id.checkbox_CQ_Q2F);

		// CQ_Q2A_sumins			int	
		cq_q2a_sumins = (EditText) findViewById(R.id.id_edittext_CQ_Q2A_sumins);
		// CQ_Q2B_sumins			int	
		cq_q2b_sumins = (EditText) findViewById(R.id.id_edittext_CQ_Q2B_sumins);
		// CQ_Q2C_sumins			int	
		cq_q2c_sumins = (EditText) findViewById(R.id.id_edittext_CQ_Q2C_sumins);
		// CQ_Q2D_sumins			int	
		cq_q2d_sumins = (EditText) findViewById(R.id.id_edittext_CQ_Q2D_sumins);
		// CQ_Q2E_sumins			int	
		cq_q2e_sumins = (EditText) findViewById(R.id.id_edittext_CQ_Q2E_sumins);
		// CQ_Q2F_sumins			int	
		cq_q2f_sumins = (EditText) findViewById(R.id.id_edittext_CQ_Q2F_sumins);
		// CQ_Q2A_cov_period	保障期		
		cq_q2a_cov_period = (EditText) findViewById(R.id.id_edittext_CQ_Q2A_cov_period);
		// CQ_Q2B_cov_period	保障期		
		cq_q2b_cov_period = (EditText) findViewById(R.id.id_edittext_CQ_Q2B_cov_period);
		// CQ_Q2C_cov_period	保障期		
		cq_q2c_cov_period = (EditText) findViewById(R.id.id_edittext_CQ_Q2C_cov_period);
		// CQ_Q2D_cov_period	保障期		
		cq_q2d_cov_period = (EditText) findViewById(R.id.id_edittext_CQ_Q2D_cov_period);
		// CQ_Q2E_cov_period	保障期		
		cq_q2e_cov_period = (EditText) findViewById(R.id.id_edittext_CQ_Q2E_cov_period);
		// CQ_Q2F_cov_period	保障期		
		cq_q2f_cov_period = (EditText) findViewById(R.id.id_edittext_CQ_Q2F_cov_period);
		// 3	费率接受度		
		// CQ_Q3A	保费稍高可以接受	string(1)	
		cq_q3a = (CheckBox) findViewById(R.id.checkbox_CQ_Q3A);
		// CQ_Q3B	符合自己需求可以接受保费较高	string(1)	
		cq_q3b = (CheckBox) findViewById(R.id.checkbox_CQ_Q3B);
		// CQ_Q3C	参考预算足够，适合就考虑购买	string(1)	
		cq_q3c = (CheckBox) findViewById(R.id.checkbox_CQ_Q3C);
		// CQ_Q3D	不能接受	string(1)	
		cq_q3d = (CheckBox) findViewById(R.id.checkbox_CQ_Q3D);
		// 4	保额/保费接受度		
		// CQ_Q4A	用户选择趸交	string(1)	
		cq_q4a = (CheckBox) findViewById(R.id.checkbox_CQ_Q4A);
		// CQ_Q4B	用户选择分期交纳	string(1)	
		cq_q4b = (CheckBox) findViewById(R.id.checkbox_CQ_Q4B);
		
		// CQ_Q4A_prem	趸交金额	int	
		cq_q4a_prem = (EditText) findViewById(R.id.id_edittext_CQ_Q4A_prem);
		// CQ_Q4B_prem	每年交金额	int	
		cq_q4b_prem = (EditText) findViewById(R.id.id_edittext_CQ_Q4B_prem);
		// CQ_Q4B_prem_period	分期交纳期限	int	
		cq_q4b_prem_period = (EditText) findViewById(R.id.id_edittext_CQ_Q4B_prem_period);
		// CQ_product_code	主险	string(40)	
		cq_product_code = (Spinner) findViewById(R.id.CQ_product_code);
		// CQ_cov_period	保险期间	int	
		cq_cov_period = (EditText) findViewById(R.id.id_edittext_CQ_cov_period);
		// CQ_sum_ins	基本保险金额	int	
		cq_sum_ins = (EditText) findViewById(R.id.id_edittext_CQ_sum_ins);
		// CQ_prem	保险费	int	
		cq_prem = (EditText) findViewById(R.id.id_edittext_CQ_prem);
		// CQ_prem_period	缴费期限	int	
		cq_prem_period = (EditText) findViewById(R.id.id_edittext_CQ_prem_period);
		// 终身险
		allLife = (CheckBox) findViewById(R.id.checkbox_allLife);
		// CQ_frequency	交费方式	string(1)	
		// 单选（1 年缴   5 月缴）       
		radiogroup_jiaofeifangshi = (RadioGroup) findViewById(R.id.radiogroup_jiaofeifangshi);
		// 1 年缴   
		cq_frequency_a = (RadioButton) findViewById(R.id.radiobutton_CQ_frequency_a);
		// 5 月缴   
		cq_frequency_b = (RadioButton) findViewById(R.id.radiobutton_CQ_frequency_b);
	}

	/**
	 * 页面显示的方法
	 */
	private void showView() {
		//被保人导航栏姓名
		textViewNavRecognizeeText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		// Draws the navigation name in bold through the text paint rather than through a bold
		// typeface.
		textViewNavRecognizeeText.getPaint().setFakeBoldText(true);
		
		// Shows the title-right button with the next-step label; the spinner is then set to the
		// placeholder until products arrive.
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		// 初始化主险种方法
		initSpinnerText();
	}

	/** 获取主险种数据 */
	private void getBaseData() {
		// The application object holds the logged-in user and, later, the product list and the
		// apply-info DTO shared with other screens.
		mainApplication = (MainApplication) getApplicationContext();
		// A single key is requested, so the buffer holds just that name.
		StringBuffer sb = new StringBuffer();
		// Case CLIENT_EVENT_GET_BASE_TYPE_SUCCESS of actionListener looks for this key in the
		// returned map.
		sb.append("mainProductList");
		// 调用服务器
		baseOp.getBaseType(mainApplication.getUser_2().getUserId(), sb
				.toString());
	}

	/**
	 * All answer checkboxes, radio buttons and the title-right button share this activity's
	 * onClick; text fields and the spinner are not registered here.
	 */
	private void regisiterClickEvent() {
		linearLayoutTitleRight.setOnClickListener(this);
		societyChkBox.setOnClickListener(this);
		cq_q1a_a.setOnClickListener(this);
		cq_q1a_b.setOnClickListener(this);
		cq_q1a_c.setOnClickListener(this);
		businessChkBox.setOnClickListener(this);
		cq_q1b_a.setOnClickListener(this);
		cq_q1b_b.setOnClickListener(this);
		cq_q1b_c.setOnClickListener(this);
		cq_q1b_d.setOnClickListener(this);
		cq_q1b1_a.setOnClickListener(this);
		cq_q1b1_b.setOnClickListener(this);
		cq_q1b1_c.setOnClickListener(this);
		cq_q1b1_d.setOnClickListener(this);
		cq_q1b1_e.setOnClickListener(this);
		cq_q1b2_a.setOnClickListener(this);
		cq_q1b2_b.setOnClickListener(this);
		noChkBox.setOnClickListener(this);
		cq_q2a.setOnClickListener(this);
		cq_q2b.setOnClickListener(this);
		cq_q2c.setOnClickListener(this);
		cq_q2d.setOnClickListener(this);
		cq_q2e.setOnClickListener(this);
		cq_q2f.setOnClickListener(this);
		cq_q3a.setOnClickListener(this);
		cq_q3b.setOnClickListener(this);
		cq_q3c.setOnClickListener(this);
		cq_q3d.setOnClickListener(this);
		cq_q4a.setOnClickListener(this);
		cq_q4b.setOnClickListener(this);
		allLife.setOnClickListener(this);
		cq_frequency_a.setOnClickListener(this);
		cq_frequency_b.setOnClickListener(this);
	}

	/**
	 * 判断主要输入值是不是都存在
	 * @return
	 */
	private boolean checkInputValueValidity(){
		// Runs the checks in a fixed order and stops at the first failure, showing a popup over
		// the offending widget and returning false. The order is name, age, question 1, the Q2
		// details of each ticked option, the Q4 amounts, sex, at least one answer for Q2, Q3 and
		// Q4, payment frequency, product, then the four policy numbers. Only when every check
		// passes does ret become true.
		boolean ret = false;
		if (TextUtils.isEmpty(cq_name.getText().toString().trim())) {
			showPopWindowAbove(cq_name,"请输入客户姓名");
		} else if (TextUtils.isEmpty(cq_age.getText().toString().trim())) {
			showPopWindowAbove(cq_age,"请输入客户年龄");
		}else if (!(societyChkBox.isChecked() || businessChkBox.isChecked() || noChkBox.isChecked())) {
			showPopWindowAbove(cq_q1a_a,"问题一请至少选择一项！");
		}else if (societyChkBox.isChecked() && (cq_q1a == null || "".equals(cq_q1a))) {
			showPopWindowAbove(cq_q1a_a,"请至少勾选一种社会保险！");
		}else {
			if (businessChkBox.isChecked()) {
				// getCheckedRadioButtonId returns -1 while no button in the group is checked, so
				// both single-choice groups are required once commercial insurance is ticked.
				int b1Id = shangyebaoxian_b1.getCheckedRadioButtonId();
				int b2Id = shangyebaoxian_b2.getCheckedRadioButtonId();
				if(b1Id == -1){
					showPopWindowAbove(cq_q1b1_a,"问题1下b1请至少选择一项！");
					return ret;
				}
				if(b2Id == -1){
					showPopWindowAbove(cq_q1b2_a,"问题1下b2请至少选择一项！");
					return ret;
				}
				// The commercial sub-box string is checked after the two radio groups, so a
				// missing radio choice is reported first.
				if (cq_q1b == null || "".equals(cq_q1b)) {
					showPopWindowAbove(cq_q1b_b,"请至少勾选一种商业保险！");
					return ret;
				}
			}
			// Each ticked Q2 option needs both its amount and its coverage period; unticked
			// options are skipped because Q2Rule disables and clears their fields.
			if (cq_q2a.isChecked()) {
				if (TextUtils.isEmpty(cq_q2a_sumins.getText().toString().trim())) {
					showPopWindowAbove(cq_q2a_sumins,
							"身故和残疾保障价格不能为空！");
					return ret;
				} else if (TextUtils.isEmpty(cq_q2a_cov_period.getText()
						.toString().trim())) {
					showPopWindowAbove(cq_q2a_cov_period,
							"身故和残疾保障年限不能为空！");
					return ret;
				}
			}
			if (cq_q2b.isChecked()) {
				if (TextUtils.isEmpty(cq_q2b_sumins.getText().toString()
						.trim())) {
					showPopWindowAbove(cq_q2b_sumins,"重大疾病保障价格不能为空！");
					return ret;
				} else if (TextUtils.isEmpty(cq_q2b_cov_period.getText()
						.toString().trim())) {
					showPopWindowAbove(cq_q2b_cov_period,"重大疾病保障价格不能为空！");
					return ret;
				}
			}
			if (cq_q2c.isChecked()) {
				if (TextUtils.isEmpty(cq_q2c_sumins.getText().toString()
						.trim())) {
					showPopWindowAbove(cq_q2c_sumins,"医疗费用保障价格不能为空！");
					return ret;
				} else if (TextUtils.isEmpty(cq_q2c_cov_period.getText()
						.toString().trim())) {
					showPopWindowAbove(cq_q2c_cov_period,"医疗费用保障价格不能为空！");
					return ret;
				}
			}
			if (cq_q2d.isChecked()) {
				if (TextUtils.isEmpty(cq_q2d_sumins.getText().toString()
						.trim())) {
					showPopWindowAbove(cq_q2d_sumins, "教育金价格不能为空！");
					return ret;
				} else if (TextUtils.isEmpty(cq_q2d_cov_period.getText()
						.toString().trim())) {
					showPopWindowAbove(cq_q2d_cov_period, "教育金价格不能为空！");
					return ret;
				}
			}
			if (cq_q2e.isChecked()) {
				if (TextUtils.isEmpty(cq_q2e_sumins.getText().toString()
						.trim())) {
					showPopWindowAbove(cq_q2e_sumins, "生存金返还价格不能为空！");
					return ret;
				} else if (TextUtils.isEmpty(cq_q2e_cov_period.getText()
						.toString().trim())) {
					showPopWindowAbove(cq_q2e_cov_period,"生存金返还价格不能为空！");
					return ret;
				}
			}
			if (cq_q2f.isChecked()) {
				if (TextUtils.isEmpty(cq_q2f_sumins.getText().toString()
						.trim())) {
					showPopWindowAbove(cq_q2f_sumins,"年金/退休金收入保障价格不能为空！");
					return ret;
				} else if (TextUtils.isEmpty(cq_q2f_cov_period.getText()
						.toString().trim())) {
					showPopWindowAbove(cq_q2f_cov_period,"年金/退休金收入保障价格不能为空！");
					return ret;
				}
			}
			// A lump-sum payment choice needs its amount; an instalment choice needs both the
			// yearly amount and the number of years.
			if (cq_q4a.isChecked() && TextUtils.isEmpty(cq_q4a_prem.getText()
					.toString().trim())) {
				showPopWindowAbove(cq_q4a_prem,"请输入一次所付金额！");
			} else {
				if (cq_q4b.isChecked()) {
					if (TextUtils.isEmpty(cq_q4b_prem.getText()
							.toString().trim())) {
						showPopWindowAbove(cq_q4b_prem,"请输入每年所交金额！");
						return ret;
					} else if (TextUtils.isEmpty(cq_q4b_prem_period.getText()
							.toString().trim())) {
						showPopWindowAbove(cq_q4b_prem_period,"请输入持续年限！");
						return ret;
					}
				}
				// Sex is checked only after the Q1, Q2 and Q4 detail checks, so those popups take
				// priority over a missing sex.
				int id = radiogroup_sex.getCheckedRadioButtonId();
				if (id == -1) {
					showPopWindowAbove(cq_sex_a,"请选择性别");
				} else if (!(cq_q2a.isChecked() || cq_q2b
						.isChecked() || cq_q2c.isChecked()|| cq_q2d.isChecked()|| cq_q2e.isChecked()|| cq_q2f.isChecked())) {
					showPopWindowAbove(cq_q2a,"问题二请至少选择一项！");
				} else if (!(cq_q3a.isChecked() || cq_q3b
						.isChecked() || cq_q3c.isChecked()|| cq_q3d.isChecked())) {
					showPopWindowAbove(cq_q3a,"问题三请至少选择一项！");
				}else if (!(cq_q4a.isChecked() || cq_q4b
						.isChecked())) {
					showPopWindowAbove(cq_q4a,"问题四请至少选择一项！");
				}else{
					// The product check fails while the spinner still shows only the placeholder,
					// which is the case whenever productList is null or empty.
					int jfId = radiogroup_jiaofeifangshi.getCheckedRadioButtonId();
					if(jfId == -1){
						showPopWindowAbove(cq_frequency_a,"请选择一种交费方式！");
					} else if (cq_product_code.getSelectedItem() == null
							|| productList == null || productList.isEmpty()
							|| TextUtils.isEmpty(cq_product_code.getSelectedItem().toString())) {
						showPopWindowAbove(cq_product_code,"请选择主险");
					}else if (TextUtils.isEmpty(cq_cov_period.getText().toString().trim())) {
						showPopWindowAbove(cq_cov_period,"保险期间不能为空");
					}else if (TextUtils.isEmpty(cq_sum_ins.getText().toString().trim())) {
						showPopWindowAbove(cq_sum_ins,"基本保险金额不能为空");
					}else if (TextUtils.isEmpty(cq_prem.getText().toString().trim())) {
						showPopWindowAbove(cq_prem,"保险费不能为空");
					}else if (TextUtils.isEmpty(cq_prem_period.getText().toString().trim())) {
						showPopWindowAbove(cq_prem_period,"缴费期限不能为空");
					}else{
						// Reached only when every earlier branch passed; saveDemandInput relies on
						// this before reading productList and the spinner selection.
						ret = true;
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * 终身险处理
	 */
	protected void checkAllLife() {
		// Ticking locks the coverage-period field at the fixed value 999; unticking empties and
		// unlocks it, so the user must enter a period again.
		if (allLife.isChecked()) {
			cq_cov_period.setEnabled(false);
			cq_cov_period.setText("999");
		} else {
			cq_cov_period.setText("");
			cq_cov_period.setEnabled(true);
		}
	}

	/**
	 * 年缴月缴逻辑处理
	 */
	protected void changeStyle() {
		// Annual payment locks the payment period at "0". Switching to monthly unlocks it and
		// clears a leftover "0", so validation forces a new value; any other value already typed
		// is kept.
		if(cq_frequency_a.isChecked()){
			cq_prem_period.setEnabled(false);
			cq_prem_period.setText("0");
		}else{
			cq_prem_period.setEnabled(true);
			if(cq_frequency_b.isChecked() && "0".equals(cq_prem_period.getText().toString())){
				cq_prem_period.setText("");
			}
		}
	}
	
	/**
	 * 设置保存需求录入信息（键值对），
	 */
	private void setInsuredstoApplyDto() {
		// Reused across saves so that the MSP number set in case GET_MSPNO is kept.
		if (demandInputDTO == null) {
			// Only the first save creates the DTO; later saves reuse it and keep its MSP number.
			demandInputDTO = new DemandInputDTO();
		}
		// Flagged on every save, whichever mode was chosen.
		demandInputDTO.setIsMspApply("Y");
		try {
			// A fresh map each time, so options unticked since the last save leave no keys behind.
			HashMap<String, String> inputInfoMap = new HashMap<String, String>();
			//CQ_name
			inputInfoMap.put("CQ_name", cq_name.getText().toString());
			//CQ_age
			inputInfoMap.put("CQ_age", cq_age.getText().toString());
			//CQ_sex
			if(cq_sex_a.isChecked()){
				// Sex is sent as "1" for the first button and "2" for the second; the key is
				// absent if neither is checked.
				inputInfoMap.put("CQ_sex", "1");
			}else if(cq_sex_b.isChecked()){
				inputInfoMap.put("CQ_sex", "2");
			}
			//CQ_Q1A
			if(societyChkBox.isChecked()){
				// Strips a leading comma left by getSocietyData, e.g. ",b,c" becomes "b,c"; the
				// field itself is updated, not just the map value.
				if (cq_q1a.indexOf(",") == 0) {
					cq_q1a = cq_q1a.substring(1,cq_q1a.length());
				}
				inputInfoMap.put("CQ_Q1A", cq_q1a);
			}
			//CQ_Q1B
			//CQ_Q1B1
			//CQ_Q1B2
			if(businessChkBox.isChecked()){
				if (cq_q1b.indexOf(",") == 0) {
					cq_q1b = cq_q1b.substring(1,cq_q1b.length());
				}
				inputInfoMap.put("CQ_Q1B", cq_q1b);
				// The single-choice answers are sent as their letter, and only when commercial
				// insurance is ticked.
				if(cq_q1b1_a.isChecked()){
					inputInfoMap.put("CQ_Q1B1", "a");
				}else if(cq_q1b1_b.isChecked()){
					inputInfoMap.put("CQ_Q1B1", "b");
				}else if(cq_q1b1_c.isChecked()){
					inputInfoMap.put("CQ_Q1B1", "c");
				}else if(cq_q1b1_d.isChecked()){
					inputInfoMap.put("CQ_Q1B1", "d");
				}else if(cq_q1b1_e.isChecked()){
					inputInfoMap.put("CQ_Q1B1", "e");
				}
				if(cq_q1b2_a.isChecked()){
					inputInfoMap.put("CQ_Q1B2", "a");
				}else if(cq_q1b2_b.isChecked()){
					inputInfoMap.put("CQ_Q1B2", "b");
				}
			}
			if(noChkBox.isChecked()){
				// "None of the above" is sent as CQ_Q1C "Y" with no Q1A or Q1B keys, since
				// setNoCheckData clears both parents.
				inputInfoMap.put("CQ_Q1C", "Y");
			}
			
			//CQ_Q2A
			//CQ_Q2A_sumins
			//CQ_Q2A_cov_period
			if (cq_q2a.isChecked()) {
				// Amount and period are trimmed and sent only for ticked Q2 options.
				inputInfoMap.put("CQ_Q2A_sumins", cq_q2a_sumins.getText().toString().trim());
				inputInfoMap.put("CQ_Q2A_cov_period", cq_q2a_cov_period.getText().toString().trim());
			}
			//CQ_Q2B
			//CQ_Q2B_sumins
			//CQ_Q2B_cov_period
			if (cq_q2b.isChecked()) {
				inputInfoMap.put("CQ_Q2B_sumins", cq_q2b_sumins.getText().toString().trim());
				inputInfoMap.put("CQ_Q2B_cov_period", cq_q2b_cov_period.getText().toString().trim());
			}
			//CQ_Q2C
			//CQ_Q2C_sumins
			//CQ_Q2C_cov_period
			if (cq_q2c.isChecked()) {
				inputInfoMap.put("CQ_Q2C_sumins", cq_q2c_sumins.getText().toString().trim());
				inputInfoMap.put("CQ_Q2C_cov_period", cq_q2c_cov_period.getText().toString().trim());
			}
			//CQ_Q2D
			//CQ_Q2D_sumins
			//CQ_Q2D_cov_period
			if (cq_q2d.isChecked()) {
				inputInfoMap.put("CQ_Q2D_sumins", cq_q2d_sumins.getText().toString().trim());
				inputInfoMap.put("CQ_Q2D_cov_period", cq_q2d_cov_period.getText().toString().trim());
			}
			//CQ_Q2E
			//CQ_Q2E_sumins
			//CQ_Q2E_cov_period
			if (cq_q2e.isChecked()) {
				inputInfoMap.put("CQ_Q2E_sumins", cq_q2e_sumins.getText().toString().trim());
				inputInfoMap.put("CQ_Q2E_cov_period", cq_q2e_cov_period.getText().toString().trim());
			}
			// CQ_Q2F
			//CQ_Q2F_sumins
			//CQ_Q2F_cov_period
			if (cq_q2f.isChecked()) {
				inputInfoMap.put("CQ_Q2F_sumins", cq_q2f_sumins.getText().toString().trim());
				inputInfoMap.put("CQ_Q2F_cov_period", cq_q2f_cov_period.getText().toString().trim());
			}
			//每种问题用一个标识符，选中就标记为Y
			//CQ_Q3A
			if(cq_q3a.isChecked()){
				// Each Q3 and Q4 choice is a separate key set to "Y" when ticked; unticked ones
				// are left out.
				inputInfoMap.put("CQ_Q3A", "Y");
			}
			//CQ_Q3B
			if(cq_q3b.isChecked()){
				inputInfoMap.put("CQ_Q3B", "Y");
			}
			//CQ_Q3C
			if(cq_q3c.isChecked()){
				inputInfoMap.put("CQ_Q3C", "Y");
			}
			//CQ_Q3D
			if(cq_q3d.isChecked()){
				inputInfoMap.put("CQ_Q3D", "Y");
			}
			//CQ_Q4A
			//CQ_Q4A_prem
			if(cq_q4a.isChecked()){
				inputInfoMap.put("CQ_Q4A", "Y");
				inputInfoMap.put("CQ_Q4A_prem", cq_q4a_prem.getText().toString().trim()); 
			}
			//CQ_Q4B
			//CQ_Q4B_prem
			if(cq_q4b.isChecked()){
				inputInfoMap.put("CQ_Q4B", "Y");
				inputInfoMap.put("CQ_Q4B_prem", cq_q4b_prem.getText().toString().trim()); 
				inputInfoMap.put("CQ_Q4B_prem_period", cq_q4b_prem_period.getText().toString().trim());
			}
			//CQ_product_code
			String productCode = "";
			// Finds the id whose name matches the spinner text; with repeated names the last match
			// wins, and with no match an empty code is sent. productList is non-null here because
			// validation has already passed.
			for (int i = 0; i < productList.size(); i++) {
				if (cq_product_code.getSelectedItem().toString().equals(productList.get(i).getName())) {
					productCode = productList.get(i).getId();
				}
			}
			inputInfoMap.put("CQ_product_code", productCode);
			//CQ_cov_period
			inputInfoMap.put("CQ_cov_period", cq_cov_period.getText().toString());
			//CQ_sum_ins
			inputInfoMap.put("CQ_sum_ins", cq_sum_ins.getText().toString());
			//CQ_prem
			inputInfoMap.put("CQ_prem", cq_prem.getText().toString());
			//CQ_prem_period
			inputInfoMap.put("CQ_prem_period", cq_prem_period.getText().toString());
			//CQ_frequency
			if(cq_frequency_a.isChecked()){
				// Frequency is sent as "1" or "5" to match the two radio buttons.
				inputInfoMap.put("CQ_frequency", "1");
			}else if(cq_frequency_b.isChecked()){
				inputInfoMap.put("CQ_frequency", "5");
			}
			// Only reached when no exception occurred; otherwise the DTO keeps whatever map it
			// held before.
			demandInputDTO.setInputInfoMap(inputInfoMap);
		} catch (Exception e) {
			// Exceptions are only printed, so the caller still goes on to send the DTO.
			e.printStackTrace();
		}
	}

	/**
	 * 问题1选择社保逻辑处理
	 * @param view	先判断方法是谁调用的，然后更改对应的参数的值，并赋相应的值
	 */
	private void getSocietyData(View view) {
		// Rebuilds cq_q1a from scratch on each sub-box click. Ticking a sub-box also ticks the
		// social parent and clears "none of the above"; unticking one leaves the parent as it is.
		// With a and c ticked the result is "a,c".
		cq_q1a = "";
		if (((CheckBox) view).isChecked()) {
			societyChkBox.setChecked(true);
			noChkBox.setChecked(false);
		}
		if (societyChkBox.isChecked()) {
			if (cq_q1a_a.isChecked()) {
				cq_q1a = "a";
			}
			if (cq_q1a_b.isChecked()) {
				cq_q1a += ",b";
			}
			if (cq_q1a_c.isChecked()) {
				cq_q1a += ",c";
			}
		}

	}

	/**
	 * 问题1b逻辑处理
	 * @param view 先判断方法是谁调用的，然后更改对应的参数的值，并赋相应的值
	 */
	private void getBusinessData(View view) {
		// Same as getSocietyData for the four commercial sub-boxes; with b and d ticked the result
		// is ",b,d" until setInsuredstoApplyDto strips the comma.
		cq_q1b = "";
		if (((CheckBox) view).isChecked()) {
			businessChkBox.setChecked(true);
			noChkBox.setChecked(false);
		}
		if (businessChkBox.isChecked()) {
			if (cq_q1b_a.isChecked()) {
				cq_q1b = "a";
			}
			if (cq_q1b_b.isChecked()) {
				cq_q1b += ",b";
			}
			if (cq_q1b_c.isChecked()) {
				cq_q1b += ",c";
			}
			if (cq_q1b_d.isChecked()) {
				cq_q1b += ",d";
			}
		}
		 
	}

	
	/**
	 * 问题b1，b2逻辑处理
	 */
	private void checkb1b2(View view) {
		// Choosing any Q1B1 or Q1B2 radio button ticks the commercial parent and clears "none of
		// the above"; it does not change cq_q1b.
		if (((RadioButton) view).isChecked()) {
			businessChkBox.setChecked(true);
			noChkBox.setChecked(false);
		}
	}

	/**
	 * 当都没保险时逻辑处理
	 * @param view
	 */
	private void setNoCheckData(View view) {
		// Ticking "none" clears both parents, every sub-box and both radio groups; unticking it
		// changes nothing else.
		if (((CheckBox) view).isChecked()) {
			societyChkBox.setChecked(false);
			cq_q1a_a.setChecked(false);
			cq_q1a_b.setChecked(false);
			cq_q1a_c.setChecked(false);
			businessChkBox.setChecked(false);
			cq_q1b_a.setChecked(false);
			cq_q1b_b.setChecked(false);
			cq_q1b_c.setChecked(false);
			cq_q1b_d.setChecked(false);
			cq_q1b1_a.setChecked(false);
			cq_q1b1_b.setChecked(false);
			cq_q1b1_c.setChecked(false);
			cq_q1b1_d.setChecked(false);
			cq_q1b1_e.setChecked(false);
			cq_q1b2_a.setChecked(false);
			cq_q1b2_b.setChecked(false);
		}
	}

	/**
	 * 问题1A点击
	 * @param view
	 */
	private void Q1ASsetC(View view) {
		// Unticking the parent also unticks its sub-boxes, so the emptied cq_q1a matches the form.
		// Ticking it only clears "none", and cq_q1a stays empty until a sub-box is clicked.
		cq_q1a = "";
		if (!((CheckBox) view).isChecked()) {
			cq_q1a_a.setChecked(false);
			cq_q1a_b.setChecked(false);
			cq_q1a_c.setChecked(false);
		}else{
			noChkBox.setChecked(false);
		}
	}
	
	/**
	 * 问题1B点击
	 * @param view
	 */
	private void Q1BSsetC(View view){
		// Same rule as Q1ASsetC for the commercial parent; the radio groups are left as they are.
		cq_q1b = "";
		if (!((CheckBox) view).isChecked()) {
			cq_q1b_a.setChecked(false);
			cq_q1b_b.setChecked(false);
			cq_q1b_c.setChecked(false);
			cq_q1b_d.setChecked(false);
		}else{
			noChkBox.setChecked(false);
		}
	}

	/**
	 * 问题2逻辑
	 */
	private void Q2Rule() {
		// Recomputes all six options on any Q2 click. Unticked options have their fields disabled
		// and emptied, so stale values are neither validated nor saved.
		if (cq_q2a.isChecked()) {
			cq_q2a_sumins.setEnabled(true);
			cq_q2a_cov_period.setEnabled(true);
		} else {
			cq_q2a_sumins.setEnabled(false);
			cq_q2a_cov_period.setEnabled(false);
			cq_q2a_sumins.setText("");
			cq_q2a_cov_period.setText("");
		}

		if (cq_q2b.isChecked()) {
			cq_q2b_sumins.setEnabled(true);
			cq_q2b_cov_period.setEnabled(true);
		} else {
			cq_q2b_sumins.setEnabled(false);
			cq_q2b_cov_period.setEnabled(false);
			cq_q2b_sumins.setText("");
			cq_q2b_cov_period.setText("");
		}

		if (cq_q2c.isChecked()) {
			cq_q2c_sumins.setEnabled(true);
			cq_q2c_cov_period.setEnabled(true);
		} else {
			cq_q2c_sumins.setEnabled(false);
			cq_q2c_cov_period.setEnabled(false);
			cq_q2c_sumins.setText("");
			cq_q2c_cov_period.setText("");
		}
		
		if (cq_q2d.isChecked()) {
			cq_q2d_sumins.setEnabled(true);
			cq_q2d_cov_period.setEnabled(true);
		} else {
			cq_q2d_sumins.setEnabled(false);
			cq_q2d_cov_period.setEnabled(false);
			cq_q2d_sumins.setText("");
			cq_q2d_cov_period.setText("");
		}
		
		if (cq_q2e.isChecked()) {
			cq_q2e_sumins.setEnabled(true);
			cq_q2e_cov_period.setEnabled(true);
		} else {
			cq_q2e_sumins.setEnabled(false);
			cq_q2e_cov_period.setEnabled(false);
			cq_q2e_sumins.setText("");
			cq_q2e_cov_period.setText("");
		}
		
		if (cq_q2f.isChecked()) {
			cq_q2f_sumins.setEnabled(true);
			cq_q2f_cov_period.setEnabled(true);
		} else {
			cq_q2f_sumins.setEnabled(false);
			cq_q2f_cov_period.setEnabled(false);
			cq_q2f_sumins.setText("");
			cq_q2f_cov_period.setText("");
		}
	}

	/**
	 * 问题三逻辑处理
	 */
	private void Q3Rule_abc() {
		// D excludes the others: ticking it clears A, B and C.
		if (cq_q3d.isChecked()) {
			cq_q3a.setChecked(false);
			cq_q3b.setChecked(false);
			cq_q3c.setChecked(false);
		}
	}
	/**
	 * Ticking A, B or C clears D; unticking them changes nothing.
	 */
	private void Q3Rule_d(View view) {
		if (((CheckBox) view).isChecked()) {
			cq_q3d.setChecked(false);
		}
	}

	/**
	 * 问题4逻辑处理
	 */
	private void Q4Rule() {
		// Same rule as Q2Rule: unticked payment options have their fields disabled and emptied.
		if (cq_q4a.isChecked()) {
			cq_q4a_prem.setEnabled(true);
		}else{
			cq_q4a_prem.setEnabled(false);
			cq_q4a_prem.setText("");
		}
		if (cq_q4b.isChecked()) {
			cq_q4b_prem.setEnabled(true);
			cq_q4b_prem_period.setEnabled(true);
		}else{
			cq_q4b_prem.setEnabled(false);
			cq_q4b_prem_period.setEnabled(false);
			cq_q4b_prem.setText("");
			cq_q4b_prem_period.setText("");
		}
	}

	/**
	 * Asks whether to save; confirming saves in mode "H" (return home), while the second button
	 * closes the dialog without saving.
	 */
	private void homeButton_clickHandler() {
		showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT),
				"是否保存需求录入信息", new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 保存信息，并跳到首页面
						saveDemandInput("H");
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						
					}
				});
	}

	/**
	 * 保存页面的动作
	 */
	protected void saveDemandInput(String toPreviewClick) {
		//是否直接进入下一页面，还是保存完数据直接进入下一页面
		if (toPreviewClick.equals("Y")) {
			// Mode argument: "Y" saves and goes to the preview, "N" saves and goes to the next
			// page, "H" saves and returns home. toPreview keeps the mode for the case
			// SAVE_MSP_CLIENT_REQUEST callback.
			toPreview = "Y";
		} else {
			// Any mode other than "Y", "H" included, is first recorded as "N"; "H" is stored only
			// on the branch below where an MSP number already exists.
			toPreview = "N";
		}
		//判断主要输入值是不是都存在
		if (checkInputValueValidity()) {
			// 根据是否要到预览页面和 mspNo 是否存在 来执行接下来的操作
			if (toPreview.equals("Y")) {
				// 调用接口，保存客户信息，创建申请书，跳转到预览页面
				setInsuredstoApplyDto();
				// The preview path sends the client request straight away, without fetching an MSP
				// number first.
				showWait();
				msOp.saveMspClientRequest(demandInputDTO);
			} else {
				// The DTO is filled before the MSP number check, so the GET_MSPNO callback can
				// store the number on it and resend it.
				setInsuredstoApplyDto();
				showWait();
				// 判断 mspNo 是否存在
				if (demandInputDTO.getMspNo() != null && !demandInputDTO.getMspNo().equals("")) {
					// 如果已经获取到 mspNo 则进行客户信息的保存的操作
					if (toPreviewClick.equals("H")) {
						// toPreview is set before the request goes out, because the
						// SAVE_MSP_CLIENT_REQUEST callback reads it to decide where to go.
						toPreview = "H";
						showWait();
						// Both branches send the same request; they differ only in the mode left
						// in toPreview.
						msOp.saveMspClientRequest(demandInputDTO);
					} else {
						showWait();
						msOp.saveMspClientRequest(demandInputDTO);
					}
				} else {
					// 获取 mspNo 编号
					msOp.getMspNo();
				}
			}
		}
	}

	/** 主险种类型展示 */
	private void showProductSpinner() {
		// Falls back to the placeholder entry until the product names have arrived.
		if (productArray == null) {
			productArray = pleaseChooseArray;
		}
		//主险种名称
		productAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, productArray);
		// A new adapter is installed each time, so the selection returns to the first entry.
		cq_product_code.setAdapter(productAdapter);
	}

	/** 接口回调方法 */
	@Override
	protected void actionListener(ActionEvent e) {
		// The wait indicator is closed before any event is handled, including failures that show
		// nothing else.
		waitClose();
		switch (e.getEventType()) {
		// 获取产品下拉值
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
			// The reply maps each requested key to its list of DataType items.
			GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
			Map<String, List<DataType>> datamap = getBaseTypeSuccessEvent.map;

			if (datamap != null) {
				Iterator<String> iter = datamap.keySet().iterator();

				while (iter.hasNext()) {

					String dataMapKey = iter.next();

					// Only the key requested in getBaseData is used; it is matched ignoring case.
					if ("mainProductList"
							.equalsIgnoreCase(dataMapKey)) {
						productList = datamap.get(dataMapKey);
						// An empty or null list leaves productArray unchanged, so the spinner
						// keeps its earlier entries, and validation then rejects the empty
						// productList.
						if (productList != null && productList.size() > 0) {
							// Shared through the application object so other screens can use the
							// same list.
							mainApplication.setProductList(productList);
							productArray = new String[productList.size()];
							for (int i = 0; i < productList.size(); i++) {
								productArray[i] = productList.get(i).getName();
							}
						}
						// Rebuilds the adapter so the spinner shows the new names.
						initSpinnerText();
					}
				}
			}
			break;
		// 保存客户信息、创建申请书 的接口
		case MobileSignEvent.SAVE_MSP_CLIENT_REQUEST:
			SaveMspClientRequestEvent saveMspClientRequestEvent = (SaveMspClientRequestEvent) e;
			// When the call itself fails, nothing is shown beyond closing the wait indicator.
			if (saveMspClientRequestEvent.isSccuess) {
				SaveMspClientRequestRspinfo saveMspClientRequestRspinfo = saveMspClientRequestEvent
						.getSaveMspClientRequestRspinfo();
				String errorFlag = saveMspClientRequestRspinfo.errorFlag;
				String errorMessage = saveMspClientRequestRspinfo.errorMessage;
				// A flag of "N" shows errorMessage in a dialog; a flag of "Y" means success, and
				// errorMessage then carries the MSP number.
				if ("N".equals(errorFlag)) {
					//后台返回N，失败
					showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT),
							errorMessage, new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
						}
					});
				} else if ("Y".equals(errorFlag)) {
					//返回Y的话，成功，并获得保存的返回的数据
					if (applyInfoDTO == null) {
						applyInfoDTO = new ApplyInfoDTO();
					}
					// Stores the returned MSP number and shares the DTO through the application
					// object for the next screens.
					applyInfoDTO.setMspNo(errorMessage);
					mainApplication.setApplyInfoDTO(applyInfoDTO);
					//进行接下来的操作，判断是到下一页面，还是直接到预览界面
					if ("N".equals(toPreview)) {
						Intent intent = new Intent(this, RecognizeeActivity.class);
						startActivity(intent);
					} else if ("Y".equals(toPreview)) {
						// 调用接口，保存客户信息，创建申请书，跳转到预览页面
						showWait();
						// Sends the shared DTO just stored, so the preview request carries the new
						// MSP number.
						msOp.saveApplyInfoMsp(mainApplication.getApplyInfoDTO(),
								mainApplication.getUser_2().getUserId());
					}else{
						// Reached for mode "H"; this activity is not finished here.
						Intent intent = new Intent(activity,MainActivity.class);
						startActivity(intent);
					}
				}
			}
			break;
		// 获取 mspNo
		case MobileSignEvent.GET_MSPNO:
			GetMspNoEvent getMspNoEvent = (GetMspNoEvent) e;
			// A failed call or an empty number ends the flow here with nothing shown.
			if (getMspNoEvent.isSccuess) {
				GetMspNoRspinfo getMspNoRspinfo = getMspNoEvent.getMspNoRspinfo;
				String mspNo = getMspNoRspinfo.mspNo;
				if (mspNo != null && !"".equals(mspNo)) {
					this.mspNo = mspNo;
					// demandInputDTO is non-null here because saveDemandInput filled it before
					// calling getMspNo.
					demandInputDTO.setMspNo(this.mspNo);
					// 获取 mspNo 后调用保存客户信息
					showWait();
					// The reply comes back as SAVE_MSP_CLIENT_REQUEST, which then navigates
					// according to toPreview.
					msOp.saveMspClientRequest(demandInputDTO);
				}
			}
			break;
		// 保存Msp申请书接口回调
		case MobileSignEvent.SAVE_APPLYINFO_MSP:
			// Closes the wait indicator a second time; the earlier call at the top of
			// actionListener already ran.
			waitClose();
			SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent) e;
			SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent
					.getSaveApplyInfoMspRspinfo();
			if (saveApplyInfoMspRspinfo != null) {
				// Both the success flag and a returned DTO are needed; otherwise an error dialog
				// is shown and the message and result text are logged.
				if (saveApplyInfoMspRspinfo.isSccuess && saveApplyInfoMspRspinfo.applyInfoDTO!=null) {
					this.applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
					mainApplication.setApplyInfoDTO(applyInfoDTO);
					gotoActivity(activity, PreviewActivity.class);
					// This screen is closed after the preview opens.
					finish();
				} else {
					showErrorInfoDialog("保存失败");
					if (saveApplyInfoMspRspinfo.applyInfoDTO != null) {
						LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="
								+ saveApplyInfoMspRspinfo.applyInfoDTO
										.getResultMessage());
					}
					LorviRelLog
							.logError("SaveApplyInfoMspEvent  message=="
									+ saveApplyInfoMspRspinfo.message);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 页面控件的点击事件的监听方法
	 */
	@Override
	public void onClick(View view) {
		// Dispatches by widget id: Q1 clicks keep the parents, sub-boxes and "none" consistent, Q2
		// and Q4 clicks toggle their input fields, Q3 clicks enforce D's exclusivity, and the
		// title-right button saves in mode "N".
		switch (view.getId()) {
		case R.id.checkbox_societyChkBox:
			Q1ASsetC(view);
			break;
		case R.id.checkbox_CQ_Q1A_a:
			getSocietyData(view);
			break;
		case R.id.checkbox_CQ_Q1A_b:
			getSocietyData(view);
			break;
		case R.id.checkbox_CQ_Q1A_c:
			getSocietyData(view);
			break;
		case R.id.checkbox_businessChkBox:
			Q1BSsetC(view);
			break;
		case R.id.checkbox_CQ_Q1B_a:
			getBusinessData(view);
			break;
		case R.id.checkbox_CQ_Q1B_b:
			getBusinessData(view);
			break;
		case R.id.checkbox_CQ_Q1B_c:
			getBusinessData(view);
			break;
		case R.id.checkbox_CQ_Q1B_d:
			getBusinessData(view);
			break;
		case R.id.radiobutton_CQ_Q1B1_a:
			checkb1b2(view);
			break;
		case R.id.radiobutton_CQ_Q1B1_b:
			checkb1b2(view);
			break;
		case R.id.radiobutton_CQ_Q1B1_c:
			checkb1b2(view);
			break;
		case R.id.radiobutton_CQ_Q1B1_d:
			checkb1b2(view);
			break;
		case R.id.radiobutton_CQ_Q1B1_e:
			checkb1b2(view);
			break;
		case R.id.radiobutton_CQ_Q1B2_a:
			checkb1b2(view);
			break;
		case R.id.radiobutton_CQ_Q1B2_b:
			checkb1b2(view);
			break;
		case R.id.checkbox_noChkBox:
			setNoCheckData(view);
			break;
		case R.id.checkbox_CQ_Q2A:
			Q2Rule();
			break;
		case R.id.checkbox_CQ_Q2B:
			Q2Rule();
			break;
		case R.id.checkbox_CQ_Q2C:
			Q2Rule();
			break;
		case R.id.checkbox_CQ_Q2D:
			Q2Rule();
			break;
		case R.id.checkbox_CQ_Q2E:
			Q2Rule();
			break;
		case R.id.checkbox_CQ_Q2F:
			Q2Rule();
			break;
		case R.id.checkbox_CQ_Q3A:
			Q3Rule_d(view);
			break;
		case R.id.checkbox_CQ_Q3B:
			Q3Rule_d(view);
			break;
		case R.id.checkbox_CQ_Q3C:
			Q3Rule_d(view);
			break;
		// D runs Q3Rule_abc, while A, B and C run Q3Rule_d.
		case R.id.checkbox_CQ_Q3D:
			Q3Rule_abc();
			break;
		case R.id.checkbox_CQ_Q4A:
			Q4Rule();
			break;
		case R.id.checkbox_CQ_Q4B:
			Q4Rule();
			break;
		case R.id.checkbox_allLife:
			checkAllLife();
			break;
		case R.id.radiobutton_CQ_frequency_a:
			changeStyle();
			break;
		case R.id.radiobutton_CQ_frequency_b:
			changeStyle();
			break;
		// The next-step button saves and then moves on to the insured-person screen through the
		// callback chain.
		case R.id.id_linarlayout_title_right:
			saveDemandInput("N");
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the placeholder and then the adapter; called from showView and again after the
	 * product list arrives.
	 */
	private void initSpinnerText() {
		pleaseChooseArray = 
				new String[] { getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)};
		showProductSpinner();
	}

	/**
	 * Spinner 选择回调
	 */
	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int arg2,
			long arg3) {
		spinner.getId();
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * Forwards pause and resume to the MobclickAgent analytics agent after the superclass handles
	 * them.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
