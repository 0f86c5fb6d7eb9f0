/*
 * Builds the getApplyLatentRelating request: the static getJson nests version, type "C", the
 * method name and a param object carrying the bar code under "applyBarCode" inside a top-level
 * "msg" object, logs the text and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApplyLatentRelatingReqinfo extends JsonReqInfo {
	
	public static final String METHOD_NAME = "getApplyLatentRelating";
	public static final String PARAM_CAPPLYBARCODE = "applyBarCode";
	
	public static String getJson(Context context, String cApplyBarCode){
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// A null cApplyBarCode leaves the key out of param, since Android's JSONObject.put
			// removes a name whose value is null.
			param.put(PARAM_CAPPLYBARCODE, cApplyBarCode);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass("GetApplyLatentRelatingReqinfo", json_text);
			return  json_text;
			
		} catch (JSONException ex) {
            // JSONException is checked, so it is rethrown unchecked and callers need no throws
            // clause.
            throw new RuntimeException(ex);
		}
		
	}

}
