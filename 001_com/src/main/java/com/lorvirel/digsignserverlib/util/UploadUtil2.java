/*
 * Implements the upload interface without using the network. uploadData reports success to the
 * registered listener at once and returns a fixed status string, while operation and
 * uploadDataFile do nothing.
 */
package com.lorvirel.digsignserverlib.util;

import com.lorvirel.digsignserverlib.net.RequestUtil;

import org.w3c.dom.Document;

/**
 * 上传数据的工具类，当前为不联网的空实现
 */
public class UploadUtil2 extends RequestUtil implements UploadUtilInterface {
	/**
	 * 操作类型标示
	 */
	private String type = "";

	/**
	 * CHARSET
	 */
	private static final String CHARSET = "utf-8";
	private static final String TAG = "uploadFile";
	private static final int TIME_OUT = 10 * 1000; // 超时时间

	private static String signCfgFilePath = "signcfg.xml";

	private static String SERVER_URL = "";
	private static Document document = null;

	// 客户端请求服务器成功后返回的标示，此处需要在实际使用时根据返回值修改
	/**
	 * 客户端请求服务器成功后返回的标示
	 */
	private String SUC_CODE = "0";

	/**
	 * 客户端请求服务器失败后返回的标示
	 */
	private String ERO_CODE = "1";

	public void operation(String operationType, String jsonDataFile) {

	}

	private UploadUtilInterface.IResponse myResponse;

	@Override
	public void setOnResponseListner(UploadUtilInterface.IResponse i) {
		// Must be set before uploadData is called, or the success callback is dropped.
		myResponse = i;
	}

	@Override
	public String uploadData(String jsonDataFile) {
		try {
			System.out.println("CameraActivity Upload Data dummy....");
			// 直接通知界面成功，不做实际上传
			sendResult("0", "result");
		} catch (Exception e) {
		}
		// The same reply is returned whatever file name is passed in.
		return "{status:0}";
	}

	/**
	 * Passes the operation type, which stays empty in this class, along with the code and the
	 * result.
	 */
	private void sendResult(String code, String result) {
		System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxsendresult");
		if (myResponse != null)
			myResponse.onResponse(type, code, result);
	}

	@Override
	 public String uploadDataFile(String jsonDataFile) {
	 return null;
	 }
}
