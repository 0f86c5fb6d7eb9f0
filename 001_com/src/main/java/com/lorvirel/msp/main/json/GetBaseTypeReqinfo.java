/*
 * Builds the request text for the getBaseType call. It uses type "A" and puts two values under
 * "param": the data type list and the user id. Unlike most request builders here, getJson is an
 * instance method, so callers create an object first, as BaseHttpPostOp does.
 */
package com.lorvirel.msp.main.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBaseTypeReqinfo extends JsonReqInfo {
    //获取通用信息类型。

    public static final String PARAM_USERID = "userId";
    public static final String PARAM_DATA_TYPE_LIST = "list";
    public static final String METHOD_NAME = "getBaseType";

    public String getJson(Context context, String userId, String list){
        try {
            JSONObject jsonO = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "A");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();//param节点
            // list goes in as one plain string, not as a JSON array. A null list or userId drops
            // that key from param.
            param.put(PARAM_DATA_TYPE_LIST, list);//参数信息
            param.put(PARAM_USERID, userId);
            msg.put("param", param);
            jsonO.put("msg", msg);
            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("GetBaseTypeReqinfo", json_text);
            return json_text;
        } catch (JSONException ex) {
            // JSONException is rethrown unchecked, so the failure reaches the caller without a
            // checked throws clause.
            throw new RuntimeException(ex);
        }
    }

}
