/*
 * Builds the request text for the clearPwd method, which has no parameters.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearPwdReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "clearPwd";


	/**
	 * This is an instance method, so callers must create a ClearPwdReqinfo, and only the version
	 * read from the context varies between calls.
	 */
	public String getJson(Context context) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// param is sent as an empty object rather than left out.
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	String json_text = jsonO.toString();
        	return json_text;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
	}
}
