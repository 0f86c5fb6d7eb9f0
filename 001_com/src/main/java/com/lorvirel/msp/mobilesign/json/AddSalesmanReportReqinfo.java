package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSalesmanReportReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "addSalesmanReport";
	public static final String PARAM_APPLY_INFO_DTO ="applyInfoDto";
	public static final String PARAM_MSPNO ="mspNo";
	
	/**
	 * Builds {"msg":{"version":..., "type":"C", "method":"addSalesmanReport",
	 * "param":{"applyInfoDto":..., "mspNo":...}}}.
	 */
	public static String getJson(Context context, ApplyInfoDTO applyInfoDTO, String mspNo) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method",METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	
        	// The DTO goes as a Gson string, dates and nulls written as in the other DTO requests.
        	param.put(PARAM_APPLY_INFO_DTO, new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss")
        			.create().toJson(applyInfoDTO, ApplyInfoDTO.class));
        	// org.json removes a key that is put with a null value, so a null mspNo leaves that
        	// field out of param.
        	param.put(PARAM_MSPNO, mspNo);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	String json_text = jsonO.toString();
        	LorviRelLog.logInfoByClass("AddSalesmanReportReqinfo", json_text);
        	return json_text;
        } catch (JSONException ex) {
            // JSONException is rethrown unchecked, so callers have no checked error to handle.
            throw new RuntimeException(ex);
        }
	}
}
