/*
 * Builds the request body for resetting a password from a check code and a new password. It uses
 * the same envelope as the other builders: version, type "A", the METHOD_NAME value as method, and
 * a param object. The static getJson takes the instance and a Context and returns the serialized
 * text.
 */
package com.lorvirel.msp.login.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ReSetPasswordReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME		= "getUserPassword";
	
	public static final String PARAM_CHECK_CODE	= "checkCode";
	public static final String PARAM_PASSWORD		= "password";
	
	public String checkCode;
	public String password;
	
	public ReSetPasswordReqinfo(String checkCode, String password) {
		this.checkCode = checkCode;
		this.password = password;
	}
	
	public static String getJson(Context context, ReSetPasswordReqinfo reqinfo) 
	{
		String json = null;
	
		try {
			JSONObject json_o = new JSONObject();
			JSONObject msg_o = new JSONObject();
			
			String version = JsonReqInfo.getVersion(context);
			
	    	msg_o.put("version", version);
	    	msg_o.put("type", "A");
	    	msg_o.put("method", METHOD_NAME);
	    	
	    	JSONObject param_o = new JSONObject();
	    	// Only these two fields form param, and no user name is added. A null value is left
	    	// out of the JSON because put removes the key.
	    	param_o.put(PARAM_CHECK_CODE, reqinfo.checkCode);
	    	param_o.put(PARAM_PASSWORD, reqinfo.password);
	    	
	    	msg_o.put("param", param_o);
	    	
	    	json_o.put("msg", msg_o);
	    	
			json = json_o.toString();
		} catch (JSONException e) {
            throw new RuntimeException(e);
        }
		
		return json;
	}
}
