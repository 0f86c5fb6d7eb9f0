/*
 * Wraps a successfully parsed not-yet-issued response in an event of type 9003.
 * GetNotIssueYetApplyInfoByAgentNoHandler puts it on EventsHandler before dispatching.
 */
package com.lorvirel.msp.policyquery.event;

import com.lorvirel.msp.policyquery.parse.GetNotIssueYetApplyInfoByAgentNoRspinfo;

public class GetNotIssueYetApplyInfoByAgentNoEvent  extends PolicyQueryEvent{
	/**
	 * Public so receivers read policyQueryBeanList directly.
	 */
	public GetNotIssueYetApplyInfoByAgentNoRspinfo getNotIssueYetApplyInfoByAgentNoRspinfo;

	public GetNotIssueYetApplyInfoByAgentNoEvent(
			
			GetNotIssueYetApplyInfoByAgentNoRspinfo getNotIssueYetApplyInfoByAgentNoRspinfo) {
		super(PolicyQueryEvent.GET_NOT_ISSUEYETAPPLY_INFO_BY_AGENTNO);
		this.getNotIssueYetApplyInfoByAgentNoRspinfo = getNotIssueYetApplyInfoByAgentNoRspinfo;
	}
}
