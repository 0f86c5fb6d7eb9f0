/*
 * Parses the getPhonePwd reply, reading msg.type and msg.method, then msg.param only when they
 * match C and getPhonePwd. Error 0 keeps flag and message, a nonzero error keeps errorMsg, and any
 * exception sets error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class PayMessageRsp extends JsonRspInfo{

	
	
	public static final String PARAM_MESSAGE = "message";
	public static final String PARAM_FLAG = "flag";
	


	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getPhonePwd";
	public String resultFlag; // Y成功, N失败
	
	public static PayMessageRsp parseJson(String content){	
		
		PayMessageRsp rspInfo = new PayMessageRsp();
		
		try{

			LorviRelLog.logInfo(content);
			
			JSONObject json = new JSONObject(content);
			
			
			JSONObject msg_obj = json.getJSONObject("msg");
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			
			
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) ){
			
				JSONObject param_obj = msg_obj.getJSONObject("param");	
				// getInt makes the key required: a missing or non-numeric error throws and the
				// reply ends with error -3.
				rspInfo.error = param_obj.getInt("error");
				
				if(rspInfo.error ==  0){
					
					rspInfo.flag = param_obj.getString(PARAM_FLAG);
					if("Y".equals(rspInfo.flag)){
						// resultFlag copies flag only when flag is Y, so it is either Y or null.
						rspInfo.resultFlag = param_obj.getString(PARAM_FLAG);
					}
					
					if(param_obj.isNull(PARAM_MESSAGE)){
						rspInfo.message = null;						
					}else{
						rspInfo.message = param_obj.getString(PARAM_MESSAGE);	
					}
					
					
				}else if(param_obj.isNull("errorMsg"))
					rspInfo.errorMsg = null;
				else
					rspInfo.errorMsg = param_obj.getString("errorMsg");
				
			}
		}catch(Exception e){
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("PolicyInfoRspinfo", e.getMessage(), e);
		}		
		
		return rspInfo;
	}

	
}
