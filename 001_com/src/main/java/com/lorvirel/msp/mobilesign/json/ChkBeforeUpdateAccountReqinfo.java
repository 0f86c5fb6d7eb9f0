/*
 * Builds the request text for chkBeforeUpdateAccount, keyed by one mspNo, and logs it before
 * returning.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChkBeforeUpdateAccountReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "chkBeforeUpdateAccount";
	public static final String PARAM_MSPNO = "mspNo";
	
	public static String getJson(Context context, String mspNo) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// mspNo goes in as a string, and a null value removes the key, leaving param empty.
        	param.put(PARAM_MSPNO, mspNo);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	String json_text = jsonO.toString();
        	// Logs the whole request at error level, with the class name as tag.
        	LorviRelLog.logErrorByClass("ChkBeforeUpdateAccountReqinfo", json_text);
        	return json_text;
        } catch (JSONException ex) {
            // A JSON error is rethrown unchecked.
            throw new RuntimeException(ex);
        }
	}
}
