/*
 * Delete-result event tagged DELETE_PLAN_INFO_EVENT that holds the success flag and message; the
 * constructor leaves planInfoList at its null default.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.entity.PlanInfoDTO;

import java.util.List;

public class DeletePlanInfoEvent extends PlanEvent {
	public String message = null;
	public boolean isSccuess = false;
	public List<PlanInfoDTO> planInfoList = null;

	public DeletePlanInfoEvent(boolean isSccuess, String message) {
		super(DELETE_PLAN_INFO_EVENT);
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
