package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.ClearPwdRspinfo;

public class ClearPwdEvent extends MobileSignEvent {

	public ClearPwdRspinfo rspinfo;

	/**
	 * Wraps the clear-password response under event code CLEAR_PWD_EVENT.
	 */
	public ClearPwdEvent(ClearPwdRspinfo rspinfo) {
		super(CLEAR_PWD_EVENT);
		this.rspinfo = rspinfo;
	}

}
