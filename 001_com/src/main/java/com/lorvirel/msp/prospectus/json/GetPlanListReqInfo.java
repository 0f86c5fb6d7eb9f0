/*
 * Builds the getPlanList request for one agent: a msg object holding version, type "E", the method
 * name and a param object with agentNo, turned into a single string.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlanListReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "getPlanList";
    public final String PARAM_AGENT_NO = "agentNo";

    /**
     * Each call builds new JSONObjects, so the instance keeps no state between calls and can be
     * reused.
     */
    public String getJson(Context context, String agentNo){
        try {
                    JSONObject objSend = new JSONObject();
                    JSONObject msg = new JSONObject();
                    msg.put("version", getVersion(context));
                    msg.put("type", "E");
                    msg.put("method", METHOD_NAME);
                    JSONObject param = new JSONObject();
                    param.put(PARAM_AGENT_NO, agentNo);

            msg.put("param", param);
                    objSend.put("msg", msg);
                    return objSend.toString();
        } catch (JSONException e) {
                    throw new RuntimeException(e);
        }
    }
}
