/*
 * Parses a checkPolicyNo reply. parseCommonPropertyReturnParam reads the shared envelope, and
 * resultFlag is filled only when the type is "G", the method is checkPolicyNo, the success flag is
 * set and the param holds a non-null resultFlag. Empty content, or any exception while parsing,
 * leaves resultFlag null. Every path returns this same instance, so the handler can read its error
 * and message afterwards.
 */
package com.lorvirel.msp.video.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPolicyNoRspInfo extends JsonRspInfo{
	public final String TYPE_VALUE = "G";
	public static final String METHOD_VALUE = "checkPolicyNo";
	
	public final String PARAM_FLAG = "resultFlag";
	
	public String resultFlag;
	
	public CheckPolicyNoRspInfo parseJson(String content) {
		LorviRelLog.logInfoByClass("CheckPolicyNoRspInfo", "jsonContent==="+content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonParam = parseCommonPropertyReturnParam(content);
				if (checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE) && isSccuess) {
					if (jsonParam.has(PARAM_FLAG) && !jsonParam.isNull(PARAM_FLAG)) {
						resultFlag = jsonParam.getString(PARAM_FLAG);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return this;
	}
}
