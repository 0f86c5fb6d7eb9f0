/*
 * Builds the request text for the saveApplyInfoToCoreDb call. msg.param holds the ApplyInfoDTO as
 * a Gson string plus the user id, and the envelope adds version, type "C" and the method name. The
 * complete text is written to the log and returned to the caller.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveApplyInfoToCoreDbReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "saveApplyInfoToCoreDb";
	public static final String PARAM_USERID = "userId";
	public static final String PARAM_APPLY_INFO_DTO = "applyInfoDto";
	
	public static String getJson(Context context, String userId, ApplyInfoDTO applyInfoDTO) {
		try {

			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			// A new Gson instance is configured on every call, with nulls kept and dates in the
			// pattern shown.
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			String applyInfoDTOJson = gson.toJson(applyInfoDTO, ApplyInfoDTO.class);
			
			// This value is a string of JSON, not a nested object, so it appears escaped in the
			// output.
			param.put(PARAM_APPLY_INFO_DTO, applyInfoDTOJson);
			// A null userId causes org.json to omit the key from param.
			param.put(PARAM_USERID, userId);
			
			msg.put("param", param);
			jsonO.put("msg", msg);

			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(SaveApplyInfoToCoreDbReqinfo.class.getSimpleName(), json_text);

			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
