/*
 * Builds the request text that sends a phone verification code to the server for checking.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPhoneCodeReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "checkPhoneCode";
	public static final String PARAM_CHECK_CODE = "checkCode";
	
	/**
	 * Static, so no instance is needed, and the code is passed through unchanged, with no trimming
	 * or length check.
	 */
	public static String getJson(Context context, String checkCode) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// A null checkCode removes the key, so the request then has an empty param.
        	param.put(PARAM_CHECK_CODE, checkCode);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	// The full text is built and returned but kept out of the log line below.
        	String json_text = jsonO.toString();
        	// the request carries the verification code, so only the method is logged
        	LorviRelLog.logErrorByClass("CheckPhoneCodeReqinfo", METHOD_NAME);
        	return json_text;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
	}
}
