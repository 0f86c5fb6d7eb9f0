/*
 * Builds the QR code query request body as JSON text, for example
 * {"msg":{"version":v,"type":"A","method":"queryQRCode","param":{"applyBarCode":b,"userId":u}}}.
 * The version is read from the Context through getVersion.
 */
package com.lorvirel.msp.qrcodequery.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取二维码接口请求参数类
 */
public class GetQRCodeReqInfo extends JsonReqInfo{
	
	/** 获取二维码 方法名*/
	public final String METHOD_NAME="queryQRCode";
			
	/** 投保单号*/
	public final String PARAM_BAR_CODE="applyBarCode";
	/** userId*/
	public final String PARAM_USERID="userId";
	
	/**
	 * 功能：构建请求json
	 * @param context
	 * @param userID
	 * @param barCode
	 * @return
	 */
	public String getJson(Context context, String userID, String barCode){
		try {
			JSONObject jsonO=new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
	        msg.put("type", "A");
	        msg.put("method", METHOD_NAME);
	        JSONObject param = new JSONObject();
	        // JSONObject.put removes the key for a null value, so a null barCode or userID is left
	        // out of param.
	        param.put(PARAM_BAR_CODE, barCode);
	        param.put(PARAM_USERID, userID);
	        msg.put("param", param);
			jsonO.put("msg", msg);
			return jsonO.toString();
		} catch (JSONException ex) {
			// Rethrown unchecked so callers need no catch block.
			throw new RuntimeException(ex);
		}
	}
}
