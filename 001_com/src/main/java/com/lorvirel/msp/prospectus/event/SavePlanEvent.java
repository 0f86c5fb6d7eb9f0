/*
 * Event tagged SAVE_PLAN_EVENT that carries the SavePlanRspInfo parsed by SavePlanHandler.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.SavePlanRspInfo;

public class SavePlanEvent extends PlanEvent {
	public SavePlanRspInfo rspInfo;

	public SavePlanEvent(SavePlanRspInfo rspInfo) {
		super(SAVE_PLAN_EVENT);
		this.rspInfo = rspInfo;
	}

	
}
