package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.ClearPwdRspinfo;

public class ClearPwdEvent extends MobileSignEvent {

	public ClearPwdRspinfo rspinfo;

	/**
	 * Wraps the clear-password response under event code 7055.
	 */
	public ClearPwdEvent(ClearPwdRspinfo rspinfo) {
		super(7055);
		this.rspinfo = rspinfo;
	}

}
