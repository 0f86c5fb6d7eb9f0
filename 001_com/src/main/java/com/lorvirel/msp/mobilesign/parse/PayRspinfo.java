/*
 * Converts the result entry of a pay reply into an MspTransferData object, only for type C, method
 * pay, error 0 and flag Y as checked after parseCommonPropertyReturnParam.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.MspTransferData;

import org.json.JSONObject;

public class PayRspinfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "pay";
	
	public static final String PARAM_MSPTRANSFERDATA = "result";

	
	public MspTransferData mspTransferData;
	
	
	public static PayRspinfo parseJson(String content){	
		
		PayRspinfo rspInfo = new PayRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try{

			
			LorviRelLog.logInfo(content);

			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) 
					&& rspInfo.error == 0){

				if("Y".equals(rspInfo.flag)){
					
					if(param_obj.has(PARAM_MSPTRANSFERDATA) && !param_obj.isNull(PARAM_MSPTRANSFERDATA)){
						// The result object is turned back into text and read by Gson; any Date
						// fields must match yyyy-MM-dd HH:mm:ss, and a value that does not fit
						// throws, is caught below and leaves mspTransferData null.
						JSONObject demandDtoObj = param_obj.getJSONObject(PARAM_MSPTRANSFERDATA);
						String paramJson = demandDtoObj.toString();
						Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
						rspInfo.mspTransferData = gson.fromJson(paramJson, MspTransferData.class);
					}

				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}		
		
		return rspInfo;
	}

}
