/*
 * Reads the getSubProductList response into subProductList as DataType pairs built from each
 * element's value and label. The common envelope is parsed by the inherited
 * parseCommonPropertyReturnParam, and the list is built only when type, method and isSccuess all
 * check out; the same object is returned either way.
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

public class GetSubProductListRspInfo extends JsonRspInfo{
	public static final String METHOD_VALUE = "getSubProductList";
	public final String TYPE_VALUE = "E";
	/**
	 * Null until a matching, successful response with at least one element is parsed; an absent or
	 * empty array leaves it null.
	 */
	public List<DataType> subProductList;

	public final String PARAM_SUB_PRODUCT_LIST = "subProductList";

	public GetSubProductListRspInfo parseJson(String jsonContent) {

		LorviRelLog.logInfoByClass("GetSubProductListRspInfo", "jsonContent===" + jsonContent);

		if (TextUtils.isEmpty(jsonContent)) {
			return this;
		}
		try {
			JSONObject param_obj;
			param_obj = parseCommonPropertyReturnParam(jsonContent);
			// The inherited type, method and isSccuess fields are read only after
			// parseCommonPropertyReturnParam has run above, so this check must stay after that
			// call.
			if (checkType(this.type, TYPE_VALUE) && checkMethod(this.method, METHOD_VALUE) && isSccuess) {

				if (param_obj.has(PARAM_SUB_PRODUCT_LIST) && !param_obj.isNull(PARAM_SUB_PRODUCT_LIST)) {
					JSONArray jsonArray = param_obj.getJSONArray(PARAM_SUB_PRODUCT_LIST);
					if(jsonArray != null && jsonArray.length() > 0){
						subProductList = new ArrayList<DataType>();
						for(int i = 0 ; i < jsonArray.length() ; i++){
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							// Elements lacking value or label are dropped silently rather than
							// stored with blanks.
							if(null != jsonObject && jsonObject.has("value") && jsonObject.has("label")){
								DataType dataType = new DataType(jsonObject.getString("value"),jsonObject.getString("label"));
								subProductList.add(dataType);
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
