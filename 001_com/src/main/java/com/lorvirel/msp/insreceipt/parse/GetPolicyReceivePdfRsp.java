/*
 * Parses the JSON reply to getPolicyReceivePdf, keeping the Base64 file text only when type and
 * method match, error is 0 and flag is "Y". Type, method, error and flag are read from the object
 * after the inherited parseCommonPropertyReturnParam call.
 */
package com.lorvirel.msp.insreceipt.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

import org.json.JSONObject;

public class GetPolicyReceivePdfRsp extends JsonRspInfo {
	public static final String METHOD_VALUE = "getPolicyReceivePdf";
	public static final String TYPE_VALUE = "F";
	
	public String fileBASE64String;
	
	public static GetPolicyReceivePdfRsp parseJson(String content) {
		
		GetPolicyReceivePdfRsp rspInfo = new GetPolicyReceivePdfRsp();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try {
					
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE)){ // 类型
				if(rspInfo.error == 0) { // 成功
					if("Y".equals(rspInfo.flag)) { // 成功标志
						if(param_obj.has("fileBASE64String") && !param_obj.isNull("fileBASE64String"))
							rspInfo.fileBASE64String = param_obj.getString("fileBASE64String");
					}
				}
			}
			
		}catch(Exception e) {
			// Failures here are only printed, and error is not changed.
			e.printStackTrace();
		}
		
		return rspInfo;
	}

}
