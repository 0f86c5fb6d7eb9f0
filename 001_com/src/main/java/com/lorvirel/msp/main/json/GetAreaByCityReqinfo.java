/*
 * Builds the request text for the getAreaByCity call. A "msg" object holds the app version, type
 * "C", the method name and a "param" object carrying the city code, and the whole is wrapped in an
 * outer object, logged and returned as a string.
 */
package com.lorvirel.msp.main.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAreaByCityReqinfo extends JsonReqInfo {
    public static final String PARAM_CITY_CODE = "cityCode";
    public static final String METHOD_NAME = "getAreaByCity";

    public static String getJson(Context context, String cityCode){
        try {
            JSONObject jsonO = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();
            // With the Android org.json library, putting a null value removes the key, so a null
            // cityCode sends an empty param object.
            param.put(PARAM_CITY_CODE, cityCode);
            msg.put("param", param);
            jsonO.put("msg", msg);
            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("getAreaByCityRespinfo", json_text);
            return json_text;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }
}
