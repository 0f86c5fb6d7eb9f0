/*
 * Builds the request whose method field is "imageUploding"; the static getJson sends only the
 * mspNo in param, alongside version and type "C" under "msg", and logs the text through logError
 * before returning it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadingReqinfo extends JsonReqInfo {

	/**
	 * getJson copies this string verbatim into the method field, so any change to it changes the
	 * method the request names.
	 */
	public static final String METHOD_NAME = "imageUploding";
	public static final String PARAM_MSPNO = "mspNo";

	public static final String PARAM_INSUREDS_ID_FRONT = "insuredsIdFront";
	public static final String PARAM_INSUREDS_ID_SIDE = "insuredsIdSide";
	public static final String PARAM_APPLICANT_ID_FRONT = "applicantIdFront";
	public static final String PARAM_APPLICANT_ID_SIDE = "applicantIdSide";
	public static final String PARAM_CHARGE_FRONT = "chargeFront";

	public static String getJson(Context context, String mspNo) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			// param carries only the mspNo; with a null mspNo it ends up empty.
			param.put(PARAM_MSPNO, mspNo);

			msg.put("param", param);

			jsonO.put("msg", msg);

			String json_text = jsonO.toString();
			// The log line is the class name, "==" and the full request text joined into one
			// string.
			LorviRelLog.logError("ImageUploadingReqinfo==" + json_text);
			return json_text;

		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}

	}
}
