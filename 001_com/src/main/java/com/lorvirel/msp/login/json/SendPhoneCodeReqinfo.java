/*
 * Builds the sendPhoneCode request from a user name and a mobile number. getJson places them in
 * param inside the usual msg envelope, which carries the app version from the Context and type
 * "A". Any JSONException is rethrown as a RuntimeException.
 */
package com.lorvirel.msp.login.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPhoneCodeReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME		= "sendPhoneCode";
	
	public static final String PARAM_USER_NAME			= "userName";
	public static final String PARAM_MOBILE_NO			= "mobileNo";
	
	public String userName;
	public String mobileNo;
	
	public SendPhoneCodeReqinfo(String userName, String mobileNo) {
		this.userName = userName;
		this.mobileNo = mobileNo;
	}
	
	public static String getJson(Context context, SendPhoneCodeReqinfo reqinfo) 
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
	    	// Both values are copied as given, with no trimming or format check. A null value
	    	// leaves its key out of param.
	    	param_o.put(PARAM_USER_NAME, reqinfo.userName);
	    	param_o.put(PARAM_MOBILE_NO, reqinfo.mobileNo);
	    	
	    	msg_o.put("param", param_o);
	    	
	    	json_o.put("msg", msg_o);
	    	
			json = json_o.toString();
		} catch (JSONException e) {
            throw new RuntimeException(e);
        }
		
		return json;
	}
}
