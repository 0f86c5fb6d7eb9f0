/*
 * Parses the saveMspClientRequest reply. After the shared parent parse, when type, method, error
 * and flag show a success, it copies result into errorFlag and message into errorMessage;
 * otherwise, or on an exception, both stay null.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class SaveMspClientRequestRspinfo extends JsonRspInfo {
	public static final String TYPE_VALUE = "C";

	public static final String METHOD_VALUE = "saveMspClientRequest";
	
	public static final String PARAM_APPLY_INFO_DTO = "APPLY_INFO_DTO";
	
	public static final String PARAM_MESSAGE = "message";
	
	public static final String PARAM_RESULT = "result";
	
	public static final String PARAM_RULE_CHECK_RESULT = "RULE_CHECK_RESULT";

	public String errorFlag;
	
	public String errorMessage;

	public SaveMspClientRequestRspinfo() {
	}
	public static SaveMspClientRequestRspinfo parseJson(String jsonStr) {
		SaveMspClientRequestRspinfo rspInfo = new SaveMspClientRequestRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(jsonStr);
		try {
			LorviRelLog.logInfo(jsonStr);
			if (checkType(rspInfo.type, TYPE_VALUE)
					&& checkMethod(rspInfo.method, METHOD_VALUE)
					&& rspInfo.error == 0 && "Y".equals(rspInfo.flag)
					) {
				
					// Both fields are read only when result is present and not null. Message is
					// then read without its own check, so a reply with result but no message
					// throws and is caught, leaving errorFlag set and errorMessage null.
					if(param_obj.has(PARAM_RESULT)&&!param_obj.isNull(PARAM_RESULT)){
						String errFlag = param_obj.getString(PARAM_RESULT);
						rspInfo.errorFlag = errFlag;	
						String errorMessage = param_obj.getString(PARAM_MESSAGE);
						rspInfo.errorMessage = errorMessage;
					}
				}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return rspInfo;
		
	}
}
