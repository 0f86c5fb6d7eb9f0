/*
 * Builds the isCApply request for one apply bar code; the static getJson nests version, type "C",
 * the method name and param {"applyBarCode": value} under "msg", logs the text tagged with the
 * method name and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IsCApplyReqinfo extends JsonReqInfo {
	
	public static final String METHOD_NAME = "isCApply";
	/**
	 * Same key string as GetApplyLatentRelatingReqinfo.PARAM_CAPPLYBARCODE and the literal in
	 * GetFirstPremDueInfoReqinfo.
	 */
	public static final String PARAM_APPLY_BAR_CODE = "applyBarCode";
	
	public static String getJson(Context context, String applyBarCode){

		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// A null applyBarCode leaves param empty.
			param.put(PARAM_APPLY_BAR_CODE, applyBarCode);
			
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
