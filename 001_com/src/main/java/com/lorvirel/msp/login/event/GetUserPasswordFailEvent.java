package com.lorvirel.msp.login.event;

/**
 * 获取密码失败: type GET_USER_PASSWORD_FAIL; carries the server's message.
 */
public class GetUserPasswordFailEvent extends LoginEvent {

	private String message;

	public GetUserPasswordFailEvent(String message) {
		super(GET_USER_PASSWORD_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
