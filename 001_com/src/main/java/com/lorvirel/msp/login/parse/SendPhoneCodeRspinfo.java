/*
 * Parses the sendPhoneCode reply using only the common envelope fields filled by the inherited
 * parseCommonPropertyReturnParam. It returns early on a type or method mismatch or a nonzero
 * error, and reads no reply-specific values.
 */
package com.lorvirel.msp.login.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

public class SendPhoneCodeRspinfo extends JsonRspInfo {

	public static final String TYPE_VALUE		= "A";
	public static final String METHOD_VALUE	= "sendPhoneCode";
	
	public SendPhoneCodeRspinfo() {
		
	}
	
	public static SendPhoneCodeRspinfo parseJson(String content) {
		SendPhoneCodeRspinfo result = new SendPhoneCodeRspinfo();
		// The returned param object is discarded; only the inherited fields are examined
		// afterwards.
		result.parseCommonPropertyReturnParam(content);
        try 
        {
        	LorviRelLog.logInfo(content);
        	
            if(!checkType(result.type, TYPE_VALUE) || !checkMethod(result.method, METHOD_VALUE)) {
            	return result;
            }
            
            if(result.error != 0) {
            	return result;
        	}
            
            // flag is the inherited field, since this class declares none of its own; a "Y" value
            // triggers no extra parsing.
            if("Y".equals(result.flag)) {
            	
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        return result;
	}
}
