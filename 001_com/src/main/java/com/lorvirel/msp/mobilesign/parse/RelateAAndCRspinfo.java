/*
 * Parses the relateAAndC reply by hand: msg.type and msg.method must match C and relateAAndC
 * before msg.param is read. Error 0 keeps flag, matchFlag when flag is Y, and message; otherwise
 * it keeps errorMsg. Any exception sets error to -3, while a mismatched type or method returns the
 * object with error untouched.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class RelateAAndCRspinfo extends JsonRspInfo{
	
	private String type;
	private String method;
	

	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	private static final String PARAM_MATCH_FLAG = "matchFlag";
	
	public String flag; // Y成功, N为失败
	public String matchFlag; 
	public String message; // 失败提示消息

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "relateAAndC";
	
	
	
	public static RelateAAndCRspinfo parseJson(String content){	
		
		RelateAAndCRspinfo rspInfo = new RelateAAndCRspinfo();
		
		try{

			LorviRelLog.logInfo(content);
			
			JSONObject json = new JSONObject(content);
			
			
			JSONObject msg_obj = json.getJSONObject("msg");
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			
			
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) ){
			
				JSONObject param_obj = msg_obj.getJSONObject("param");	
				// error comes as a string and is parsed; non-numeric text throws into the catch,
				// and an absent or null key keeps the prior value.
				if(param_obj.has("error")&& !param_obj.isNull("error")){
					String errorStr = param_obj.getString("error");
					rspInfo.error = Integer.parseInt(errorStr);
				}
				
				if(rspInfo.error == 0){
					
					rspInfo.flag = param_obj.getString(PARAM_FLAG);
					if("Y".equals(rspInfo.flag)){
						// matchFlag is required once flag is Y; if it is missing, the parse ends
						// with error -3 even though flag was set.
						rspInfo.matchFlag = param_obj.getString(PARAM_MATCH_FLAG);
					}
					
					if(param_obj.isNull(PARAM_MESSAGE))
						rspInfo.message = null;
					else
						rspInfo.message = param_obj.getString(PARAM_MESSAGE);
					
					
					
				}else if(param_obj.isNull("errorMsg"))
					rspInfo.errorMsg = null;
				else
					rspInfo.errorMsg = param_obj.getString("errorMsg");
				
			}
		}catch(Exception e){
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("RelateAAndCRspinfo", e.getMessage(), e);
		}		
		
		return rspInfo;
	}
	
}
