/*
 * Final screen after a receipt upload. It shows a fixed completion text when the intent's "flag"
 * extra is "Y", and otherwise shows the "message" extra. The home icon clears the application's
 * apply info, exits to home and finishes this screen. The title-right button opens
 * InsReceiptActivity and finishes this screen. The static activity field points to the current
 * instance until its onDestroy.
 */
package com.lorvirel.msp.insreceipt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 回执上传完成之后的操作，两个按钮，第一个是单击返回到主界面，第二个是单击跳转到回执申请的界面
 */
public class InsReceiptSuccessActivity extends WaitingActivity implements View.OnClickListener{


	TextView showerror; // 用于显示错误信息的TextView
	TextView textViewTitleLeft;		// 页面标题左边显示的TextView
	TextView textViewNavEndText;
	TextView textViewNavRecognizeeText;
	TextView textViewNavApplicantText; 
	public Context context = null;
	LinearLayout exit; 				// 标题右侧的布局
	ImageView homeImg;
	/**
	 * onDestroy clears this only if it still points to the dying instance, so an older instance's
	 * teardown cannot wipe a newer instance's reference.
	 */
	public static InsReceiptSuccessActivity activity = null;
	MainApplication mainApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insreceiptsuccess);
		mainApplication = (MainApplication) getApplicationContext();
		activity = this;
		mainApplication.addActivity(activity);
		isCancelBackKey = true;
		initWidget();
		showView();
		regisiterClickEvent();
		Intent intent = getIntent();
		String flag = intent.getStringExtra("flag");
		String message = intent.getStringExtra("message");
		// Comparing from the literal side tolerates a missing flag. Any value other than "Y",
		// including none, shows the message extra as given.
		if("Y".equals(flag)){
			textViewNavEndText.setText("回执影像上传完成");
		}else{
			textViewNavEndText.setText(message);
		}
	}
	
	/**
	 * 得到界面上的控件
	 */
	private void initWidget() {
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		textViewNavEndText = (TextView) findViewById(R.id.endTipText);
		homeImg = (ImageView) findViewById(R.id.img_home);
		textViewNavApplicantText = (TextView)findViewById(R.id.id_textview_title_right_text);
		//设置标题右侧的文字
		textViewNavApplicantText.setText("新单回执");
		exit = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		//设置标题右侧的布局可见
		exit.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 界面显示的标题
	 */
	private void showView() {
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_INSRECEIPT);
	}
	
	
	private void regisiterClickEvent() {
		homeImg.setOnClickListener(this);
		exit.setOnClickListener(this);
	}
	/**
	 * 事件处理方法
	 */
	@Override
	protected void actionListener(ActionEvent e) {
		// No event type is acted on here, so every event is ignored.
		switch (e.getEventType()) {
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.img_home:
			// Apply info is cleared before exiting, so the next flow starts without it.
			mainApplication.setApplyInfoDTO(null);
			mainApplication.exitToHome();
			finish();
			break;
		case R.id.id_linarlayout_title_right:
			// finish after navigating removes this result screen from the back stack.
			gotoActivity(activity, InsReceiptActivity.class);
			finish();
			break;
		}
	}

	/*
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/*
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}
