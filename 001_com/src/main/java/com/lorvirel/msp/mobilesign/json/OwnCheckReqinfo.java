/*
 * Builds the ownCheck request for one mspNo; the static getJson puts version, type "C", the method
 * name and param {"mspNo": value} under a top-level "msg" object, logs the text under the class
 * name and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnCheckReqinfo extends JsonReqInfo  {

    public static final String METHOD_NAME = "ownCheck";
    /**
     * Named PARAM_MSP_NO here, but it holds the same "mspNo" key as the PARAM_MSPNO constants of
     * the sibling builders.
     */
    public static final String PARAM_MSP_NO = "mspNo";


    public static String getJson(Context context,
                                 String mspNo) {

        JSONObject jsonO = null;
        try {
            jsonO = new JSONObject();
            JSONObject msg = new JSONObject();

            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);

            JSONObject param = new JSONObject();
            // A null mspNo yields an empty param.
            param.put(PARAM_MSP_NO,mspNo);

            msg.put("param", param);

            jsonO.put("msg", msg);

            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("OwnCheckReqinfo", json_text);
            return json_text;

        } catch (JSONException ex) {
            // JSONException is wrapped, so the static method throws only unchecked exceptions.
            throw new RuntimeException(ex);
        }

    }
}
