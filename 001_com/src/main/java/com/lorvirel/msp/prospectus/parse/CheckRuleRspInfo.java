/*
 * Reads the result of a basic rule check from the reply's ruleResultMap into a flag and a message;
 * parseJson always returns this, and any field not found stays null.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRuleRspInfo extends JsonRspInfo {
    public   String  ruleResultFlag  ;
    public   String  ruleResultMessage  ;
    public       Map<String, String>  ruleMap  ;

    public CheckRuleRspInfo parseJson(String jsonContent ){
        LorviRelLog.logInfoByClass("CheckRuleRspInfo" , "jsonContent===" + jsonContent);
        if(TextUtils.isEmpty(jsonContent))return this;
        try {
            JSONObject param_obj = parseCommonPropertyReturnParam(jsonContent);
            // The three checks use type, method and isSccuess, which this class does not declare;
            // they are read only after parseCommonPropertyReturnParam has run.
            if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE) && isSccuess){
                //查询响应
                if(param_obj.has(PARAM_RULE_RESULT_MAP)&&!param_obj.isNull(PARAM_RULE_RESULT_MAP)){
                    // getJSONObject throws if ruleResultMap is not an object; the exception is
                    // printed and both fields stay unset.
                    JSONObject ruleResultMapJsonObject =param_obj.getJSONObject(PARAM_RULE_RESULT_MAP);
                    // flag and message are each optional, so one can be set without the other.
                    if(ruleResultMapJsonObject.has("flag")){
                        ruleResultFlag = ruleResultMapJsonObject.getString("flag");
                    }
                    if(ruleResultMapJsonObject.has("message")){
                        ruleResultMessage = ruleResultMapJsonObject.getString("message");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public static final String METHOD_VALUE = "checkRule";
    public final String TYPE_VALUE = "E";

    public final String PARAM_RULE_RESULT_MAP = "ruleResultMap";
}
