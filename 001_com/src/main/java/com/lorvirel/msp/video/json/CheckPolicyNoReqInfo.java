/*
 * Builds the checkPolicyNo request body: a "msg" object holding the app version, type "G", the
 * method name and a "param" object with policyNo. A JSONException is rethrown unchecked, so
 * callers get either the JSON string or a RuntimeException.
 */
package com.lorvirel.msp.video.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPolicyNoReqInfo  extends JsonReqInfo {
	public final String METHOD_NAME = "checkPolicyNo";
	public final String PARAM_POLICYNO = "policyNo";
	public String getJson(Context context,String policyNo) {
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "G");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			param.put(PARAM_POLICYNO, policyNo);
			msg.put("param", param);
			jsonO.put("msg", msg);
			return jsonO.toString();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

}
