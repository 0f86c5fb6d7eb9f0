/*
 * Builds the parameterless getMspNo request: the static getJson produces a "msg" object with
 * version, type "C", method "getMspNo" and an empty "param", logs it under the method name and
 * returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMspNoReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "getMspNo";

	public GetMspNoReqinfo() {

	}

	public static String getJson(Context context) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			// An empty param object is still added, so the message keeps the same four fields as
			// the other requests.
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
