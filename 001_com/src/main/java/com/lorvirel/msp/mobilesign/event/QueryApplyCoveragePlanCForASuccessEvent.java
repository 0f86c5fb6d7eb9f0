/*
 * Event tagged QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_SUCCESS carrying relateBarCode, which can be set
 * by the constructor or the setter.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.entity.ApplyBar;

import java.util.List;

public class QueryApplyCoveragePlanCForASuccessEvent extends MobileSignEvent {

	public String relateBarCode;
	
	/**
	 * These two public fields have no constructor parameter or accessor, so callers assign them
	 * directly, and otherwise they stay null.
	 */
	public String relateApplyBarCode1;
	public String relateApplyBarCode2;
	
	public QueryApplyCoveragePlanCForASuccessEvent() {
		super(QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_SUCCESS);
	}
	
	public QueryApplyCoveragePlanCForASuccessEvent(String relateBarCode) {
		super(QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_SUCCESS);
		this.relateBarCode = relateBarCode;
	}

	public String getRelateBarCode() {
		return relateBarCode;
	}

	public void setRelateBarCode(String relateBarCode) {
		this.relateBarCode = relateBarCode;
	}
	
	private List<ApplyBar> applyBarList = null;
	
}
