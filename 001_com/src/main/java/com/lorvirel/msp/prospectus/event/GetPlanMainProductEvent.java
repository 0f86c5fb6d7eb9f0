/*
 * Event tagged GET_PLAN_MAIN_PRODUCT_EVENT carrying the GetPlanMainProductRspInfo parsed by
 * GetPlanMainProductHandler on success.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.GetPlanMainProductRspInfo;

public class GetPlanMainProductEvent extends PlanEvent {
	public GetPlanMainProductRspInfo rspInfo;

	public GetPlanMainProductEvent(GetPlanMainProductRspInfo rspInfo) {
		super(GET_PLAN_MAIN_PRODUCT_EVENT);
		this.rspInfo = rspInfo;
	}

	
}
