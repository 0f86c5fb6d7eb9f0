/*
 * Builds the deletePlanInfo request string: a msg object carrying version, type "E", the method
 * name and a param object whose only entry is the plan id.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePlanInfoReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "deletePlanInfo";
    /**
     * Holds the key "planId"; getJson puts the given plan id under it, so that is the key the
     * request carries.
     */
    public final String PARAM_AGENT_NO = "planId";

    public String getJson(Context context, String planId){
        try {
                    JSONObject objSend = new JSONObject();
                    JSONObject msg = new JSONObject();
                    msg.put("version", getVersion(context));
                    msg.put("type", "E");
                    msg.put("method", METHOD_NAME);
                    JSONObject param = new JSONObject();
                    param.put(PARAM_AGENT_NO, planId);

            msg.put("param", param);
                    objSend.put("msg", msg);
                    return objSend.toString();
        } catch (JSONException e) {
                    throw new RuntimeException(e);
        }
    }
}
