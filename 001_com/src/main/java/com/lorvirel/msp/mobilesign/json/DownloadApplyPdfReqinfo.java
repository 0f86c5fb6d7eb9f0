/*
 * Builds the request text for the downloadApplyPdf method for one mspNo. The text is logged at
 * info level and returned for sending.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadApplyPdfReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "downloadApplyPdf";
	public static final String PARAM_MSPNO = "mspNo";
	
	/**
	 * Static, so callers need no instance, and mspNo is passed through unchanged.
	 */
	public static String getJson(Context context, String mspNo) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// A null mspNo drops the key and sends an empty param.
        	param.put(PARAM_MSPNO, mspNo);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	String json_text = jsonO.toString();
        	LorviRelLog.logInfoByClass("DownloadApplyPdfReqinfo", json_text);
        	return json_text;
        } catch (JSONException ex) {
            // A JSON error is rethrown as an unchecked exception.
            throw new RuntimeException(ex);
        }
	}
}
