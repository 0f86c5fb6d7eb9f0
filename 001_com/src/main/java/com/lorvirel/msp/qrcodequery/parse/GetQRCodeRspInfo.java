/*
 * Parses the QR code query response. parseJson lets parseCommonPropertyReturnParam fill the
 * inherited type, method and error fields and return the param object. It sets qrCode only when
 * type is A, method is queryQRCode, error is 0 and param holds a non-null qrCode. Every path ends
 * by returning this, since exceptions are caught and printed.
 */
package com.lorvirel.msp.qrcodequery.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取二维码接口响应参数类
 */
public class GetQRCodeRspInfo extends JsonRspInfo{
	
	/** type的值*/
	public final String TYPE_VALUE="A";
	/** method的值*/
	public static final String METHOD_VALUE="queryQRCode";
			
	/**二维码参数名*/
	public final String PARAM_QRCODE="qrCode";
	
	/** 二维码*/
	public String qrCode;
	
	/**
	 * 功能：解析json
	 * @param content
	 * @return
	 */
	public GetQRCodeRspInfo parseJson(String content) {
		LorviRelLog.logInfoByClass("GetQRCodeRspInfo","jsonContent===" + content);
		// Empty or null content skips parsing and returns the object with its fields unchanged.
		if (TextUtils.isEmpty(content)) {
		} else {
			try {
				//解析公用的信息
				JSONObject jsonParam = parseCommonPropertyReturnParam(content);
				if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE) && error==0){
					// Any exception here, including one from a null jsonParam, is caught below and
					// leaves qrCode unset.
					if (jsonParam.has(PARAM_QRCODE) && !jsonParam.isNull(PARAM_QRCODE)) {
						qrCode = jsonParam.getString(PARAM_QRCODE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return this;
	}
}
