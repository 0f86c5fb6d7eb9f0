/*
 * Builds the JSON request that fetches a file by its id: a msg object with version, type B, the
 * getFileInfo method and a param object holding fileId. The id is stored by the constructor and
 * read by the static getJson, which takes the instance as an argument rather than using this.
 */
package com.lorvirel.msp.common.file.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileStreamReqInfo extends JsonReqInfo {

	public static final String TYPE_VALUE = "B";

	private static final String METHOD_NAME = "getFileInfo";
	private static final String PARAM_NAME_FILE_ID = "fileId";

	private String fileId = null;

	public GetFileStreamReqInfo(String fileId) {
		this.fileId = fileId;
	}

	public static String getJson(Context context, GetFileStreamReqInfo reqInfo) {
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", TYPE_VALUE);
			msg.put("method", METHOD_NAME);

			JSONObject param = new JSONObject();
			param.put(PARAM_NAME_FILE_ID, reqInfo.fileId);

			msg.put("param", param);
			jsonO.put("msg", msg);
			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
