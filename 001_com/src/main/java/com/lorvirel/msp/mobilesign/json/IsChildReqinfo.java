/*
 * Builds the isChild request from a birth date; the static getJson puts version, type "C", the
 * method name and param {"birthDate": value} under "msg", writes the text via logErrorByClass and
 * returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IsChildReqinfo extends JsonReqInfo {

    public static final String METHOD_NAME = "isChild";
    /**
     * The key is "birthDate", not the "birthday" that GetClientInfoReqInfo sends, so the two
     * constants cannot be swapped.
     */
    public static final String PARAM_BIRTHDATE = "birthDate";

    public static String getJson(Context context, String birthDate) {

        JSONObject jsonO = null;
        try {
            jsonO = new JSONObject();
            JSONObject msg = new JSONObject();

            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);

            JSONObject param = new JSONObject();
            // The date string is passed through untouched, so its format is whatever the caller
            // supplies.
            param.put(PARAM_BIRTHDATE, birthDate);

            msg.put("param", param);

            jsonO.put("msg", msg);

            String json_text = jsonO.toString();
            LorviRelLog.logErrorByClass("IsChildReqinfo", json_text);
            return json_text;

        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }

    }
}
