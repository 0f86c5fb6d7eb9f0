/*
 * Parses the server's reply to updatePassword. It follows the same steps as the getUserPassword
 * reply parser: check msg.type and msg.method against "A" and "updatePassword", read param.error,
 * then read flag and an optional message on success or an optional errorMsg on failure. Any
 * exception, including a missing required key, is logged and turns the result into error -3. A
 * result object is always returned, so callers should test error before reading flag or message.
 */
package com.lorvirel.msp.login.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class UpdateUserPasswordRspinfo extends JsonRspInfo {

	public static final String TYPE_VALUE		= "A";
	public static final String METHOD_VALUE	= "updatePassword";
	
	public static final String PARAM_FLAG		= "flag";
	public static final String PARAM_PASSWORD	= "password";
	public static final String PARAM_MESSAGE	= "message";
	
	/**
	 * Private copies of the envelope values, used only for the match check in parseJson.
	 */
	private String type;
	private String method;
	
	public String flag;
	public String message;
	
	public UpdateUserPasswordRspinfo() {
		
	}
	
	public static UpdateUserPasswordRspinfo parseJson(String content) {
		UpdateUserPasswordRspinfo result = new UpdateUserPasswordRspinfo();
              
        try {
        	LorviRelLog.logInfo(content);
        	
        	JSONObject root_json = new JSONObject(content);
        	
        	// msg, type and method are all required; a missing one throws into the catch.
        	JSONObject msg_obj = root_json.getJSONObject("msg");
        	result.type = msg_obj.getString("type");
            result.method = msg_obj.getString("method");
            if(checkType(result.type, TYPE_VALUE) 
	        	&& checkMethod(result.method, METHOD_VALUE))
	        {
            	JSONObject param_obj = msg_obj.getJSONObject("param");
	        	// error is read before anything else in param, and its value alone chooses between
	        	// the success and failure fields.
	        	result.error = param_obj.getInt("error");
            	if(result.error == 0) {
            		// flag must be present when error is 0, or the reply ends as error -3.
            		result.flag = param_obj.getString("flag");
            		if("Y".equals(result.flag)) 
            		{
            			
            		}
            		
            		// Checking isNull covers both a missing message and a JSON null, leaving
            		// message null either way.
            		if(!param_obj.isNull(PARAM_MESSAGE)) {
    	            	result.message = param_obj.getString(PARAM_MESSAGE);
    	            } else {
    	            	result.message = null;
    	            }
	        	}else{
	        		// On a nonzero error only errorMsg is read; flag and message keep their
	        		// defaults.
	        		if(!param_obj.isNull("errorMsg")) {
	        			result.errorMsg = param_obj.getString("errorMsg");
	        		} else {
	        			result.errorMsg = null;
	        		}
	            }
	        }
        } catch (Exception ex_) {
        	// This overwrites any error value already read, so -3 marks a local parse failure.
        	result.error = -3;
            LorviRelLog.logErrorByClass("UpdateUserPasswordRspinfo", ex_.getMessage(), ex_);
        }
        
        return result;
	}
}
