/*
 * Payload-free event; only its type code UPDATE_USER_PASSWORD_SUCCESS distinguishes it.
 */
package com.lorvirel.msp.login.event;

public class UpdateUserPasswordSuccessEvent extends LoginEvent {

	public UpdateUserPasswordSuccessEvent() {
		super(UPDATE_USER_PASSWORD_SUCCESS);
		
	}
	

}
