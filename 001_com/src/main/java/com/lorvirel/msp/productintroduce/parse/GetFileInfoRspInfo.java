/*
 * Parses the JSON reply to the getFileInfo request into public fields. The reply needs a top-level
 * "msg" object whose "method" and "type" pass the inherited checks against METHOD_VALUE and "B".
 * Only then is "param" read for flag, error, message and the Base64 file content. isSuccess
 * becomes true only when error is 0 and flag is "Y". Any exception is caught, and the partly
 * filled object is returned.
 */
package com.lorvirel.msp.productintroduce.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 获取产品说明书文件返回参数
 * 
 */
public class GetFileInfoRspInfo extends JsonRspInfo {
    
    /**
     * 方法名
     */
    public static final String METHOD_VALUE = "getFileInfo";
    /**
     * json参数类型
     */
    public final String TYPE_VALUE = "B";
    /**
     * 结果标志
     */
    public final String PARAM_FLAG = "flag";
    /**
     * 错误信息
     */
    public final String PARAM_MESSAGE = "message";


    public String method;// 方法名
    public String type;// json参数类型
    public String flag;// 结果标志，值为 Y/N，分别是 请求成功/失败
    public String message;// 错误信息
    public String fileid; // 引用/APP文件配置表.ID
    public String fileBASE64String;// 文件的BASE64信息
    
    /**
     * Stays false for empty input, a failed type or method check, a missing param, a non-zero
     * error, or any flag other than "Y".
     */
    public boolean isSuccess = false;

    /**
     * 
     * <b>描述: 解析获取产品说明书文件返回的结果</b>
     */
    public GetFileInfoRspInfo parseJson(String jsonContent) {

        LorviRelLog.logError("GetFileInfoRspInfo jsonContent===" + jsonContent);
        // Null or empty input returns at once and leaves every field as it was.
        if (TextUtils.isEmpty(jsonContent)) {
            return this;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            // msg对象
            JSONObject jsonObjectMsg = jsonObject.getJSONObject("msg");
            // method
            method = jsonObjectMsg.getString("method");
            // type
            type = jsonObjectMsg.getString("type");
            // param对象
            if (checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)) {
                // A missing or JSON-null param leaves flag, message and the file content unset,
                // although method and type have already been filled.
                if (!jsonObjectMsg.isNull("param")) {
                    JSONObject paramJson = jsonObjectMsg.getJSONObject("param");
                    if (paramJson.has(PARAM_FLAG) && !paramJson.isNull(PARAM_FLAG)) {
                        flag = paramJson.getString(PARAM_FLAG);
                    }
                    if (paramJson.has("error")) {
                        error = paramJson.getInt("error");
                    }
                    // If param has no "error" key, error keeps the value the inherited field
                    // already held.
                    if (error == 0) {
                        if (!paramJson.isNull(PARAM_MESSAGE)) {
                            message = paramJson.getString(PARAM_MESSAGE);
                        } else {
                            message = null;
                        }
                        // The file content is read only when error is 0, so a failed reply never
                        // fills fileBASE64String.
                        if (paramJson.has("fileBASE64String") && !paramJson.isNull("fileBASE64String")) {
                            fileBASE64String = paramJson.getString("fileBASE64String");
                        }
                        if ("Y".equals(flag)) {
                            isSuccess = true;
                        }
                    }
                    // This runs whatever the error value is, so message also carries the server's
                    // text on failure. For error 0 it repeats the assignment above with the same
                    // result.
                    if (!paramJson.isNull(PARAM_MESSAGE)) {
                        message = paramJson.getString(PARAM_MESSAGE);
                    } else {
                        message = null;
                    }
                }
            }

        } catch (JSONException e) {
            // A missing "msg", "method" or "type" makes the org.json getters throw and ends up
            // here. Fields set before the failure keep their values.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
