/*
 * Builds the cancel-apply request body, an outer object whose msg field holds the version, type C,
 * method cancelApply and a param object carrying mspNo.
 */
package com.lorvirel.msp.waitingdeal.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelApplyReqInfo extends JsonReqInfo{
	
	public static final String METHOD_NAME = "cancelApply";
	public final String PARAM_MSPNO = "mspNo";

	public CancelApplyReqInfo() {
		super();
	}

	/**
	 * 生成取消申请的请求报文
	 * @param context
	 * @param mspNo
	 * @return
	 * @throws RuntimeException
	 */
	public String getJson(Context context,String mspNo) {
		try {
			JSONObject jsonO = new JSONObject();

			JSONObject msg = new JSONObject();
			msg.put("version",getVersion(context) );
			msg.put("type", "C");
			msg.put("method" , METHOD_NAME);

			JSONObject param = new JSONObject();
			param.put(PARAM_MSPNO , mspNo);
			msg.put("param", param);

			jsonO.put("msg", msg);

			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

}
