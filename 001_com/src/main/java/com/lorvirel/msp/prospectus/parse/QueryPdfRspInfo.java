/*
 * Extracts a Base64 PDF from a queryPdf response, reading the msg envelope by hand rather than
 * through the inherited helper. The inherited flag, error and message fields are filled from
 * param, and pdfBase64 with isSuccess are set only when error is 0 and flag is "Y".
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryPdfRspInfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "queryPdf";
    public final String TYPE_VALUE = "E";
    /**
     * Holds the Base64 text exactly as received; nothing here decodes it.
     */
    public String pdfBase64 = null;

    public final String PARAM_FLAG = "flag";
    public final String PARAM_MESSAGE = "message";

    /**
     * Separate from the inherited isSccuess; true only after a response with error 0 and flag "Y"
     * is parsed.
     */
    public boolean isSuccess = false;

    public QueryPdfRspInfo parseJson(String jsonContent) {

        LorviRelLog.logInfoByClass("DeletePlanInfoRspInfo", "jsonContent===" + jsonContent);

        if (TextUtils.isEmpty(jsonContent)) {
            return this;
        }
        try {
            JSONObject obj = new JSONObject(jsonContent);
            // Throws if msg, method or type is missing, which the catch turns into an unchanged
            // return of this.
            obj = obj.getJSONObject("msg");
            this.method = obj.getString("method");
            this.type = obj.getString("type");
            if (checkType(this.type, TYPE_VALUE) && checkMethod(this.method, METHOD_VALUE) && !obj.isNull("param")) {
                JSONObject param = obj.getJSONObject("param");
                if (param.has(PARAM_FLAG) && !param.isNull(PARAM_FLAG)) {
                    flag = param.getString(PARAM_FLAG);
                }
                if (param.has("error")) {
                    error = param.getInt("error");
                }
                // If the response has no error key, error keeps whatever value it held before this
                // call. Example: {"flag":"Y","error":0,"pdfBase64":"…"} sets pdfBase64 and
                // isSuccess; with "error":1 neither is set.
                if (error == 0) {
                    if(!param.isNull(PARAM_MESSAGE)) {
                        this.message = param.getString(PARAM_MESSAGE);
                    }else{
                        this.message = null;
                    }
                    if("Y".equals(flag)){
                        if (param.has("pdfBase64") && !param.isNull("pdfBase64")) {
                            pdfBase64 = param.getString("pdfBase64").toString();
                        }
                    }
                    if("Y".equals(flag)){
                        isSuccess = true;
                    }
                }

                // Runs for every error value, so message always reflects the response when param
                // is present.
                if (param.has(PARAM_MESSAGE) && !param.isNull(PARAM_MESSAGE)) {
                    this.message = param.getString(PARAM_MESSAGE);
                }else{
                    this.message = null;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;

    }
}
