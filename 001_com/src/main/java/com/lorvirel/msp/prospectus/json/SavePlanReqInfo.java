/*
 * Builds the savePlan request: param holds the user id and the Gson text of the GlobalDTO, wrapped
 * in the msg envelope of version, type "E" and method, and returned as a JSON string.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePlanReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "savePlan";
    public final String PARAM_USERID = "userId";
    public final String PARAM_GLOBALDTO = "globalDTO";

    /**
     * The arguments come in the order globalDTO, then userId, as in CheckRuleReqInfo. The two
     * build the same shape and differ only in the method name.
     */
    public String getJson(Context context, GlobalDTO globalDTO, String userId){
        try {
            JSONObject objSend = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "E");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();

            param.put(PARAM_USERID, userId);

            // The DTO is embedded as a JSON string, not a nested object, so the receiver parses
            // param.globalDTO a second time.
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
