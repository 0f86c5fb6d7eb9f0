/*
 * Parses the JSON reply to querySignResult into a list of SignReceiptResult entries with flag and
 * message. Parsing matches msg.type and msg.method, reads param.error, then either maps param.list
 * through Gson and reads flag and message, or reads errorMsg. Any exception, including a required
 * key being absent, sets error to -3 and keeps whatever was assigned before it.
 */
package com.lorvirel.msp.insreceipt.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.entity.SignReceiptResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuerySignResultRsp extends JsonRspInfo {
	
	public static final String METHOD_VALUE = "querySignResult";
	public static final String TYPE_VALUE = "F";
	
	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	
	private String type;
	private String method;
	
	public String flag;
	public String message;
	
	/**
	 * Not assigned by parseJson; results per receipt are carried in receiptList.
	 */
	public String uploadRet;
	public String policyNo;
	
	/**
	 * Null unless list holds at least one element; every element must be a JSON object or the
	 * whole parse fails.
	 */
	public List<SignReceiptResult> receiptList = null;

	public static QuerySignResultRsp parseJson(String content) {
		
		QuerySignResultRsp rspInfo = new QuerySignResultRsp();
		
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
					
						// List
						if(param_obj.has("list") && !param_obj.isNull("list")){
								
							JSONArray jsonList = param_obj.getJSONArray("list");
							if (jsonList != null && jsonList.length() > 0) {
								rspInfo.receiptList = new ArrayList<SignReceiptResult>();
								// One Gson instance is built per reply and reused for every
								// element; its date pattern applies to any Date fields
								// SignReceiptResult declares.
								Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
								for (int i = 0; i < jsonList.length(); i++) {
									JSONObject productJsonObject = jsonList.getJSONObject(i);
									String paramJson = productJsonObject.toString();
									SignReceiptResult receipt = gson.fromJson(paramJson, SignReceiptResult.class);
									rspInfo.receiptList.add(receipt);
								}
							}
						}
											
					// Unlike message, flag is read with getString and no isNull check, so an
					// absent flag throws and ends in error -3.
					rspInfo.flag = param_obj.getString(PARAM_FLAG);
					
					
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
