package com.valtato.digsignclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorvirel.digsignserverlib.util.UploadUtil2;
import com.lorvirel.digsignserverlib.util.UploadUtilInterface;
import com.lorvirel.msp.insreceipt.activity.InsReceiptActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.valtato.base.ILogger;
import com.valtato.base.MyCon;
import com.valtato.carema.util.FileUtil;
import com.valtato.carema.widget.CaremaView;
import com.valtato.signpad.util.DataSecurityUtil;
import com.valtato.signpad.widget.WritePadView;

import java.io.File;
import java.util.HashMap;

/**
 * Signing screen for one sign type (extra "signType", e.g. "tb" applicant, "bb" insured): the
 * photo view (CaremaView) and the signing pad (WritePadView), with the p_* values the caller put
 * into MyCon. The pad's OK button calls sendPic, which stamps the signature (and the photos) into
 * the PDF; once every type of signList is signed it builds the zip and JSON data files, hands them
 * to UploadUtil2 and, on success, sets the caller's flag.
 */
public class CameraActivity extends Activity {

	private static final String[] PERSON_KEYS = { "mn", "birthday", "name", "icn", "sexcode", "itype", "isShow",
			"mark", "takephoto", "sign", "enclosephoto", "x", "y", "w", "h", "pageno", "displayName", "photoType",
			"photo_width", "photo_height", "photoScope_Height", "sign_width", "sign_height" };
	private static final String[] GLOBAL_KEYS = { "bn", "uuid", "dn", "docId", "notification", "sdate_x", "sdate_y",
			"sdate_pageno", "sdate", "pdffile", "signedpdffile" };

	private CaremaView caremaView;
	private WritePadView writePadView;
	private MyCon mycon;
	private String signType;
	private String sessionId;
	private HashMap<String, String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		mycon = MyCon.get(this);
		signType = getIntent().getStringExtra("signType");
		sessionId = mycon.getAsString("p_uuid");
		params = buildParams();

		boolean takePhoto = "true".equalsIgnoreCase(params.get("takephoto"));
		caremaView = (CaremaView) findViewById(R.id.carema);
		caremaView.setAct(this);
		caremaView.setSessionId(sessionId);
		caremaView.setSignType(signType);
		if (takePhoto) {
			caremaView.setParams(params);
			caremaView.delOldFiles();
			caremaView.setPhotoDescribe();
			try {
				caremaView.getLayoutParams().height = Integer.parseInt(params.get("photoScope_Height"));
			} catch (NumberFormatException e) {
				ILogger.getInstance().debug("CameraActivity photoScope_Height " + params.get("photoScope_Height"));
			}
		} else {
			caremaView.setVisibility(View.GONE);
		}

		writePadView = (WritePadView) findViewById(R.id.write_pad);
		writePadView.setAct(this);
		writePadView.setParams(params);
		writePadView.setSessionId(sessionId);
		writePadView.initView(this, String.valueOf(takePhoto), toFloat(params.get("sign_width")),
				toFloat(params.get("sign_height")), toFloat(params.get("photo_width")),
				toFloat(params.get("photo_height")));
		// The pad's view gets the size initView gives the pad's cache: a bigger view would grow the
		// cache with transparent pixels, which the OK button's ink check and crop count as ink.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int padWidth = (int) (dm.widthPixels * toFloat(params.get(takePhoto ? "photo_width" : "sign_width")));
		int padHeight = takePhoto ? (int) (dm.heightPixels * 0.8)
				: (int) (dm.heightPixels * toFloat(params.get("sign_height")));
		((ViewGroup) findViewById(R.id.tablet_view)).getChildAt(0)
				.setLayoutParams(new FrameLayout.LayoutParams(padWidth, padHeight));
	}

	/**
	 * The pad's and the photo view's params: p_<signType>_<key> under <key>, p_<key> under <key>.
	 * The pad reads the photo count as photoNumber, the photo view as photoNum, and the photo view
	 * reads p_<signType>_id as photoTypeId. When the applicant and the insured are the same person
	 * (p_sameperson), one signature also signs the other type of signList whose spot is not shown.
	 */
	private HashMap<String, String> buildParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String key : PERSON_KEYS) {
			map.put(key, mycon.getAsString("p_" + signType + "_" + key));
		}
		for (String key : GLOBAL_KEYS) {
			map.put(key, mycon.getAsString("p_" + key));
		}
		map.put("photoNumber", mycon.getAsString("p_" + signType + "_number"));
		map.put("photoNum", mycon.getAsString("p_" + signType + "_number"));
		map.put("photoTypeId", mycon.getAsString("p_" + signType + "_id"));
		map.put("buttonlist", mycon.getAsString("buttonlist"));

		String other = "";
		for (String type : mycon.getAsString("signList").split(",")) {
			if (type.length() > 0 && !type.equals(signType)
					&& "false".equalsIgnoreCase(mycon.getAsString("p_" + type + "_isShow"))) {
				other = type;
			}
		}
		boolean sameperson = "true".equalsIgnoreCase(mycon.getAsString("p_sameperson")) && other.length() > 0;
		map.put("sameperson", String.valueOf(sameperson));
		map.put("samepersonButtonType", other);
		map.put("x2", mycon.getAsString("p_" + other + "_x"));
		map.put("y2", mycon.getAsString("p_" + other + "_y"));
		map.put("w2", mycon.getAsString("p_" + other + "_w"));
		map.put("h2", mycon.getAsString("p_" + other + "_h"));
		map.put("pageno2", mycon.getAsString("p_" + other + "_pageno"));
		return map;
	}

	private static float toFloat(String value) {
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
			return 1f;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera (CuscameraActivity) answers request 1 with the degree of the photo it wrote.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			caremaView.showPhotos(caremaView.getVpos(), data.getStringExtra("degree"));
		}
	}

	/**
	 * Called by the pad's OK button with the signature cropped.
	 */
	public void sendPic() {
		try {
			String signed = mycon.getAsString("signTypeBackList") + signType + ",";
			if ("true".equals(params.get("sameperson"))) {
				signed += params.get("samepersonButtonType") + ",";
			}
			boolean last = true;
			for (String type : mycon.getAsString("signList").split(",")) {
				if (type.length() > 0 && !("," + signed).contains("," + type + ",")) {
					last = false;
				}
			}

			if ("true".equalsIgnoreCase(params.get("takephoto"))) {
				caremaView.zipData(signType);
				decryptPhotos();
			}
			writePadView.saveZip(signType, sessionId, last);
			String tmpJsonData = writePadView.GenerateTmpJsonData(signType, mycon.getAsString("tmpJsonData"));
			mycon.put("tmpJsonData", tmpJsonData);
			mycon.put("signTypeBackList", signed);
			if (!last) {
				// back to the document for the next signature
				finish();
				return;
			}

			String jsonFile = writePadView.getJsonData("{" + tmpJsonData);
			UploadUtil2 upload = new UploadUtil2();
			upload.setOnResponseListner(new UploadUtilInterface.IResponse() {
				@Override
				public void onResponse(String operationType, String status, String data) {
					if ("0".equals(status)) {
						signDone();
					} else {
						Toast.makeText(CameraActivity.this, "签名上传失败", Toast.LENGTH_LONG).show();
					}
				}
			});
			upload.uploadData(jsonFile);
		} catch (Exception e) {
			e.printStackTrace();
			ILogger.getInstance().debug("CameraActivity sendPic " + e);
			Toast.makeText(this, "签名失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Stamping reads the photos as plain JPEGs beside the encrypted ones
	 * (<sessionId>Image00<n>.jpg); pdfmanipulation deletes them after use.
	 */
	private void decryptPhotos() {
		String photoDir = FileUtil.autoPhotoPathChoose();
		int number = Integer.parseInt(params.get("photoNumber"));
		for (int i = 1; i <= number; i++) {
			String name = sessionId + "Image00" + i;
			File encrypted = new File(photoDir, name + "-ef.jpg");
			if (encrypted.exists()) {
				FileUtil.getFile(DataSecurityUtil.decryptFile(encrypted.getPath()), photoDir, name + ".jpg");
			}
		}
	}

	/**
	 * Tells the caller that the signing is done through the flag its onResume reads, told apart by
	 * p_docId: "ncis" application form, "ncc" payment notice (PreviewActivity), "ncr" receipt
	 * (InsReceiptActivity).
	 */
	private void signDone() {
		String docId = params.get("docId");
		if ("ncis".equals(docId)) {
			PreviewActivity.isSingSccuess = true;
		} else if ("ncc".equals(docId)) {
			PreviewActivity.isSingTipSccuess = true;
		} else if ("ncr".equals(docId)) {
			InsReceiptActivity.isSingTipSccuess = true;
		}
		Toast.makeText(this, R.string.msg_sign_success, Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}
}
