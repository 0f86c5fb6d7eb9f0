/*
 * Builds the request body for the issued-policy query. It is a "msg" object holding the app
 * version, type "C", the method name, and a "param" object with the agent number and date range.
 */
package com.lorvirel.msp.policyquery.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getIssuePolicyInfoByAgentNo
 *
 */
public class GetIssuePolicyInfoByAgentNoReqinfo extends JsonReqInfo{
	
	public static final String METHOD_NAME = "getIssuePolicyInfoByAgentNo";
	
	public static final String PARAM_AGENT_NO ="agentNo";
	public static final String PARAM_START_DATE ="startDate";
	public static final String PARAM_END_DATE ="endDate";
	/**
	 * Static, so a call through an instance resolves to this method. Values go in as given, and
	 * org.json's put drops a key whose value is null, so a null date is left out of param.
	 */
	public static String getJson(Context context,String agentNo,String startDate,String endDate){	
		try {
			JSONObject jsonO;
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			// type "C" and METHOD_NAME must equal TYPE_VALUE and METHOD_VALUE in the matching
			// response parser, or the parser skips the list.
			msg.put("type", "C");
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			param.put(GetIssuePolicyInfoByAgentNoReqinfo.PARAM_AGENT_NO, agentNo);
			param.put(GetIssuePolicyInfoByAgentNoReqinfo.PARAM_START_DATE,startDate);
			param.put(GetIssuePolicyInfoByAgentNoReqinfo.PARAM_END_DATE,endDate);
			msg.put("param", param);
			jsonO.put("msg", msg);
			String json_text = jsonO.toString();
			LorviRelLog.logErrorByClass(METHOD_NAME, json_text);
			return json_text;
		} catch (JSONException e) {
			// A JSONException is rethrown unchecked, so callers receive a RuntimeException
			// instead.
			throw new RuntimeException(e);
		}
	}
}
