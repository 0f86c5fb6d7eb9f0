/*
 * Wraps a successfully parsed issued-policy response in an event of type 9002, which the handler
 * puts on EventsHandler for dispatch.
 */
package com.lorvirel.msp.policyquery.event;

import com.lorvirel.msp.policyquery.parse.GetIssuePolicyInfoByAgentNoRspinfo;

public class GetIssuePolicyInfoByAgentNoEvent extends PolicyQueryEvent{
	/**
	 * Public so receivers read the parsed list straight from the response object.
	 */
	public GetIssuePolicyInfoByAgentNoRspinfo  getIssuePolicyInfoByAgentNoRspinfo;

	public GetIssuePolicyInfoByAgentNoEvent(
			GetIssuePolicyInfoByAgentNoRspinfo getIssuePolicyInfoByAgentNoRspinfo) {
		super(PolicyQueryEvent.GET_ISSUEPOLICY_INFO_BY_AGENTNO);
		this.getIssuePolicyInfoByAgentNoRspinfo = getIssuePolicyInfoByAgentNoRspinfo;
	}
}
