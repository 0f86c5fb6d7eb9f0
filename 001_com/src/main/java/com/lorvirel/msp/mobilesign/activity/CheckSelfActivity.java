/*
 * Shows the result of an own check for the current application and then routes to the next screen.
 * On creation it reads the user and ApplyInfoDTO from MainApplication, shows a wait indicator and
 * sends ownCheck with the msp number through a proxied MobileSignPostOp. The outcome arrives as an
 * event in actionListener, whose flags are kept in fields and choose the status image. Tapping the
 * next-step area routes by channel type and those flags to EndActivity, AcceptInsuranceActivity or
 * MspPayActivity. The home icon clears the stored application and exits.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.ShowErrorUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.OwnCheckFailEvent;
import com.lorvirel.msp.mobilesign.event.OwnCheckSuccessEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.umeng.analytics.MobclickAgent;

public class CheckSelfActivity extends WaitingActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	
	public Context context = null;
	/**
	 * Static reference to the live instance, used as the Intent context in onClick and cleared in
	 * onDestroy.
	 */
	public static CheckSelfActivity activity=null;
	MobileSignOpInterface mobileSignOp = null;
	
	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;
	TextView textViewTitleLeft ;
	TextView textViewNavCheckSelfText;
	TextView textviewMspNo;
	TextView textViewTitleRightText;
	ImageView imageViewHome;
	ImageView imageViewOwnCheck;
	LinearLayout linearLayoutTitleRight;
	LinearLayout linearLayoutListview;
	LinearLayout linearLayoutAcRelated;
	LinearLayout linearLayoutLast;
	TextView showerror;
	ScrollView scrollView;
	User user;
	String mspNo;
	
	Handler handler = new Handler();
	
	/**
	 * hasPayed, isUndwrtPass, isHighLightApply, errorFlag and uploadFlag are copied from
	 * OwnCheckSuccessEvent and stay null until that event arrives.
	 */
	String hasPayed;
	
	String isUndwrtPass;
	String isHighLightApply;
	String errorFlag;
	String uploadFlag;
	String applyBarCode;
	
	MainApplication mainApplication;
	
	ApplyInfoDTO applyInfoDTO;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_check_self);
		mainApplication = (MainApplication) getApplicationContext();
		user = mainApplication.getUser_2();
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		MobileSignOpInterface opFunc = new MobileSignPostOp(this);
		// The check goes through the object returned by LocalProxy.newInstance. Its outcome is
		// delivered to actionListener as an event rather than returned from ownCheck.
		mobileSignOp = (MobileSignOpInterface)LocalProxy.newInstance(opFunc,this);
		isCancelBackKey = true;
		// Without an ApplyInfoDTO, mspNo stays null and ownCheck is still sent with null.
		if(applyInfoDTO!=null){
			applyBarCode = applyInfoDTO.getMspApplyInfo().getApplyBarCode();
			mspNo = applyInfoDTO.getMspApplyInfo().getMspNo();
		}
		activity=this;
		// initWidget must run before showView and regisiterClickEvent, because both use the views
		// it looks up.
		initWidget();
		initListDatas();
		showView();
		regisiterClickEvent();
	}
	
	private void initListDatas() {
		// The wait indicator opened here is closed when event OWN_CHECK_SUCCESS or OWN_CHECK_FAIL
		// arrives.
		showWait();
		mobileSignOp.ownCheck(mspNo);
	}
	

	private void initWidget() {
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		textViewNavCheckSelfText = (TextView) findViewById(R.id.textview_check_self);
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		linearLayoutLast = (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		imageViewOwnCheck = (ImageView)findViewById(R.id.imageView_own_check);
		textviewMspNo = (TextView)findViewById(R.id.id_textview_msp_no);
		linearLayoutAcRelated = (LinearLayout) findViewById(R.id.linearLayout_ac_related);
	}

	private void showView() {
		// For channel "02" the two navigation labels are swapped: the recognizee view shows the
		// applicant text and the applicant view shows the recognizee text.
		if("02".equals(mainApplication.getUser_2().getChannelType())){
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		/****************************** 控制导航条显示 *******************************************/
		textViewNavCheckSelfText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavCheckSelfText.getPaint().setFakeBoldText(true);//粗体显示
		/****************************** 标题栏显示 *******************************************/
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		// The next-step text starts disabled and is enabled only by a success event whose
		// uploadFlag is not "N".
		textViewTitleRightText.setEnabled(false);
		linearLayoutLast.setVisibility(View.GONE);
		if(applyInfoDTO!=null){
			applyBarCode = applyInfoDTO.getMspApplyInfo().getApplyBarCode();
			textviewMspNo.setText(applyBarCode);
		}
	}
	
	private void regisiterClickEvent() {
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
	}
	
	private boolean checkInputValueValidity(){
		boolean result = true;
		// Always returns true.
		return result;
	}
	
	@Override
	protected void actionListener(ActionEvent ev) {
		switch (ev.getEventType()) {
		// OWN_CHECK_SUCCESS: the check succeeded, and the event's flags drive the image and the
		// later navigation.
		case MobileSignEvent.OWN_CHECK_SUCCESS:
			waitClose();
			OwnCheckSuccessEvent event = (OwnCheckSuccessEvent)ev;
			errorFlag = event.errorFlag;
			uploadFlag = event.uploadFlag;
			isHighLightApply = event.isHighLightApply;
			hasPayed = event.hasPayed;
			isUndwrtPass=event.isUndwrtPass;
			// isUndwrtPass is also saved on MainApplication so later screens can read it.
			mainApplication.setMainIsUndwrtPass(isUndwrtPass);
			// uploadFlag "N": the dialog's button closes it, shows the wait indicator again and
			// re-sends the same check, so the success or fail handling runs once more.
			if(uploadFlag!=null && "N".equals(uploadFlag)){
				showDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT), 
						getResources().getString(R.string.STR_PAY_PDFUPLOADFAIL), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dissAlertDialog();
								showWait();
								mobileSignOp.ownCheck(mspNo);
							}
						});
			}else{
				textViewTitleRightText.setEnabled(true);
				LorviRelLog.logInfoByClass("CheckSelfActivity类 ,errorFlag=", errorFlag+",uploadFlag="+uploadFlag+",isHighLightApply="+isHighLightApply+",hasPayed="+hasPayed+",isUndwrtPass="+isUndwrtPass);
				// errorFlag "N" (any case) only shows the event's message; the status image and
				// the title-right area are left as they were.
				if ("N".equalsIgnoreCase(errorFlag)) {
					ShowErrorUtil.showMessage(this, showerror, event.getMessage());
				}else{
					linearLayoutTitleRight.setVisibility(View.VISIBLE);
				
					 // Image choice: "Y" shows pass and "N" depends on channel. Any other value,
					 // including null, shows not-pass. Example: isUndwrtPass "N", channel "01",
					 // isHighLightApply "N" and hasPayed "0" give undwrt_not_pass_topay.
					 if("Y".equalsIgnoreCase(isUndwrtPass)){
						 imageViewOwnCheck.setImageResource(R.drawable.undwrt_pass);
					 }else if("N".equalsIgnoreCase(isUndwrtPass)){

						 // Channel "02" always shows not-pass. Channels "01", "03" and "07" show
						 // not-pass when highlighted, otherwise decide by hasPayed. Other channels
						 // decide by hasPayed alone.
						 if("02".equalsIgnoreCase(user.getChannelType())){
							 imageViewOwnCheck.setImageResource(R.drawable.undwrt_not_pass);
						 }else if("01".equalsIgnoreCase(user.getChannelType()) ||
								 "03".equalsIgnoreCase(user.getChannelType()) ||
								 "07".equalsIgnoreCase(user.getChannelType())){
							 if("Y".equalsIgnoreCase(isHighLightApply)){
								 imageViewOwnCheck.setImageResource(R.drawable.undwrt_not_pass);
							 }else{
								 if("1".equalsIgnoreCase(hasPayed)){
									 imageViewOwnCheck.setImageResource(R.drawable.undwrt_not_pass);
								 }else{
									 imageViewOwnCheck.setImageResource(R.drawable.undwrt_not_pass_topay);
								 }
								
							 }							 
							 
						 }else{
							 if("1".equalsIgnoreCase(hasPayed)){
								 imageViewOwnCheck.setImageResource(R.drawable.undwrt_not_pass);
							 }else{
								 imageViewOwnCheck.setImageResource(R.drawable.undwrt_not_pass_topay);
							 }
						 }
					 }else{
						 imageViewOwnCheck.setImageResource(R.drawable.undwrt_not_pass);
					 }
				}
			}
			break;
		// OWN_CHECK_FAIL: the check failed, so only the message is shown and "next step" stays
		// disabled.
		case MobileSignEvent.OWN_CHECK_FAIL:
			waitClose();
			OwnCheckFailEvent errorEvent = (OwnCheckFailEvent)ev;
			ShowErrorUtil.showMessage(this, showerror, errorEvent.getMessage());
			break;
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.img_home:
			// The stored application is cleared before exiting, so the next flow does not pick it
			// up.
			mainApplication.setApplyInfoDTO(null);
			mainApplication.exitToHome();
			finish();
			break;
		case R.id.id_linarlayout_title_right:
			// Channels "02" and "04" with an unpassed underwriting go straight to EndActivity;
			// with any other value they fall through to the last branch. Here "1" and "Y" are
			// matched case-sensitively, so "y" leads to EndActivity. Example: channel "04",
			// hasPayed "1", isUndwrtPass "Y" goes to AcceptInsuranceActivity. Every route finishes
			// this activity after starting the next one.
			if(("02".equals(user.getChannelType())||"04".equals(user.getChannelType()) )&& "N".equalsIgnoreCase(isUndwrtPass)){
				startActivity(new Intent(activity, EndActivity.class));
				finish();
			}else if("01".equals(user.getChannelType())||"03".equals(user.getChannelType())||"07".equals(user.getChannelType())){
				// For channels "01", "03" and "07", a highlighted apply ends the flow whatever the
				// payment or underwriting state.
				if("Y".equalsIgnoreCase(isHighLightApply)){
					startActivity(new Intent(activity, EndActivity.class));
					finish();
				}else{
					if("1".equals(hasPayed)){
						if("Y".equals(isUndwrtPass)){
							startActivity(new Intent(activity, AcceptInsuranceActivity.class));
							finish();
						}else{
							startActivity(new Intent(activity, EndActivity.class));
							finish();
						}
					}else{
						startActivity(new Intent(activity, MspPayActivity.class));
						finish();
					}
				}
			
			}else{
				if("1".equals(hasPayed)){
					if("Y".equals(isUndwrtPass)){
						startActivity(new Intent(activity, AcceptInsuranceActivity.class));
						finish();
					}else{
						startActivity(new Intent(activity, EndActivity.class));
						finish();
					}
				}else{
					startActivity(new Intent(activity, MspPayActivity.class));
					finish();
				}
			}
			break;

		}
	}
	@Override
	protected void onDestroy() {
		// The static field is cleared only if it still points at this instance, so a newer
		// instance's reference survives this one's destruction.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics pause and resume calls are paired across onPause and onResume to track
		// the screen session.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
