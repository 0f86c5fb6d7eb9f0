/*
 * Builds the uploadErrLog request body from an error-log text and a file name. Unlike the other
 * builders it keeps no request fields: getJson is an instance method that takes the values
 * directly. LogOp creates a fresh instance for each upload.
 */
package com.lorvirel.msp.login.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadErrLogReqInfo extends JsonReqInfo
{
	public final String METHOD_NAME	= "uploadErrLog";
	
	public final String PARAM_ERRLOG		= "errLog";
	public final String PARAM_FILE_NAME	= "fileName";
	
	public String getJson(Context context, String errLog, String fileName) 
	{
		String json = null;
	
		try
		{
			JSONObject json_o = new JSONObject();
			JSONObject msg_o = new JSONObject();
			
			String version = JsonReqInfo.getVersion(context);
			
	    	msg_o.put("version", version);
	    	msg_o.put("type", "A");
	    	msg_o.put("method", METHOD_NAME);
	    	
	    	JSONObject param_o = new JSONObject();
	    	// The whole log goes in as one JSON string. JSONObject.toString escapes the quotes,
	    	// backslashes and newlines inside it.
	    	param_o.put(PARAM_ERRLOG, errLog);
	    	param_o.put(PARAM_FILE_NAME, fileName);
	    	msg_o.put("param", param_o);
	    	
	    	json_o.put("msg", msg_o);
	    	
			json = json_o.toString();
		} catch (JSONException e) {
            // A JSONException becomes a RuntimeException, which propagates out of
            // LogOp.uploadErrLog to its caller.
            throw new RuntimeException(e);
        }
		
		return json;
	}
}
