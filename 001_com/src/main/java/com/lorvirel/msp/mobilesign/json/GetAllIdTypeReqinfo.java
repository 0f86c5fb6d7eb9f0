/*
 * Builds the request text for the getAllIdType call: a JSON object whose single "msg" member holds
 * the version from getVersion, type "C", the method name and an empty "param" object.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAllIdTypeReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "getAllIdType";

	public GetAllIdTypeReqinfo() {

	}

	/**
	 * Instance method, so a GetAllIdTypeReqinfo must be constructed before calling it. The text is
	 * logged under the method name before it is returned, and a JSONException is rethrown
	 * unchecked.
	 */
	public String getJson(Context context) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			msg.put("param", param);

			jsonO.put("msg", msg);

			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(METHOD_NAME, json_text);
			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
