package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.CheckBankInfoRspinfo;

public class CheckBankInfoEvent extends MobileSignEvent {

	public CheckBankInfoRspinfo rspinfo;

	/**
	 * Wraps the bank-info check response under event code 7050.
	 */
	public CheckBankInfoEvent(CheckBankInfoRspinfo rspinfo) {
		super(7050);
		this.rspinfo = rspinfo;
	}

}
