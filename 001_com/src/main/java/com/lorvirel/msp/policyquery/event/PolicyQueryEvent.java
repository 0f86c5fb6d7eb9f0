/*
 * Base event for policy queries. The constructor stores the given code, one of the two constants
 * below, through setEventType.
 */
package com.lorvirel.msp.policyquery.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class PolicyQueryEvent extends ActionEvent{
	public static final int GET_ISSUEPOLICY_INFO_BY_AGENTNO = 9002;
	public static final int GET_NOT_ISSUEYETAPPLY_INFO_BY_AGENTNO = 9003;
	public PolicyQueryEvent(int type) {
		super();
		this.setEventType(type);
	}
}
