/*
 * Turns the JSON response of the getPlanMainProduct call into a list of value/label DataType
 * pairs. parseJson logs the raw text, hands it to the inherited parseCommonPropertyReturnParam,
 * and fills mainProductList only when the type, method and isSccuess checks all pass; every path
 * returns this.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPlanMainProductRspInfo extends JsonRspInfo{
	public static final String METHOD_VALUE = "getPlanMainProduct";
	public final String TYPE_VALUE = "E";
	/**
	 * Stays null unless a non-empty array arrives, so callers must test for null as well as for an
	 * empty list.
	 */
	public List<DataType> mainProductList;
	
	public final String PARAM_MAINPRODUCTLIST = "mainProductList";
	
	public GetPlanMainProductRspInfo parseJson(String jsonContent) {

		LorviRelLog.logInfoByClass("GetMainProductListRspInfo", "jsonContent===" + jsonContent);

		if (TextUtils.isEmpty(jsonContent)) {
			return this;
		}
		try {
			JSONObject param_obj;
			param_obj = parseCommonPropertyReturnParam(jsonContent);
			if (checkType(this.type, TYPE_VALUE) && checkMethod(this.method, METHOD_VALUE) && isSccuess) {

				if (param_obj.has(PARAM_MAINPRODUCTLIST) && !param_obj.isNull(PARAM_MAINPRODUCTLIST)) {
					JSONArray jsonArray = param_obj.getJSONArray(PARAM_MAINPRODUCTLIST);
					if(jsonArray != null && jsonArray.length() > 0){
						mainProductList = new ArrayList<DataType>();
						for(int i = 0 ; i < jsonArray.length() ; i++){
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							// Entries missing either key are skipped, e.g.
							// [{"value":"A","label":"x"},{"value":"B"}] yields one item; a
							// non-object element makes getJSONObject throw, and the catch below
							// keeps the items added so far.
							if(null != jsonObject && jsonObject.has("value") && jsonObject.has("label")){
								DataType dataType = new DataType(jsonObject.getString("value"),jsonObject.getString("label"));
								mainProductList.add(dataType);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

}
