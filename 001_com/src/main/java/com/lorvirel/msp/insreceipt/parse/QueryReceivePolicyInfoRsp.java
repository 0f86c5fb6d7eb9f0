/*
 * Turns the JSON reply to queryReceivePolicyInfo into flat policy, applicant, agent, branch and
 * account fields. parseJson checks msg.type and msg.method first and reads msg.param only when
 * both match; param.error then selects the success branch or errorMsg. On success the p_ fields
 * are copied only when flag is "Y", while message is read whatever the flag. A missing required
 * key or malformed text is caught, logged and reported as error -3.
 */
package com.lorvirel.msp.insreceipt.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class QueryReceivePolicyInfoRsp extends JsonRspInfo{

	public static final String METHOD_VALUE = "queryReceivePolicyInfo";
	public static final String TYPE_VALUE = "F";
	
	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	
	private String type;
	private String method;
	
	public String flag;
	public String message;
	
	/**
	 * Filled from param keys with a p_ prefix, such as policyNo from p_policy_no and applicantIdNo
	 * from p_app_idno; all stay null unless flag is "Y".
	 */
	public String p_flag;  
	public String p_message;  
	public String policyNo; 
	public String effectDate; 
	public String applicantName;
	public String applicantSex; 
	public String applicantBirthday; 
	public String applicantIdType; 
	public String applicantIdNo; 
	public String applicantMobile; 
	public String insuredName; 
	public String agentName;
	public String agentNo;
	public String branchCode;
	public String branchAddress; 
	public String inAccountNo; 
	public String outAccountNo; 
	
	
	public static QueryReceivePolicyInfoRsp parseJson(String content) {
		
		QueryReceivePolicyInfoRsp rspInfo = new QueryReceivePolicyInfoRsp();
		
		try {
			
			LorviRelLog.logInfo(content);
			
			JSONObject jsonObject = new JSONObject(content);
			
			JSONObject msg_obj = jsonObject.getJSONObject("msg");
			
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
				
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE)){ // 类型
				
				JSONObject param_obj = msg_obj.getJSONObject("param");
				
				rspInfo.error = param_obj.getInt("error");
								
				if(rspInfo.error == 0) { // 成功
										
					// getString throws when flag is absent, which sends control to the catch and
					// turns the result into error -3 even though error was set to 0 just before.
					rspInfo.flag = param_obj.getString(PARAM_FLAG);
					
					if("Y".equals(rspInfo.flag)) {
						// Each optional key falls back to "" when absent, so callers cannot tell
						// an absent value from an empty one; with flag "Y" none of these fields is
						// left null.
						rspInfo.p_flag = param_obj.has("p_flag")?param_obj.getString("p_flag"):""; 
						rspInfo.p_message = param_obj.has("p_message")?param_obj.getString("p_message"):"";  
						rspInfo.policyNo = param_obj.has("p_policy_no")?param_obj.getString("p_policy_no"):""; 
						rspInfo.effectDate = param_obj.has("p_effect_date")?param_obj.getString("p_effect_date"):""; 
						rspInfo.applicantName = param_obj.has("p_app_name")?param_obj.getString("p_app_name"):"";
						rspInfo.applicantSex = param_obj.has("p_app_sex")?param_obj.getString("p_app_sex"):""; 
						rspInfo.applicantBirthday = param_obj.has("p_app_birthday")?param_obj.getString("p_app_birthday"):""; 
						rspInfo.applicantIdType = param_obj.has("p_app_id_type")?param_obj.getString("p_app_id_type"):""; 
						rspInfo.applicantIdNo = param_obj.has("p_app_idno")?param_obj.getString("p_app_idno"):""; 
						rspInfo.applicantMobile = param_obj.has("p_app_mobile")?param_obj.getString("p_app_mobile"):""; 
						rspInfo.insuredName = param_obj.has("p_insured_name")?param_obj.getString("p_insured_name"):"";
						rspInfo.agentName = param_obj.has("p_agent_name")?param_obj.getString("p_agent_name"):"";
						rspInfo.agentNo = param_obj.has("p_agent_no")?param_obj.getString("p_agent_no"):"";
						rspInfo.branchCode = param_obj.has("p_branch_code")?param_obj.getString("p_branch_code"):"";
						rspInfo.branchAddress = param_obj.has("p_branch_address")?param_obj.getString("p_branch_address"):""; 
						rspInfo.inAccountNo = param_obj.has("p_in_account_no")?param_obj.getString("p_in_account_no"):""; 
						rspInfo.outAccountNo = param_obj.has("p_out_account_no")?param_obj.getString("p_out_account_no"):""; 
					}
					
					// message is read after the flag block, so it is set for "Y" and for other
					// flags alike.
					if(param_obj.isNull("message"))
						rspInfo.message = null;
					else
						rspInfo.message = param_obj.getString("message");
										
				} else { // 错误信息
					if(param_obj.isNull("errorMsg"))
						rspInfo.errorMsg = null;
					else
						rspInfo.errorMsg = param_obj.getString("errorMsg");
				}
			} // type
			
		} catch (Exception ex) {
			// Fields assigned before the failing step keep their values; only error marks the
			// result as unusable.
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("QueryReceivePolicyInfoRsp", ex.getMessage(), ex);
		} 
		
		return rspInfo;
	}

}
