/*
 * Parses the server's reply to the addSalesmanReport call of type C, looking into the param object
 * only when type and method match, error is 0 and flag is "Y"; callers read only inherited fields.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class AddSalesmanReportRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "addSalesmanReport";
	public static final String TYPE_VALUE = "C";
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */                                               
	public static AddSalesmanReportRspinfo parseJson(String content){
		//	parse common property
		AddSalesmanReportRspinfo rspInfo = new AddSalesmanReportRspinfo();
		// Runs outside the try block, so anything thrown here reaches the caller rather than the
		// printStackTrace handler below.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try{
			LorviRelLog.logInfo(content);
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				if(rspInfo.error==0){
					if ("Y".equals(rspInfo.flag)) {
						if(param_obj.has("list")){
							param_obj.isNull("list");
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return rspInfo;
	}
}
