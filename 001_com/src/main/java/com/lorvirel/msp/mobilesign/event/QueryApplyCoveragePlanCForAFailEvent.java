/*
 * The constructor fixes the event type, so callers pass only the message, which later reads return
 * unchanged and no setter alters.
 */
package com.lorvirel.msp.mobilesign.event;

/**
 * 查询C单险种计划失败: type QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_FAIL; carries the server's message.
 */
public class QueryApplyCoveragePlanCForAFailEvent extends MobileSignEvent {

	private String message;

	public QueryApplyCoveragePlanCForAFailEvent(String message) {
		super(QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
