/*
 * Builds the request text for the saveApplyInfoMsp call. It combines a Gson-serialized
 * ApplyInfoDTO with the user id in msg.param, and wraps them with version, type "C" and the method
 * name. The text is logged and returned.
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

public class SaveApplyInfoMspReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "saveApplyInfoMsp";
	public static final String PARAM_USERID = "userId";
	public static final String PARAM_APPLYINFODTO = "applyInfoDto";
	
	public static String getJson(Context context, ApplyInfoDTO applyInfoDTO, String userId){
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			// serializeNulls keeps empty DTO fields in the string as null, and dates use the
			// pattern set above.
			String applyInfoDTOjson = gson.toJson(applyInfoDTO, ApplyInfoDTO.class);
			
			param.put(PARAM_APPLYINFODTO, applyInfoDTOjson);
			// A null userId removes this key from param instead of sending null.
			param.put(PARAM_USERID, userId);
			
			msg.put("param", param);
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			// The log uses a fixed literal tag, so renaming the class does not change what shows
			// up in the log.
			LorviRelLog.logInfoByClass("SaveApplyInfoDtoMspReqinfo", json_text);
			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
