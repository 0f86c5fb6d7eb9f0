/*
 * Builds the request text for the queryApplyCoveragePlanCForA call. Its param carries a single bar
 * code, which is wrapped in the msg envelope with version, type "C" and the method name, then
 * logged and returned.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryApplyCoveragePlanCForAReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "queryApplyCoveragePlanCForA";
	public static final String PARAM_CAPPLYBARCODE  = "applyBarCode";
	
	public static String getJson(Context context, String cApplyBarCode){
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			// If the bar code is null, org.json removes the key instead of storing null, so param
			// is sent as {}.
			param.put(PARAM_CAPPLYBARCODE, cApplyBarCode);
			
			msg.put("param", param);
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(QueryApplyCoveragePlanCForAReqinfo.class.getSimpleName(), json_text);
			return json_text;
		} catch (JSONException ex) {
			// Any JSONException becomes an unchecked RuntimeException here.
			throw new RuntimeException(ex);
		}
	}
}
