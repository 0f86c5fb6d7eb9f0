/*
 * Payload-free event; only its type code GET_USER_PASSWORD_SUCCESS distinguishes it.
 */
package com.lorvirel.msp.login.event;

public class GetUserPasswordSuccessEvent extends LoginEvent {

	public GetUserPasswordSuccessEvent() {
		super(GET_USER_PASSWORD_SUCCESS);
	}
}
