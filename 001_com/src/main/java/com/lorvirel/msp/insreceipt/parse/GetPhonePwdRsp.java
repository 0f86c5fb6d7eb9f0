/*
 * Parses the JSON reply to a getPhonePwd call into a GetPhonePwdRsp. msg.param is read only when
 * msg.type and msg.method match TYPE_VALUE and METHOD_VALUE, and param.error then decides whether
 * flag and message or errorMsg are filled. A malformed reply or a missing required key sets error
 * to -3 and returns the partly filled object instead of throwing.
 */
package com.lorvirel.msp.insreceipt.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class GetPhonePwdRsp extends JsonRspInfo{
	public static final String METHOD_VALUE = "getPhonePwd";
	public static final String TYPE_VALUE = "F";
	
	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	
	private String type;
	private String method;
	
	/**
	 * Set only when flag is "Y", and then always equal to it; any other flag leaves it null.
	 */
	public String resultFlag;
	public String flag;
	public String message;
	
	public static GetPhonePwdRsp parseJson(String content) {
		
		GetPhonePwdRsp rspInfo = new GetPhonePwdRsp();
		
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
										
					rspInfo.flag = param_obj.getString(PARAM_FLAG);
					
					if("Y".equals(rspInfo.flag))
						rspInfo.resultFlag = param_obj.getString(PARAM_FLAG);
					
					// isNull is true for an absent key as well as for a JSON null, so a reply
					// without message gives null rather than an exception.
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
			LorviRelLog.logErrorByClass("GetPhonePwdRsp", ex.getMessage(), ex);
		} 
		
		return rspInfo;
	}

}
