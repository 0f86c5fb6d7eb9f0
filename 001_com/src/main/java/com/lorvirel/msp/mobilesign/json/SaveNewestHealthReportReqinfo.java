/*
 * Builds the request text for the saveNewestHealthReport call. Its param holds only the Gson form
 * of an ApplyInfoDTO, wrapped with version, type "C" and the method name. The text is logged
 * before it is returned.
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

public class SaveNewestHealthReportReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "saveNewestHealthReport";
	public static final String PARAM_APPLYINFODTO = "applyInfoDto";
	
	public static String getJson(Context context, ApplyInfoDTO applyInfoDTO){
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			// With serializeNulls, unset DTO fields appear as null, and dates are formatted with
			// the pattern given here.
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			String applyInfoDTOjson = gson.toJson(applyInfoDTO, ApplyInfoDTO.class);
			
			// The DTO goes in as a string, so its inner quotes are escaped when the outer object
			// is turned into text.
			param.put(PARAM_APPLYINFODTO, applyInfoDTOjson);
			
			msg.put("param", param);
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(SaveNewestHealthReportReqinfo.class.getSimpleName(), json_text);
			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
