/*
 * Builds the request text for the bank-channel query, which carries no parameters.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BankChannelReqInfo extends JsonReqInfo {

	public static final String METHOD_NAME = "getBankChannelReq";
	
	/**
	 * This is an instance method, unlike the static getJson of most request classes here, so
	 * callers need an object first.
	 */
	public String getJson(Context context) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	// Uses type "D", as the bank-config request does, where the other requests here use
        	// "C".
        	msg.put("type", "D");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// An empty param object is still sent, so msg always has a param key.
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	return jsonO.toString();
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
	}

}
