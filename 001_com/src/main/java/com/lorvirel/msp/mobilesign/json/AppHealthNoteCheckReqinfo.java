/*
 * Builds the request text for appHealthNoteCheck. The text is a msg object with version, type "C",
 * the method name and a param holding the ApplyInfoDTO. It is logged, then returned for the caller
 * to send.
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

public class AppHealthNoteCheckReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "appHealthNoteCheck";
	public static final String PARAM_APPLYINFODTO ="applyInfoDto";
	
	public static String getJson(Context context, ApplyInfoDTO applyInfoDTO) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method",METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// serializeNulls keeps null DTO fields as explicit nulls. Date fields use a 24-hour
        	// form, so a time of 2:05 pm is written as 14:05:00.
        	Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        	String applyInfoDTOJson = gson.toJson(applyInfoDTO,ApplyInfoDTO.class);
        	// The DTO is stored as a JSON string, so the server receives it as an escaped string
        	// value rather than as a nested object.
        	param.put(PARAM_APPLYINFODTO, applyInfoDTOJson);
        	
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	String json_text = jsonO.toString();
        	LorviRelLog.logInfoByClass("AppHealthNoteCheckReqinfo", json_text);
        	return json_text;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
	}
}
