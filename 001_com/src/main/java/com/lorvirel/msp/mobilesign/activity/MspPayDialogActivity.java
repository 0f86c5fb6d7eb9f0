/*
 * Builds one transfer request and submits it through a proxied MobileSignOpInterface as soon as
 * the dialog is created. The request comes from a MspTransferData passed in the launching intent
 * (sent with transfer flag "2") or, if none was passed, from the application's pay parameter map
 * (flag "1"). Responses arrive as events through the EventsHandler listener registered in onCreate
 * and removed in onDestroy. actionListener turns the returned transfer result into tranFlag, and
 * handlerResult then shows buttons or starts a countdown. A success code starts a 4-second
 * TimeCount that finishes with result "1"; the three listed codes start a 10-minute TimeCount1
 * that reveals the query button, which re-sends a flag "2" request to the same listener.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorCode;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.network.ConnectionManager;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.mobilesign.entity.MspTransferData;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.PayEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.PayRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Payment dialog that submits one transfer through mobileSignPostOp.pay and reacts to its
 * PAY_RESULT response in actionListener. It reports back with PAY_REQUEST_CODE as the result code
 * and PARAM_PAYDIALOG set to "1" after success or "2" for resubmit.
 */
public class MspPayDialogActivity extends WaitingActivity implements	OnClickListener {
	Button btnSelect,btnBack,btnSure;
	TextView textViewZero,textViewOne,textViewTwo;
	
	/**
	 * Passed as the resultCode argument of both setResult calls here, so the caller receives it as
	 * the result code, not as a request code.
	 */
	public static final int PAY_REQUEST_CODE = 112233; 
	
	/**
	 * One key carries two value types: the incoming extra holds a serialized MspTransferData,
	 * while the outgoing result holds the string "1" or "2".
	 */
	public static final String PARAM_PAYDIALOG="mspTransferData";
	
	/**
	 * Success countdown, created in handlerResult only when tranFlag is S0000.
	 */
	private TimeCount time;
	/**
	 * Ten-minute countdown for the three listed result codes; onDestroy cancels it so its
	 * callbacks stop touching this activity's views.
	 */
	private TimeCount1 time1;
	
	private MobileSignOpInterface mobileSignPostOp;
	public MspPayDialogActivity activity = null;
	MainApplication mainApplication;
	int connectedType; // 网络类型
	/**
	 * Result code of the latest successful PAY_RESULT, or E8001 for any code outside the success
	 * and listed groups; handlerResult branches on it.
	 */
	String tranFlag;
	/**
	 * Set true when ConnectionManager reports connection type -1 during onCreate.
	 */
	Boolean unconnected = false;

	/**
	 * Filled only on the path where no MspTransferData extra was passed; handle_Payqueryresult
	 * uses a null value here to tell the two paths apart.
	 */
	public Map<String, String> payParamMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay_dialog);
		this.isCancelBackKey = true; 
		this.isExitAppWhenSYSException = false;// 对话框出现异常后不退出应用
		MobileSignOpInterface tmp = new MobileSignPostOp(this);
		this.mobileSignPostOp = (MobileSignOpInterface)LocalProxy.newInstance(tmp,this);
		
		// 需要监听的事件也要提前注册啊
		EventsHandler eventshandler = EventsHandler.getIntance();
		// Registration must come before init(), because init sends the pay request whose
		// PAY_RESULT event is delivered to actionListener.
		eventshandler.registerListener(this);
		// 将当前页面加入到应用的activity列表
		((MainApplication) getApplication()).addActivity(this);
		
		LorviRelLog.logInfo("MspPayDialogActivity oncreate");
		this.activity = this;
		mainApplication = (MainApplication)this.getApplication();
		initWidget();
		
		connectedType = ConnectionManager.getConnectedType(this);
		// A type of -1 shows the no-network dialog, but setup goes on, including the pay request
		// sent from init.
		if (connectedType == -1) {
			unconnected = true;
			showErrorInfoDialog("没有网络！");
           }
		regisiterClickEvent();
		// Keeps the dialog open when the user touches outside its window.
		this.setFinishOnTouchOutside(false);
		// Runs after initWidget because it writes to textViewZero; it also sends the first pay
		// request.
		init();
		getrealTransferReq();
	}
	private void init() {
		MspTransferData mspTransferData = (MspTransferData) getIntent()
				.getSerializableExtra(PARAM_PAYDIALOG);
		// With an extra, the dialog shows the querying text and sends the passed transfer with
		// flag "2" instead of building a new one.
		if(null != mspTransferData){
			textViewZero.setText(this.getResources().getString(R.string.STR_PAY_SELECTING));
			mspTransferData.setTransferflag("2");
		}else{
			// Without an extra, every field is copied from the application's pay map by fixed
			// keys.
			payParamMap = mainApplication.getPayParamMap();
			mspTransferData = new MspTransferData();
			mspTransferData.setMspNo(payParamMap.get("mspNo"));
			mspTransferData.setBankCode(payParamMap.get("subbankcode"));
			mspTransferData.setAccountNoType(payParamMap.get("accountType"));
			mspTransferData.setAccountOwner(payParamMap.get("appName"));
			mspTransferData.setAccountNo(payParamMap.get("accountNo"));
			mspTransferData.setIdType(payParamMap.get("idCardType"));
			mspTransferData.setIdNo(payParamMap.get("idCardNo"));
			// The amount must be a whole-number string, e.g. "1500" becomes 1500L; a missing value
			// or "15.00" makes Long.parseLong throw NumberFormatException.
			mspTransferData.setTransferSum(Long.parseLong(payParamMap.get("amount")));
			mspTransferData.setCurrencyCode(payParamMap.get("currencyCode"));
			mspTransferData.setMobile(payParamMap.get("mobile"));
			mspTransferData.setTransferflag("1");
			mspTransferData.setApplyBarCode(payParamMap.get("conBarCode"));
			mspTransferData.setChannelType(payParamMap.get("channelType"));
			mspTransferData.setBranchCode(payParamMap.get("branchCode"));
		}
		mobileSignPostOp.pay(mspTransferData);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_selectBtn:// 查询扣款
			handle_Payqueryresult();
			break;
		case R.id.button_sureBtn:// 返回主页
			gotoMain();
			break;
		// Resubmit only returns "2" to the caller and closes; no request is sent from here.
		case R.id.button_backBtn:// 重新提交
		{
			Intent intent = new Intent();
			intent.putExtra(PARAM_PAYDIALOG, "2");
			setResult(PAY_REQUEST_CODE, intent);
			finish();
		}
			break;
		default:
			break;
		}
	}

	private void gotoMain() {
		MspTransferData serializableExtra = (MspTransferData) getIntent().getSerializableExtra(PARAM_PAYDIALOG);
	}
	
	private void initWidget() {
		btnSelect = (Button) findViewById(R.id.button_selectBtn);//查询扣款
		btnBack = (Button) findViewById(R.id.button_backBtn);//重新提交
		btnSure = (Button) findViewById(R.id.button_sureBtn);//返回主页
		
		textViewZero = (TextView) findViewById(R.id.textView_zero);
		textViewOne = (TextView) findViewById(R.id.textView_one);
		textViewTwo = (TextView) findViewById(R.id.textView_two);
	}
	private void regisiterClickEvent() {
		btnSelect.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnSure.setOnClickListener(this);
	}
	private void getrealTransferReq(){
	}
	//查询扣款
	private void handle_Payqueryresult() {
		// Query-only request: flag "2" plus mspNo. The answer arrives as the same PAY_RESULT event,
		// and waitClose in actionListener ends the wait.
		showWait();
		// payParamMap stays null when init used the intent extra, so that same extra is sent again
		// with flag "2".
		if (payParamMap == null) {
			MspTransferData extraData = (MspTransferData) getIntent().getSerializableExtra(PARAM_PAYDIALOG);
			extraData.setTransferflag("2");
			mobileSignPostOp.pay(extraData);
			return;
		}
		// On the map path only mspNo is sent with flag "2", so the query carries none of the
		// account or amount fields.
		MspTransferData mtd = new MspTransferData();
		mtd.setTransferflag("2");
		mtd.setMspNo(payParamMap.get("mspNo"));
		mobileSignPostOp.pay(mtd);
	}
	@Override
	public void actionListener(ActionEvent e) {
		// Every event closes the wait indicator first, whether it answers the initial pay request
		// or a later query.
		waitClose();
		switch (e.getEventType()) {
		case ActionEvent.ERROR_EVENT: {
			ErrorEvent errorEvent = (ErrorEvent) e;
			// Only connection time-outs produce a dialog; other error codes are dropped here.
			if(ErrorCode.ERROR_CODE_CONNECTION_TIME_OUT == errorEvent.getErrorCode()){
				// For a time-out on this method, dismissing the dialog also reveals the query
				// button so the status can be checked again.
				if("getrealTransferStatusReq".equals(errorEvent.getMethod())){
					showErrorInfoDialog(
							ErrorCode.getErrorCodeDes(errorEvent
									.getErrorCode()), new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									btnSelect.setVisibility(View.VISIBLE);
								}
							});
				}else{
					showErrorInfoDialog(
							ErrorCode.getErrorCodeDes(errorEvent
									.getErrorCode()));
				}
			}
			break;
		}
		case MobileSignEvent.PAY_RESULT: {
			PayEvent payEvent = (PayEvent) e;
			PayRspinfo prinfo = payEvent.getPayRspinfo();
			// A successful response with null mspTransferData changes nothing; an unsuccessful one
			// with a message shows it and closes the activity when dismissed.
			if (prinfo != null && prinfo.isSccuess) {
				MspTransferData rsmspTransferData = prinfo.mspTransferData;
				if(rsmspTransferData != null){
					// S0000 counts as success and hides the query button; the three codes below
					// keep their own value as tranFlag; any other code is collapsed into E8001.
					if(rsmspTransferData.getTransferResult().equals("S0000")){
						tranFlag = rsmspTransferData.getTransferResult();
						//扣款成功
						btnSelect.setVisibility(View.GONE);
					}else if(rsmspTransferData.getTransferResult().equals("700001") || 
							rsmspTransferData.getTransferResult().equals("900001") || 
							rsmspTransferData.getTransferResult().equals("600001")){
						tranFlag = rsmspTransferData.getTransferResult();
						textViewTwo.setText(rsmspTransferData.getBankOriginalErrorDesc());
					}
					else{
						tranFlag = "E8001";
						textViewTwo.setText(rsmspTransferData.getBankOriginalErrorDesc());
						// Apply status "14" adds a hint to check the pending task list from the
						// home page.
						if(rsmspTransferData.getApplyStatus().equals("14")){
							textViewOne.setText("请返回主页进入待办任务列表核查，谢谢！");
						}
					}
					// Called after each of the three branches, so the UI follows the tranFlag just
					// set.
					handlerResult(tranFlag);
				}
			} else if (prinfo != null
					&& !TextUtils.isEmpty(prinfo.message)) {
				showErrorInfoDialog(prinfo.message, new OnClickListener() {
					@Override
					public void onClick(View arg0) { 
						finish();
					}
				});
			}
			break;
		}
		default:
			break;
		}
	}
	//处理扣款结果
	private void handlerResult(final String tranFlag){
		// Example: for S0000, the home button appears and a 4000 ms timer ticking every 1000 ms
		// runs; its onFinish returns "1".
		if("S0000".equals(tranFlag)){
			textViewZero.setText("扣款成功！进入下一步，请稍等");
			btnSure.setVisibility(View.VISIBLE);
			time = new TimeCount(4000, 1000);
			time.start();// 开始计时
		}else if("E8001".equals(tranFlag)){
			textViewZero.setText("扣款失败！失败原因如下：");
			btnBack.setVisibility(View.VISIBLE);
		}else if("700001".equals(tranFlag) || "900001".equals(tranFlag) || "600001".equals(tranFlag)){
			//10分钟后显示查询扣款按钮
			time1 = new TimeCount1(600000, 1000);
			time1.start();// 开始计时
		}
	}
	
	/**
	 * 扣款成功后倒计时，结束时返回结果并关闭页面
	 */
	class TimeCount extends CountDownTimer{

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, e.g. 3999 ms remaining is shown as 3 seconds.
			textViewTwo.setText("请等待" + millisUntilFinished / 1000 + "秒后自动跳转");
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			// Success path: returns "1" to the caller and closes.
			finishActivity();
		}
	}
	class TimeCount1 extends CountDownTimer{

		public TimeCount1(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onTick(long millisUntilFinished) {
			textViewTwo.setText("交易超时，请" + millisUntilFinished / 1000 + "秒后点击‘查询扣款’按钮查询交易结果");
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			textViewTwo.setText("交易超时，请点击‘查询扣款’按钮查询交易结果");
			// After the wait, the query button lets the user send the flag "2" status request.
			btnSelect.setVisibility(View.VISIBLE);
		}
	}
	
	private void finishActivity(){
		Intent intent = new Intent();// 创建Intent对象
		intent.putExtra(PARAM_PAYDIALOG, "1");
		setResult(PAY_REQUEST_CODE, intent);// 将处理结果存入Intent对象
		finish();// 结束Activity
	}

	/**
	 * Uses startActivity with no extra, so init builds the request from the pay map, and the
	 * result set on finish is not delivered to a caller.
	 */
	public static void gotoLoginActivity(Context context) {
		context.startActivity(new Intent(context, MspPayDialogActivity.class));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	 protected void onDestroy() {
		super.onDestroy();
		if (time1 != null) {
			time1.cancel();
		}
		this.activity = null;
		// Unregisters so that events sent later no longer reach this destroyed activity.
		EventsHandler eventshandler = EventsHandler.getIntance();
		eventshandler.removeListener(this);
		LorviRelLog.logInfoByClass("sino", "MrnActivity onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session statistics rely on onPause and onResume being paired in each activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
