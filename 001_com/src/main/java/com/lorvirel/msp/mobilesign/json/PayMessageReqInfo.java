/*
 * Builds the request whose method field is "getPhonePwd"; the instance getJson wraps version, type
 * "C", the method name and param {"mspNo": value} in "msg" and returns the text without logging
 * it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMessageReqInfo extends JsonReqInfo {

	/**
	 * getJson writes this value to the method field, so the request goes out as getPhonePwd
	 * whatever the class is called.
	 */
	public static final String METHOD_NAME = "getPhonePwd";
	public static final String PARAM_MSPNO = "mspNo";

	public String getJson(Context context, String mspNo) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();

			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			param.put(PARAM_MSPNO, mspNo);

			msg.put("param", param);
			jsonO.put("msg", msg);

			return jsonO.toString();

		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

}
