/*
 * Turns a getApplyInfo reply into an ApplyInfoDTO. parseJson logs the raw text, runs the inherited
 * common parse to get the payload object, and reads the inherited type, method, error and flag
 * fields before touching any payload keys. A null result covers an empty reply, a wrong reply
 * kind, a non-zero error, a flag other than "Y", a missing DTO or a JSON read failure, so callers
 * tell these apart through error, message and errorMsg.
 */
package com.lorvirel.msp.waitingdeal.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApplyInfoRsp extends JsonRspInfo{
	public final String TYPE_VALUE = "C";
	public final String METHOD_VALUE = "getApplyInfo";
	public final String PARAM_FLAG = "flag";
	public final String PARAM_MESSAGE = "message";
	public final String PARAM_APPLYINFODTO = "applyInfoDTO";
	
	
	public String list;
	
	
	
	public ApplyInfoDTO parseJson(String responseJson) {
		ApplyInfoDTO dto = null;
		LorviRelLog.logError(responseJson);
    	if(!TextUtils.isEmpty(responseJson)){
    		try {
    			JSONObject jsonParam = parseCommonPropertyReturnParam(responseJson);

    			// A reply for another type or method gets error -3, the same code the
    			// JSONException path sets.
    			if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)){
    				if(error == 0){
    					if("Y".equals(flag) 
    						&& jsonParam.has(PARAM_APPLYINFODTO) && !jsonParam.isNull(PARAM_APPLYINFODTO)){
    						
    						JSONObject jsonObject = jsonParam.getJSONObject(PARAM_APPLYINFODTO);
    						String trStr = jsonObject.toString();
    						// Date fields of the DTO are read with the pattern yyyy-MM-dd
    						// HH:mm:ss.
    						Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    						dto = gson.fromJson(trStr, ApplyInfoDTO.class);
    						
    						
    					}
    					// message is read whether or not a DTO was built, so a reply whose flag is
    					// not "Y" still passes its message to the caller.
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
				LorviRelLog.logErrorByClass("GetApplyInfoRsp", e.getMessage(), e);
			}
    	}
    	return dto;
	}

}
