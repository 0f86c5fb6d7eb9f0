/*
 * Shows the result of issuing a policy for the application held in MainApplication, and lets the
 * user launch a separate video-visit app for that policy. onCreate sends the issue request for the
 * current MSP number behind a wait dialog. actionListener closes that dialog, stores and shows the
 * returned policyCode, or shows the joined failure reasons. The video button opens the installed
 * video app through a custom URI built by getVideoParam, or copies the bundled APK out of assets
 * and starts its install.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.PackageUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.event.IssueByBarCodeEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.IssueByBarCodeRspinfo;
import com.lorvirel.msp.video.VideoVisitActivity;
import com.lorvirel.msp.video.event.CheckPolicyNoEvent;
import com.lorvirel.msp.video.event.VideoEvent;
import com.lorvirel.msp.video.op.VideoHttpPostOp;
import com.lorvirel.msp.video.op.VideoOpInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AcceptInsuranceActivity extends WaitingActivity {
	MainApplication mainApplication;
	MobileSignOpInterface mobileSignOp;
	VideoOpInterface videoOp ;
	ApplyInfoDTO applyInfoDTO;
	
	//--- 头部 ---
	public String focusHeaderMenu = null;
	
	//中间部分控件
	TextView textViewAcceptInsuranceText;
	ImageView imageViewHome; //首页
	TextView textViewTitleLeft; //标题左侧
	TextView textViewNavApplicantText; //头部导航投保人
	TextView textViewNavRecognizeeText; //头部导航被保人
	TextView textViewEnd; //小红点
	ImageView imageViewEnd; //小红点
	
	ImageView imageViewIssue; //承保成功
	Button buttonVidoVisit; //视频回访
	TextView textViewPolicyno;
	LinearLayout linearlayoutAcceptInsuranceSccuess;
	String channelType;

	/**
	 * Set only from a successful issue response and null until then, which is why the video button
	 * checks it before starting the video app.
	 */
	public String policyCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accept_insurance);
		mainApplication = (MainApplication) getApplicationContext();
		MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
		mobileSignOp = (MobileSignOpInterface)LocalProxy.newInstance(mobiletmp, this);
		VideoOpInterface tmp = new VideoHttpPostOp(this);
		videoOp = (VideoOpInterface) LocalProxy.newInstance(tmp,this);
		// waitClose at the start of actionListener closes this dialog for every event it receives.
		showWait(getResources().getString(R.string.STR_GLOBAL_CONFIRM_LOADING),
				false);
		isCancelBackKey = true;
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		// With no application in MainApplication, no request is sent and policyCode stays null.
		if(applyInfoDTO != null){
			mobileSignOp.issueByBarCode(applyInfoDTO.getMspNo());
		}
		initWidget();
		showView();
		regisiterClickEvent();
		
		//--- 渠道类型为02、04时交换投保人与被保人导航文字 ---
		if("02".equals(mainApplication.getUser_2().getChannelType()) 
				|| "04".equals(mainApplication.getUser_2().getChannelType())){
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		
	}

	private void initWidget() {
		textViewAcceptInsuranceText = (TextView) findViewById(R.id.textview_accept_insurance);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);
		textViewEnd = (TextView) findViewById(R.id.textview_end);
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		imageViewEnd = (ImageView) findViewById(R.id.imageview_end);
		imageViewIssue = (ImageView) findViewById(R.id.imageview_issue);
		buttonVidoVisit = (Button) findViewById(R.id.button_vido_visit);
		textViewPolicyno = (TextView) findViewById(R.id.textview_policyno);
		linearlayoutAcceptInsuranceSccuess = (LinearLayout) findViewById(R.id.linearlayout_accept_insurance_sccuess);
	}
	private void showView() {
		textViewAcceptInsuranceText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewAcceptInsuranceText.getPaint().setFakeBoldText(true);
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
	}
	
	private void regisiterClickEvent() {
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
						getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
						new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								// onCreate of this screen reads ApplyInfoDTO, so clearing it
								// before going home keeps a new instance from issuing the same
								// application again.
								mainApplication.setApplyInfoDTO(null);
								mainApplication.exitToHome();
								dissAlertDialog();
							}
							
						} , new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								dissAlertDialog();
							}
					
				});
				}
		});
		//视频回访事件
		buttonVidoVisit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//当前APK是否已经安装以及版本号
				PackageInfo packageInfo = PackageUtil.isInstalledApp(AcceptInsuranceActivity.this, VideoVisitActivity.VIDEO_PACKAGE);
				// The video app is opened only when it is installed with exactly
				// VIDEO_VERSION_CODE. Any other code, higher or lower, or no install at all, leads
				// to the install prompt below.
				if(packageInfo != null && VideoVisitActivity.VIDEO_VERSION_CODE == packageInfo.versionCode){
					if (TextUtils.isEmpty(policyCode)) {
						showErrorInfoDialog("投保单号有误");
					}
					else {
						startVideoApp();
					}
				}else{
					
					if (packageInfo != null) {
						LorviRelLog.logError(" versionCode=="+packageInfo.versionCode);
					}
					
					showDialog("视频回访",
							"视频回访有更新,请点击确定安装最新视频回访应用", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The existence check after this call relies on copyApk2SDcard
									// deleting the file when an IOException interrupts the copy.
									copyApk2SDcard();
									dissAlertDialog();
									if (new File(VideoVisitActivity.VIDEO_PATH).exists()) {
										PackageUtil.installApk(AcceptInsuranceActivity.this, VideoVisitActivity.VIDEO_PATH);
									} else {
										showErrorInfoDialog("视频回访应用拷贝失败");
									}
								}
							}, new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dissAlertDialog();
								}
							});
				}
			}
		});
	}
	@Override
	protected void actionListener(ActionEvent e) {
		waitClose();

		if (e.getEventType() == MobileSignEvent.ISSUE_BY_BARCODE) {
			IssueByBarCodeEvent issueByBarCodeEvent = (IssueByBarCodeEvent) e;
			IssueByBarCodeRspinfo rspinfo  = issueByBarCodeEvent.rspInfo;
			if(rspinfo != null){
				if(rspinfo.isSccuess){
					textViewEnd.setVisibility(View.INVISIBLE);
					imageViewEnd.setVisibility(View.INVISIBLE);
					// Stored even when empty; in that case the text view keeps its layout text and
					// the video button refuses to start.
					policyCode = rspinfo.policyCode;
					if(!TextUtils.isEmpty(policyCode)){
						textViewPolicyno.setText(policyCode);
					}
					imageViewIssue.setVisibility(View.VISIBLE);
					
				}else{
					// Reasons are joined with no separator, so ["A","B"] is shown as "AB". An item
					// that cannot be read as a string is skipped, and a null or empty array shows
					// no dialog.
					JSONArray jsonArray = rspinfo.issueNotPassReasonArray;
					if(jsonArray != null){
						if(jsonArray.length() > 0){
							StringBuffer sBuffer = new StringBuffer();
							for (int x = 0; x < jsonArray.length(); x++) {
								try {
									sBuffer.append(jsonArray.getString(x));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							showErrorInfoDialog(sBuffer.toString());
						}
					}
				}
			}
		}else if(e.getEventType() == VideoEvent.CHECK_POLICY_NO_EVENT) {
			CheckPolicyNoEvent checkPolicyNoEvent = (CheckPolicyNoEvent) e;
			if (checkPolicyNoEvent != null && checkPolicyNoEvent.checkPolicyNoRspInfo != null) {
				if(checkPolicyNoEvent.checkPolicyNoRspInfo.isSccuess) {
					if (TextUtils.isEmpty(checkPolicyNoEvent.checkPolicyNoRspInfo.resultFlag)) {
						showErrorInfoDialog("保单号校验接口数据返回有误");
					}
					else {
						// "y" in any case opens the video app, "n" reports a wrong number, and any
						// other non-empty flag shows nothing.
						if (checkPolicyNoEvent.checkPolicyNoRspInfo.resultFlag.equalsIgnoreCase("y")) {
							startVideoApp();
						}
						else if (checkPolicyNoEvent.checkPolicyNoRspInfo.resultFlag.equalsIgnoreCase("n")) {
							showErrorInfoDialog("保单号有误");
						}
					}
				}
				else {
					if (!TextUtils.isEmpty(checkPolicyNoEvent.checkPolicyNoRspInfo.message)) {
						showErrorInfoDialog(checkPolicyNoEvent.checkPolicyNoRspInfo.message);
					}
				}
			}

		}
	}

	/**
	 * Builds the URI query as policyCode&primaryIp&secondaryIp&userId, e.g. P1&A&B&U7. It returns
	 * null when the video map is missing or any step throws, and startVideoApp turns that null
	 * into an error dialog.
	 */
	private String getVideoParam()
	{
		String reqParam =null;


			try {
				if(MainApplication.getInstance().getVideoMap() ==null )
				{
					showErrorInfoDialog("视频ip基表信息没获取到，请重登录");
					return reqParam;
				}

				// The stored map holds a nested map under "videoMap"; if that entry is absent, the
				// get below throws and the catch returns null. A missing IP key is appended as the
				// text "null" rather than failing.
				Map<String,Object> videoMap = (Map<String, Object>) MainApplication.getInstance().getVideoMap().get("videoMap");
				String perimaryIp = (String) videoMap.get("primaryServerIp");
				String secondIp = (String) videoMap.get("secondaryServerIp");
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append(policyCode).append("&");
				sBuffer.append(perimaryIp).append("&");
				sBuffer.append(secondIp).append("&");
				sBuffer.append(MainApplication.getInstance().getUser_2().getUserId());
				reqParam = sBuffer.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

		return reqParam;
	}
	/**
	 * 拷贝apk到sdcard目录下
	 */
	private void copyApk2SDcard() {
		InputStream myInput = null;
		OutputStream myOutput = null;
		File apkFile = new File(VideoVisitActivity.VIDEO_PATH);
		try {
			// An old copy is deleted so the asset is written fresh. Only when the file is absent
			// is the parent created, and mkdir makes just one missing level.
			if (apkFile.exists()) {
				apkFile.delete();
			} else {
				//当父目录都不存在时，需要先创建父目录
				if (!apkFile.getParentFile().exists()) {
					apkFile.getParentFile().mkdir();
				}
			}
			myOutput = new FileOutputStream(apkFile);
			myInput = this.getAssets().open("VIDEOUI_INT.apk");
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			// read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
			// bytes is written with its actual length.
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			myOutput.flush();
			myInput.close();
			myOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partial file so the caller's exists check reports the copy as failed
			// instead of installing a truncated APK.
			apkFile.delete();
		} finally {
			try {
				if (myInput != null) {
					myInput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (myOutput != null) {
					myOutput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 启动视频回访应用
	 */
	private void startVideoApp()
	{
		// policyCode is not re-checked here; the button handler checks it, while the policy-number
		// check path calls this directly.
		String param = getVideoParam();
		if(TextUtils.isEmpty(param)) {
			showErrorInfoDialog("视频参数获取失败");
		}
		else {
		String url = "FLVPLAYVIDEO://?" + param;
		LorviRelLog.logError("url=="+url);
		Uri uri = Uri.parse(url);
		Intent _intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(_intent);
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
