/*
 * Builds the getClientInfo request, a "msg" object holding version, type "C", the method name and
 * a param object with five client fields; the static getJson fills them, writes the text through
 * logErrorByClass and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetClientInfoReqInfo extends JsonReqInfo{
	
	public static final String METHOD_NAME = "getClientInfo";
	
	public static final String PARAM_CLIENT_NAME = "clientName";
	public static final String PARAM_SEX_CODE = "sexCode";
	/**
	 * The birth date is sent under the key "birthday", while IsChildReqinfo uses "birthDate" for
	 * its birth-date parameter.
	 */
	public static final String PARAM_BIRTHDATE = "birthday";
	public static final String PARAM_ID_TYPE = "idType";
	public static final String PARAM_ID_NO = "idNo";
	
	public static String getJson(Context context, 
			String clientName, String sexCode, String birthday, String idType, String idNo){

		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			
			// The values go in unchanged with no checks; any argument passed as null is left out
			// of param, since JSONObject.put removes a name whose value is null.
			JSONObject param = new JSONObject();
			param.put(PARAM_CLIENT_NAME, clientName);
			param.put(PARAM_SEX_CODE, sexCode);
			param.put(PARAM_BIRTHDATE, birthday);
			param.put(PARAM_ID_TYPE, idType);
			param.put(PARAM_ID_NO, idNo);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			// The log entry holds the whole request, including the name, identity number and
			// birthday values.
			LorviRelLog.logErrorByClass("GetClientInfoReqInfo", json_text);
			return  json_text;
			
		} catch (JSONException ex) {
            throw new RuntimeException(ex);
		}
	}

}
