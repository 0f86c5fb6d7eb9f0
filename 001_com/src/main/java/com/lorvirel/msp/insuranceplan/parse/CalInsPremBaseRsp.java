/*
 * Parses the server reply to the premium-base calculation into an ApplyInfoDTO.
 * parseCommonPropertyReturnParam reads the common envelope fields first. The DTO is filled only
 * when the type, the method, error code 0, flag "Y" and a non-null applyInfoDTO entry all match.
 */
package com.lorvirel.msp.insuranceplan.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONObject;

public class CalInsPremBaseRsp extends JsonRspInfo {
	public static final String  METHOD_VALUE = "calInsPremBase";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_RESULT = "applyInfoDTO";
	public ApplyInfoDTO applyInfoDTO;
	
	public static CalInsPremBaseRsp parseJson(String content) {
		// Stays null for empty or null content. Otherwise a response object is returned even when
		// parsing fails, and applyInfoDTO is then left null.
		CalInsPremBaseRsp rspInfo = null;
		LorviRelLog.logError(content);
		if (!TextUtils.isEmpty(content)){
			try {
				rspInfo = new CalInsPremBaseRsp();
				JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
				if( checkType(rspInfo.type, TYPE_VALUE)
						&& checkMethod(rspInfo.method, METHOD_VALUE)
						&& rspInfo.error == 0
						&& "Y".equals(rspInfo.flag)
						&& param_obj.has(PARAM_RESULT)
						&& !param_obj.isNull(PARAM_RESULT)) {
					JSONObject applyInfoDTOObj =  param_obj.getJSONObject(PARAM_RESULT);
					String paramJson = applyInfoDTOObj.toString();
				    // Uses the same Gson settings as the request builder, so dates are read in the
				    // format they were sent in.
				    Gson gson = new GsonBuilder().serializeNulls()
								  .setDateFormat("yyyy-MM-dd HH:mm:ss")
				                  .create();
				    rspInfo.applyInfoDTO = gson.fromJson(paramJson,ApplyInfoDTO.class);
				}
			}catch(Exception e){
				LorviRelLog.logErrorByClass("CalInsPremBaseRsp", e.getMessage(), e);
			}
		}
		return rspInfo;
	}
}
