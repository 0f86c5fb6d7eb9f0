package com.lorvirel.msp.mobilesign.event;

public class AddSalesmanReportEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;

	/**
	 * Carries the outcome flag and message under event code 7006.
	 */
	public AddSalesmanReportEvent(boolean isSccuess, String message) {
		super(7006);
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
