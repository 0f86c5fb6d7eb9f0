/*
 * Builds the JSON request text for the premium-base calculation call. A "msg" envelope holds the
 * version, type "C", the method name and a "param" object carrying the serialized application DTO
 * and the user id. The text is logged before it is returned, and JSON errors are rethrown
 * unchecked.
 */
package com.lorvirel.msp.insuranceplan.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class CalInsPremBaseReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "calInsPremBase";
	public static final String PARAM_APPLYINFODTO = "applyInfoDto";
	public static final String PARAM_USERID = "userId";
	
	public String getJson(Context context, ApplyInfoDTO dto, String userId) {
		String json_text = null;
		
		try {
			JSONObject jsonO = new JSONObject();
	       
	        JSONObject msg = new JSONObject();
	        msg.put("version", getVersion(context));
	        msg.put("type", "C");
	        msg.put("method", METHOD_NAME);
	        
	        JSONObject param = new JSONObject();
	        
	        // Gson keeps null fields and writes dates as yyyy-MM-dd HH:mm:ss, which are the same
	        // settings CalInsPremBaseRsp uses to read the reply.
	        Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	        String json = gson.toJson(dto, ApplyInfoDTO.class);
	        // The DTO is stored as a string value, so it arrives escaped inside param rather than
	        // as a nested JSON object.
	        param.put(PARAM_APPLYINFODTO, json);
	        param.put(PARAM_USERID, userId);
	      
	    	msg.put("param", param);
	        jsonO.put("msg", msg);
	        json_text = jsonO.toString();
	        
	        LorviRelLog.logInfoByClass("CalInsPremBaseReqinfo", json_text);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return json_text;
	}
}
