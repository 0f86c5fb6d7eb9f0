/*
 * Event of type RE_SET_PASSWORD that carries the whole parsed reset-password response to
 * listeners. The field is public and also has a getter and setter, so it can be replaced after
 * construction.
 */
package com.lorvirel.msp.login.event;

import com.lorvirel.msp.login.parse.ReSetPasswordRspinfo;

public class ReSetPasswordEvent extends LoginEvent{
	
	public ReSetPasswordRspinfo reSetPasswordRspinfo;
	
	public ReSetPasswordEvent(ReSetPasswordRspinfo reSetPasswordRspinfo){
		super(LoginEvent.RE_SET_PASSWORD);
		this.reSetPasswordRspinfo = reSetPasswordRspinfo;
	}

	public ReSetPasswordRspinfo getReSetPasswordRspinfo() {
		return reSetPasswordRspinfo;
	}

	public void setReSetPasswordRspinfo(ReSetPasswordRspinfo reSetPasswordRspinfo) {
		this.reSetPasswordRspinfo = reSetPasswordRspinfo;
	}

}
