/*
 * Runs a two-step password reset screen. In the first step the user enters a username and mobile
 * number to request an SMS code. In the second step the user enters that code and a new password
 * twice, then submits. Button clicks check the fields, show a wait dialog and call the login op,
 * and each result comes back later through actionListener, which closes the wait dialog and acts
 * on the event type. The getCodeBtn flag ties the steps together, and a TimerSMS countdown locks
 * the code button for 180 seconds, started and cancelled through setCheckNoButtonEnable.
 */
package com.lorvirel.msp.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorCode;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.CheckInputUtil;
import com.lorvirel.msp.common.util.ShowErrorUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.event.GetUserPasswordFailEvent;
import com.lorvirel.msp.login.event.GetUserPasswordSuccessEvent;
import com.lorvirel.msp.login.event.LoginEvent;
import com.lorvirel.msp.login.event.ReSetPasswordEvent;
import com.lorvirel.msp.login.event.SendPhoneCodeEvent;
import com.lorvirel.msp.login.op.LoginHttpPostOp;
import com.lorvirel.msp.login.op.LoginOpInterface;
import com.lorvirel.msp.login.parse.ReSetPasswordRspinfo;
import com.lorvirel.msp.login.parse.SendPhoneCodeRspinfo;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.umeng.analytics.MobclickAgent;

public class GetUserPasswordActivity extends WaitingActivity implements
		OnClickListener {
	/**
	 * Self-reference used by the anonymous click handlers as the Intent context; onDestroy sets it
	 * back to null.
	 */
	public GetUserPasswordActivity activity = null;

	private LoginOpInterface loginOp;
	/**
	 * Its clearPwd is called when the SMS countdown reaches its end.
	 */
	private MobileSignOpInterface mobileSignPostOp; // 手机签名实名认证op

	TextView showerror;

	TextView tvServerVersion;

	ImageView imgHome;
	
	EditText etUserName;
	EditText etMobile;
	EditText etCheckCode;
	EditText etNewPassword;
	EditText etNewPassword2;
	Button butSubmit;
	Button butGetCheckCodeBtn;
	TextView textviewTimerTip;
	/**
	 * Null until the first code request, then replaced with a new timer on each request; it is
	 * cancelled when the button is re-enabled and in onDestroy.
	 */
	private TimerSMS timerSMS;

	MainApplication mainApplication;

	String userName;
	String checkCode;
	String mobileNo;
	String newPassword;
	String newPassword2;

	int val_avaliable_second = 181;
	boolean reSetFlag = false;
	
	/**
	 * Set true only when a SEND_PHONE_CODE result reports success, and never set back in this
	 * class, so one successful send unlocks submit for the rest of the activity's life.
	 */
	boolean getCodeBtn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Set before super.onCreate, so the base class's onCreate already sees this flag as false.
		checkLogin = false;
		super.onCreate(savedInstanceState);
		// 设置窗口显示无标题形式
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above must come before setContentView, because Android refuses
		// window features requested after content is added.
		setContentView(R.layout.activity_login_reset_password);
		isExitAppWhenSYSException = false;
		// 操作对象
		loginOp = new LoginHttpPostOp(this);
		// The raw op is replaced by the object that LocalProxy.newInstance returns, so every later
		// call in this class goes through that returned object.
		loginOp = (LoginOpInterface) LocalProxy
				.newInstance(loginOp, this);
		
		 // 手机签名实名认证op
		   mobileSignPostOp = new MobileSignPostOp(this);
		   mobileSignPostOp = (MobileSignOpInterface)
		   LocalProxy.newInstance(mobileSignPostOp, this);
		 
		// 事件句柄
		EventsHandler eventshandler = EventsHandler.getIntance();
		// Registering here lets actionListener receive the later results of sendPhoneCode and
		// reSetPassword; onDestroy removes the registration.
		eventshandler.registerListener(this);
		// 事件句柄
		((MainApplication) getApplication()).addActivity(this);
		LorviRelLog.logInfo("LoginActivity oncreate");
		this.activity = this;

		mainApplication = (MainApplication) getApplication();
		initWidget();
		regisiterClickEvent();

		showLoginActivity();
	}

	private void initWidget() {
		imgHome = (ImageView) findViewById(R.id.img_home);
		
		etUserName = (EditText) findViewById(R.id.et_username);
		etMobile = (EditText) findViewById(R.id.et_mobile);
		etCheckCode = (EditText) findViewById(R.id.et_check_code);
		etNewPassword = (EditText) findViewById(R.id.et_new_password);
		etNewPassword2 = (EditText) findViewById(R.id.et_new_password2);
		
		butSubmit = (Button) findViewById(R.id.but_submit); 
		butGetCheckCodeBtn = (Button) findViewById(R.id.btn_getCheckCodeBtn); 
		textviewTimerTip = (TextView) findViewById(R.id.textview_timer_tip);
	}

	private void regisiterClickEvent() {
		imgHome.setOnClickListener(this);
		butGetCheckCodeBtn.setOnClickListener(this);
		butSubmit.setOnClickListener(this);
	}
	
	/**
	 * Step-one check. It stores the raw username and mobile number, then shows a popup above the
	 * first field that fails. Emptiness is tested on trimmed text, but isCellphone gets the
	 * untrimmed number, so surrounding spaces reach the format check.
	 */
	private boolean checkInputValueValidity1(){
		boolean result = false;
		userName = etUserName.getText().toString();
		mobileNo = etMobile.getText().toString();
		if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
			showPopWindowAbove(etUserName, "请输入用户名");
		} else if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
			showPopWindowAbove(etMobile, "请输入手机号");
		} else if (!CheckInputUtil.isCellphone(mobileNo)) {
			showPopWindowAbove(etMobile, "手机号码格式输入有误");
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * Step-two check, in field order: code present, new password present, at least 8 characters,
	 * confirmation present, both entries equal. Length counts untrimmed characters, so "ab cd efg"
	 * counts 9 and passes, while an all-space entry already fails the trimmed emptiness test.
	 */
	private boolean checkInputValueValidity2(){
		boolean result = false;
		checkCode =  etCheckCode.getText().toString();
		newPassword = etNewPassword.getText().toString();
		newPassword2 = etNewPassword2.getText().toString();
		if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
			showPopWindowAbove(etCheckCode, "请输入验证码");
		} else if (TextUtils.isEmpty(etNewPassword.getText().toString().trim())) {
			showPopWindowAbove(etNewPassword, "请输入新密码");
		} else if (etNewPassword.getText().length()<8) {
			showPopWindowAbove(etNewPassword, "请输入8位或以上密码");
		} else if (TextUtils.isEmpty(etNewPassword2.getText().toString().trim())) {
			showPopWindowAbove(etNewPassword2, "请确认新密码");
		} else if (!newPassword2.equals(newPassword)) {
			// The mismatch popup is anchored on the first password field, not on the confirmation
			// field.
			showPopWindowAbove(etNewPassword, "两次输入的密码不一致，请重新输入");
		} else {
			result = true;
		}
		return result;
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_home:
			// Confirming opens LoginActivity and closes the dialog; cancelling only closes the
			// dialog.
			showDialog2(
					getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
					getResources().getString(
							R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(new Intent(activity,
									LoginActivity.class));
							dissAlertDialog();
						}

					}, new OnClickListener() {

						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});

			break;
		case R.id.btn_getCheckCodeBtn:
			// Only a valid username and mobile number start a request, and the wait dialog stays
			// open until the SEND_PHONE_CODE event calls waitClose.
			if(checkInputValueValidity1()){
				showWait();
				
				 // Cancelling the previous timer first stops two countdowns from writing the
				 // button label at the same time.
				 if (timerSMS != null) {
					 timerSMS.cancel();
				 }
				 // 设置默认多久秒获取一次验证码，现在是设置180*1000毫秒
				 timerSMS = new TimerSMS(180*1000, 1000);
				
				// Order matters here: setCheckNoButtonEnable(false) calls timerSMS.start(), so the
				// timer must already be built just above.
				setCheckNoButtonEnable(false);
				
				loginOp.sendPhoneCode(etUserName.getText().toString(), etMobile.getText().toString());  //发送验证码接口
			}
			break;
		case R.id.but_submit:
			// Because && short-circuits, the step-two fields are checked only after step one
			// passes. A successful code send is also needed before reSetPassword runs.
			if (checkInputValueValidity1() && checkInputValueValidity2()) {
				if(getCodeBtn)
				{
					showWait();
					// Only the code and the new password go into this call; the username and
					// mobile number are checked above but not passed here.
					loginOp.reSetPassword(etCheckCode.getText().toString(), etNewPassword.getText().toString());
				} else {
					showPopWindowAbove(etCheckCode, "请先发送验证码");
				}
			}
			break;

		default:
			break;
		}

	}

	private void showLoginActivity() {
	}

	// ////////////////////////////////////////////////////////////////////////外界操作用动作
	@Override
	public void actionListener(ActionEvent e) {
		// Event types: ERROR_EVENT, GET_USER_PASSWORD_SUCCESS/GET_USER_PASSWORD_FAIL password-send
		// success/failure, SEND_PHONE_CODE SMS code result, RE_SET_PASSWORD reset result. Error
		// events are shown only for error code 4.
		switch (e.getEventType()) {
		case ActionEvent.ERROR_EVENT:
			ErrorEvent event = (ErrorEvent) e;
			if (ErrorCode.ERROR_CODE_CONNECTION_TIME_OUT == event.getErrorCode()) {
				if ("".equals(event.getMethod())) {
					showErrorInfoDialog(
							ErrorCode.getErrorCodeDes(event.getErrorCode()),
							new OnClickListener() {

								@Override
								public void onClick(View arg0) {
								}
							});
				} else {
					showErrorInfoDialog(ErrorCode.getErrorCodeDes(event
							.getErrorCode()));

				}

			}
			break;
				
		// The dialog's button opens LoginActivity, but finish() is called right after the dialog
		// is shown, not from that click.
		case LoginEvent.GET_USER_PASSWORD_SUCCESS:
			waitClose();
			GetUserPasswordSuccessEvent event1 = (GetUserPasswordSuccessEvent) e;
			showErrorInfoDialog("密码已成功发送到你的手机，请查收！", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(activity, LoginActivity.class));
				}
			});
			finish();
			break;

		case LoginEvent.GET_USER_PASSWORD_FAIL:
			waitClose();
			GetUserPasswordFailEvent event2 = (GetUserPasswordFailEvent) e;
			ShowErrorUtil.showMessage(this, showerror, event2.getMessage());
			break;
			
		case LoginEvent.SEND_PHONE_CODE:
			 waitClose();
			    SendPhoneCodeEvent sendPhoneCodeEvent = (SendPhoneCodeEvent) e;
			    SendPhoneCodeRspinfo sendPhoneCodeRspinfo = sendPhoneCodeEvent.getSendPhoneCodeRspinfo();
			    // A null response leaves everything else unchanged, so the code button stays
			    // locked until the countdown ends.
			    if (sendPhoneCodeRspinfo != null) {
				     boolean isSccuess = sendPhoneCodeRspinfo.isSccuess;
				     if (isSccuess) {
				    	 // This unlocks the submit step, while the countdown keeps running, so the
				    	 // code button stays disabled.
				    	 getCodeBtn = true;
				    	 showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT), "手机动态密码已经发送到"+etMobile.getText().toString()+"，请注意查收", 
				    			 new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dissAlertDialog();
									}
								});
				     } 
				     else {
				    	 ShowErrorUtil.showMessage(this, showerror, sendPhoneCodeRspinfo.message);
				    	 // Re-enabling the button also cancels the running countdown, so a new
				    	 // code can be requested at once.
				    	 setCheckNoButtonEnable(true);
				     }
			    }
			   break;
			   
		case LoginEvent.RE_SET_PASSWORD:
			waitClose();
			ReSetPasswordEvent reSetPasswordEvent = (ReSetPasswordEvent) e;
			ReSetPasswordRspinfo reSetPasswordRspinfo = reSetPasswordEvent.getReSetPasswordRspinfo();
			if(reSetPasswordRspinfo != null) {
				if(reSetPasswordRspinfo.isSccuess) { // 重设密码成功
					showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT), reSetPasswordRspinfo.message, 
			    			 new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									finish();
								}
							});
				} else {
					// On failure, a reset value of "Y" re-enables the code button and stops the
					// countdown; any other value leaves the button locked until the timer ends.
					if("Y".equals(reSetPasswordRspinfo.reset)) {
						setCheckNoButtonEnable(true);
					}
					showErrorInfoDialog(reSetPasswordRspinfo.message);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置倒计时显示文字
	 * @param istrue
	 */
	private void setCheckNoButtonEnable(boolean istrue) {
	    getResources().getDrawable(
	    					R.drawable.button_common_red_selector);
	      // With true it stops the countdown and restores the enabled look and the "send code"
	      // label. With false it greys and disables the button, shows "180 秒" and starts timerSMS,
	      // which must not be null at that point.
	      if (istrue) {
	         if (timerSMS != null) {
	        	timerSMS.cancel();
	         }
	         butGetCheckCodeBtn.setEnabled(true);
	         butGetCheckCodeBtn.setBackgroundResource(R.drawable.common_button_bg_40);
	         butGetCheckCodeBtn.setText("发送验证码");
	      } else {
	    	  butGetCheckCodeBtn.setEnabled(false);
	    	  butGetCheckCodeBtn.setBackgroundColor(Color.GRAY);
	    	  // 设置默认多久秒获取一次验证码，现在是设置180*1000毫秒
	    	  butGetCheckCodeBtn.setText("180 秒");
	    	  timerSMS.start();
	      }
	}
	
	
	/**
	 * Countdown whose ticks rewrite the code button's label; at the end it re-enables the button
	 * and calls clearPwd on the mobile-sign op.
	 */
	class TimerSMS extends CountDownTimer {
	    public TimerSMS(long millisInFuture, long countDownInterval) {
	    	// 180*1000毫秒后,每次间隔1000毫秒
	    	super(millisInFuture, countDownInterval);
	    }
	    
	    @Override
	    public void onFinish() {
	    	setCheckNoButtonEnable(true);
	    	mobileSignPostOp.clearPwd();
	    }
	    
	    @Override
	    public void onTick(long millisUntilFinished) {
	    	// Integer division rounds down, so 179500 ms left shows "179 秒".
	    	long second = millisUntilFinished / 1000; 
	    	  butGetCheckCodeBtn.setText(String.valueOf(second) + " 秒");
	    }
	}
	
	/**
	 * Starts this screen from any Context.
	 */
	public static void gotoGetUserPasswordActivity(Context context) {
		Intent intent = new Intent(context, GetUserPasswordActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops any pending tick from touching the button after the activity is
		// destroyed.
		if (timerSMS != null) {
			timerSMS.cancel();
		}
		this.activity = null;
		// 事件句柄
		EventsHandler eventshandler = EventsHandler.getIntance();
		// Pairs with registerListener in onCreate, so this destroyed activity no longer gets
		// events.
		eventshandler.removeListener(this);
		LorviRelLog.logInfoByClass("sino",
				"GetUserPasswordActivity onDestroy");
	}
	
	@Override
	protected void onPause() {
		// The MobclickAgent calls here and in onResume mark the visible period for Umeng
		// analytics.
		super.onPause();
		//友盟统计 
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}

}
