/*
 * Parses the downloadApplyPdf reply of type C and, when error is 0 and flag is "Y", keeps the
 * fileBASE64String text from param.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

import org.json.JSONObject;

/**
 * App服务请求返回后的解析类
 * 
 */
public class DownloadApplyPdfRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "downloadApplyPdf";
	public static final String TYPE_VALUE = "C";
	
	/**
	 * Base64 text as received; null when any check fails or the value is absent or JSON null, and
	 * no decoding happens here.
	 */
	public String fileBASE64String;
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static DownloadApplyPdfRspinfo parseJson(String content){
		DownloadApplyPdfRspinfo rspInfo = new DownloadApplyPdfRspinfo();
		// Runs before the try, outside its catch.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try{
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				if(rspInfo.error==0){
					if ("Y".equals(rspInfo.flag)) {
						if(param_obj.has("fileBASE64String")){
							if(!param_obj.isNull("fileBASE64String")) {
								rspInfo.fileBASE64String = param_obj.getString("fileBASE64String");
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
