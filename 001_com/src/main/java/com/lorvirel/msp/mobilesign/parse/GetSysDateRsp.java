/*
 * Reads the server date from a getSysDate reply, parsing the envelope itself instead of using the
 * common parse. It goes from content to "msg" for type and method, then to "param" for error. With
 * error 0 it reads flag, takes "date" only when flag is "Y", and reads message; with any other
 * error it reads errorMsg. Any exception, such as a missing key read through getString or getInt,
 * sets error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class GetSysDateRsp extends JsonRspInfo {
	public static final String TYPE_VALUE = "D";
	public static final String METHOD_VALUE = "getSysDate";
	
	public String date;
	
	/**
	 * 解析getSysDate接口返回的系统日期
	 * @param content
	 * @return
	 */
	public static GetSysDateRsp parseJson(String content) {
		GetSysDateRsp rspInfo = new GetSysDateRsp();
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
					rspInfo.flag = param_obj.getString("flag");
					if ("Y".equals(rspInfo.flag)) {
						rspInfo.date = param_obj.getString("date");
					}				
					// 信息
					if (param_obj.isNull("message")) {
						rspInfo.message = null;
					} else {
						rspInfo.message =  param_obj.getString("message");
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
			LorviRelLog.logErrorByClass("PolicyInfoRspinfo", e.getMessage(), e);
		}
		return rspInfo;
	}
}
