/*
 * Builds the request text for the previewQuestionnairePdf call from a questionnaire type and an
 * ApplyInfoDTO. Both go into msg.param next to the version, type "C" and method fields, and the
 * result is logged and returned. The envelope is built the same way as in the other request
 * builders in this package, with only the method name and param keys differing.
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

public class PreviewQuestionnairePdfReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "previewQuestionnairePdf";
	public static final String PARAM_QUESTIONNAIRE_TYPE = "questionnaire_type";
	public static final String PARAM_APPLY_INFO_DTO = "applyInfoDto";
	
	public static String getJson(Context context, String questionnaire_type, ApplyInfoDTO applyInfoDTO) {
		try {

			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			
			// org.json drops a key whose value is null, so a null type leaves param holding only
			// applyInfoDto.
			param.put(PARAM_QUESTIONNAIRE_TYPE, questionnaire_type);
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			String applyInfoDTOJson = gson.toJson(applyInfoDTO, ApplyInfoDTO.class);
			
			// The DTO is embedded as a JSON string inside param, so the receiver has to parse this
			// value a second time.
			param.put(PARAM_APPLY_INFO_DTO, applyInfoDTOJson);
			
			msg.put("param", param);
			jsonO.put("msg", msg);

			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(PreviewQuestionnairePdfReqinfo.class.getSimpleName(), json_text);

			return json_text;
		} catch (JSONException ex) {
			// JSONException is rethrown unchecked, so callers need no try block but get a
			// RuntimeException if building the text fails.
			throw new RuntimeException(ex);
		}
	}
}
