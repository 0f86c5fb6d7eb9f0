/*
 * Builds the request text for the relateAAndC call. A user id and two bar codes go into msg.param
 * beside version, type "C" and the method name. The finished text is logged before it is returned.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RelateAAndCReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "relateAAndC";
	public static final String PARAM_USERID = "userId";
	public static final String PARAM_CAPPLYBARCODE  = "cApplyBarCode";
	public static final String PARAM_AAPPLYBARCODE  = "aApplyBarCode";
	
	/**
	 * Both bar codes are plain Strings, so a caller who passes them in the wrong order gets no
	 * compile error, and the values land under the wrong keys.
	 */
	public static String getJson(Context context, String userId, String cApplyBarCode, String aApplyBarCode){
		try {
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();

			msg.put("version", getVersion(context));
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			
			// A null argument is left out of param rather than sent as null, because org.json
			// removes the key on a null value.
			param.put(PARAM_USERID, userId);
			param.put(PARAM_CAPPLYBARCODE, cApplyBarCode);
			param.put(PARAM_AAPPLYBARCODE, aApplyBarCode);
			
			msg.put("param", param);
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			LorviRelLog.logInfoByClass(RelateAAndCReqinfo.class.getSimpleName(), json_text);
			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
