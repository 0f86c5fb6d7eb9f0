/*
 * Builds the getSysDate request: the instance getJson returns a "msg" object with version, type
 * "D", the method name and an empty param, and does not log it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSysDateReqInfo extends JsonReqInfo {

	public static final String METHOD_NAME = "getSysDate";

	public GetSysDateReqInfo() {
	}

	public String getJson(Context context) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			// "D" appears only here among these builders; the others use "C", or "A" in
			// GetCountryListReqinfo.
			msg.put("type", "D");
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			msg.put("param", param);

			jsonO.put("msg", msg);

			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

}
