/*
 * Parses the reply to the premium calculation type request, reading a ProductParticularInfoDTO
 * with Gson from the "productParticularInfoDTO" entry. The envelope fields come from
 * parseCommonPropertyReturnParam. The DTO is set only when type "C", the method name, error 0,
 * flag "Y" and a non-null entry all match.
 */
package com.lorvirel.msp.insuranceplan.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insuranceplan.entity.ProductParticularInfoDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class PremCalTypeRsp extends JsonRspInfo {
	public static final String METHOD_VALUE = "getPremCalTypeByProductCode";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_PRODUCTPARTICULARINFODTO = "productParticularInfoDTO";
	public ProductParticularInfoDTO productParticularInfoDTO;
	
	public static PremCalTypeRsp parseJson(String content) {
		// Never null: empty content returns this object with default fields and no DTO.
		PremCalTypeRsp rspInfo = new PremCalTypeRsp();
		LorviRelLog.logError(content);
		if (!TextUtils.isEmpty(content)){
			try {
				JSONObject jsonParam = rspInfo.parseCommonPropertyReturnParam(content);
				if (checkType(rspInfo.type, TYPE_VALUE) 
						&& checkMethod(rspInfo.method, METHOD_VALUE) 
						&& rspInfo.error == 0
						&& jsonParam.has(PARAM_PRODUCTPARTICULARINFODTO)
						&& !jsonParam.isNull(PARAM_PRODUCTPARTICULARINFODTO)
						&& "Y".equals(rspInfo.flag)) {
					JSONObject jsonObject =  jsonParam.getJSONObject(PARAM_PRODUCTPARTICULARINFODTO);
					Gson gson = new GsonBuilder().serializeNulls()
							.setDateFormat("yyyy-MM-dd HH:mm:ss")
			                .create();
					String paramJson = jsonObject.toString();
				    rspInfo.productParticularInfoDTO = gson.fromJson(paramJson,ProductParticularInfoDTO.class);
				}
			} catch (JSONException e) {
				rspInfo.error = -3;
				LorviRelLog.logErrorByClass("PremCalTypeRsp", e.getMessage(), e);
			}
		}
		return rspInfo;
	}
}
