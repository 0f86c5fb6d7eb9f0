/*
 * Base activity that sets up a digit keypad and can start a one-shot inactivity timeout. When the
 * timeout is enabled, onCreate schedules a task on one process-wide Timer. After 3000 ms that task
 * marks the activity timed out and, if the activity is in the foreground, shows a dialog whose
 * button calls exitToLogin. For an activity that timed out in the background, onResume shows the
 * same dialog instead. Two click listeners open the keypad for an EditText, one with the text
 * watcher attached and one without it.
 */
package com.lorvirel.msp.common.waiting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.digitKey.DigitKeyPadUtil;
import com.lorvirel.msp.common.digitKey.DigitPasswordKeyPad;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.util.TextWatcherAdapter;

import java.util.Timer;
import java.util.TimerTask;

public abstract class OperateTimerActivity extends WaitingActivity {
	/**
	 * Written by the timer thread and read on the UI thread, hence volatile; once it becomes true
	 * nothing sets it back.
	 */
	private volatile boolean isOperateTimeOut = false;
	/**
	 * True between onResume and onPause. The timer task reads it to decide whether to show the
	 * dialog now or leave it to onResume.
	 */
	private volatile boolean isOnFouces = false;
	private boolean isBeginOperateTime = false;

	// 数字键盘
	public Context context = null;
	private DigitPasswordKeyPad dpk;
	private View digitView;

	/**
	 * Tracks whether watcher is attached to the keypad's edit text, so it is added only once and
	 * removed only when present.
	 */
	private boolean isDigitPasswordKeyEdittextAddTextWatcherAdapter = false;
	private TextWatcherAdapter watcher = null;

	/* 是否开始超时计时器 */
	public boolean isBeginOperateTime() {
		return isBeginOperateTime;
	}

	public void setBeginOperateTime(boolean isBeginOperateTime) {
		this.isBeginOperateTime = isBeginOperateTime;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 数字键盘
		context = this;
		dpk = new DigitPasswordKeyPad(this);
		digitView = dpk.setup();
		if (watcher == null) {
			watcher = new TextWatcherAdapter(dpk.digitkeypad_edittext);
		}
		// The flag must be set before this point, for example by a subclass before it calls
		// super.onCreate; setting it later starts no timer.
		if (isBeginOperateTime) {
			updateOperateTime();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isOnFouces = true;
		if (isOperateTimeOut) {
			showErrorInfoDialog("操作超时，请重新登录",
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							MainApplication.context.exitToLogin();
						}
					});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isOnFouces = false;

	}

	/**
	 * 启动定时器监控用户操作
	 */
	private void updateOperateTime() {
		LorviRelLog.logDbInfo("updateOperateTime ===");
		if (isOperateTimeOut == false) {
			OperateTimer operateTimer = OperateTimer.getInstance();
			LorviRelLog.logDbInfo("updateOperateTime  timer cancel before");
			// purge only drops cancelled tasks from the shared timer's queue; it cancels no
			// scheduled task.
			operateTimer.purge();
			LorviRelLog.logDbInfo("updateOperateTime timer restart");
			operateTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					LorviRelLog.logDbInfo("updateOperateTime TimerTask");
					isOperateTimeOut = true;
					if (isOnFouces) {

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								OperateTimerActivity.this.showErrorInfoDialog(
										"操作超时，请重新登录",
										new View.OnClickListener() {

											@Override
											public void onClick(View arg0) {
												MainApplication.context
														.exitToLogin();
											}
										});
							}
						});
					}

				}
			}, 3000);
		}
	}

	/**
	 * One Timer, and so one background thread, shared by every activity of this class and created
	 * on first use.
	 */
	static class OperateTimer extends Timer {
		private static OperateTimer operateTimer;

		private OperateTimer() {

		}

		public static OperateTimer getInstance() {
			if (operateTimer == null) {
				operateTimer = new OperateTimer();
			}
			return operateTimer;
		}

	}

	// 数字只能输入键
	public View.OnClickListener digitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A field tagged hidePoint gets the decimal point key disabled; any other field
			// enables it.
			if ("hidePoint".equals(v.getTag())) {
				dpk.digitkeypad_point.setEnabled(false);
			} else {
				dpk.digitkeypad_point.setEnabled(true);
			}

			if (isDigitPasswordKeyEdittextAddTextWatcherAdapter) {
				dpk.digitkeypad_edittext.removeTextChangedListener(watcher);

			}

			isDigitPasswordKeyEdittextAddTextWatcherAdapter = false;
			// The cast means this listener may only be set on EditText views.
			String text = ((EditText) v).getText().toString();

			// A field holding 0 passes an empty label to the keypad instead of the 0.
			dpk.initInputLable("0".equals(text) ? "" : text);
			DigitKeyPadUtil.showPassWdPadView((EditText) v, context, digitView);

		}
	};
	// 数字键盘（添加输入监听）
	public View.OnClickListener bankDigitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if ("hidePoint".equals(v.getTag())) {
				dpk.digitkeypad_point.setEnabled(false);
			} else {
				dpk.digitkeypad_point.setEnabled(true);
			}
			String text = ((EditText) v).getText().toString();
			// Adding the watcher only while the flag is false keeps repeated clicks from attaching
			// it twice.
			if (!isDigitPasswordKeyEdittextAddTextWatcherAdapter) {
				dpk.digitkeypad_edittext.addTextChangedListener(watcher);
			}
			isDigitPasswordKeyEdittextAddTextWatcherAdapter = true;
			dpk.initInputLable("0".equals(text) ? "" : text);
			DigitKeyPadUtil.showPassWdPadView((EditText) v, context, digitView);
		}
	};
}
