/*
 * Builds the getVoicePwd request for one mspNo: the instance getJson wraps version, type "C", the
 * method name and param {"mspNo": value} in "msg" and returns the text without logging it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVoicePwdReqInfo extends JsonReqInfo{

	public static final String METHOD_NAME = "getVoicePwd";
	public static final String PARAM_MSPNO = "mspNo";
	
	
	/**
	 * It has the same shape as the getPhonePwd request from PayMessageReqInfo; only the method
	 * field differs.
	 */
	public String getJson(Context context, String mspNo) {
		JSONObject jsonO = null;
        try {
            jsonO = new JSONObject();

            JSONObject msg = new JSONObject();

            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);
            
            JSONObject param = new JSONObject();
            param.put(PARAM_MSPNO, mspNo);
           
            msg.put("param", param);
            jsonO.put("msg", msg);
            
            return jsonO.toString();
            
        } catch (JSONException ex) {
            // A JSONException from put is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(ex);
        }
	}
	

}
