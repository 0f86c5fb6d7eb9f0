/*
 * Turns login credentials into the standard request envelope: version, type "A", method "login",
 * and a param object holding userName, password and imei. The caller builds an instance and hands
 * it with a Context to the static getJson, which returns the JSON text ready for posting.
 */
package com.lorvirel.msp.login.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME		= "login";
	
	public static final String PARAM_USER_NAME			= "userName";
	public static final String PARAM_NAME_PASSWORD		= "password";
	public static final String PARAM_IMEI				= "imei";
	
	public String userName;
	public String password;
	public String imei;
	
	public LoginReqinfo(String userName, String password, String imei) {
		this.userName = userName;
		this.password = password;
		this.imei = imei;
	}
	
	public static String getJson(Context context, LoginReqinfo reqinfo) 
	{
		String json = null;
	
		try {
			JSONObject json_o = new JSONObject();
			JSONObject msg_o = new JSONObject();
			
			// The version fills the envelope's version field, and type is the fixed "A" used by
			// every request builder in this package.
			String version = JsonReqInfo.getVersion(context);
			
	    	msg_o.put("version", version);
	    	msg_o.put("type", "A");
	    	msg_o.put("method", METHOD_NAME);
	    	
	    	JSONObject param_o = new JSONObject();
	    	param_o.put(PARAM_USER_NAME, reqinfo.userName);
	    	param_o.put(PARAM_NAME_PASSWORD, reqinfo.password);
	    	// A null imei or other null field is dropped from param by put instead of being sent
	    	// as JSON null.
	    	param_o.put(PARAM_IMEI, reqinfo.imei);
	    	
	    	msg_o.put("param", param_o);
	    	
	    	json_o.put("msg", msg_o);
	    	
			json = json_o.toString();

		} catch (JSONException e) {
            throw new RuntimeException(e);
        }
		
		return json;
	}
}
