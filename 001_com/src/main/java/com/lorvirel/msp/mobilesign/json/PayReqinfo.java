/*
 * Builds the pay request: the instance getJson serializes an MspTransferData with Gson and stores
 * that text under "mspTransferData" in param. It adds version, type "C" and the method name under
 * "msg", then logs the result and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.MspTransferData;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "pay";

	public static final String PARAM_MSPTRANSFERDATA = "mspTransferData";

	public String getJson(Context context, MspTransferData mspTransferData) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			// A new Gson is built per call; serializeNulls keeps null fields as explicit nulls,
			// and Date fields use the yyyy-MM-dd HH:mm:ss pattern, the same settings
			// NextStepQuestionnaireReqinfo uses.
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();

			String mspTransferDataJson = gson.toJson(mspTransferData,
					MspTransferData.class);

			// Because it is stored as a string, the transfer data is embedded as escaped JSON text
			// rather than a nested object.
			param.put(PARAM_MSPTRANSFERDATA, mspTransferDataJson);

			msg.put("param", param);
			jsonO.put("msg", msg);

			String json_text = jsonO.toString();
			// The logged text includes the whole serialized transfer data.
			LorviRelLog.logInfoByClass("PayReqinfo", json_text);

			return json_text;

		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
