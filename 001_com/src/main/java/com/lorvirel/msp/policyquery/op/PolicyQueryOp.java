/*
 * Entry point for the two policy queries. Each method builds the request JSON with the matching
 * Reqinfo and pairs it with a new handler. It then passes both to httpPostSendMsg from HttpPostOp.
 * The handler's handleContent later turns the response text into a success or error event, so
 * callers get results through EventsHandler rather than return values.
 */
package com.lorvirel.msp.policyquery.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.policyquery.handler.GetIssuePolicyInfoByAgentNoHandler;
import com.lorvirel.msp.policyquery.handler.GetNotIssueYetApplyInfoByAgentNoHandler;
import com.lorvirel.msp.policyquery.json.GetIssuePolicyInfoByAgentNoReqinfo;
import com.lorvirel.msp.policyquery.json.GetNotIssueYetApplyInfoByAgentNoReqinfo;

public class PolicyQueryOp extends HttpPostOp implements PolicyQueryOpInterface{

	/**
	 * Used only to supply the app version when request JSON is built.
	 */
	private Context context;
	
	public PolicyQueryOp(Context context){
		this.context = context;
	}
	@Override
	public void getIssuePolicyInfoByAgentNo(String agentNo,String startDate, String endDate) {
		
		// A fresh handler per call, so queries do not share handler instances.
		GetIssuePolicyInfoByAgentNoHandler handler = new GetIssuePolicyInfoByAgentNoHandler();
		GetIssuePolicyInfoByAgentNoReqinfo reqObj = new GetIssuePolicyInfoByAgentNoReqinfo();
		// getJson is static, and the instance serves only to reach it.
		String jsonText = reqObj.getJson(context,agentNo, startDate, endDate);
		httpPostSendMsg(jsonText, handler);
	}

	@Override
	public void getNotIssueYetApplyInfoByAgentNo(String agentNo,String startDate, String endDate) {
		GetNotIssueYetApplyInfoByAgentNoHandler handler = new GetNotIssueYetApplyInfoByAgentNoHandler();
		GetNotIssueYetApplyInfoByAgentNoReqinfo reqObj = new GetNotIssueYetApplyInfoByAgentNoReqinfo();
		String jsonText = reqObj.getJson(context,agentNo, startDate, endDate);
		httpPostSendMsg(jsonText, handler);
	}
	

}
