/*
 * Builds the getOccupationByOccupationCode request for a single occupation code; the static
 * getJson nests version, type "C", the method name and param {"occupationCode": value} in a "msg"
 * object, writes the text through logErrorByClass and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOccupationByOccupationCodeReqinfo extends JsonReqInfo{
	
	public static final String METHOD_NAME = "getOccupationByOccupationCode";
	
	public static final String PARAM_OCCUPATION_CODE = "occupationCode";
	
	public static String getJson(Context context, 
			String occupationCode){
		
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// The code is passed through unchanged, so an empty string is sent as "" while null
			// drops the key.
			param.put(PARAM_OCCUPATION_CODE, occupationCode);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			LorviRelLog.logErrorByClass("GetOccupationByOccupationCodeReqinfo", json_text);
			return  json_text;
			
		} catch (JSONException ex) {
            // Any JSONException surfaces as an unchecked RuntimeException wrapping it.
            throw new RuntimeException(ex);
		}
	}

}
