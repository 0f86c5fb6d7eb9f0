/*
 * Parses the JSON reply to queryReceivePolicyMessageList into a list of InsReceipt entries plus
 * the reply's flag and message. Once msg.type and msg.method match, error 0 leads to the list
 * being mapped element by element with Gson, then flag and message are read; any other error fills
 * errorMsg. Exceptions from missing keys, list elements that are not objects, or Gson mapping are
 * caught and reported as error -3.
 */
package com.lorvirel.msp.insreceipt.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.entity.InsReceipt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryReceivePolicyMessageListRsp extends JsonRspInfo {
	public static final String METHOD_VALUE = "queryReceivePolicyMessageList";
	public static final String TYPE_VALUE = "F";
	
	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	
	private String type;
	private String method;
		
	public String flag;
	public String message;
		
	/**
	 * parseJson never assigns these single-receipt fields; per-receipt data ends up in
	 * insReceiptList.
	 */
	public String policyNo;
	public String effectDate;
	public String applicantName;
	public String applicantPhone;
	public String insuredName;
	public String signFlag;
	public String eReceiptFileid;
	public String clientSignDate;
	public String receiptFailReason;
	
	/**
	 * Stays null when list is absent, JSON null or empty, so callers must check for null rather
	 * than expect an empty list.
	 */
	public List<InsReceipt> insReceiptList = null;
	
	public static QueryReceivePolicyMessageListRsp parseJson(String content) {
			
			QueryReceivePolicyMessageListRsp rspInfo = new QueryReceivePolicyMessageListRsp();
	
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
								rspInfo.insReceiptList = new ArrayList<InsReceipt>();
								// serializeNulls affects only output; when reading, the date
								// pattern governs how Gson parses any Date fields of InsReceipt.
								Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
								for (int i = 0; i < jsonList.length(); i++) {
									JSONObject productJsonObject = jsonList.getJSONObject(i);
									// Each element is turned back into text because Gson maps from
									// a JSON string here, not from an org.json object.
									String paramJson = productJsonObject.toString();
									InsReceipt insReceipt = gson.fromJson(paramJson, InsReceipt.class);
									rspInfo.insReceiptList.add(insReceipt);
								}
							}
						}
											
						// flag is read after the list, so a reply missing flag has its list built
						// and still returns error -3.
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
