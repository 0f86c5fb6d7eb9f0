/*
 * Turns a getPlanInfo reply into the GlobalDTO of one saved plan, using the same checks and Gson
 * mapping as CalProductPemOrAmtRspInfo; parseJson returns this in every case.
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
 * 获取计划书详细信息  response
 */
public class GetPlanInfoRspInfo  extends JsonRspInfo{
    /**
     * Null after empty input, a failed type, method or success check, a missing or null globalDTO
     * entry, or any printed exception.
     */
    public       GlobalDTO  globalDTO  ;

    public GetPlanInfoRspInfo parseJson(String jsonContent ){
        LorviRelLog.logInfoByClass("GetPlanInfoRspInfo" , "jsonContent===" + jsonContent);

        if(TextUtils.isEmpty(jsonContent))return this;
        try {
            JSONObject param_obj = parseCommonPropertyReturnParam(jsonContent);
            if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE) && isSccuess){
                //查询响应
                if(param_obj.has(PARAM_GLOBALDTO)&&!param_obj.isNull(PARAM_GLOBALDTO)){
                    Gson gson = new Gson();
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

    /**
     * Static, so code can compare against this method name without building a parser; TYPE_VALUE
     * and PARAM_GLOBALDTO are per instance.
     */
    public static final String METHOD_VALUE = "getPlanInfo";
    public final String TYPE_VALUE = "E";
    public final String PARAM_GLOBALDTO = "globalDTO";
}
