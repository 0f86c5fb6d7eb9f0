package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.ChkBeforeUpdateAccountRspinfo;

public class ChkBeforeUpdateAccountEvent extends MobileSignEvent {

	public ChkBeforeUpdateAccountRspinfo rspinfo;

	/**
	 * Wraps the pre-update account check response under event code 7052.
	 */
	public ChkBeforeUpdateAccountEvent(ChkBeforeUpdateAccountRspinfo rspinfo) {
		super(7052);
		this.rspinfo = rspinfo;
	}

}
