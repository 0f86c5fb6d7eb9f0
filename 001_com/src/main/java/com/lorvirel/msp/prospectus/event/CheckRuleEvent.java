/*
 * Wraps a parsed CheckRuleRspInfo in an event tagged CHECK_RULE_EVENT, as built by
 * CheckRuleHandler.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.CheckRuleRspInfo;

public class CheckRuleEvent extends PlanEvent {

	public CheckRuleRspInfo rspInfo;

	public CheckRuleEvent(CheckRuleRspInfo rspInfo) {
		super(CHECK_RULE_EVENT);
		this.rspInfo = rspInfo;
	}

	
}
