/*
 * Event tagged GET_PLAN_INFO_EVENT that hands the parsed GetPlanInfoRspInfo from
 * GetPlanInfoHandler to listeners.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.GetPlanInfoRspInfo;

public class GetPlanInfoEvent extends PlanEvent {
	public GetPlanInfoRspInfo rspInfo;

	public GetPlanInfoEvent(GetPlanInfoRspInfo rspInfo) {
		super(GET_PLAN_INFO_EVENT);
		this.rspInfo = rspInfo;
	}
}
