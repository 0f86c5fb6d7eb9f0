/*
 * Turns a getTaskList reply into a list of MspTask objects. parseJson logs the text and runs the
 * inherited common parse. Only when type and method match, error is 0 and isSccuess is set does it
 * read the list array, mapping each element in array order through one Gson instance built once
 * before the loop.
 */
package com.lorvirel.msp.waitingdeal.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.MspTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryWaitingTaskRsp extends JsonRspInfo{
	public final String TYPE_VALUE = "C";
	public final String METHOD_VALUE = "getTaskList";
	public final String PARAM_FLAG = "flag";
	public final String PARAM_MESSAGE = "message";
	public final String PARAM_LIST = "list";
	public final String PARAM_TASKLIST = "taskList";
	
	public String list;
	
	
	
	public List<MspTask> parseJson(String responseJson) {
		List<MspTask> msptaskList = null;
		LorviRelLog.logError(responseJson);
    	if(!TextUtils.isEmpty(responseJson)){
    		try {
    			JSONObject jsonParam = parseCommonPropertyReturnParam(responseJson);

    			// Unlike the other parsers here, a type or method mismatch leaves error untouched,
    			// so a null result alone does not separate a mismatch from an empty list.
    			if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)){
    				if(error == 0 && isSccuess){
    					if(jsonParam.has(PARAM_LIST) && !jsonParam.isNull(PARAM_LIST)){
    						JSONArray jsonList = jsonParam.getJSONArray(PARAM_LIST);
    						// An empty array yields null rather than an empty list.
    						if(jsonList != null && jsonList.length() > 0){
    							msptaskList = new ArrayList<MspTask>();
    							JSONObject productJsonObject;
								MspTask mspTask;
								GsonBuilder gsonb = new GsonBuilder();  
							    gsonb.serializeNulls();  
							    Gson gson = gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
							    for (int i = 0; i < jsonList.length(); i++) {
									// If an element is not an object, getJSONObject throws; error
									// becomes -3, yet the partly filled list is still returned,
									// e.g. two tasks when the third element is bad.
									productJsonObject = jsonList.getJSONObject(i);
									String trStr = productJsonObject.toString();
									mspTask = gson.fromJson(trStr, MspTask.class);
									msptaskList.add(mspTask);
								}
    						}
    					}
    				}
    			}
    		} catch (JSONException e) {
    			error = -3;
    			LorviRelLog.logErrorByClass("QueryWaitingTaskRsp", e.getMessage(), e);
    		}
    	}
		return msptaskList;
	}

}
