/*
 * Builds the request string for the calProductPemOrAmt call, shaped as
 * {"msg":{"version","type":"E","method","param":{"globalDTO":...}}}. The version comes from the
 * inherited getVersion(context).
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class CalProductPemOrAmtReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "calProductPemOrAmt";
    public final String PARAM_GLOBALDTO = "globalDTO";

    public String getJson(Context context, GlobalDTO globalDTO){
        try {
            JSONObject objSend = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "E");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();
            // Gson turns the whole GlobalDTO into text, so param.globalDTO carries a JSON string
            // rather than a nested object, and the receiver must parse it a second time.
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
