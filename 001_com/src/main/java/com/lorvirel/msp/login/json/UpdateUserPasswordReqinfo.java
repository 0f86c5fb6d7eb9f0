/*
 * Builds the updatePassword request carrying the user name, the current password and the new one.
 * A caller constructs the object and passes it to the static getJson with a Context. getJson
 * serializes it into the msg envelope with version, type "A", method "updatePassword" and a param
 * object.
 */
package com.lorvirel.msp.login.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserPasswordReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME		= "updatePassword";
	
	public static final String PARAM_USER_NAME			= "userName";
	/**
	 * The server receives the old and new passwords under separate keys, oldPassword and
	 * newPassword. Both are sent as plain JSON strings inside param.
	 */
	public static final String PARAM_OLD_PASSWORD		= "oldPassword";
	public static final String PARAM_NEW_PASSWORD		= "newPassword";
	
	public String userName;
	public String oldPassword;
	public String newPassword;
	
	public UpdateUserPasswordReqinfo(String userName, String oldPassword, String newPassword) {
		this.userName = userName;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
	
	public static String getJson(Context context, UpdateUserPasswordReqinfo reqinfo) 
	{
		String json = null;
	
		try {
			JSONObject json_o = new JSONObject();
			JSONObject msg_o = new JSONObject();
			
			String version = JsonReqInfo.getVersion(context);
			
	    	msg_o.put("version", version);
	    	msg_o.put("type", "A");
	    	msg_o.put("method", METHOD_NAME);
	    	
	    	// The param keys come from the public constants, so the reply-side and UI code can
	    	// refer to the same names.
	    	JSONObject param_o = new JSONObject();
	    	param_o.put(PARAM_USER_NAME, reqinfo.userName);
	    	param_o.put(PARAM_OLD_PASSWORD, reqinfo.oldPassword);
	    	param_o.put(PARAM_NEW_PASSWORD, reqinfo.newPassword);
	    	
	    	msg_o.put("param", param_o);
	    	
	    	json_o.put("msg", msg_o);
	    	
			json = json_o.toString();
		} catch (JSONException e) {
            throw new RuntimeException(e);
        }
		
		return json;
	}
}
