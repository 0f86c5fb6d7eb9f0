/*
 * Builds the request text for the getOccupationListWithOccuClass call. The class value goes under
 * "param" inside a "msg" node with version, type "C" and the method name. Its shape matches the
 * other single-parameter builders, and the text is logged before it is returned.
 */
package com.lorvirel.msp.main.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOccupationListWithOccuClassReqinfo extends JsonReqInfo {
    /**
     * The key sent is "occupationClass", although the constant's name ends in CODE; only this key
     * string reaches the server.
     */
    public static final String PARAM_OCCUPATION_CLASS_CODE = "occupationClass";
    public static final String METHOD_NAME = "getOccupationListWithOccuClass";

    public static String getJson(Context context, String occupationClassCode) {
        try {
            JSONObject jsonO = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();
            // With Android org.json, a null class value removes the key, leaving param as an empty
            // object.
            param.put(PARAM_OCCUPATION_CLASS_CODE, occupationClassCode);
            msg.put("param", param);
            jsonO.put("msg", msg);
            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("GetOccupationListWithOccuClassReqinfo", json_text);
            return json_text;
        } catch (JSONException ex) {
            // The checked JSONException is rethrown unchecked, so callers get a RuntimeException.
            throw new RuntimeException(ex);
        }
    }
}
