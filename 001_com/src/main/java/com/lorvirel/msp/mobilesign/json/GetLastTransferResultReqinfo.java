/*
 * Builds the getLastTransferResult request for one mspNo: an instance getJson places version, type
 * "C", the method name and param {"mspNo": value} under "msg", logs the text under the class name
 * and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLastTransferResultReqinfo extends JsonReqInfo {

    public static final String METHOD_NAME 	= "getLastTransferResult";
    
    public static final String PARAM_MSPNO 	= "mspNo";
	
    /**
     * The output differs from GetTransferResultReqinfo's only in the method name, so that field is
     * the one thing that tells the two requests apart in the text.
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
            param.put(PARAM_MSPNO, mspNo);
            
            msg.put("param", param);
            jsonO.put("msg", msg);
            String json_text = jsonO.toString();
            LorviRelLog.logInfoByClass("GetLastTransferResultReqinfo", json_text);
            return json_text;

        } catch (JSONException ex) {
            // Wrapping JSONException in RuntimeException lets callers use the result without a
            // throws clause.
            throw new RuntimeException(ex);
        }
    }
}
