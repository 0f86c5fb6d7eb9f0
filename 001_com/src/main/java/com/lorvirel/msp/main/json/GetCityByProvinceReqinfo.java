/*
 * Builds the request text for the getCityByProvince call. The outer object holds a "msg" node with
 * version, type "C", method name and a "param" node carrying the province code. BaseHttpPostOp
 * sends this same text for three different operations and tells the replies apart only by the
 * handler it attaches.
 */
package com.lorvirel.msp.main.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCityByProvinceReqinfo extends JsonReqInfo {
    public static final String PARAM_PROVINCE_CODE = "provinceCode";
    public static final String METHOD_NAME = "getCityByProvince";

    public static String getJson(Context context, String provinceCode){
        try {
            JSONObject jsonO = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();//param节点
            // With Android org.json, a null provinceCode removes the key, leaving param empty
            // rather than holding a JSON null.
            param.put(PARAM_PROVINCE_CODE, provinceCode);//参数信息
            msg.put("param", param);
            jsonO.put("msg", msg);
            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("getCityByProvinceReqinfo", json_text);
            return json_text;
        } catch (JSONException ex) {
            // The checked JSONException is rethrown unchecked so this static builder needs no
            // throws clause.
            throw new RuntimeException(ex);
        }
    }
}
