/*
 * Parses the reply to a premium or sum-assured trial calculation into a GlobalDTO; parseJson
 * returns this whether or not anything was read, so callers test globalDTO for null.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试算保费 response
 */
public class CalProductPemOrAmtRspInfo extends JsonRspInfo {
    /**
     * Stays null on empty input, on a failed type, method or success check, on a missing or null
     * globalDTO entry, and on any exception.
     */
    public       GlobalDTO  globalDTO  ;

    public CalProductPemOrAmtRspInfo parseJson(String jsonContent ){
        LorviRelLog.logInfoByClass("CalProductPemOrAmtRspInfo" , "jsonContent===" + jsonContent);

        if(TextUtils.isEmpty(jsonContent))return this;
        try {
            JSONObject param_obj = parseCommonPropertyReturnParam(jsonContent);
            if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE) && isSccuess){
                //查询响应
                if(param_obj.has(PARAM_GLOBALDTO)&&!param_obj.isNull(PARAM_GLOBALDTO)){
                    Gson gson = new Gson();
                    // getString yields the nested object's JSON text, which Gson maps onto
                    // GlobalDTO.
                    globalDTO = gson.fromJson(param_obj.getString(PARAM_GLOBALDTO), GlobalDTO.class);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public static final String METHOD_VALUE = "calProductPemOrAmt";
    public final String TYPE_VALUE = "E";
    public final String PARAM_GLOBALDTO = "globalDTO";


}
