package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.CheckBankInfoRspinfo;

public class CheckBankInfoEvent extends MobileSignEvent {

	public CheckBankInfoRspinfo rspinfo;

	/**
	 * Wraps the bank-info check response under event code CHECK_BANK_INFO.
	 */
	public CheckBankInfoEvent(CheckBankInfoRspinfo rspinfo) {
		super(CHECK_BANK_INFO);
		this.rspinfo = rspinfo;
	}

}
