/*
 * Maps the subProductParticularInfo object of a getSubProductParticularInfo response onto a
 * ProductParticularInfoDTO with Gson. The shared envelope goes through
 * parseCommonPropertyReturnParam, and the DTO is filled only when the type, method and isSccuess
 * checks pass.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.entity.ProductParticularInfoDTO;

import org.json.JSONObject;

public class GetSubProductParticularInfoRspInfo extends JsonRspInfo{
	public static final String METHOD_VALUE = "getSubProductParticularInfo";
	public final String TYPE_VALUE = "E";
	public ProductParticularInfoDTO productParticularInfoDTO;

	public final String PARAM_SUB_PRODUCT_PARTICULAR_INFO = "subProductParticularInfo";

	public GetSubProductParticularInfoRspInfo parseJson(String jsonContent) {

		LorviRelLog.logInfoByClass("GetSubProductParticularInfoRspInfo", "jsonContent===" + jsonContent);

		if (TextUtils.isEmpty(jsonContent)) {
			return this;
		}
		try {
			JSONObject param_obj;
			param_obj = parseCommonPropertyReturnParam(jsonContent);
			if (checkType(this.type, TYPE_VALUE) && checkMethod(this.method, METHOD_VALUE) && isSccuess) {

				if (param_obj.has(PARAM_SUB_PRODUCT_PARTICULAR_INFO) && !param_obj.isNull(PARAM_SUB_PRODUCT_PARTICULAR_INFO)) {
					// getString gives the nested object's JSON text, which Gson binds by field
					// name; unknown keys are ignored and missing ones keep Java defaults.
					productParticularInfoDTO = new Gson().fromJson(param_obj.getString(PARAM_SUB_PRODUCT_PARTICULAR_INFO), ProductParticularInfoDTO.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
}
