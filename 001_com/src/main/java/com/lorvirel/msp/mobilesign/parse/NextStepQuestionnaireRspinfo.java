/*
 * Reads nextStepPage from a reply to the nextStepQuestionnaire call, once the inherited type,
 * method, error and flag fields checked after parseCommonPropertyReturnParam show type C, a
 * matching method, error 0 and flag Y.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class NextStepQuestionnaireRspinfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "nextStepQuestionnaire";
	
	public static final String PARAM_NEXT_STEP_PAGE = "nextStepPage";
	
	public String nextStepPage;
	
	public static NextStepQuestionnaireRspinfo parseJson(String content){	
		
		NextStepQuestionnaireRspinfo rspInfo = new NextStepQuestionnaireRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try{
			LorviRelLog.logInfo(content);
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) 
				&& rspInfo.error == 0){
				if("Y".equals(rspInfo.flag)){
					// A missing or JSON null key leaves nextStepPage null, the same as a rejected
					// reply, so this field alone cannot tell the two cases apart.
					if(param_obj.has(PARAM_NEXT_STEP_PAGE) && !param_obj.isNull(PARAM_NEXT_STEP_PAGE))
						rspInfo.nextStepPage = param_obj.getString(PARAM_NEXT_STEP_PAGE);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}		
		
		return rspInfo;
	}

	
}
