/*
 * Extracts the pdfBase64 string from a previewNewestHealthReportPdf reply, only for type C, a
 * matching method, error 0 and flag Y as checked after parseCommonPropertyReturnParam; otherwise
 * pdfBase64 stays null.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

import org.json.JSONObject;

public class PreviewNewestHealthReportPdfRspinfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "previewNewestHealthReportPdf";
	
	public String pdfBase64;
	
	
	
	public static PreviewNewestHealthReportPdfRspinfo parseJson(String content){	
		
		PreviewNewestHealthReportPdfRspinfo rspInfo = new PreviewNewestHealthReportPdfRspinfo();
		// Runs before the try, so anything it throws is not caught here and reaches the caller.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try{
			
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) 
					&& rspInfo.error == 0){
				if("Y".equals(rspInfo.flag)){
					if(param_obj.has("pdfBase64") && !param_obj.isNull("pdfBase64")){
						rspInfo.pdfBase64 = param_obj.getString("pdfBase64");
					}
				}
			}
	
		}catch(Exception e){
			e.printStackTrace();
		}		
		return rspInfo;
	}

	
}
