/*
 * Builds the JSON request text for an image upload: a msg object with version, type C, the method
 * name, the caller's entries copied into param, and upload set to Y.
 */
package com.lorvirel.msp.common.file.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadReqInfo extends JsonReqInfo {

	private final String METHOD_NAME = "imageUploding";

	public final String TYPE_VALUE = "C";

	public final String PARAM_UPLOAD = "upload";

	public String getJson(Context context, Map<String, String> paramMap) {
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", TYPE_VALUE);
			msg.put("method", METHOD_NAME);

			// A null map leaves the param key out entirely, while an empty map sends an empty
			// param object.
			if (paramMap != null) {
				Iterator<String> it = paramMap.keySet().iterator();
				JSONObject param = new JSONObject();
				while (it.hasNext()) {
					String key = it.next();
					param.put(key, paramMap.get(key));
				}
				msg.put("param", param);
			}
			msg.put(PARAM_UPLOAD, "Y");
			jsonO.put("msg", msg);
			return jsonO.toString();
		} catch (JSONException ex) {
			// JSON errors are rethrown unchecked, so callers don't need a try block.
			throw new RuntimeException(ex);
		}
	}
}
