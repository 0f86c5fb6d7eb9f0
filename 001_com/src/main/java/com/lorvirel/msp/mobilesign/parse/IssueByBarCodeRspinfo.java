/*
 * Turns a reply to the issueByBarCode call into a policy code and an array of reasons the issue
 * did not pass. After parseCommonPropertyReturnParam, the inherited type, method, error and flag
 * fields are checked, and both fields are filled only for type C, method issueByBarCode, error 0
 * and flag Y.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class IssueByBarCodeRspinfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "issueByBarCode";
	
	public static final String PARAM_POLICY_CODE = "policy_no";
	public static final String PARAM_ISSUE_NOT_PASS_REASON = "ISSUE_NOT_PASS_REASON";//失败原因
	
	
	public String policyCode = null;
	public JSONArray issueNotPassReasonArray;
	
	public static IssueByBarCodeRspinfo parseJson(String content){	
		
		IssueByBarCodeRspinfo rspInfo = new IssueByBarCodeRspinfo();
		// Runs before the try, so anything it throws reaches the caller instead of the catch
		// below.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try{

			
			LorviRelLog.logInfo(content);

			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) 
				&& rspInfo.error == 0){

				if("Y".equals(rspInfo.flag)){

					if(param_obj.has(PARAM_POLICY_CODE) && !param_obj.isNull(PARAM_POLICY_CODE))
						rspInfo.policyCode = param_obj.getString(PARAM_POLICY_CODE); 

					if(param_obj.has(PARAM_ISSUE_NOT_PASS_REASON) && !param_obj.isNull(PARAM_ISSUE_NOT_PASS_REASON))
						rspInfo.issueNotPassReasonArray = param_obj.getJSONArray(PARAM_ISSUE_NOT_PASS_REASON);

				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}		
		
		return rspInfo;
	}

	
}
