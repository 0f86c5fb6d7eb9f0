package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.ChkBeforeUpdateAccountRspinfo;

public class ChkBeforeUpdateAccountEvent extends MobileSignEvent {

	public ChkBeforeUpdateAccountRspinfo rspinfo;

	/**
	 * Wraps the pre-update account check response under event code CHK_BEFORE_UPDATE_ACCOUNT_EVENT.
	 */
	public ChkBeforeUpdateAccountEvent(ChkBeforeUpdateAccountRspinfo rspinfo) {
		super(CHK_BEFORE_UPDATE_ACCOUNT_EVENT);
		this.rspinfo = rspinfo;
	}

}
