/*
 * Reads a queryBreakInfoByPosBatchNo reply of type "A". parseJson logs the text, runs the
 * inherited common parse, copies type, method, flag and message from the superclass into this
 * class's same-named public fields, then checks the reply kind. It returns a new, empty HashMap
 * only when error is 0, flag is "Y" and list.taskList has at least one entry; otherwise it returns
 * null. Status is reported through error, errorMsg and message.
 */
package com.lorvirel.msp.waitingdeal.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryBreakInfoRsp extends JsonRspInfo{
	public final String TYPE_VALUE = "A";
	public final String METHOD_VALUE = "queryBreakInfoByPosBatchNo";
	public final String PARAM_FLAG = "flag";
	public final String PARAM_MESSAGE = "message";
	public final String PARAM_LIST = "list";
	public final String PARAM_TASKLIST = "taskList";
	/**
	 * These fields hide the inherited ones of the same names, so after parseJson, super.message
	 * keeps what the common parse set while this message holds the value read later from the
	 * payload.
	 */
	public String type;
    public String method;
    public String flag;
    public String message;
    public String list;
	
	public Map<String, Object> parseJson(String responseJson) {
		Map<String, Object> resultMap = null;
		LorviRelLog.logError(responseJson);
    	if(!TextUtils.isEmpty(responseJson)){
    		try {
    			JSONObject jsonParam = parseCommonPropertyReturnParam(responseJson);
    			type = super.type;
    			method = super.method;
    			flag = super.flag;
    			message = super.message;

    			if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)){
    				if(error == 0){
    					if(jsonParam.has(PARAM_LIST) && !jsonParam.isNull(PARAM_LIST)){
    						if("Y".equals(flag)){
    							// 获取业务流程明细
        						JSONObject listJsonObject = jsonParam.getJSONObject(PARAM_LIST);
        						// getJSONArray throws JSONException when taskList is missing or
        						// not an array, which ends the parse with error -3 and a null
        						// result.
        						JSONArray waitingDealJsonArray = listJsonObject.getJSONArray(PARAM_TASKLIST);
        						if(waitingDealJsonArray != null && waitingDealJsonArray.length() > 0){
        							resultMap = new HashMap<String, Object>();
        						}
    						}
    					}
    					if(jsonParam.isNull(PARAM_MESSAGE)){
        					message = null;
        				}else{
        					message = jsonParam.getString(PARAM_MESSAGE);
        				}
    				}else{
    					if(jsonParam.isNull("errorMsg")){
    						errorMsg = null;
        				}else{
        					errorMsg =jsonParam.getString("errorMsg");
        				}
    				}
    			}else{
    				error = -3;
    			}
    		} catch (JSONException e) {
    			error = -3;
    			LorviRelLog.logErrorByClass("QueryBreakInfoRsp", e.getMessage(), e);
    		}
    	}
		return resultMap;
	}

}
