/*
 * Binds the productDTO object of an initAddProductPremPeriodAndCoverPeriod response to a
 * ProductDTO through Gson. parseJson logs the input, parses the common envelope with the inherited
 * helper and only then checks type, method and success before binding.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.entity.ProductDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class InitAddProductPremPeriodAndCoverPeriodRspInfo extends JsonRspInfo{
	public static final String METHOD_VALUE = "initAddProductPremPeriodAndCoverPeriod";
	public final String TYPE_VALUE = "E";
	/**
	 * Left null for empty input, a failed check, an absent or null productDTO key, or a parse
	 * error.
	 */
	public ProductDTO productDTO;

	public final String PARAM_PRODUCTDTO = "productDTO";

	public InitAddProductPremPeriodAndCoverPeriodRspInfo parseJson(String jsonContent) {

		LorviRelLog.logInfoByClass("InitAddProductPremPeriodAndCoverPeriodRspInfo", "jsonContent===" + jsonContent);

		if (TextUtils.isEmpty(jsonContent)) {
			return this;
		}
		try {
			JSONObject param_obj;
			param_obj = parseCommonPropertyReturnParam(jsonContent);
			if (checkType(this.type, TYPE_VALUE) && checkMethod(this.method, METHOD_VALUE) && isSccuess) {

				if (param_obj.has(PARAM_PRODUCTDTO) && !param_obj.isNull(PARAM_PRODUCTDTO)) {
					productDTO = new Gson().fromJson(param_obj.getString(PARAM_PRODUCTDTO), ProductDTO.class);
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
