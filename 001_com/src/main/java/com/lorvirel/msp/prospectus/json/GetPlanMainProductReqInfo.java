/*
 * Builds the getPlanMainProduct request. Its param carries three strings, agentNo, channelType and
 * empType, inside the msg envelope with version, type "E" and method, returned as JSON text.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlanMainProductReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "getPlanMainProduct";
    public final String PARAM_AGENT_NO = "agentNo";
    public final String PARAM_CHANNELTYPE = "channelType";
    public final String PARAM_EMPTYPE = "empType";
    /**
     * The arguments come in the order agentNo, channelType, empType, and each goes under its own
     * key. If a caller swaps two arguments, their values are sent under the wrong keys without any
     * error.
     */
    public String getJson(Context context, String agentNo, String channelType, String empType){
        try {
        JSONObject objSend = new JSONObject();
                    JSONObject msg = new JSONObject();
                    msg.put("version", getVersion(context));
                    msg.put("type", "E");
                    msg.put("method", METHOD_NAME);
                    // A null argument removes its key from param rather than sending a JSON null.
                    JSONObject param = new JSONObject();
                    param.put(PARAM_CHANNELTYPE, channelType);
                    param.put(PARAM_EMPTYPE, empType);
                    param.put(PARAM_AGENT_NO, agentNo);
            msg.put("param", param);
            objSend.put("msg", msg);
                    return objSend.toString();
        } catch (JSONException e) {
                    throw new RuntimeException(e);
        }
    }
}
