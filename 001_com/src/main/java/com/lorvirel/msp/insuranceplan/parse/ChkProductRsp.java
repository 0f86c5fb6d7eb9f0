/*
 * Parses the product-class check reply. It copies the "result" string into divide when the
 * envelope matches type "C", method "chkProductClass", error 0 and flag "Y".
 */
package com.lorvirel.msp.insuranceplan.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChkProductRsp extends JsonRspInfo {
	public static final String METHOD_VALUE = "chkProductClass";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_DIVIDE = "result";
	public String divide;
	
	public static ChkProductRsp parseJson(String content) {
		// Created before the empty check, so this parser never returns null; empty content yields
		// an object with default fields.
		ChkProductRsp rspInfo = new ChkProductRsp();
		LorviRelLog.logError(content);
		if (!TextUtils.isEmpty(content)){
			try {
				JSONObject jsonParam = rspInfo.parseCommonPropertyReturnParam(content);
				if (checkType(rspInfo.type, TYPE_VALUE) 
						&& checkMethod(rspInfo.method, METHOD_VALUE) 
						&& rspInfo.error == 0
						&& jsonParam.has(PARAM_DIVIDE)
						&& !jsonParam.isNull(PARAM_DIVIDE)
						&& "Y".equals(rspInfo.flag)) {
					String result = jsonParam.getString(PARAM_DIVIDE);
					rspInfo.divide = result;
				}
			} catch (JSONException e) {
				// A JSON parse failure is reported through error = -3, and divide stays null.
				rspInfo.error = -3;
				LorviRelLog.logErrorByClass(METHOD_VALUE, e.getMessage(), e);
			}
		}
		return rspInfo;
	}
}
