/*
 * Parses the saveNewestHealthReport reply. The shared parent parse supplies the common fields and
 * the param object, and on a successful C reply the applyInfoDto object is turned into an
 * ApplyInfoDTO with Gson.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONObject;

public class SaveNewestHealthReportRspinfo extends JsonRspInfo {
	public static final String TYPE_VALUE = "C";

	public static final String METHOD_VALUE = "saveNewestHealthReport";
	
	public static final String PARAM_APPLYINFODTO = "applyInfoDto";
	
	public ApplyInfoDTO applyInfoDTO;

	public SaveNewestHealthReportRspinfo() {
	}
	public static SaveNewestHealthReportRspinfo parseJson(String jsonStr) {
		SaveNewestHealthReportRspinfo rspInfo = new SaveNewestHealthReportRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(jsonStr);
		try {
			LorviRelLog.logInfo(jsonStr);
			if (checkType(rspInfo.type, TYPE_VALUE)
					&& checkMethod(rspInfo.method, METHOD_VALUE)
					&& rspInfo.error == 0 && "Y".equals(rspInfo.flag)) {
				// The key here is the camel-case applyInfoDto, unlike APPLY_INFO_DTO in the other
				// parsers; a missing or null value leaves applyInfoDTO null.
				if(param_obj.has(PARAM_APPLYINFODTO)&&!param_obj.isNull(PARAM_APPLYINFODTO)){
					JSONObject applyInfoDtoObj = param_obj.getJSONObject(PARAM_APPLYINFODTO);
					String paramJson = applyInfoDtoObj.toString();
					
					// The JSON goes through a string so Gson can bind the org.json object; date
					// strings must follow yyyy-MM-dd HH:mm:ss or fromJson throws into the catch.
					Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
					ApplyInfoDTO applyInfoDTO = gson.fromJson(paramJson,ApplyInfoDTO.class);
					rspInfo.applyInfoDTO = applyInfoDTO;
				}
				
				return rspInfo;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return rspInfo;
		
	}
}
