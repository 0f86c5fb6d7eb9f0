/*
 * Builds the request text for the previewNewestHealthReportPdf call. It serializes an ApplyInfoDTO
 * with Gson and places it in the param part of a msg envelope that also holds version, type "C"
 * and the method name. It then logs the finished text and returns it.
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

public class PreviewNewestHealthReportPdfReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "previewNewestHealthReportPdf";
	public static final String PARAM_APPLY_INFO_DTO = "applyInfoDto";
	
	public static String getJson(Context context, ApplyInfoDTO applyInfoDTO) {
		try {

			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// Null fields are written out as null instead of being dropped, and date fields follow
			// the given pattern, so the receiver sees every field of the object.
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			String applyInfoDTOJson = gson.toJson(applyInfoDTO, ApplyInfoDTO.class);
			
			// The object goes in as a string, not as a nested object, so its quotes come out
			// escaped, e.g. "applyInfoDto":"{\"a\":null}".
			param.put(PARAM_APPLY_INFO_DTO, applyInfoDTOJson);
			
			msg.put("param", param);
			jsonO.put("msg", msg);

			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(PreviewNewestHealthReportPdfReqinfo.class.getSimpleName(), json_text);

			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
