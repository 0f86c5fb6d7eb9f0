/*
 * Checks a policy number with the server and then opens a separate video player app through a URI.
 * The button handler first requires package VIDEO_PACKAGE installed at exactly VIDEO_VERSION_CODE.
 * If not, a dialog offers to copy VIDEOUI_INT.apk from assets to VIDEO_PATH and start its install.
 * Otherwise non-empty input opens the waiting state and calls checkPolicyNo on the proxied
 * VideoHttpPostOp. When a CHECK_POLICY_NO_EVENT reports resultFlag y, startVideoApp builds the
 * parameter string from the input, the server addresses in MainApplication's video map and the
 * user id, and fires an ACTION_VIEW intent.
 */
package com.lorvirel.msp.video;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.PackageUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.video.event.CheckPolicyNoEvent;
import com.lorvirel.msp.video.event.VideoEvent;
import com.lorvirel.msp.video.op.VideoHttpPostOp;
import com.lorvirel.msp.video.op.VideoOpInterface;
import com.lorvirel.msp.video.parse.CheckPolicyNoRspInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
  * 视频回访界面
 */
public class VideoVisitActivity extends WaitingActivity {
	EditText editTextPolicyNo;//保单号
	Button  buttonPolicyNo;//点击校验保单号
	TextView textviewTitle;//标题
	 ImageView imageViewHome;
	 public static final String VIDEO_APK_NAME="VIDEOUI_INT.apk";
	 public static final String VIDEO_PATH=MainApplication.APP_PATH+"/"+VIDEO_APK_NAME;
	 public static final String  PARAM_PRIMARY_SERVER_IP="primaryServerIp";
	 public static final String  PARAM_SECONDARY_SERVER_IP="secondaryServerIp";
	 public static final String  VIDEO_PACKAGE="air.com.lorvirel.flvplayvideo";
	 /**
	  * Compared with !=, so both older and newer installed versions bring up the install dialog.
	  */
	 public static final int  VIDEO_VERSION_CODE=1000000;
	 
	VideoOpInterface videoOp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_visit);
		isCancelBackKey=true;
		initWidget();
		registEvent();
		textviewTitle.setText("视频回访");
		VideoOpInterface tmp = new VideoHttpPostOp(this);
		videoOp = (VideoOpInterface) LocalProxy.newInstance(tmp,this);
	}

	private void initWidget() {
		editTextPolicyNo = (EditText) findViewById(R.id.id_edittext_policy_no);
		buttonPolicyNo = (Button) findViewById(R.id.button_vido_visit);
		textviewTitle = (TextView) findViewById(R.id.id_textview_title_left);
		imageViewHome = (ImageView) findViewById(R.id.img_home);

	}

	private void registEvent() {
		buttonPolicyNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PackageInfo packageInfo = PackageUtil.isInstalledApp(VideoVisitActivity.this, VIDEO_PACKAGE);
				if (packageInfo == null || VIDEO_VERSION_CODE != packageInfo.versionCode) { //比较VersionCode
					if (packageInfo != null)
						LorviRelLog.logError(" versionCode==" + packageInfo.versionCode);
					showDialog("视频回访","视频回访有更新,请点击确定安装最新视频回访应用",new View.OnClickListener(){
						@Override
						public void onClick(View paramView) {
							copyApk2SDcard();
							// copyApk2SDcard deletes VIDEO_PATH on an IO error, so a failed copy
							// skips the install and just closes the dialog.
							if (new File(VIDEO_PATH).exists()) {
								PackageUtil.installApk(VideoVisitActivity.this, VIDEO_PATH);
							}
							dissAlertDialog();
						}
						
					},new View.OnClickListener(){
						@Override
						public void onClick(View paramView) {
							dissAlertDialog();
						}
						
					});
					
				
				}else{
				
				// Checks the raw length only, so input of spaces still goes to the server check.
				if(editTextPolicyNo.getText().length()==0){
					showPopWindowAbove(editTextPolicyNo, "请输入投保单号");
				}else{
					showWait();
					videoOp.checkPolicyNo(editTextPolicyNo.getText().toString());
				}
				}
			}
		});

		imageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				finish();

			}
		});

	}
	//视频请求的参数
	private String getVideoParam(){
		// Returns null when the video map is missing or any step throws. Otherwise it returns
		// policyNo&primaryIp&secondaryIp&userId, e.g. P1&ipA&ipB&u1, with a missing address
		// appended as the text null and no URL encoding.
		String resultParam=null;
		StringBuffer sPstringBuffer=new StringBuffer();
		try{
			if(MainApplication.getInstance().getVideoMap()==null){
				// Shows its own dialog before returning null, and startVideoApp then shows a
				// second one for the empty result.
				showErrorInfoDialog("视频ip基表信息没获取到，请重登录");
				return resultParam;
			}
			// A missing videoMap entry or a value of another type throws here and is caught below,
			// giving null.
			Map<String, Object> videoMap=(Map<String, Object>) MainApplication.getInstance().getVideoMap().get("videoMap");
			String perimaryIp=(String) videoMap.get(PARAM_PRIMARY_SERVER_IP);
			String secondIp=(String) videoMap.get(PARAM_SECONDARY_SERVER_IP);
		   sPstringBuffer.append(editTextPolicyNo.getText()).append("&");
		   sPstringBuffer.append(perimaryIp).append("&");
		   sPstringBuffer.append(secondIp).append("&");
		   sPstringBuffer.append(MainApplication.getInstance().getUser_2().getUserId());
		   
		}catch(Exception ex){
			ex.printStackTrace();
			return resultParam;
		}
		resultParam=sPstringBuffer.toString();
		return resultParam;
	}
	
	/**
	 * 复制assets目录下apk应用到SD卡
	 */
	private void copyApk2SDcard() {
		File apkFile;		
		InputStream myInput = null;// 声明InputStream对象
		OutputStream myOutput = null;// 声明OutputStream对象

		try {
			apkFile = new File(VIDEO_PATH);
			// An old copy is deleted first so the write starts from an empty file; otherwise mkdir
			// creates the parent, which works only if its own parent already exists.
			if (apkFile.exists()) {
				apkFile.delete();

			} else {

				if (!apkFile.getParentFile().exists()) {
					apkFile.getParentFile().mkdir();//创建目录
				}

			}

			myOutput = new FileOutputStream(apkFile);// 获取目标输出文件

			myInput = getAssets().open(VIDEO_APK_NAME);// 获取assets目录下的资源文件，并转化成输入文件

			byte[] buffer = new byte[1024];
			int length;

			// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();

			myInput.close();

			myOutput.close();

		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written APK so the exists check in the dialog handler fails.
			new File(VIDEO_PATH).delete();

		} finally {
			// Covers the exception path, where the closes in the try block were skipped.
			try {
				if (myInput != null) myInput.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			try {
				if (myOutput != null) myOutput.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * 打开视频回放界面，
	 */
	private void startVideoApp() {
	
		String param=getVideoParam();
		if (TextUtils.isEmpty(param)) {
			showErrorInfoDialog("视频参数获取失败");
			return;
		}
		String url = "FLVPLAYVIDEO" + "://?" + param;
		LorviRelLog.logError("url==" + url);
		final Uri uri = Uri.parse(url);	
		 Intent _intent = new Intent(Intent.ACTION_VIEW, uri);
		 startActivity(_intent);
	}

	@Override
	protected void actionListener(ActionEvent e) {
		// Closed before the switch, so every event ends the waiting state, including types this
		// screen ignores.
		waitClose();
		switch (e.getEventType()) {
		// CHECK_POLICY_NO_EVENT is the event type compared here.
		case VideoEvent.CHECK_POLICY_NO_EVENT:            
			CheckPolicyNoEvent checkPolicyNoEvent = (CheckPolicyNoEvent) e;
			if (checkPolicyNoEvent != null && checkPolicyNoEvent.checkPolicyNoRspInfo != null) {
				if (checkPolicyNoEvent.checkPolicyNoRspInfo.isSccuess) {
					if(!TextUtils.isEmpty(checkPolicyNoEvent.checkPolicyNoRspInfo.resultFlag)){
						// Compared case-insensitively; a non-empty flag other than y or n produces
						// nothing on screen.
						if(checkPolicyNoEvent.checkPolicyNoRspInfo.resultFlag.equalsIgnoreCase("y")){
							startVideoApp();
						}else if(checkPolicyNoEvent.checkPolicyNoRspInfo.resultFlag.equalsIgnoreCase("n")){
							showErrorInfoDialog("请输入正确的保单号");
						}
					}else{
						showErrorInfoDialog("保单号校验接口数据返回有误");
					}
					
				}else if (!TextUtils.isEmpty(checkPolicyNoEvent.checkPolicyNoRspInfo.message)){
					showErrorInfoDialog(checkPolicyNoEvent.checkPolicyNoRspInfo.message);
				}
			}
			break;
		}
	}

	  // 友盟统计调用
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
