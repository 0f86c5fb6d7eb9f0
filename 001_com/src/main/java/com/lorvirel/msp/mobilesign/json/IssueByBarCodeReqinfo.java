/*
 * Builds the issueByBarCode request: the static getJson sends only the mspNo in param, together
 * with version, type "C" and the method name under "msg", then logs and returns the text.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IssueByBarCodeReqinfo extends JsonReqInfo {
	
	public static final String METHOD_NAME = "issueByBarCode";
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
			param.put(PARAM_MSPNO, mspNo);
			
			msg.put("param", param);
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			// The class name, spacing, "==" and the request text are logged as one string via
			// logError before the text is returned.
			LorviRelLog.logError("IssueByBarCodeReqinfo   ==" + json_text);
			return  json_text;
			
		} catch (JSONException ex) {
            throw new RuntimeException(ex);
		}
	}

}
