/*
 * Drives the electronic receipt flow for an insurance policy: query a policy number, show the
 * returned policy details, request and verify an SMS code, then hand a filled PDF template to
 * SignPdfMainActivity for signing. Requests go through op objects wrapped by LocalProxy, and every
 * result comes back as an ActionEvent to actionListener, whose cases advance the flow step by
 * step. Shared fields (policyNo, sexstr, birthdaystr, idtypestr, sysTime and the displayed
 * TextViews) carry query results forward into recriptSign. The required order is query, then code
 * request, then code check, then server date, then signing; on return, the static flag makes
 * onResume report the receipt.
 */
package com.lorvirel.msp.insreceipt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtato.base.MyCon;
import com.valtato.digsignclient.SignPdfMainActivity;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorCode;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.network.ConnectionManager;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.util.TextWatcherOfPayMsgAdapter;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insreceipt.event.GetPhonePwdEvent;
import com.lorvirel.msp.insreceipt.event.InsRecriptEvent;
import com.lorvirel.msp.insreceipt.event.QueryReceivePolicyInfoEvent;
import com.lorvirel.msp.insreceipt.event.ReceivePolicyMessageEvent;
import com.lorvirel.msp.insreceipt.op.InsReceiptInterface;
import com.lorvirel.msp.insreceipt.op.InsReceiptOp;
import com.lorvirel.msp.insreceipt.parse.GetPhonePwdRsp;
import com.lorvirel.msp.insreceipt.parse.QueryReceivePolicyInfoRsp;
import com.lorvirel.msp.insreceipt.parse.ReceivePolicyMessageRsp;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.event.CheckPhoneCodeEvent;
import com.lorvirel.msp.mobilesign.event.GetSysDateSuccessEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.CheckPhoneCodeRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class InsReceiptActivity2 extends WaitingActivity implements OnClickListener, OnItemSelectedListener {

	EditText editPolicyNo;
	Button btnQueryPolicy;
	Button getCheckCodeBtn;
	Button btnNextStep;
	TextView errorText;
	TextView effectDate;
	TextView applicantName; 
	TextView applicantIdno;
	TextView insuredName;
	TextView agentName;
	TextView agentNo;
	TextView branchCode;
	TextView branchAddress;
	TextView inAccountNo;
	TextView outAccountNo;
	TextView mobile;
	TextView textViewTitleLeft;
	TextView textViewTitleRightText;
	LinearLayout linearLayoutTitleRight;
	ImageView imageViewHome;
	private BaseOpInterface baseOp;
	LinearLayout exit;
	LinearLayout result_info;
	LinearLayout  exit2;
	TextView right_text2;
	EditText edittextCheckCode;
	/**
	 * Set only when ConnectionManager reports no connection at creation; it is not reset later.
	 */
	Boolean unconnected = false;
	private ArrayAdapter<String> spinnerProvinceAdapter;//省
	private ArrayAdapter<String> cityAdapter;//城市
	private ArrayAdapter<String> countyAdapter;//区
	private InsReceiptInterface insReceiptOp;
	
	MobileSignOpInterface mobileSignOp;

	Spinner spinnerProvince;
	Spinner spinnerCity;
	Spinner spinnerCounty;
	
	/**
	 * Region lists of DataType entries; cities and areas point to their parent through
	 * getParentId, which initCityArray and initAreaArray use to filter them.
	 */
	private List<DataType> provinceList;
	/**
	 * Cities of the currently selected province, rebuilt by initCityArray; name-to-code and
	 * code-to-index lookups for the city spinner use this list rather than cityList.
	 */
	private List<DataType> homeCityList;
	private List<DataType> cityList;
	private List<DataType> areaList;
	
	/**
	 * Codes of the chosen signing location; province and city start from the user's profile so a
	 * matching entry can be preselected.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	
	/**
	 * Display names that back the three spinner adapters; a null array makes the matching show
	 * method fall back to pleaseChooseArray.
	 */
	String[] provinceArray;
	String[] cityArray;
	String[] areaArray;
	
	MainApplication mainApplication;
	
	int connectedType ;//网络连接类型
	
	public InsReceiptActivity2 activity = null;
	
	TextWatcherOfPayMsgAdapter textWatcherOfPayMsgAdapter;
	
	/**
	 * Policy number as it was when the query button was last pressed; the code request, the
	 * receipt report and the history screen all reuse it.
	 */
	String policyNo = ""; 
	
	String sexstr;
	String birthdaystr;
	String idtypestr;
	
	/**
	 * Public and static so it outlives this instance; onCreate clears it and onResume reports the
	 * receipt when it is true.
	 */
	public static boolean isSingTipSccuess = false;
	
	/**
	 * Single-entry array holding only the please-choose text, used as the fallback content of any
	 * empty spinner.
	 */
	String[] pleaseChooseArray = null;
	
	/**
	 * Created on each code-request click but started only when the GET_PHONE_PWD result arrives.
	 */
	private TimeCount time;
	
	/**
	 * First 10 characters of the server date, filled by GET_SYSDATE_SUCCESS and stored as the
	 * signing date in recriptSign.
	 */
	String sysTime = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_receipt);
		isCancelBackKey =true;//消除返回键
		isExitAppWhenSYSException = false;
		
		// Each op is wrapped by LocalProxy and called only through its interface; results arrive
		// later in actionListener, so none of these calls returns data directly.
		InsReceiptInterface tmp = new InsReceiptOp(this);
		insReceiptOp = (InsReceiptInterface)LocalProxy.newInstance(tmp, this);
		
		BaseOpInterface basetmp = new BaseHttpPostOp(this);
		baseOp = (BaseOpInterface)LocalProxy.newInstance(basetmp, this);
		
		MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
		mobileSignOp = (MobileSignOpInterface)LocalProxy.newInstance(mobiletmp, this);
		
		// Registration lets actionListener receive the op results; onDestroy removes it again.
		EventsHandler eventshandler = EventsHandler.getIntance();
		eventshandler.registerListener(this);
		
		LorviRelLog.logInfo("InsReceiptActivity oncreate");
		
		activity = this;
		
		mainApplication = (MainApplication)getApplication();
		mainApplication.addActivity(activity);
		
		initWidget();
		
		showView();
		
		isSingTipSccuess = false;
		
		connectedType = ConnectionManager.getConnectedType(this);

		if (connectedType == -1) {// type - 1 未连接
			unconnected = true;
			showErrorInfoDialog("没有网络！");
		}

		// 注册按钮点击事件
		regisiterClickEvent();
		// Region lists come from the application first, so spinners can be filled immediately when
		// the lists were loaded earlier; the base-type success event refreshes them later.
		getBaseData();
		initSpinnerText();
		// Read after the spinners are built; showDefaultProvinceCity and
		// showHomeCityOrSelectFromHomeCityCode use these codes to preselect entries that are still
		// on please-choose.
		provinceCode = mainApplication.getUser_2().getUserProfile().getUserProvinceCode();
		cityCode = mainApplication.getUser_2().getUserProfile().getUserCityCode();
		
		// The MyCon instance is the key-value container that recriptSign fills before launching
		// the signing screen.
		mycon = MyCon.get(this);
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// When the static flag is true on return to this screen, the receipt for the last queried
		// policyNo is reported; the RECEIVE_POLICY_MESSAGE event then opens the result screen and
		// finishes this one.
		if(isSingTipSccuess){
			showWait();
			insReceiptOp.receivePolicyMessage(policyNo
					,mainApplication.getUser_2().getUserId());
		}
		
	}
	
	/**
	 * Takes whatever lists the application holds; any may be null, which initSpinnerText and the
	 * init array methods tolerate by skipping them.
	 */
	private void getBaseData(){
		provinceList = mainApplication.getProvinceList();
		cityList = mainApplication.getCityList();
		areaList = mainApplication.getAreaList();
	}
	
	private void showView(){
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_INSRECEIPT);
	}

	/**
	 * Validates only the policy-number input before a query; an empty or blank-only entry shows a
	 * popup above the field and blocks the request.
	 */
	private boolean checkData() {
		if (TextUtils.isEmpty(editPolicyNo.getText().toString().trim())) {
			showPopWindowAbove(editPolicyNo, "请输入保单号");
			return false;
		}

		return true;
	}
	
	/**
	 * Gate for the next step: checks, in order, the SMS code and then the province, city and
	 * county spinners, stopping at the first problem and showing a popup above that widget. A
	 * spinner fails when nothing is selected, the selection text is empty, or it still shows the
	 * please-choose entry.
	 */
	private boolean checkData1(){
		if (TextUtils.isEmpty(edittextCheckCode.getText().toString().trim())) {
			showPopWindowAbove(edittextCheckCode, "请输入短信验证码");
			return false;
		}
		
		if (spinnerProvince.getSelectedItem() == null
				|| TextUtils.isEmpty(spinnerProvince.getSelectedItem().toString())
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerProvince, "请选择签署地省份");
			return false;
		}
		
		if (spinnerCity.getSelectedItem() == null
				|| TextUtils.isEmpty(spinnerCity.getSelectedItem().toString())
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerCity, "请选择签署地城市");
			return false;
		}
		
		if (spinnerCounty.getSelectedItem() == null
				|| TextUtils.isEmpty(spinnerCounty.getSelectedItem().toString())
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCounty.getSelectedItem().toString())) {
			showPopWindowAbove(spinnerCounty, "请选择签署地区域");
			return false;
		}
		
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		// Requests an SMS code for the queried policy using the branch, mobile and applicant name
		// currently displayed from the last query result.
		case R.id.btn_getCheckCodeBtn:
			showWait();
			// 短信验证码获取倒计时
			 time = new TimeCount(181000, 1000);
			showWait();//等待
			insReceiptOp.getPhonePwd(policyNo,branchCode.getText().toString(),
					mobile.getText().toString(),applicantName.getText().toString(),
					mainApplication.getUser_2().getUserId());
			break;
		// Hides the previous result, error text and next-step button before querying, so stale
		// data is never shown next to a new policy number.
		case R.id.queryPolicy:
			if (checkData()) {
				btnNextStep.setVisibility(View.GONE);
				errorText.setVisibility(View.INVISIBLE);
				result_info.setVisibility(View.INVISIBLE);
				queryButton_clickHandler();
			}
			break;
		case R.id.btn_nextStep:
			if(checkData1()){
				showWait();
				// A successful check does not sign directly: it triggers getSysDate, and signing
				// starts only in the GET_SYSDATE_SUCCESS case.
				mobileSignOp.checkPhoneCode(edittextCheckCode.getText().toString());
			}
			break;
		case R.id.id_linarlayout_title_right2:
			gotoActivity(activity, InsReceiptQueryActivity.class);
			break;
		// Opens the history list for the last queried policy number, which is empty before any
		// query.
		case R.id.id_linarlayout_title_right:{
			
			Map<String,String> policyNoStr = new HashMap<String,String>();
	        policyNoStr.put("policyNo", policyNo);//从查询到的保单号
	        gotoActivity(activity,InsReceiptListActivity.class, policyNoStr);
		
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Binds every view used later; it must run before regisiterClickEvent and showView, which
	 * dereference these fields.
	 */
	private void initWidget() {
		
		imageViewHome = (ImageView)findViewById(R.id.img_home);
		
		editPolicyNo = (EditText) findViewById(R.id.policy_no);
		btnQueryPolicy = (Button) findViewById(R.id.queryPolicy);
		getCheckCodeBtn = (Button)findViewById(R.id.btn_getCheckCodeBtn);
		btnNextStep = (Button)findViewById(R.id.btn_nextStep);

		errorText = (TextView) findViewById(R.id.p_message);
		effectDate = (TextView) findViewById(R.id.p_effect_date);
		applicantName = (TextView) findViewById(R.id.p_applicant_name);
		applicantIdno = (TextView) findViewById(R.id.p_applicant_idno);
		insuredName = (TextView) findViewById(R.id.p_insured_name);
		agentName = (TextView) findViewById(R.id.p_agent_name);
		agentNo = (TextView) findViewById(R.id.p_agent_no);
		branchCode = (TextView) findViewById(R.id.p_branch_code);
		branchAddress = (TextView) findViewById(R.id.p_branch_address);
		inAccountNo = (TextView) findViewById(R.id.p_in_account_no);
		outAccountNo = (TextView) findViewById(R.id.p_out_account_no);
		mobile = (TextView) findViewById(R.id.edittext_mobileNo);
		result_info = (LinearLayout) findViewById(R.id.result_info);
		edittextCheckCode = (EditText)findViewById(R.id.edittext_checkCodeInput);
		
		exit2 = (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);
		exit2.setVisibility(View.VISIBLE);
		right_text2 = (TextView)findViewById(R.id.id_textview_title_right_text2);
		right_text2.setText("电子回执结果查询");
		//历史回执记录
		exit = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		exit.setVisibility(View.VISIBLE);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		textViewTitleRightText.setText("历史回销记录");

		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);

		spinnerProvince = (Spinner)findViewById(R.id.id_spinner_company_province);
		spinnerCity = (Spinner)findViewById(R.id.id_spinner_company_city);
		spinnerCounty = (Spinner)findViewById(R.id.id_spinner_company_county);
	}

	// 注册按钮点击事件
	private void regisiterClickEvent() {
		getCheckCodeBtn.setOnClickListener(this);
		btnQueryPolicy.setOnClickListener(this);
		btnNextStep.setOnClickListener(this);
		exit.setOnClickListener(this);
		exit2.setOnClickListener(this);
		spinnerProvince.setOnItemSelectedListener(this);
		spinnerCity.setOnItemSelectedListener(this);
		spinnerCounty.setOnItemSelectedListener(this);
		
		
		// Home icon asks for confirmation first; only the confirm button calls exitToHome, and
		// both buttons close the dialog.
		imageViewHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InsReceiptActivity2.this.showDialog(getResources()
						.getString(R.string.STR_GLOBAL_GOTO_HOME),
						getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME), new OnClickListener() {

							@Override
							public void onClick(View v) {
								((MainApplication) getApplicationContext()).exitToHome();
								InsReceiptActivity2.this.dissAlertDialog();
							}
						}, new OnClickListener() {

							@Override
							public void onClick(View v) {
								InsReceiptActivity2.this.dissAlertDialog();
							}
						});
			}
		});
	}

	/**
	 * Captures the policy number into the shared field before the request, so later steps use the
	 * queried value even if the input is edited afterwards.
	 */
	public void queryButton_clickHandler() {
		policyNo = editPolicyNo.getText().toString(); 
		showWait(getResources().getString(R.string.STR_GLOBAL_CONFIRM_LOADING), true);
		insReceiptOp.queryReceivePolicyInfo(policyNo, mainApplication.getUser_2().getUserId());
	}
	
	/**
	 * Rebuilds the province names from provinceList and then rebinds all three spinners; city and
	 * area arrays keep their current content or fall back to the please-choose entry.
	 */
	private void initSpinnerText(){
		pleaseChooseArray = new String[1];
		pleaseChooseArray[0] = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES);//请选择 XXX
		
		// When provinceList is null or empty, provinceArray keeps its previous value, or becomes
		// pleaseChooseArray in showProvinceSpinner if it was never set.
		if(provinceList != null && provinceList.size() > 0){
			provinceArray = new String[provinceList.size()];
			for(int i=0;i<provinceList.size();i++){
				provinceArray[i] = provinceList.get(i).getName(); 
			}
		}
		
		showProvinceSpinner();
		showCitySpinner();
		showAreaSpinner();
	}
	
	/**
	 * A new adapter is created on each call, so the spinner's selection returns to the first
	 * entry; on a spinner that has already been laid out, this can raise onItemSelected for it.
	 */
	private void showProvinceSpinner(){
		if(provinceArray == null){
			provinceArray = pleaseChooseArray;
		}
		spinnerProvinceAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,provinceArray);
		spinnerProvince.setAdapter(spinnerProvinceAdapter);
	}
	
	private void showCitySpinner(){
		if(cityArray == null){
			cityArray = pleaseChooseArray;
		}
		cityAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,cityArray);
		spinnerCity.setAdapter(cityAdapter);
	}
	
	private void showAreaSpinner(){
		if(areaArray == null){
			areaArray = pleaseChooseArray;
		}
		countyAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,areaArray);
		spinnerCounty.setAdapter(countyAdapter);
	}

	/**
	 * Single entry point for all op results; each case closes the wait dialog at the point where
	 * its step ends, while CHECK_PHONE_CODE_EVENT keeps it open on success because the date
	 * request follows.
	 */
	@Override
	public void actionListener(ActionEvent e) {

		// 请求数据出错，返回该方法
		switch (e.getEventType()) {
		case ActionEvent.ERROR_EVENT:
			waitClose();
			ErrorEvent errorEvent = (ErrorEvent) e;
			// Only connection time-outs show a dialog; any other error code just closes the wait
			// dialog silently.
			if (ErrorCode.ERROR_CODE_CONNECTION_TIME_OUT == errorEvent.getErrorCode()) {
				if ("login".equals(errorEvent.getMethod())) {
					this.showErrorInfoDialog(ErrorCode.getErrorCodeDes(errorEvent.getErrorCode())
							, new OnClickListener(){
								@Override
								public void onClick(View arg0) {
								}
							});
				}else{
					this.showErrorInfoDialog(ErrorCode.getErrorCodeDes(errorEvent.getErrorCode()));
				}
			}
			break;
		// 基础数据获取成功事件
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS: {
			waitClose();
			
			// The map holds the region lists keyed by name; each recognized list replaces the
			// local copy and is saved in the application for other screens.
			Map<String, List<DataType>> datamap = ((GetBaseTypeSuccessEvent) e).map;

			if (datamap != null) {
				Iterator<String> iter = datamap.keySet().iterator();

				while (iter.hasNext()) {
					String dataMapKey = (String) iter.next();
					LorviRelLog.logError("dataMapKey==" + dataMapKey);
					// Keys are compared ignoring case, and the province key is spelled
					// "provincList" exactly as the map uses it, so other spellings are ignored.
					if ("provincList".equalsIgnoreCase(dataMapKey)) {
						provinceList = datamap.get(dataMapKey);
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, provinceList);
						
						if (provinceList != null && provinceList.size() > 0) {
							// provicedlist保存到全局变量中。
							mainApplication.setProvinceList(provinceList);
							provinceArray = new String[provinceList.size()];
							for (int i=0;i<provinceList.size();i++) {
								provinceArray[i] = provinceList.get(i).getName();
							}
						}
					} else if ("cityList".equalsIgnoreCase(dataMapKey)) {
						cityList = datamap.get(dataMapKey);
						if (cityList != null && cityList.size() > 0) {
							LorviRelLog.logError("city List  size==" + cityList.size());
							// 保存城市列表信息 cityList到全局变量中
							mainApplication.setCityList(cityList);
						}
					} else if ("areaList".equalsIgnoreCase(dataMapKey)) {
						areaList = datamap.get(dataMapKey);
						if (areaList != null && areaList.size() > 0) {
							LorviRelLog.logError("area List  size==" + areaList.size());
							// 保存区域信息 areaList到全局变量中
							mainApplication.setAreaList(areaList);
						}
					}
				}
				
				// Runs once after all keys are read, so the spinners are rebuilt from the complete
				// new set of lists.
				initSpinnerText();
			}
			
			break;
		}
		case MobileSignEvent.CHECK_PHONE_CODE_EVENT:{
			CheckPhoneCodeEvent checkPhoneCodeEvent = (CheckPhoneCodeEvent)e;
			
			if(checkPhoneCodeEvent != null && checkPhoneCodeEvent.rspinfo != null){
				CheckPhoneCodeRspinfo checkPhoneCodeRspinfo = checkPhoneCodeEvent.rspinfo;
				
				// On success the wait dialog stays open and the server date is requested next; on
				// failure the server message is shown only when it is non-empty.
				if(checkPhoneCodeRspinfo.isSccuess){
					mobileSignOp.getSysDate();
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
		}
		case MobileSignEvent.GET_SYSDATE_SUCCESS:{
			waitClose();
			sysTime = ((GetSysDateSuccessEvent)e).getGetSysDateRsp().date;
			// Keeps the YYYY-MM-DD part; the server date must have at least 10 characters or
			// substring throws.
			sysTime = sysTime.substring(0, 10);
			
			// Removing the watcher and disabling the button keeps the next step from being pressed
			// again while the signing screen starts.
			edittextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
			btnNextStep.setEnabled(false);
			
			recriptSign();
			
			break;
		}
		case InsRecriptEvent.QUERY_RECEIVE_POLICYINFO:{
			waitClose();
			QueryReceivePolicyInfoEvent eve = (QueryReceivePolicyInfoEvent)e;
			QueryReceivePolicyInfoRsp queryResult = eve.getQueryReceivePolicyInfoRsp();
			LorviRelLog.logInfo(queryResult.toString());
			// p_flag decides the outcome: "1" fills the details, "2" shows the server's own
			// message, and any other value, including null, shows a generic error.
			String pFlag = queryResult.p_flag;
			String p_message = queryResult.p_message;
			
			if ("1".equals(pFlag)) {//查询回执成功
				// Stores the current input text, which matches policyNo unless the field was
				// edited while the query ran.
				mainApplication.setPolicyNo(editPolicyNo.getText().toString());
				
				if(!TextUtils.isEmpty(queryResult.effectDate)){
					try {
						// Reformats the effect date through DateUtil; if parsing fails the raw
						// server text is kept, and recriptSign later needs its first 10 characters
						// to split into year, month and day.
						queryResult.effectDate = DateUtil.formatDate(DateUtil.StringToDate(queryResult.effectDate));
					} catch (Exception e1) {
						LorviRelLog.logError(e1.getMessage());
						e1.printStackTrace();
					}
				}
				effectDate.setText(queryResult.effectDate == null ? "" : queryResult.effectDate );
				applicantName.setText(queryResult.applicantName == null ? "" : queryResult.applicantName);
				sexstr = queryResult.applicantSex == null ? "" : queryResult.applicantSex;
				
				birthdaystr = null;
				if(!TextUtils.isEmpty(queryResult.applicantBirthday)){
					try {
						birthdaystr = DateUtil.formatDate(DateUtil.StringToDate(queryResult.applicantBirthday));
					} catch (Exception e1) {
						LorviRelLog.logError(e1.getMessage());
						e1.printStackTrace();
					}
				}
				// Becomes empty when no birthday is returned or it cannot be parsed; the
				// value is later passed to the signing screen.
				birthdaystr = birthdaystr == null ? "" : birthdaystr;
				idtypestr = queryResult.applicantIdType == null ? "" : queryResult.applicantIdType;
				applicantIdno.setText(queryResult.applicantIdNo == null ? "" : queryResult.applicantIdNo);
				insuredName.setText(queryResult.insuredName == null ? "" : queryResult.insuredName);
				agentName.setText(queryResult.agentName == null ? "" : queryResult.agentName);
				agentNo.setText(queryResult.agentNo == null ? "" : queryResult.agentNo);
				branchCode.setText(queryResult.branchCode == null ? "" : queryResult.branchCode);
				branchAddress.setText(queryResult.branchAddress == null ? "" : queryResult.branchAddress);
				inAccountNo.setText(queryResult.inAccountNo == null ? "" : queryResult.inAccountNo);
				outAccountNo.setText(queryResult.outAccountNo == null ? "" : queryResult.outAccountNo);
				mobile.setText(queryResult.applicantMobile == null ? "" : queryResult.applicantMobile );
				
				result_info.setVisibility(View.VISIBLE);
				btnNextStep.setVisibility(View.VISIBLE);
				
				showDefaultProvinceCity();
			} else if ("2".equals(pFlag)) {//核心系统提示
				errorText.setVisibility(View.VISIBLE);
				errorText.setText("系统信息: " + queryResult.message);
			} else {//系统异常
				errorText.setVisibility(View.VISIBLE);
				errorText.setText("系统信息: " + "系统异常");
			}
			break;
		}
		case InsRecriptEvent.GET_PHONE_PWD:{
			waitClose();
			
			// The countdown starts whatever resultFlag says, so the button stays disabled for the
			// full period even if the code was not sent.
			time.start();
			GetPhonePwdEvent eve = (GetPhonePwdEvent)e;
			GetPhonePwdRsp rsp = eve.getGetPhonePwdRsp();
			String resultFlag = rsp.resultFlag;  
			
			showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT), 
					rsp.message, new OnClickListener() {

						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});
			
			// Only on "Y" is the watcher attached; it watches the code input together with the
			// next-step and get-code buttons.
			if("Y".equals(resultFlag)){
				textWatcherOfPayMsgAdapter = new TextWatcherOfPayMsgAdapter(edittextCheckCode, btnNextStep,getCheckCodeBtn);
				edittextCheckCode.addTextChangedListener(textWatcherOfPayMsgAdapter);
			}
			break;
		}
		case InsRecriptEvent.RECEIVE_POLICY_MESSAGE:{
			waitClose();
			ReceivePolicyMessageEvent receivePolicyMessageEvent = (ReceivePolicyMessageEvent) e;
			ReceivePolicyMessageRsp rsp = receivePolicyMessageEvent.getReceivePolicyMessageRsp();
			String flag = rsp.flag;
			String	message = rsp.message;
			Map<String, String> params = new HashMap<String, String>();
			params.put("flag", flag);
			params.put("message", message);
			
			// Passes the server flag and message to the result screen and finishes this one, so
			// back navigation does not return to a completed receipt.
			gotoActivity(activity, InsReceiptSuccessActivity.class,params);//跳转提示页面
			this.finish();
			break;
		}
		}
		
	}
	
	/**
	 * Preselects the profile province only when the province spinner still shows please-choose;
	 * city names are prepared first so the province selection callback can show them.
	 */
	private void showDefaultProvinceCity(){
		if(!TextUtils.isEmpty(provinceCode) && spinnerProvince.getSelectedItem() != null
				&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())){
			// The index is looked up in provinceList, whose order matches provinceArray because
			// both are built from the same list.
			int index = DataTypeUtil.getIndexByDataTypeId(provinceCode, provinceList);
			initCityArray(provinceCode);
			spinnerProvince.setSelection(index);
		}
	}

	/**
	 * Static entry point that opens this screen from any Context with a plain Intent and no
	 * extras.
	 */
	public static void gotoLoginActivity(Context context) {
		Intent intent = new Intent(context, InsReceiptActivity2.class);
		context.startActivity(intent);
	}

	protected void onStart() {
		super.onStart();

	}

	protected void onDestroy() {
		dissAlertDialog();
		// Cancelling stops tick and finish callbacks from touching views and the op after the
		// screen is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
		activity = null;
		// Matches the registration in onCreate; without it the handler would keep delivering
		// events to a destroyed activity.
		EventsHandler eventshandler = EventsHandler.getIntance();
		eventshandler.removeListener(this);

		LorviRelLog.logInfoByClass("sino", "MrnActivity onDestroy");
	}
	
	/**
	 * 签署电子回执
	 */
	private void recriptSign(){
		try {
			mycon.put("p_sdate_x", "320");
			String path;
			int dd = 0;
			
			// The template and the y value stored under "p_sdate_y" depend on the user's two-level
			// branch code: "8639" selects receipt_x.pdf with 320, any other code receipt_g.pdf
			// with 330.
			if("8639".equals(mainApplication.getUser_2().getTwoBranchCode())){
				path = "receipt_x.pdf";
				dd = 320;
			}else{
				path = "receipt_g.pdf";
				dd = 330;
			}
			
			// The template is read from the app's assets into memory, and the bytes are later
			// stored under "p_pdffilebytes".
			InputStream is = getAssets().open(path);
			mycon.put("p_sdate_y", String.valueOf(dd));

			byte[] pdfbytes = new byte[is.available()];
			is.read(pdfbytes);
			is.close();
			
			// The effect date text must begin with YYYY-MM-DD; the first 10 characters split on
			// "-" give year, month and day.
			String effDateText = effectDate.getText().toString();
			String[] effdatearr = effDateText.length() < 10 ? new String[0] : effDateText.substring(0, 10).split("-");//YYYY-MM-DD
			if (effdatearr.length < 3) {
				// Signing stops here with a message when the effect date text is shorter than 10
				// characters or has fewer than three dash-separated parts.
				showErrorInfoDialog("生效日期格式有误");
				return;
			}
			
			// 填入 XML 的文本需转义特殊字符
			String xmldata = 
				 "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <Root>"
				+"<ContractNo>" + TextUtils.htmlEncode(policyNo) + "</ContractNo>"
				+"<PolicyHolder>" + TextUtils.htmlEncode(applicantName.getText().toString()) + "</PolicyHolder>"
				+"<BrokerName>" + TextUtils.htmlEncode(agentName.getText().toString()) + "</BrokerName>"
				+"<BranchName>" + TextUtils.htmlEncode(branchCode.getText().toString()) + "</BranchName>"
				+"<BranchAddress>" + TextUtils.htmlEncode(branchAddress.getText().toString()) + "</BranchAddress>"
				+"<AccountNo_Pay>" + TextUtils.htmlEncode(inAccountNo.getText().toString()) + "</AccountNo_Pay>"
				+"<AccountNo_Refund>" + TextUtils.htmlEncode(outAccountNo.getText().toString()) + "</AccountNo_Refund>"
				+"<C_Year>" + effdatearr[0] + "</C_Year>" 
				+"<C_Month>" + effdatearr[1] +"</C_Month>" 
				+"<C_Date>" + effdatearr[2] + "</C_Date>"
				+"<Insured>" + TextUtils.htmlEncode(insuredName.getText().toString()) + "</Insured>"
				+"<BrokerNo>" + TextUtils.htmlEncode(agentNo.getText().toString()) + "</BrokerNo>"
				+"<Witness>" + TextUtils.htmlEncode(agentName.getText().toString()) + "</Witness>"
				+"<Location>" + TextUtils.htmlEncode(String.valueOf(spinnerProvince.getSelectedItem())+spinnerCity.getSelectedItem()+spinnerCounty.getSelectedItem()) + "</Location>"
				+"</Root> ";

			
			// HTML notice text stored under "p_alert_content" together with the other signing
			// parameters.
			String str=  "<html>尊敬的用户，您即将通过移动手写签字平台办理由示例机构承保的保险业务，在开始办理之前，请确认以下事项：<br>"+
					" (1)您需要自主操作办理该业务的平板电脑或智能手机终端；<br>"+
					"(2)您同意提供投保人、被保险人、指定受益人的真实、完整、准确的个人信息（包括但不限于身份证明文件、人脸影像等）以进行身份识别；<br>"+
					"(3)您同意接受上海数字证书认证中心为您颁发个人数字身份证书，以使用该数字证书进行电子签名，并承诺该电子签名为客户（投保人、被保险人）本人真实签名；<br>"+
					"您同意在与我公司发生保险纠纷时，个人数字证书将作为有效证据，以证明您投保我公司保险业务等相关事宜是您的真实意思表示。"+
					"如果您已经了解并确认上述事项，请选择签名，进入下一步，否则，请选择退出或终止办理该业务。</html>";
			mycon.put("p_alert_content",str);
			// A fresh random UUID for each signing attempt.
			mycon.put("p_uuid", UUID.randomUUID().toString());
			mycon.put("p_dn", "11");
			mycon.put("p_bn",policyNo);
			mycon.put("p_tb_icn", applicantIdno.getText().toString());
			mycon.put("p_tb_mn", mobile.getText().toString());
			mycon.put("p_tb_name", applicantName.getText().toString());
			mycon.put("p_tb_birthday",birthdaystr);
			mycon.put("p_tb_sexcode",sexstr);
			mycon.put("p_tb_itype",idtypestr);
			
			mycon.put("p_tb_enclosephoto", "true");//附带人脸照片
			
			mycon.put("p_tb_takephoto", "true");//打开拍照控件
			mycon.put("p_tb_sign", "true");//打开手写签字板
			
			mycon.put("p_bb_sign", "false");
			mycon.put("p_tb_mark", "a");
			mycon.put("p_tb_isShow", "true");
			mycon.put("p_bb_mark", "b");
			mycon.put("p_bb_isShow", "false");
			mycon.put("p_tb_number","1");
			
			/****启动拍照界面****/
			mycon.put("p_tb_id", "p_tb_show_photo_zm");     // Id
			mycon.put("p_tb_displayName", "客户本人照片"); // 操作对象 如  客户本人照片
			mycon.put("p_tb_photoType", "zm");                // 照片类型：客户本人照片(zm)
			
			// The photo area height is a quarter of the screen height in pixels; a 1920-pixel-high
			// display gives "480".
			DisplayMetrics  dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int height = dm.heightPixels;

			mycon.put("p_tb_photo_width","1.00");
			mycon.put("p_tb_photo_height","1.00");
			mycon.put("p_tb_photoScope_Height",String.valueOf(height/4));
			
			/**启动手写签字板控件***/
			mycon.put("p_tb_sign_width","1.00");
			mycon.put("p_tb_sign_height","0.5");

			/***基础功能控制控件****/
			String p_buttonsxml = "buttons_tb";
			String id = "p_tb_dsButton";
			mycon.put("p_buttonsxml",p_buttonsxml);
			mycon.put("id",id);
	
			/***pdf控制****/
			mycon.put("p_pdffilebytes",pdfbytes);
			mycon.put("p_pdfxmldata", xmldata);
			mycon.put("p_docId", "ncr");
			mycon.put("p_tb_pageno","1");
			
			mycon.put("p_sdate_pageno","1");
			mycon.put("p_sdate",sysTime); //签署日期
			
			//启动电子签名
			Intent intent = new Intent(this, SignPdfMainActivity.class);
			// The signing screen is started for result with request code 100; all its input
			// travels through mycon, not through Intent extras.
			startActivityForResult(intent, 100);
		} catch (IOException e) {
			// On an asset read failure the error is only logged, no dialog is shown and no signing
			// screen opens.
			e.printStackTrace();
		}
	}
	
	/**
	 * Cascades the region spinners: a province choice rebuilds the city list, and a city choice
	 * rebuilds the area list. County selections fall through the switch and do nothing here.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int arg2,
			long arg3) {
		switch(spinner.getId()){
		case R.id.id_spinner_company_province:
			// Clearing both arrays first means any spinner that is not rebuilt below falls back to
			// the please-choose entry instead of keeping the previous province's names.
			cityArray = null;
			areaArray = null;

			if(spinnerProvince.getSelectedItem() != null){
				if(!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())){
					provinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerProvince.getSelectedItem().toString(), provinceList);
					// For these three codes the city and county spinners get one entry, the
					// province name itself, and all three codes become the province code, because
					// no sub-lists are looked up.
					if(isGangAoTai(provinceCode)){//香港、澳门、台湾省份下面只有一个市或一个区
						cityCode = provinceCode;
						areaCode = provinceCode;
						
						cityArray = new String[1];
						cityArray[0] = spinnerProvince.getSelectedItem().toString();
						
						areaArray = cityArray;
						
						showCitySpinner();
						showAreaSpinner();
						
						spinnerCity.setSelection(0);
						spinnerCounty.setSelection(0);
					}else{
						// Ordinary provinces build their city list from cityList and may preselect
						// the profile city.
						showHomeCityOrSelectFromHomeCityCode();
					}
					
					
				}else {//请选择
					// If provinceCode already holds the please-choose code, the city and area
					// codes are set to it too; otherwise the city spinner is reset to
					// please-choose.
					if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(provinceCode)){
						provinceCode =  getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						cityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
						areaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
					}else if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())){
						showCitySpinner();
					}
				}
			}
			
			break;
		// Choosing please-choose for the city rebinds the area spinner with the current areaArray;
		// a real city rebuilds the areas of that city.
		case R.id.id_spinner_company_city://市
			
			if(spinnerCity.getSelectedItem() != null){
				if(getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString())){
					showAreaSpinner();
				}else{
					if(!isGangAoTai(provinceCode)){//香港、澳门、台湾不需要根据市再查询出下面县或区
						// homeCityList is null until initCityArray has built a city list, and no
						// lookup is done before then.
						if(homeCityList != null){
							cityCode = DataTypeUtil.getCodeByDataTypeName(spinnerCity.getSelectedItem().toString(), homeCityList);
							showHomeAreaOrSelectFromHomeAreaCode();
						}
					}
				}
				
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	/**
	 * 是否是香港，澳门，台湾
	 * 港澳台省份下面只有1个市或1个县或区
	 */
	private boolean isGangAoTai(String code){
		// The three codes come from string resources; a null code matches none of them and returns
		// false.
		return getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code)
		|| getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code)
		|| getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code);
	}
	
	/**显示住址的城市或选择查询
	 */
	private void showHomeCityOrSelectFromHomeCityCode(){
		// With an empty provinceCode nothing changes. Otherwise the city spinner is rebuilt and,
		// while it still shows please-choose, moved to the position of cityCode within
		// homeCityList.
		if(!TextUtils.isEmpty(provinceCode)){
			initCityArray(provinceCode);
			showCitySpinner();
			
			if(!TextUtils.isEmpty(cityCode) && spinnerCity.getSelectedItem() != null
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString())){
				int index = DataTypeUtil.getIndexByDataTypeId(cityCode, homeCityList);
				spinnerCity.setSelection(index);
			}
		}
	}
	
	
	/**显示住址的区或选择查询
	 */
	private void showHomeAreaOrSelectFromHomeAreaCode(){
		// Rebuilds the area spinner for the current cityCode; no area is preselected here.
		if(!TextUtils.isEmpty(cityCode)){
			initAreaArray(cityCode);
			showAreaSpinner();
			
			if(!TextUtils.isEmpty(areaCode) && spinnerCounty.getSelectedItem() != null){
				getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCounty.getSelectedItem().toString());
			}
		}
	}
	
	/**初始化市级
	 * @param provinceCode
	 */
	private void initCityArray(String provinceCode){
		// When cityList is null or empty, cityArray is left unchanged, so the city spinner shows
		// the please-choose fallback after a province reset.
		if(cityList != null && cityList.size() > 0){
			// homeCityList is reused and cleared rather than replaced, so code holding the list
			// sees the new province's cities.
			if(homeCityList == null){
				homeCityList = new ArrayList<DataType>();
			}else{
				homeCityList.clear();
			}
			int cityLenth = cityList.size();
			for(int i=0;i<cityLenth;i++){
				// Keeps only cities whose parent id equals the province code; with two such
				// cities, homeCityList holds those two plus what the please-choose helper adds.
				if(provinceCode.equals(cityList.get(i).getParentId())){
					homeCityList.add(cityList.get(i));
				}
			}
			
			// The names array is built after the helper runs, so its positions match homeCityList
			// and getIndexByDataTypeId can be used for setSelection.
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeCityList);
			
			cityArray = new String[homeCityList.size()];
			for(int i=0;i<homeCityList.size();i++){
				cityArray[i] = homeCityList.get(i).getName();
			}
		}
	}
	
	/**初始化区级
	 * @param cityCode
	 */
	private void initAreaArray(String cityCode){
		if(areaList != null && areaList.size() > 0){
			// Unlike the city list, the area list is a fresh local list on every call and is not
			// kept after the names are built.
			List<DataType> homeAreaList = new ArrayList<DataType>();
			int areaLenth = areaList.size();
			for(int i=0;i<areaLenth;i++){
				if(cityCode.equals(areaList.get(i).getParentId())){
					homeAreaList.add(areaList.get(i));
				}
			}
			
			DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,homeAreaList);
			
			areaArray = new String[homeAreaList.size()];
			for(int i=0;i<homeAreaList.size();i++){
				areaArray[i] = homeAreaList.get(i).getName();
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 自定义倒计时类中将实现计时器里的两个方法， onFinish()和onTick(）
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * 构造函数 millisInFuture 表示以毫秒为单位的倒计时总数
		 * countDownInterval 表示每次调用 onTick() 的间隔毫秒数
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			// The two arguments are passed straight to CountDownTimer: total length and step, both
			// in milliseconds.
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// At the end the button is usable again and the code watcher is removed, so an expired
			// code no longer enables the next step.
			getCheckCodeBtn.setEnabled(true);
			getCheckCodeBtn.setText("短信获取验证码");
			edittextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
			// clearPwd is called on the mobile-sign op, the same op that checkPhoneCode uses in
			// the next step.
			mobileSignOp.clearPwd();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows the remaining whole seconds: 180500 ms left displays as "180秒".
			getCheckCodeBtn.setEnabled(false);
			getCheckCodeBtn
					.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * Assigned at the end of onCreate and filled in recriptSign before the signing screen is
	 * started.
	 */
	private MyCon mycon;
}
