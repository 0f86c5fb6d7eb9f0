package com.lorvirel.msp.mobilesign.event;

public class AddSalesmanReportEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;

	/**
	 * Carries the outcome flag and message under event code ADD_SALESMAN_REPORT.
	 */
	public AddSalesmanReportEvent(boolean isSccuess, String message) {
		super(ADD_SALESMAN_REPORT);
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
