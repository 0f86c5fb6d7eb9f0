/*
 * Builds the request text for the getOccupationList call. The description passed in is placed
 * under "param" inside a "msg" node that also carries version, type "C" and the method name. The
 * text is logged and returned.
 */
package com.lorvirel.msp.main.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOccupationListReqinfo extends JsonReqInfo {

    /**
     * Key for the description in param; the value is sent exactly as the caller gives it, with no
     * trimming or checks here.
     */
    public final static String PARAM_OCCUPATION_DESC = "occupationDesc";
    public static final String METHOD_NAME = "getOccupationList";

    public static String getJson(Context context, String occupationDesc){
        try {
            JSONObject jsonO = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();//param节点
            // With Android org.json, a null occupationDesc removes the key instead of sending a
            // JSON null.
            param.put(PARAM_OCCUPATION_DESC, occupationDesc);//参数信息
            msg.put("param", param);
            jsonO.put("msg", msg);
            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("GetOccupationListReqinfo", json_text);
            return json_text;
        } catch (JSONException ex) {
            // The checked JSONException is rethrown unchecked, so this static builder needs no
            // throws clause.
            throw new RuntimeException(ex);
        }
    }
}
