/*
 * Runs a change-password screen. The confirm click checks the fields in order, changes the
 * username into the account id to send, and calls updatePassword. The result comes back later
 * through actionListener. A switch icon masks or shows all three password fields together, and
 * lockerStatus decides which way the next tap goes.
 */
package com.lorvirel.msp.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.lorvirel.msp.login.event.LoginEvent;
import com.lorvirel.msp.login.event.UpdateUserPasswordFailEvent;
import com.lorvirel.msp.login.event.UpdateUserPasswordSuccessEvent;
import com.lorvirel.msp.login.op.LoginHttpPostOp;
import com.lorvirel.msp.login.op.LoginOpInterface;
import com.umeng.analytics.MobclickAgent;

/**
 * Password change from username, old password and new password. The checks before the request are
 * that none of the four fields is empty and that both new password entries match.
 */
public class UpdatePasswordActivity extends WaitingActivity implements
		OnClickListener {
	/**
	 * Self-reference used as the Intent context in the home dialog; onDestroy sets it back to
	 * null.
	 */
	public UpdatePasswordActivity activity = null;

	private LoginOpInterface loginOp;

	TextView showerror;

	TextView tvServerVersion;

	ImageView imgHome;

	EditText etUserName;
	EditText etOldPassword;
	EditText etNewPassword;
	EditText etNewPassword2;

	Button butConfirmPassword;

	MainApplication mainApplication;

	ScrollView scrollView;

	String userName;
	String oldPassword;
	String newPassword;
	String newPassword2;
	
	ImageView imgPassSwitch;
	   private static final int ISCLOSE = 0;
	   private static final int ISOPEN = 1;
	   /**
	    * Starts at ISCLOSE, so the first tap on the switch masks the fields; each tap flips it.
	    */
	   int lockerStatus = ISCLOSE; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Set before super.onCreate, so the base class's onCreate already sees this flag as false.
		checkLogin = false;
		super.onCreate(savedInstanceState);
		// 设置窗口显示无标题形式
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_update_password);
		isExitAppWhenSYSException = false;
		// 操作对象
		loginOp = new LoginHttpPostOp(this);
		// The raw op is replaced by the object that LocalProxy.newInstance returns, and
		// updatePassword is called through it.
		loginOp = (LoginOpInterface) LocalProxy
				.newInstance(loginOp, this);
		// 事件句柄
		EventsHandler eventshandler = EventsHandler.getIntance();
		// Registering here lets actionListener receive the updatePassword result; onDestroy
		// removes the registration.
		eventshandler.registerListener(this);
		// 事件句柄
		((MainApplication) getApplication()).addActivity(this);
		LorviRelLog.logInfo("LoginActivity oncreate");
		this.activity = this;

		mainApplication = (MainApplication) getApplication();
		initWidget();
		regisiterClickEvent();
	}

	private void initWidget() {
		imgHome = (ImageView) findViewById(R.id.img_home);

		etUserName = (EditText) findViewById(R.id.et_username);
		etOldPassword = (EditText) findViewById(R.id.et_old_password);
		etNewPassword = (EditText) findViewById(R.id.et_new_password);
		etNewPassword2 = (EditText) findViewById(R.id.et_new_password2);
		imgPassSwitch = (ImageView) findViewById(R.id.id_imageview_pass_switch);
		butConfirmPassword = (Button) findViewById(R.id.but_confirm_password);
	}

	private void showLoginActivity() {
	}

	private void regisiterClickEvent() {
		imgHome.setOnClickListener(this);
		butConfirmPassword.setOnClickListener(this);
		
		imgPassSwitch.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_home:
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
		case R.id.id_imageview_pass_switch:{
	         // From ISCLOSE, the tap masks all three fields, shows switch_no and moves to ISOPEN.
	         // From ISOPEN, it shows plain text, shows switch_yes and moves back. For example, two
	         // taps from the start end with plain text and ISCLOSE.
	         if (lockerStatus == ISCLOSE) {
	            imgPassSwitch.setBackgroundResource(R.drawable.switch_no);
	            
	            etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
	            etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
	            etNewPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
	            lockerStatus = ISOPEN;
	         } else {
	            imgPassSwitch.setBackgroundResource(R.drawable.switch_yes);
	            
	            etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	            etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	            etNewPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	            lockerStatus = ISCLOSE;
	         }       
	      }  
	    break;
		case R.id.but_confirm_password: {
			// Values are read raw, and each check below returns at the first failure, so only one
			// popup shows per click.
			userName = etUserName.getText().toString();
			oldPassword = etOldPassword.getText().toString();
			newPassword = etNewPassword.getText().toString();
			newPassword2 = etNewPassword2.getText().toString();

			if (CheckInputUtil.isNull(userName)) {
				showPopWindowAbove(etUserName,
						R.string.STR_LOGIN_USERNAME_CANNOT_NULL);
				return;
			}
			if (CheckInputUtil.isNull(oldPassword)) {

				showPopWindowAbove(etOldPassword,
						R.string.STR_LOGIN_OLD_PASSWORD_CANNOT_NULL);
				return;
			}
			if (CheckInputUtil.isNull(newPassword)) {

				showPopWindowAbove(etNewPassword,
						R.string.STR_LOGIN_NEW_PASSWORD_CANNOT_NULL);
				return;
			}
			if (CheckInputUtil.isNull(newPassword2)) {
				showPopWindowAbove(etNewPassword2,
						R.string.STR_LOGIN_RENEW_PASSWORD_CANNOT_NULL);

				return;
			}
			// A mismatch shows a dialog instead of a popup above a field.
			if (!newPassword.equals(newPassword2)) {
				showErrorInfoDialog("两次输入的新密码不一致！");
				return;
			}

			// The wait dialog is closed by waitClose in the UPDATE_USER_PASSWORD_SUCCESS and
			// UPDATE_USER_PASSWORD_FAIL handlers.
			showWait(
					getResources().getString(
							R.string.STR_GLOBAL_CONFIRM_LOADING), true);
			// The typed name is lowercased and a fixed suffix is added to make the account id that
			// is sent, so "Admin" becomes "admin" plus that suffix. The userName field keeps this
			// suffixed form after the click.
			userName = userName.toLowerCase() + "@staff.example";
			loginOp.updatePassword(userName, oldPassword, newPassword);

		}
			break;

		default:
			break;
		}

	}

	// ////////////////////////////////////////////////////////////////////////外界操作用动作
	@Override
	public void actionListener(ActionEvent e) {
		// Event types: ERROR_EVENT (shown only for error code 4), UPDATE_USER_PASSWORD_SUCCESS,
		// UPDATE_USER_PASSWORD_FAIL.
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
		// The activity closes only when the user taps the dialog's button.
		case LoginEvent.UPDATE_USER_PASSWORD_SUCCESS:
			waitClose();
			UpdateUserPasswordSuccessEvent event1 = (UpdateUserPasswordSuccessEvent) e;
			showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT),
					"密码修改成功！", new OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
			break;

		// On failure the activity stays open with the inputs kept, so the user can try again.
		case LoginEvent.UPDATE_USER_PASSWORD_FAIL:
			waitClose();
			UpdateUserPasswordFailEvent updateUserPasswordFailEvent = (UpdateUserPasswordFailEvent) e;
			ShowErrorUtil.showMessage(this, showerror,
					updateUserPasswordFailEvent.getMessage());
			break;

		default:
			break;
		}
	}

	/**
	 * Starts this screen from any Context.
	 */
	public static void gotoUpdatePasswordActivity(Context context) {
		Intent intent = new Intent(context, UpdatePasswordActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.activity = null;
		// 事件句柄
		EventsHandler eventshandler = EventsHandler.getIntance();
		// Pairs with registerListener in onCreate, so this destroyed activity no longer gets
		// events.
		eventshandler.removeListener(this);
		LorviRelLog.logInfoByClass("sino",
				"UpdatePasswordActivity onDestroy");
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
