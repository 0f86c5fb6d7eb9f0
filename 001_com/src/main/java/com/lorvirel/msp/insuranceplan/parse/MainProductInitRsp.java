/*
 * Parses the main-product initialization reply into a ProductParticularInfoDTO read from the
 * "result" entry. After parseCommonPropertyReturnParam fills the shared envelope fields, Gson
 * builds the DTO. This happens only when type is "C", the method matches, error is 0, flag is "Y"
 * and "result" is present and non-null.
 */
package com.lorvirel.msp.insuranceplan.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insuranceplan.entity.ProductParticularInfoDTO;

import org.json.JSONObject;

public class MainProductInitRsp extends JsonRspInfo {
	public static final String  METHOD_VALUE = "mainProductInit";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_RESULT = "result";
	public ProductParticularInfoDTO productParticularInfoDTO;
	
	public static MainProductInitRsp parseJson(String content) {
		MainProductInitRsp mainProductInitRsp = null;
		LorviRelLog.logError(content);
		if (!TextUtils.isEmpty(content)){
			try {
				MainProductInitRsp rspInfo = new MainProductInitRsp();
				// Assigned before any parsing, so an object is returned even when an exception is
				// caught below; only empty content yields null.
				mainProductInitRsp = rspInfo;
				JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
				if( checkType(rspInfo.type, TYPE_VALUE)
						&& checkMethod(rspInfo.method, METHOD_VALUE)
						&& rspInfo.error == 0
						&& "Y".equals(rspInfo.flag)
						&& param_obj.has(PARAM_RESULT)
						&& !param_obj.isNull(PARAM_RESULT)) {
					JSONObject productParticularInfoDtoObj =  param_obj.getJSONObject(PARAM_RESULT);
					String paramJson = productParticularInfoDtoObj.toString();
				    Gson gson = new GsonBuilder().serializeNulls()
								  .setDateFormat("yyyy-MM-dd HH:mm:ss")
				                  .create();
				    rspInfo.productParticularInfoDTO = gson.fromJson(paramJson,ProductParticularInfoDTO.class);
				}
			}catch(Exception e){
				LorviRelLog.logErrorByClass("MainProductInitRsp", e.getMessage(), e);
			}
		}
		return mainProductInitRsp;
	}
}
