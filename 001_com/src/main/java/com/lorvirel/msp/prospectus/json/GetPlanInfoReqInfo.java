/*
 * Produces the getPlanInfo request text: the shared msg envelope with version, type "E" and method
 * name, and a param object keyed by planId.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  根据选择的PlanID请求计划信息
 */
public class GetPlanInfoReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "getPlanInfo";
    public final String PARAM_PLANID = "planId";

    /**
     * The plan id is sent as given, with no check; a null id removes the planId key, so the server
     * then receives an empty param.
     */
    public String getJson(Context context, String planId){
        try {
            JSONObject objSend = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "E");
            msg.put("method", METHOD_NAME);

            JSONObject param = new JSONObject();
            param.put(PARAM_PLANID, planId);

            msg.put("param", param);
            objSend.put("msg", msg);
            return objSend.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
