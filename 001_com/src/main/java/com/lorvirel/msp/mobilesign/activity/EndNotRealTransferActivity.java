/*
 * Shows an end screen that, on creation, calls delayedPay with the current apply record's MSP
 * number when MainApplication holds an ApplyInfoDTO, going through a proxy that LocalProxy builds
 * around a MobileSignPostOp. showView picks the result image from getMainIsUndwrtPass.
 * actionListener closes the waiting indicator for every incoming event, then handles only
 * DELAYED_PAY_EVENT: a successful reply is logged, and a failed one with a non-empty message shows
 * that message in an error dialog. The home button clears the stored apply info, returns home and
 * finishes.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.event.DelayedPayEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.DelayedPayRspinfo;
import com.umeng.analytics.MobclickAgent;

public class EndNotRealTransferActivity extends WaitingActivity {
	ImageView homeImg;
	ImageView imageViewResult;
	MainApplication mainApplication;
	ApplyInfoDTO applyInfoDTO;
	TextView textViewNavEndText;
	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;

	MobileSignOpInterface mobileSignOp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_end_not_real_transfer);

		isCancelBackKey = true;

		mainApplication = (MainApplication) getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();

		MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
		mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mobiletmp, this);

		initWidget();
		showView();
		regisiterClickEvent();

		// Without a stored ApplyInfoDTO no delayedPay request is made and only the static screen
		// shows.
		if (applyInfoDTO != null) {
			mobileSignOp.delayedPay(applyInfoDTO.getMspNo());
		}
	}

	private void initWidget() {
		textViewNavEndText = (TextView) findViewById(R.id.textview_end);
		homeImg = (ImageView) findViewById(R.id.img_home);
		imageViewResult = (ImageView) findViewById(R.id.imageView_result);
		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);
	}

	private void showView() {

		textViewNavEndText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavEndText.getPaint().setFakeBoldText(true);
		// Channel types 02 and 04 swap the applicant and recognizee nav labels
		String channelType = mainApplication.getUser_2().getChannelType();
		if("02".equals(channelType) || "04".equals(channelType)) {
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		
		String isUndwrtPass = mainApplication.getMainIsUndwrtPass();
		// The result image is made visible on both branches, overriding whatever visibility the
		// layout gives it.
		imageViewResult.setVisibility(View.VISIBLE);
		// Only the exact string "Y" selects bank_end_image2; any other value, for example "N" or
		// null, falls through to bank_end_image.
		if("Y".equals(isUndwrtPass)) {
			imageViewResult.setImageResource(R.drawable.bank_end_image2);
		} else {
			imageViewResult.setImageResource(R.drawable.bank_end_image);
		}
	}

	private void regisiterClickEvent() {
		homeImg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Clears the stored apply info before exitToHome, then finishes this activity.
				mainApplication.setApplyInfoDTO(null);
				mainApplication.exitToHome();
				finish();
			}
		});
	}

	@Override
	protected void actionListener(ActionEvent e) {

		// waitClose runs before the switch, so the waiting indicator closes for every event type,
		// not only DELAYED_PAY_EVENT.
		waitClose();

		switch (e.getEventType()) {

		case MobileSignEvent.DELAYED_PAY_EVENT: {

			// The cast assumes every DELAYED_PAY_EVENT event is a DelayedPayEvent; the null check
			// that follows only catches a null event.
			DelayedPayEvent modifyPremTypeEvent = (DelayedPayEvent) e;

			if (modifyPremTypeEvent != null) {
				if (modifyPremTypeEvent.delayedPayRspinfo != null) {

					// A reply with isSccuess true is only logged and changes nothing on screen.
					if (((DelayedPayRspinfo) modifyPremTypeEvent.delayedPayRspinfo).isSccuess) {

						LorviRelLog.logError("修改 完成");

					} else {

						// On failure the dialog appears only when the message is non-empty; a
						// failed reply with a null or empty message shows nothing.
						if (!TextUtils
								.isEmpty(((DelayedPayRspinfo) modifyPremTypeEvent.delayedPayRspinfo).message)) {
							// 显示提示信息
							showErrorInfoDialog(((DelayedPayRspinfo) modifyPremTypeEvent.delayedPayRspinfo).message);
						}
					}
				}
			}

		}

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
}
