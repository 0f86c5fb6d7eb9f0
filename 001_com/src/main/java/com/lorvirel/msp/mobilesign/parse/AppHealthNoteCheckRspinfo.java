/*
 * Parses the reply to the appHealthNoteCheck call of type C, turning the applyInfoDto object
 * inside param into an ApplyInfoDTO with Gson once type, method, error and flag all match.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.json.JSONObject;

/**
 * 校验被保险人、投保健康告知
 *
 */
public class AppHealthNoteCheckRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "appHealthNoteCheck";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_APPLYINFODTO = "applyInfoDto";
	
	/**
	 * Stays null unless the reply passes every check and carries a non-null applyInfoDto object.
	 */
	public ApplyInfoDTO applyInfoDTO;
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static AppHealthNoteCheckRspinfo parseJson(String content){
		AppHealthNoteCheckRspinfo rspInfo = new AppHealthNoteCheckRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try{
			LorviRelLog.logInfo(content);
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				if(rspInfo.error==0){
					if ("Y".equals(rspInfo.flag)) {
						if(param_obj.has(PARAM_APPLYINFODTO)){
							if(!param_obj.isNull(PARAM_APPLYINFODTO)) {
								JSONObject temobj = param_obj.getJSONObject(PARAM_APPLYINFODTO);
								// Gson binds from text here, so the org.json object is turned back
								// into a string first.
								String paramJson = temobj.toString();
								// Any Date fields in the DTO are read with the pattern "yyyy-MM-dd
								// HH:mm:ss"; a value in another form makes fromJson throw into the
								// catch, leaving applyInfoDTO null.
								Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
								rspInfo.applyInfoDTO= gson.fromJson(paramJson,ApplyInfoDTO.class);
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return rspInfo;
	}
}
