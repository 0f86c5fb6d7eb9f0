/*
 * Converts the applyInfoDto entry of a saveApplyInfoMsp reply into an ApplyInfoDTO, only for type
 * C, method saveApplyInfoMsp, error 0 and flag Y as checked after parseCommonPropertyReturnParam.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONObject;

public class SaveApplyInfoMspRspinfo extends JsonRspInfo{
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "saveApplyInfoMsp";

	public static final String PARAM_APPLYINFODTO = "applyInfoDto";
	
	public ApplyInfoDTO applyInfoDTO;
	
	public static SaveApplyInfoMspRspinfo parseJson(String content){	
		SaveApplyInfoMspRspinfo rspInfo = new SaveApplyInfoMspRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try{
			LorviRelLog.logInfo(content);
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) 
					&& rspInfo.error == 0){
				if("Y".equals(rspInfo.flag)){
					if(param_obj.has(PARAM_APPLYINFODTO) && !param_obj.isNull(PARAM_APPLYINFODTO)){
						// The entry is turned back into text and read by Gson; serializeNulls has
						// no effect on this read, and any Date fields must match yyyy-MM-dd
						// HH:mm:ss, or the exception is caught and applyInfoDTO stays null.
						JSONObject applyInfoDtoObj = param_obj.getJSONObject(PARAM_APPLYINFODTO);
						String paramJson = applyInfoDtoObj.toString();
						Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
						rspInfo.applyInfoDTO = gson.fromJson(paramJson, ApplyInfoDTO.class);
					}

				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}		
		
		return rspInfo;
	}

}
