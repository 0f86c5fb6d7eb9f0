/*
 * Builds the nextStepQuestionnaire request. The static getJson puts the user id, channel type,
 * agent level, questionnaire type and a Gson rendering of an ApplyInfoDTO into param. It then
 * wraps param with version, type "C" and the method name under "msg", logs the text and returns
 * it.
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

public class NextStepQuestionnaireReqinfo extends JsonReqInfo{
	public static final String METHOD_NAME = "nextStepQuestionnaire";
	public static final String PARAM_USERID = "userId";
	public static final String PARAM_CHANNEL_TYPE = "channelType";
	public static final String PARAM_AGENT_EXCELLENT_LEVEL = "agentExcellentLevel";
	public static final String PARAM_APPLY_INFO_DTO = "applyInfoDto";
	/**
	 * Unlike the other keys, this one is snake_case, so the name sent is "questionnaire_type".
	 */
	public static final String PARAM_QUESTIONNAIRE_TYPE = "questionnaire_type";
	
	
	public static String getJson(Context context, String userId, ApplyInfoDTO applyInfoDto, String channelType, String agentExcellentLevel, String questionnaireType){
		
		JSONObject jsonO = null;
		try{
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			
			param.put(PARAM_USERID, userId);
			param.put(PARAM_CHANNEL_TYPE, channelType);
			param.put(PARAM_AGENT_EXCELLENT_LEVEL, agentExcellentLevel);
			// Any of these four String arguments given as null is left out of param.
			param.put(PARAM_QUESTIONNAIRE_TYPE, questionnaireType);
			
			// A new Gson is built on each call; serializeNulls keeps null DTO fields as explicit
			// nulls in the nested text, and Date fields are formatted with the pattern yyyy-MM-dd
			// HH:mm:ss.
			Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			String applyInfoDTOJson = gson.toJson(applyInfoDto, ApplyInfoDTO.class);
			
			// The DTO goes in as a string, not a nested object, so after toString it appears with
			// escaped quotes, for example "applyInfoDto":"{\"a\":1}", and reading it back takes a
			// second JSON parse.
			param.put(PARAM_APPLY_INFO_DTO, applyInfoDTOJson);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			// The whole request, serialized DTO included, is logged through logError.
			LorviRelLog.logError("NextStepQuestionnaireReqinfo  "+json_text);
			return json_text;
			
		}catch(JSONException e){
			throw new RuntimeException(e);
		}
	}

}
