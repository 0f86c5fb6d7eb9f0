/*
 * Handles the savePlan response, checking the common envelope through the inherited helper before
 * looking at savePlanResultMap. parseJson always returns this, leaving the map null on empty
 * input, failed checks or parse errors.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavePlanRspInfo extends JsonRspInfo{
	public static final String METHOD_VALUE = "savePlan";
	public final String TYPE_VALUE = "E";
	/**
	 * Non-null only when the response carries the savePlanResultMap key with a non-null value that
	 * parses as a JSON array.
	 */
	public Map<String,String> savePlanResultMap;
	
	public final String PARAM_SAVE_PLAN_RESULT_MAP = "savePlanResultMap";
	
	public SavePlanRspInfo parseJson(String jsonContent) {

		LorviRelLog.logInfoByClass("SavePlanRspInfo", "jsonContent===" + jsonContent);

		if (TextUtils.isEmpty(jsonContent)) {
			return this;
		}
		try {
			JSONObject param_obj;
			param_obj = parseCommonPropertyReturnParam(jsonContent);
			if (checkType(this.type, TYPE_VALUE) && checkMethod(this.method, METHOD_VALUE) && isSccuess) {

				if (param_obj.has(PARAM_SAVE_PLAN_RESULT_MAP) && !param_obj.isNull(PARAM_SAVE_PLAN_RESULT_MAP)) {
					// getJSONArray throws when the value is an object or a string, and the catch
					// below then leaves the map null.
					JSONArray jsonArray = param_obj.getJSONArray(PARAM_SAVE_PLAN_RESULT_MAP);
					savePlanResultMap = new HashMap<String, String>();
					for(int i = 0; i < jsonArray.length(); i++){

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
}
