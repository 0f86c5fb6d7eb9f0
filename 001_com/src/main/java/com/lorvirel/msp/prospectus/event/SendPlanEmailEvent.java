/*
 * Event tagged SEND_PLAN_EMAIL_EVENT that carries whatever SendPlanEmailRspInfo its constructor
 * receives.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.SendPlanEmailRspInfo;

public class SendPlanEmailEvent extends PlanEvent {
	public SendPlanEmailRspInfo rspInfo;

	public SendPlanEmailEvent(SendPlanEmailRspInfo rspInfo) {
		super(SEND_PLAN_EMAIL_EVENT);
		this.rspInfo = rspInfo;
	}
}
