package com.lorvirel.msp.login.event;

/**
 * 登录失败: type LOGIN_FAIL; carries the server's message.
 */
public class LoginFailEvent extends LoginEvent {

	private String message;

	public LoginFailEvent(String message) {
		super(LOGIN_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
