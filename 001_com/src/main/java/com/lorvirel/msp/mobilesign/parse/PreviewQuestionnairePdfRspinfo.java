/*
 * Extracts fileBASE64String from a previewQuestionnairePdf reply, only for type C, method
 * previewQuestionnairePdf, error 0 and flag Y as checked after parseCommonPropertyReturnParam;
 * otherwise the field stays null.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

import org.json.JSONObject;

public class PreviewQuestionnairePdfRspinfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "previewQuestionnairePdf";
	
	public String fileBASE64String;
	
	
	
	public static PreviewQuestionnairePdfRspinfo parseJson(String content){	
		
		PreviewQuestionnairePdfRspinfo rspInfo = new PreviewQuestionnairePdfRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try{
			
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) 
					&& rspInfo.error == 0){
				if("Y".equals(rspInfo.flag)){
					// A missing or JSON null key leaves fileBASE64String null, the same result as
					// a rejected reply.
					if(param_obj.has("fileBASE64String") && !param_obj.isNull("fileBASE64String")){
						rspInfo.fileBASE64String = param_obj.getString("fileBASE64String");
					}
				}
			}
	
		}catch(Exception e){
			e.printStackTrace();
		}		
		return rspInfo;
	}

	
}
