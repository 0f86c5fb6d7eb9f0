/*
 * Turns a getMainProductParticularInfo reply into a ProductParticularInfoDTO, applying Gson to the
 * mainProductParticularInfo entry once the common type, method and success checks pass.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.entity.ProductParticularInfoDTO;

import org.json.JSONObject;

/**
 * 获取主险特征信息 response
 */
public class GetMainProductParticularInfoRspInfo  extends JsonRspInfo {
    /**
     * Left null when any check fails, the entry is missing or null, or parsing throws.
     */
    public       ProductParticularInfoDTO  productParticularInfoDTO  ;

    public GetMainProductParticularInfoRspInfo parseJson(String jsonContent ){
        LorviRelLog.logInfoByClass("GetMainProductParticularInfoRspInfo" , "jsonContent===" + jsonContent);

        if(TextUtils.isEmpty(jsonContent))return this;
        try {
            JSONObject param_obj = parseCommonPropertyReturnParam(jsonContent);
            if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE) && isSccuess){
                if(param_obj.has(PARAM_MAIN_PRODUCT_PARTICULARINFO)&&!param_obj.isNull(PARAM_MAIN_PRODUCT_PARTICULARINFO)){
                    Gson gson = new Gson();
                    productParticularInfoDTO = gson.fromJson(param_obj.getString(PARAM_MAIN_PRODUCT_PARTICULARINFO), ProductParticularInfoDTO.class);
                }
            }
        } catch (Exception e){
            // A single catch for Exception covers JSONException and Gson errors alike; either is
            // printed and parseJson still returns this.
            e.printStackTrace();
        }
        return this;
    }

    public static final String METHOD_VALUE = "getMainProductParticularInfo";
    public final String TYPE_VALUE = "E";
    public final String PARAM_MAIN_PRODUCT_PARTICULARINFO  = "mainProductParticularInfo";
}
