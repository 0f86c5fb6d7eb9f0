/*
 * Base for the login module's events: the constructor records the given type through setEventType,
 * and this class defines the integer codes the subclasses pass up. Codes listed here are 1003,
 * 1004 and 1009 to 1015, so a new code must not reuse any of these.
 */
package com.lorvirel.msp.login.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class LoginEvent extends ActionEvent{
	
	public static final int LOGIN_SUCCESS=1003;
	public static final int LOGIN_FAIL=1004;
	public static final int GET_USER_PASSWORD_SUCCESS=1009;
	public static final int GET_USER_PASSWORD_FAIL=1010;
	public static final int UPDATE_USER_PASSWORD_SUCCESS=1011;
	public static final int UPDATE_USER_PASSWORD_FAIL=1012;
	public static final int CLIENT_EVENT_UPLOAD_ERR_LOG=1013;
	public static final int SEND_PHONE_CODE=1014;
	public static final int RE_SET_PASSWORD=1015;

	public LoginEvent(int type) {
		this.setEventType(type);
	}

}
