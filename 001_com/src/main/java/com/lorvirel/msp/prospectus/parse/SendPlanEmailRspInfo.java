/*
 * Reads the sendFlag value of a sendPlanEmail response after the shared envelope and type, method
 * and success checks pass. The flag is kept as the raw string so callers compare it themselves.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPlanEmailRspInfo extends JsonRspInfo{
	public static final String METHOD_VALUE = "sendPlanEmail";
	public final String TYPE_VALUE = "E";
	/**
	 * Null unless a matching, successful response includes a non-null sendFlag.
	 */
	public String sendFlag;
	
	public final String PARAM_SEND_FLAG = "sendFlag";
	
	public SendPlanEmailRspInfo parseJson(String jsonContent) {

		LorviRelLog.logInfoByClass("SavePlanRspInfo", "jsonContent===" + jsonContent);

		if (TextUtils.isEmpty(jsonContent)) {
			return this;
		}
		try {
			JSONObject param_obj;
			param_obj = parseCommonPropertyReturnParam(jsonContent);
			if (checkType(this.type, TYPE_VALUE) && checkMethod(this.method, METHOD_VALUE) && isSccuess) {

				if (param_obj.has(PARAM_SEND_FLAG) && !param_obj.isNull(PARAM_SEND_FLAG)) {
					// getString converts non-string values, so a JSON true arrives as "true".
					sendFlag = param_obj.getString(PARAM_SEND_FLAG);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
}
