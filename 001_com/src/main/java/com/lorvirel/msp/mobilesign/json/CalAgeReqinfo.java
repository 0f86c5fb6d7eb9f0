/*
 * Builds the request text that asks the server to compute an age from a birth date string, and
 * logs it at error level before returning it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CalAgeReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "calAge";
	public static final String PARAM_BIRTHDATE ="birthDate";
	
	public static String getJson(Context context, String birthDate) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// The birth date is sent as given, with no format check, and a null value drops the
        	// key from param.
        	param.put(PARAM_BIRTHDATE, birthDate);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	String json_text = jsonO.toString();
        	// Logged through logErrorByClass although nothing failed, so the full request, birth
        	// date included, appears at error level.
        	LorviRelLog.logErrorByClass("CalAgeReqinfo", json_text);
        	return json_text;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
	}

}
