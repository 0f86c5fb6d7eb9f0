/*
 * Builds the request text for checking bank info by province, city and category codes, then logs
 * and returns it.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckBankInfoReqinfo extends JsonReqInfo {

	public static final String METHOD_NAME = "checkBankInfo";
	public static final String PARAM_BANK_PROVINCE_CODE ="bankProvinceCode";
	public static final String PARAM_BANK_CITY_CODE ="bankCityCode";
	public static final String PARAM_BANK_CATEGORY_CODE ="bankCategoryCode";
	
	/**
	 * All three codes are plain strings placed under fixed keys, and any null one is left out of
	 * param because org.json removes a key put with null. For example, province "11", city null
	 * and category "03" send only bankProvinceCode and bankCategoryCode.
	 */
	public static String getJson(Context context, String bankProvinceCode, String bankCityCode, String bankCategoryCode) {
        try {
        	JSONObject jsonO = new JSONObject();
        	JSONObject msg = new JSONObject();
        	msg.put("version", getVersion(context));
        	msg.put("type", "C");
        	msg.put("method", METHOD_NAME);
        	
        	JSONObject param = new JSONObject();
        	param.put(PARAM_BANK_PROVINCE_CODE, bankProvinceCode);
        	param.put(PARAM_BANK_CITY_CODE, bankCityCode);
        	param.put(PARAM_BANK_CATEGORY_CODE, bankCategoryCode);
        	msg.put("param", param);
        	
        	jsonO.put("msg", msg);
        	
        	String json_text = jsonO.toString();
        	// The whole request, with all three codes, is written to the error-level log.
        	LorviRelLog.logErrorByClass("CheckBankInfoReqinfo", json_text);
        	return json_text;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
	}
}
