/*
 * Builds the fixed request body for the submitApplySignInfo method.
 */
package com.lorvirel.digsignserverlib.util;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitApplySignInfoReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME="submitApplySignInfo";

	public SubmitApplySignInfoReqinfo() {
	}

	
	/**
	 * Nests version, type, method and a placeholder param object under a single msg key. Any
	 * JSONException is rethrown unchecked, so callers need no catch.
	 */
	public String getJson() {
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", "1");
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			param.put("tmp", "tmp");
			msg.put("param", param);
			jsonO.put("msg", msg);
			return jsonO.toString(); 
			
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
