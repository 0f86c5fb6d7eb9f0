/*
 * Builds the checkRule request: the common msg envelope of version, type "E" and method, with a
 * param object holding the user id and the Gson text of a GlobalDTO, returned as one JSON string.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRuleReqInfo  extends JsonReqInfo {
    public final String METHOD_NAME = "checkRule";
    public final String PARAM_USERID = "userId";
    public final String PARAM_GLOBALDTO = "globalDTO";

    public String getJson(Context context, GlobalDTO globalDTO, String userId){
        try {
            JSONObject objSend = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "E");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();

            // org.json removes a key whose value is put as null, so a null userId leaves userId
            // out of param instead of sending a JSON null.
            param.put(PARAM_USERID, userId);

            // The DTO goes in as a string of JSON, not a nested object, so param.globalDTO is
            // encoded twice in the final text.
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
