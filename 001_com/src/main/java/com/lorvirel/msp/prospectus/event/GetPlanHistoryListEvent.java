/*
 * History-list result event tagged GET_PLAN_HISTORY_LIST_EVENT; unlike the events that wrap a
 * whole response object, it keeps the success flag, message and plan list as separate public
 * fields.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.entity.PlanInfoDTO;

import java.util.List;

public class GetPlanHistoryListEvent extends PlanEvent {

	public String message = null;
	public boolean isSccuess = false;
	public List<PlanInfoDTO> planInfoList = null;
    
	public GetPlanHistoryListEvent(boolean isSccuess, List<PlanInfoDTO> planInfoList,String message) {
		super(GET_PLAN_HISTORY_LIST_EVENT);
		this.planInfoList = planInfoList;
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
