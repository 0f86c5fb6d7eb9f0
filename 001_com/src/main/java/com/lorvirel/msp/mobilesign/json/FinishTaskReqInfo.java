/*
 * Builds the finishTask request text for one mspNo, and returns it without logging it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishTaskReqInfo extends JsonReqInfo{

	public static final String METHOD_NAME = "finishTask";
	public static final String PARAM_MSPNO ="mspNo";
	
	/**
	 * This is an instance method, so callers must create a FinishTaskReqInfo first, unlike static
	 * builders such as DownloadApplyPdfReqinfo.
	 */
	public String getJson(Context context, String mspNo) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// A null mspNo removes the key, leaving param as an empty object.
        	param.put(PARAM_MSPNO, mspNo);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	return jsonO.toString();
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
	}
}
