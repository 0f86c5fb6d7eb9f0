/*
 * Builds the getSubProductList request: a user id and a product code go in param, inside the msg
 * envelope of version, type "E" and method name.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubProductListReqInfo  extends JsonReqInfo {
    public final String METHOD_NAME = "getSubProductList";
    public final String PARAM_USERID = "userId";
    public final String PARAM_PRODUCT_CODE = "productCode";

    /**
     * product_code is stored under the key productCode; for example, userId "u1" and code "P2"
     * give "param":{"userId":"u1","productCode":"P2"}.
     */
    public String getJson(Context context, String userId, String product_code){
        try {
            JSONObject objSend = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "E");
            msg.put("method", METHOD_NAME);

            JSONObject param = new JSONObject();
            param.put(PARAM_USERID, userId);
            param.put(PARAM_PRODUCT_CODE, product_code);

            msg.put("param", param);
            objSend.put("msg", msg);
            return objSend.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
