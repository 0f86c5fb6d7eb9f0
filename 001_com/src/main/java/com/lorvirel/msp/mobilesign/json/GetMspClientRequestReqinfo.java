/*
 * Builds the getMspClientRequestByMspNo request; the static getJson puts version, type "C", the
 * method name and param {"mspNo": value} under a top-level "msg" object, logs the text and returns
 * it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMspClientRequestReqinfo extends JsonReqInfo{
	
	/**
	 * The method string is longer than the class name suggests, and it is also the tag passed to
	 * logInfoByClass.
	 */
	public static final String METHOD_NAME = "getMspClientRequestByMspNo";
	
	public static final String PARAM_MSPNO = "mspNo";
	
	public static String getJson(Context context, String mspNo){
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// A null mspNo produces an empty param object.
			param.put(PARAM_MSPNO, mspNo);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(METHOD_NAME, json_text);
			return  json_text;
			
		} catch (JSONException ex) {
            throw new RuntimeException(ex);
		}
		
	}
	

}
