/*
 * Builds the request text for the bank-config list, filtered by one bank category.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BankConfigReqInfo  extends JsonReqInfo {
	
	public static final String METHOD_NAME = "getBankConfigList";
	/**
	 * This is an instance field, not static like METHOD_NAME, so it can only be reached through an
	 * object.
	 */
	public final String PARAM_BANKCATEGORY = "bankCategory";
	
	public String getJson(Context context, String bankCategory) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "D");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	// org.json removes a key that is put with null, so a null bankCategory sends an empty
        	// param.
        	param.put(PARAM_BANKCATEGORY, bankCategory);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	return jsonO.toString();
        } catch (JSONException ex) {
            // A JSON error is rethrown unchecked.
            throw new RuntimeException(ex);
        }
	}

}
