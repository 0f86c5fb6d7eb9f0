/*
 * Shows the end screen of the flow. On creation it reads the current ApplyInfoDTO from
 * MainApplication, styles the end nav label and, when an apply record exists, calls finishTask
 * with its MSP number through a proxy that LocalProxy builds around a MobileSignPostOp.
 * actionListener reacts only to OWN_CHECK_FAIL, closing the waiting indicator and showing the
 * event's message. The home button clears the stored apply info, returns home and finishes the
 * activity.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.ShowErrorUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.OwnCheckFailEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.umeng.analytics.MobclickAgent;

public class EndActivity extends WaitingActivity implements
		android.view.View.OnClickListener {
	/**
	 * Static handle to the live instance. onCreate sets it, and onDestroy clears it only while it
	 * still points at this instance, so destroying an older instance does not wipe a newer
	 * instance's reference.
	 */
	public static EndActivity activity = null;
	ImageView homeImg;
	MainApplication mainApplication;
	TextView showerror;
	ApplyInfoDTO applyInfoDTO;
	TextView textViewNavEndText;
	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;
	TextView textViewTitleLeft;
	
	MobileSignOpInterface mobileSignOp;
	
	public Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_end);

		mainApplication = (MainApplication) getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();

		MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
		// finishTask is called through the object returned by LocalProxy.newInstance rather than
		// directly on mobiletmp; the activity is passed to both.
		mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mobiletmp, this);
		
		activity = this;
		
		isCancelBackKey = true;

		// initWidget must look up the widgets before showView and regisiterClickEvent use them, or
		// those calls throw NullPointerException.
		initWidget();
		showView();
		regisiterClickEvent();

		// With no ApplyInfoDTO stored in the application the screen still shows, but finishTask is
		// never called.
		if(applyInfoDTO != null) {
			mobileSignOp.finishTask(applyInfoDTO.getMspNo());
		}
	}
	
	private void initWidget() {
		textViewNavEndText = (TextView) findViewById(R.id.textview_end);
		homeImg = (ImageView) findViewById(R.id.img_home);
		textViewTitleLeft  = (TextView) findViewById(R.id.id_textview_title_left);
		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);
	}

	private void showView() {

		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);

		textViewNavEndText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavEndText.getPaint().setFakeBoldText(true);

		// Channel types 02 and 04 swap the applicant and recognizee nav labels
		String channelType = mainApplication.getUser_2().getChannelType();
		if("02".equals(channelType) || "04".equals(channelType)) {
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
	}

	private void regisiterClickEvent() {

		homeImg.setOnClickListener(this);
	}

	@Override
	protected void actionListener(ActionEvent e) {
		// Only event type OWN_CHECK_FAIL is handled. Every other type is ignored and leaves the
		// waiting indicator as it is.
		switch (e.getEventType()) {

		case MobileSignEvent.OWN_CHECK_FAIL:

			waitClose();
			// The cast assumes every OWN_CHECK_FAIL event is an OwnCheckFailEvent; any other class
			// throws ClassCastException here.
			OwnCheckFailEvent ownCheckFailEvent = (OwnCheckFailEvent) e;
			ShowErrorUtil.showMessage(this, showerror, ownCheckFailEvent.getMessage());

			break;
		}
	}

	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.img_home:

			// The stored apply info is cleared before exitToHome, so any later read of
			// getApplyInfoDTO returns null; finish then closes this activity.
			mainApplication.setApplyInfoDTO(null);
			mainApplication.exitToHome();
			finish();

			break;
		default:

			break;

		}
	}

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

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}
