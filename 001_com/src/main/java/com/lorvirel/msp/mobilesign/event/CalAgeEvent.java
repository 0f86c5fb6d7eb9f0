package com.lorvirel.msp.mobilesign.event;

public class CalAgeEvent extends MobileSignEvent{

	public String message = null;
	public boolean isSccuess = false;
	public int age;
	/**
	 * Carries the computed age, the outcome flag and a message under code CAL_AGE.
	 */
	public CalAgeEvent(boolean isSccuess,int age,String message) {
		super(CAL_AGE);
		this.isSccuess = isSccuess;
		this.age=age;
		this.message = message;
	}
}
