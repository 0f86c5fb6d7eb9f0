/*
 * Parses a delete-plan reply by hand from msg and msg.param, not through
 * parseCommonPropertyReturnParam, and reports the outcome in its own flag, message and isSuccess
 * fields.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除计划书  response
 */
public class DeletePlanInfoRspInfo  extends JsonRspInfo{
    public       String  type  ;
    public       String  method  ;
    public       String  flag  ;
    public       String  message  ;
    /**
     * True only when the type and method checks pass, param is not null, error is 0 and flag is
     * exactly Y; for example flag "N" with error 0 leaves it false.
     */
    public       boolean  isSuccess  = false;

    public DeletePlanInfoRspInfo parseJson(String jsonContent ){
        LorviRelLog.logInfoByClass("DeletePlanInfoRspInfo" , "jsonContent===" + jsonContent);

        if(TextUtils.isEmpty(jsonContent))return this;
        try {
            JSONObject jsonobj = new JSONObject(jsonContent);
            // A missing msg, method or type throws JSONException, which is printed and leaves
            // every field at its default.
            JSONObject jsonMsg = jsonobj.getJSONObject("msg");
            method = jsonMsg.getString("method");
            type = jsonMsg.getString("type");
            if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)  ){
                if(!jsonMsg.isNull("param")){
                    JSONObject jsonParam = jsonMsg.getJSONObject("param");

                    if(jsonParam.has(PARAM_FLAG)&&!jsonParam.isNull(PARAM_FLAG))flag = jsonParam.getString(PARAM_FLAG);
                    // When param has no error key, the error field, which this class does not
                    // declare, keeps whatever value it already had.
                    if(jsonParam.has("error"))error = jsonParam.getInt("error");

                    if( error == 0){
                        if(!jsonParam.isNull(PARAM_MESSAGE))message = jsonParam.getString(PARAM_MESSAGE);
                        else message = null;

                        //删除成功
                        if("Y".equals(flag))  isSuccess=true;
                    }

                    // Read again outside the error check so a failed delete still carries the
                    // server's message; a JSON null message clears it.
                    if(!jsonParam.isNull(PARAM_MESSAGE))message = jsonParam.getString(PARAM_MESSAGE);
                    else message = null;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public static final String METHOD_VALUE = "deletePlanInfo";


    public final String TYPE_VALUE = "E";

    public final String PARAM_FLAG = "flag";
    public final String PARAM_MESSAGE = "message";

}
