/*
 * Builds the JSON request for the getUserPassword call from a user name, ID number and mobile
 * number. A caller creates an instance with those three values and passes it, with a Context, to
 * the static getJson. getJson wraps them as
 * {"msg":{"version","type":"A","method","param":{userName,idNo,mobileNo}}} and returns the text
 * for posting.
 */
package com.lorvirel.msp.login.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserPasswordReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME		= "getUserPassword";
	
	public static final String PARAM_USER_NAME			= "userName";
	public static final String PARAM_ID_NO				= "idNo";
	public static final String PARAM_MOBILE_NO			= "mobileNo";
	
	public String userName;
	public String idNo;
	public String mobileNo;
	
	public GetUserPasswordReqinfo(String userName, String idNo, String mobileNo) {
		this.userName = userName;
		this.idNo = idNo;
		this.mobileNo = mobileNo;
	}
	
	public static String getJson(Context context, GetUserPasswordReqinfo reqinfo) 
	{
		String json = null;
	
		try {
			JSONObject json_o = new JSONObject();
			JSONObject msg_o = new JSONObject();
			
			// The version is read from the Context on every call rather than cached, so a Context
			// is required even though no other device data is sent.
			String version = JsonReqInfo.getVersion(context);
			
	    	msg_o.put("version", version);
	    	msg_o.put("type", "A");
	    	msg_o.put("method", METHOD_NAME);
	    	
	    	JSONObject param_o = new JSONObject();
	    	// org.json's put with a null value removes the key instead of storing null, so a null
	    	// field is simply missing from param.
	    	param_o.put(PARAM_USER_NAME, reqinfo.userName);
	    	param_o.put(PARAM_ID_NO, reqinfo.idNo);
	    	param_o.put(PARAM_MOBILE_NO, reqinfo.mobileNo);
	    	
	    	msg_o.put("param", param_o);
	    	
	    	json_o.put("msg", msg_o);
	    	
			json = json_o.toString();
		} catch (JSONException e) {
            // Any JSONException is rethrown unchecked, so a caller never receives the null that
            // json starts with.
            throw new RuntimeException(e);
        }
		
		return json;
	}
}
