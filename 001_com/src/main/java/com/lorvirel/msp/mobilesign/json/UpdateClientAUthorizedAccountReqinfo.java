/*
 * Builds the request text for the updateAccount call. An MspAuthorizedAccount is serialized with
 * Gson and placed in msg.param with an apply bar code, and the envelope adds version, type "C" and
 * the method name. The text is logged and returned.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateClientAUthorizedAccountReqinfo extends JsonReqInfo {
	public static final String METHOD_NAME = "updateAccount";
	public static final String PARAM_APPLYBARCODE = "applyBarCode";
	public static final String PARAM_MSPAUTHORIZEDACCOUNT = "mspAuthorizedAccount";
	
	/**
	 * This method is not static, so callers need an instance of the class to build the text.
	 */
	public String getJson(Context context, String applyBarCode, MspAuthorizedAccount mspAuthorizedAccount) {
		try {

			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			Gson gson = new GsonBuilder().serializeNulls()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			// Null fields of the account object are kept as null, and dates use the pattern above.
			String mspAuthorizedAccountJson = gson.toJson(mspAuthorizedAccount, MspAuthorizedAccount.class);
			
			// The account is stored as a JSON string, not a nested object, so the receiver must
			// parse it again.
			param.put(PARAM_MSPAUTHORIZEDACCOUNT, mspAuthorizedAccountJson);
			// A null bar code removes this key from param.
			param.put(PARAM_APPLYBARCODE, applyBarCode);
			
			msg.put("param", param);
			jsonO.put("msg", msg);

			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(UpdateClientAUthorizedAccountReqinfo.class.getSimpleName(), json_text);

			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
