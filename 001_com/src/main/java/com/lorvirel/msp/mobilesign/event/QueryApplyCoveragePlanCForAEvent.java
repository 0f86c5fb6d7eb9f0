/*
 * Event with a success flag and a message that uses the code
 * QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_SUCCESS whatever isSccuess holds, the same code
 * QueryApplyCoveragePlanCForASuccessEvent uses.
 */
package com.lorvirel.msp.mobilesign.event;

public class QueryApplyCoveragePlanCForAEvent extends MobileSignEvent {
	
	public String message=null;
	
	public boolean isSccuess=false;
	
	public QueryApplyCoveragePlanCForAEvent(boolean isSccuess, String message) {
		super(QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_SUCCESS);
		this.message = message;
		this.isSccuess = isSccuess;
		
	}

}
