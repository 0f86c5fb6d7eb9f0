/*
 * Builds the request body for the not-yet-issued query. It is a "msg" object holding the app
 * version, type "C", the method name, and a "param" object with the agent number and date range.
 */
package com.lorvirel.msp.policyquery.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getNotIssueYetApplyInfoByAgentNo
 *
 */
public class GetNotIssueYetApplyInfoByAgentNoReqinfo extends JsonReqInfo{
	
	public static final String METHOD_NAME = "getNotIssueYetApplyInfoByAgentNo";
	
	public static final String PARAM_AGENT_NO ="agentNo";
	public static final String PARAM_START_DATE ="startDate";
	public static final String PARAM_END_DATE = "endDate";
	
	/**
	 * Static, so a call through an instance resolves here. A null argument is dropped from param,
	 * because org.json's put removes a key whose value is null.
	 */
	public static String getJson(Context context,String agentNo,String startDate,String endDate){	
		try {
			JSONObject jsonO;
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			// Must match TYPE_VALUE and METHOD_VALUE in the response parser, otherwise the
			// response is returned without its list.
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			param.put(PARAM_AGENT_NO, agentNo);
			param.put(PARAM_START_DATE, startDate);
			param.put(PARAM_END_DATE, endDate);
			msg.put("param", param);
			jsonO.put("msg", msg);
			String json_text = jsonO.toString();
			LorviRelLog.logErrorByClass(METHOD_NAME, json_text);
			return json_text;
		} catch (JSONException e) {
			// A JSONException is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
