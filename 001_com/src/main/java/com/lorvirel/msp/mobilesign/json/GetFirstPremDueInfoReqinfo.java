/*
 * Builds the getFirstPremDueInfo request for one apply bar code; the instance getJson wraps
 * version, type "C", the method name and param {"applyBarCode": value} in a "msg" object and
 * returns the text without logging it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFirstPremDueInfoReqinfo extends JsonReqInfo {
	
	public static final String METHOD_NAME = "getFirstPremDueInfo";
	
	public GetFirstPremDueInfoReqinfo(){
	}
	
	public String getJson(Context context, String applyBarCode) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// The key is written as a literal here rather than through a constant, so renaming it
			// means editing this line.
			param.put("applyBarCode", applyBarCode);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			return  jsonO.toString();
			
		} catch (JSONException ex) {
            throw new RuntimeException(ex);
		}
	}
}
