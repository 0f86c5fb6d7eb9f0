/*
 * Parses an imageUploding reply through the common parse alone; the returned object carries only
 * what that inherited call sets, and the param object it returns is thrown away.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

/**
 * 实名认证&图片上传
 *
 */
public class ImageUploadingRspinfo extends JsonRspInfo{
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "imageUploding";
	public String mspNo;
	
	/**
	 * 实名认证&图片上传
	 * @param content
	 * @return
	 */
	
	public static ImageUploadingRspinfo parseJson(String content) {
		ImageUploadingRspinfo rspInfo=new ImageUploadingRspinfo();
		rspInfo.parseCommonPropertyReturnParam(content);
		return rspInfo;
	}

}
