/*
 * Builds the request text for the saveMspClientRequest call. It serializes a DemandInputDTO with
 * Gson into msg.param, and adds version, type "C" and the method name to the envelope. The
 * resulting text is logged and returned.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.DemandInputDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveMspClientRequestReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "saveMspClientRequest";  
	public static final String PARAM_DEMANDINPUT = "demandInputDTO";
	
	public static String getJson(Context context, DemandInputDTO demandInputDTO) {
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			// Null fields stay in the output as null, and date fields follow the given pattern.
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			String demandInputDTOjson = gson.toJson(demandInputDTO,DemandInputDTO.class);
			
			// The DTO is stored as a string under demandInputDTO, so the receiver must parse it
			// from that string value.
			param.put(PARAM_DEMANDINPUT,demandInputDTOjson);
			msg.put("param",param);
			jsonO.put("msg",msg);
			
			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(SaveMspClientRequestReqinfo.class.getSimpleName(),json_text);

			return json_text;
		} catch (JSONException ex){
			// A JSONException surfaces to callers as an unchecked RuntimeException.
			throw new  RuntimeException(ex);
		}
	}
}
