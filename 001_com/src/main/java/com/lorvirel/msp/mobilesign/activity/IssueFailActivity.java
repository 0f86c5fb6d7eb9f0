/*
 * Shows a static end screen. It hides the deduct-money text and image, renders the end nav label
 * in black fake-bold, and swaps the applicant and recognizee nav labels for channel type "02"
 * only. The home button opens a confirmation dialog: its first listener returns home and clears
 * the stored apply info, and its second only dismisses the dialog. actionListener ignores every
 * event.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.umeng.analytics.MobclickAgent;

public class IssueFailActivity extends WaitingActivity
{
	
	
	ImageView imageViewHome;
	TextView textViewAcceptInsuranceEndText;
	
	ImageView imageviewRenGongGeBao;
	TextView textviewDeductMoney;
	ImageView imageViewDeductMoney;

	//导航菜单
	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issue_fail);

		isCancelBackKey = true;
		
		initWidget();
		regisiterClickEvent();

		MainApplication mainApplication= (MainApplication) getApplicationContext();
		String channelType = mainApplication.getUser_2().getChannelType();
		// Only channel type "02" swaps the labels here; any other value, including "04" or null,
		// keeps the layout's texts.
		if("02".equals(channelType)) {
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
	}
	
	private void initWidget() {
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);
		textViewAcceptInsuranceEndText = (TextView) findViewById(R.id.textview_end);
		textviewDeductMoney = (TextView) findViewById(R.id.textview_deduct_money);
		imageViewDeductMoney = (ImageView) findViewById(R.id.imageview_deduct_money);
		
		// The deduct-money text and image are hidden on this screen whatever the layout sets.
		textviewDeductMoney.setVisibility(View.GONE);
		imageViewDeductMoney.setVisibility(View.GONE);
		
		textViewAcceptInsuranceEndText.setTextColor(getResources()
				.getColor(com.artifex.mupdf.R.color.black));
		textViewAcceptInsuranceEndText.getPaint()
				.setFakeBoldText(true);
	}
	
	private void regisiterClickEvent() {
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Going home is not immediate. showDialog gets two resource strings, then a
				// listener that goes home and a listener that only dismisses, in that order.
				showDialog(
						IssueFailActivity.this
								.getResources()
								.getString(
										R.string.STR_GLOBAL_GOTO_HOME),
						IssueFailActivity.this
								.getResources()
								.getString(
										R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Here exitToHome runs before the apply info is cleared, and only
								// the dialog is dismissed; the activity itself is not finished.
								MainApplication mainApplication = (MainApplication) getApplicationContext();
								mainApplication.exitToHome();
								
								mainApplication.setApplyInfoDTO(null);
								
								dissAlertDialog();
							}
						},
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dissAlertDialog();
							}
						});
			}
		});
	}

	/**
	 * No event type is handled, so nothing here closes the waiting indicator.
	 */
	@Override
	protected void actionListener(ActionEvent e) {
		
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
}
