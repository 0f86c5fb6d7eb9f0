/*
 * Builds the getSubProductParticularInfo request string: the msg envelope of version, type "E" and
 * method, plus a param object holding one productCode.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubProductParticularInfoReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "getSubProductParticularInfo";
    public final String PARAM_PRODUCTCODE = "productCode";

    public String getJson(Context context, String productCode){
        try {
                    JSONObject objSend = new JSONObject();
                    JSONObject msg = new JSONObject();
                    msg.put("version", getVersion(context));
                    msg.put("type", "E");
                    msg.put("method", METHOD_NAME);

            JSONObject param = new JSONObject();
            // A null productCode removes the key, leaving param empty in the sent text.
            param.put(PARAM_PRODUCTCODE, productCode);
            msg.put("param", param);

                    objSend.put("msg", msg);
                    return objSend.toString();
        } catch (JSONException e) {
                    throw new RuntimeException(e);
        }
    }
}
