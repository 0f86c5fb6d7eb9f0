/*
 * Builds an IsChildRspinfo from a JSON reply: after parseCommonPropertyReturnParam runs, the
 * inherited type, method and isSccuess fields are checked, and isChild is read only for type C,
 * method isChild and a successful reply.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class IsChildRspinfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "isChild";
	
	public static final String PARAM_ISCHILD = "isChild";
	
	public boolean isChild;
	
	
	public static IsChildRspinfo parseJson(String content){	
		
		IsChildRspinfo rspInfo = new IsChildRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try{

			
			LorviRelLog.logInfo(content);

			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) ){

				if(rspInfo.isSccuess){

					// getBoolean also takes the strings true or false; any other value throws, is
					// caught below, and isChild keeps its false default.
					if(param_obj.has(PARAM_ISCHILD) && !param_obj.isNull(PARAM_ISCHILD))
						rspInfo.isChild = param_obj.getBoolean(PARAM_ISCHILD);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}		
		
		return rspInfo;
	}

	
}
