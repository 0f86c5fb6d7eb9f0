package com.lorvirel.msp.login.event;

/**
 * 修改密码失败: type UPDATE_USER_PASSWORD_FAIL; carries the server's message.
 */
public class UpdateUserPasswordFailEvent extends LoginEvent {

	private String message;

	public UpdateUserPasswordFailEvent(String message) {
		super(UPDATE_USER_PASSWORD_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
