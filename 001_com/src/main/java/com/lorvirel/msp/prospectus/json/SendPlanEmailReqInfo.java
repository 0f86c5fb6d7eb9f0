/*
 * Builds the sendPlanEmail request. Gson turns the GlobalDTO into JSON text, which goes under
 * param.globalDTO in the msg envelope with version, type "E" and method, returned as one string.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPlanEmailReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "sendPlanEmail";
    public final String PARAM_GLOBALDTO = "globalDTO";

    public String getJson(Context context, GlobalDTO globalDTO){
        try {
                    JSONObject objSend = new JSONObject();
                    JSONObject msg = new JSONObject();
                    msg.put("version", getVersion(context));
                    msg.put("type", "E");
                    msg.put("method", METHOD_NAME);
                    JSONObject param = new JSONObject();
                    // A new Gson is created for each call. The DTO becomes escaped text inside the
                    // outer JSON rather than a nested object.
                    String globalDTO2Json = new Gson().toJson(globalDTO, GlobalDTO.class);
                    param.put(PARAM_GLOBALDTO, globalDTO2Json);
                    msg.put("param", param);
                    objSend.put("msg", msg);
                    return objSend.toString();
        } catch (JSONException e) {
                    throw new RuntimeException(e);
        }
    }
}
