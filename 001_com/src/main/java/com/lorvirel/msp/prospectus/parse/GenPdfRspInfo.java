/*
 * Extracts the regenerated plan PDF as a Base64 string from a genPdf reply; no decoding happens
 * here.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新生成PDF  response
 */
public class GenPdfRspInfo extends JsonRspInfo {
    /**
     * Null unless the reply passes the type, method and success checks and holds a non-null
     * pdfBase64 value.
     */
    public       String  pdfBase64  ;

    public GenPdfRspInfo parseJson(String jsonContent ){
        // The log tag reads SavePlanRspInfo although this class parses genPdf replies, so its
        // output appears under that tag.
        LorviRelLog.logInfoByClass("SavePlanRspInfo" , "jsonContent===" + jsonContent);

        if(TextUtils.isEmpty(jsonContent))return this;
        try {
            JSONObject param_obj = parseCommonPropertyReturnParam(jsonContent);
            if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE) && isSccuess){
                //查询响应
                if(param_obj.has(PARAM_PDFBASE64)&&!param_obj.isNull(PARAM_PDFBASE64)){
                    pdfBase64 = param_obj.getString(PARAM_PDFBASE64);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public static final String METHOD_VALUE = "genPdf";
    public final String TYPE_VALUE = "E";
    public final String PARAM_PDFBASE64 = "pdfBase64";


}
