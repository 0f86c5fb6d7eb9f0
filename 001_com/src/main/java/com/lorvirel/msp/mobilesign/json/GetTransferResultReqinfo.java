/*
 * Builds the getTransferResult request for one mspNo; the instance getJson puts version, type "C",
 * the method name and param {"mspNo": value} into "msg", logs the text under the class name and
 * returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTransferResultReqinfo extends JsonReqInfo {

    public static final String METHOD_NAME = "getTransferResult";
    
    public static final String PARAM_MSPNO = "mspNo";
	
    /**
     * For the same mspNo, the output matches GetLastTransferResultReqinfo's except for the method
     * field, so the builder must be chosen by which result is wanted.
     */
    public String getJson(Context context, String mspNo) {
        JSONObject jsonO = null;
        try {
            jsonO = new JSONObject();

            JSONObject msg = new JSONObject();

            msg.put("version", getVersion(context));
            msg.put("type", "C");
            msg.put("method", METHOD_NAME);
            
            JSONObject param = new JSONObject();
            // A null mspNo leaves param as {}.
            param.put(PARAM_MSPNO, mspNo);
            
            msg.put("param", param);
            jsonO.put("msg", msg);
            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("GetTransferResultReqinfo", json_text);
            return json_text;

        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }
}
