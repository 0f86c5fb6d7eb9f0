/*
 * Parses the reset-password reply with the inherited parseCommonPropertyReturnParam, which is
 * called first and returns the param object; the checks below then read the inherited type, method
 * and error fields. parseJson returns early on a type or method mismatch or a nonzero error, and
 * otherwise copies the optional reset value.
 */
package com.lorvirel.msp.login.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class ReSetPasswordRspinfo extends JsonRspInfo {

	public static final String TYPE_VALUE		= "A";
	public static final String METHOD_VALUE	= "getUserPassword";
	
	public static final String PARAM_RESET		= "reset";
	
	
	public String reset;
	
	public ReSetPasswordRspinfo() {
		
	}
	
	public static ReSetPasswordRspinfo parseJson(String content) {
		ReSetPasswordRspinfo result = new ReSetPasswordRspinfo();
		// This call runs outside the try, so any exception it throws reaches the caller instead of
		// the catch below.
		JSONObject param_obj = result.parseCommonPropertyReturnParam(content);
        try 
        {
        	LorviRelLog.logInfo(content);
        	
            if(!checkType(result.type, TYPE_VALUE) || !checkMethod(result.method, METHOD_VALUE)) {
            	return result;
            }
            
            if(result.error != 0) {
            	return result;
        	}
            
            // reset stays null when the key is absent or JSON null.
            if(param_obj.has(PARAM_RESET) && !param_obj.isNull(PARAM_RESET)) {
            	result.reset = param_obj.getString(PARAM_RESET);
            }
        } catch (Exception e) {
			// Unlike the hand-parsed replies, a failure here only prints the stack trace and does
			// not set error to -3.
			e.printStackTrace();
		}
        
        return result;
	}
}
