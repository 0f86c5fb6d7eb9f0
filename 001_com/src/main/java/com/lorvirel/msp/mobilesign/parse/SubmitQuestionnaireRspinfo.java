/*
 * Checks that a reply is a successful submitQuestionnaire response and returns it carrying only
 * the common fields read by the parent parse; nothing from the param object is copied.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class SubmitQuestionnaireRspinfo extends JsonRspInfo {

	public static final String TYPE_VALUE = "C";

	public static final String METHOD_VALUE = "submitQuestionnaire";


	public SubmitQuestionnaireRspinfo() {

	}
	public static SubmitQuestionnaireRspinfo parseJson(String jsonStr) {
		SubmitQuestionnaireRspinfo rspInfo = new SubmitQuestionnaireRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(jsonStr);
		try {
			LorviRelLog.logInfo(jsonStr);
			// A failed check and a passing one both return the same object, so callers must
			// inspect error and flag themselves.
			if (checkType(rspInfo.type, TYPE_VALUE)
					&& checkMethod(rspInfo.method, METHOD_VALUE)
					&& rspInfo.error == 0 && "Y".equals(rspInfo.flag)) {
				if(param_obj.has("list")&&!param_obj.isNull("list")){
				}
				
				return rspInfo;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return rspInfo;
		
	}
}
