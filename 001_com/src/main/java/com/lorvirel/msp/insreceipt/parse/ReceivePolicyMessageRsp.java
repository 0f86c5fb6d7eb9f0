/*
 * Parses the JSON reply to receivePolicyMessage, keeping only flag and message on success or
 * errorMsg on failure. msg.param is read only after msg.type and msg.method match; malformed text
 * or a missing msg, type, method, param or error key gives error -3.
 */
package com.lorvirel.msp.insreceipt.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class ReceivePolicyMessageRsp extends JsonRspInfo{
	public static final String METHOD_VALUE = "receivePolicyMessage";
	public static final String TYPE_VALUE = "F";
	
	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	
	private String type;
	private String method;
	
	/**
	 * parseJson never fills these; only flag and message come from the reply.
	 */
	public String r_flag;
	public String r_message;
	public String flag;
	public String message;
	
	public static ReceivePolicyMessageRsp parseJson(String content) {
		
		ReceivePolicyMessageRsp rspInfo = new ReceivePolicyMessageRsp();
		
		try {
							
			LorviRelLog.logInfo(content);
			
			JSONObject jsonObject = new JSONObject(content);
			
			JSONObject msg_obj = jsonObject.getJSONObject("msg");
			
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
				
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE)){ // 类型
				
				JSONObject param_obj = msg_obj.getJSONObject("param");
				
				rspInfo.error = param_obj.getInt("error");
								
				if(rspInfo.error == 0) { // 成功
										
					// flag goes through isNull here, so an absent or null flag gives null instead
					// of an exception, and a successful reply with no flag still leaves error at
					// 0.
					if(param_obj.isNull("flag"))
						rspInfo.flag = null;
					else
						rspInfo.flag = param_obj.getString("flag");
					
					if(param_obj.isNull("message"))
						rspInfo.message = null;
					else
						rspInfo.message = param_obj.getString("message");
										
				} else { // 错误信息
					if(param_obj.isNull("errorMsg"))
						rspInfo.errorMsg = null;
					else
						rspInfo.errorMsg = param_obj.getString("errorMsg");
				}
			} // type
			
		} catch (Exception ex) {
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("MrnRsp", ex.getMessage(), ex);
		} 
		
		return rspInfo;
	}

}
