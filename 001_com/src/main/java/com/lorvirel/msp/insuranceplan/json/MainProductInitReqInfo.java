/*
 * Builds the JSON request text for initializing a main product: the "msg" envelope carries
 * version, type "C", method "mainProductInit" and a "param" object with the user id and product
 * code.
 */
package com.lorvirel.msp.insuranceplan.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MainProductInitReqInfo extends JsonReqInfo {
	public static final String METHOD_NAME = "mainProductInit";
	public final String PARAM_PRODUCTCODE = "productCode";
	public final String PARAM_USER_ID = "userId";

	public String getJson(Context context, String productCode, String userId) {
		try {
			JSONObject jsonO = new JSONObject();

			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			param.put(PARAM_USER_ID, userId);
			param.put(PARAM_PRODUCTCODE, productCode);

			msg.put("param", param);
			jsonO.put("msg", msg);
			return jsonO.toString();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
