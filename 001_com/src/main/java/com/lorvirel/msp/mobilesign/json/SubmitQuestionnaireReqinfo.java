/*
 * Builds the request text for the submitQuestionnaire call. It places the Gson form of an
 * ApplyInfoDTO, the user id and the questionnaire type in msg.param, together with version, type
 * "C" and the method name. The text is returned without being written to the log.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitQuestionnaireReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "submitQuestionnaire";
	public static final String PARAM_USERID = "userId";
	public static final String PARAM_APPLY_INFO_DTO = "applyInfoDto";
	public static final String PARAM_QUESTIONNAIRE_TYPE = "questionnaire_type";
	
	/**
	 * The argument order here differs from the order in which the keys are put into param.
	 */
	public static String getJson(Context context, String userId, ApplyInfoDTO applyInfoDTO, String questionnaire_type) {
		try {

			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			// Nulls are kept and dates are formatted with the pattern above, and the result
			// becomes a string value.
			String applyInfoDTOJson = gson.toJson(applyInfoDTO, ApplyInfoDTO.class);
			
			param.put(PARAM_APPLY_INFO_DTO, applyInfoDTOJson);
			// A null userId or questionnaire type is left out of param, because org.json removes
			// keys on null.
			param.put(PARAM_USERID, userId);
			param.put(PARAM_QUESTIONNAIRE_TYPE, questionnaire_type);
			
			msg.put("param", param);
			jsonO.put("msg", msg);

			String json_text = jsonO.toString();

			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
