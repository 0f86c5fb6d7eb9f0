/*
 * Builds the request text for the update check: a "msg" node with version, type "A" and the method
 * name, plus a "param" node. Unlike the other builders shown, it does not log the text.
 */
package com.lorvirel.msp.main.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RequireUpdateReqinfo extends JsonReqInfo {
    public static final String METHOD_NAME = "requiredNewMspUpdate";

    public static String getJson(Context context){
        try {
            JSONObject jsonO = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "A");
            msg.put("method", METHOD_NAME);
            // param is still sent, as an empty object, so this request keeps the same shape as the
            // ones that carry values.
            JSONObject param = new JSONObject();
            msg.put("param", param);
            jsonO.put("msg", msg);
            return jsonO.toString();
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }
}
