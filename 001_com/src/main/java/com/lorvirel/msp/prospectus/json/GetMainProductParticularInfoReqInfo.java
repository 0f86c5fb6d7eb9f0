/*
 * Builds the getMainProductParticularInfo request string: a msg envelope of version, type "E" and
 * method, whose param object carries a single productCode.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMainProductParticularInfoReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "getMainProductParticularInfo";
    public final String PARAM_PRODUCTCODE = "productCode";

    public String getJson(Context context, String productCode){
        try {
                    JSONObject objSend = new JSONObject();
                    JSONObject msg = new JSONObject();
                    msg.put("version", getVersion(context));
                    msg.put("type", "E");
                    msg.put("method", METHOD_NAME);

            JSONObject param = new JSONObject();
            // With productCode "A1" the result is
            // {"msg":{"version":...,"type":"E","method":"getMainProductParticularInfo","param":{"productCode":"A1"}}};
            // a null code leaves param empty.
            param.put(PARAM_PRODUCTCODE, productCode);

                    msg.put("param", param);
                    objSend.put("msg", msg);
                    return objSend.toString();
        } catch (JSONException e) {
                    throw new RuntimeException(e);
        }
    }
}
