package com.lorvirel.msp.login.event;

import com.lorvirel.msp.login.entity.User;

/**
 * 登录成功: type LOGIN_SUCCESS; carries the logged-in user.
 */
public class LoginSuccessEvent extends LoginEvent {

	private User user;

	public LoginSuccessEvent(User user) {
		super(LOGIN_SUCCESS);
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}
