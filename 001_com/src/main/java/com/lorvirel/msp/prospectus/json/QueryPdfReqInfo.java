/*
 * Builds the queryPdf request string: a msg envelope of version, type "E" and method around a
 * param object holding only the planId.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryPdfReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "queryPdf";
    public final String PARAM_PLAN_ID = "planId";

    public String getJson(Context context, String planId){
        try {
            JSONObject objSend = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "E");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();
            // A null planId removes the key, so param is sent as an empty object.
            param.put(PARAM_PLAN_ID, planId);
            msg.put("param", param);
            objSend.put("msg", msg);
            return objSend.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
