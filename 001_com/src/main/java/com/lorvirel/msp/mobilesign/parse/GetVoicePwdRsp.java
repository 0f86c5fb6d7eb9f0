/*
 * Parses a getVoicePwd reply by hand. It goes from content to "msg" for type and method, then to
 * "param" for error. With error 0 it reads flag and message; with any other error it reads
 * errorMsg. Any exception inside the try sets error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class GetVoicePwdRsp extends JsonRspInfo {
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getVoicePwd";

	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	//保存flag
	public String resultFlag;

	public static GetVoicePwdRsp parseJson(String content) {
		GetVoicePwdRsp rspInfo = new GetVoicePwdRsp();
		try {
			LorviRelLog.logInfo(content);			
			// 类型
			JSONObject msg_obj = new JSONObject(content).getJSONObject("msg");
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			if (checkType(rspInfo.type, TYPE_VALUE)
					// 方法
					&& checkMethod(rspInfo.method,  METHOD_VALUE)) {
				JSONObject param_obj =  msg_obj.getJSONObject("param");
				rspInfo.error = param_obj.getInt("error");
				if(rspInfo.error == 0){
					// getString throws when flag is missing, so a reply with error 0 and no flag
					// ends with error -3.
					rspInfo.flag = param_obj.getString("flag");
					if ("Y".equals(rspInfo.flag)) {
						// resultFlag copies flag only when flag equals "Y", so it is either "Y" or
						// null. For example, a flag of "N" leaves resultFlag null while flag
						// itself holds "N".
						rspInfo.resultFlag = param_obj.getString("flag");
					}				
					// 信息
					if (param_obj.isNull(PARAM_MESSAGE)) {
						rspInfo.message = null;
					} else {
						rspInfo.message =  param_obj.getString(PARAM_MESSAGE);
					}	
				}else{
					// 错误信息
					if (param_obj.isNull("errorMsg")) {
						rspInfo.errorMsg = null;
					} else {
						rspInfo.errorMsg =  param_obj.getString("errorMsg");
					}	
				}
			}
			
		} catch (Exception e) {
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("GetVoicePwdRsp", e.getMessage(), e);
		}
		return rspInfo;
	}
}
