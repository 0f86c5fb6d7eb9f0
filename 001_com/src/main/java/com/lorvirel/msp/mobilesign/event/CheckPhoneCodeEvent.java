package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.CheckPhoneCodeRspinfo;

public class CheckPhoneCodeEvent extends MobileSignEvent {

	public CheckPhoneCodeRspinfo rspinfo;

	/**
	 * Wraps the phone-code check response under event code 7056.
	 */
	public CheckPhoneCodeEvent(CheckPhoneCodeRspinfo rspinfo) {
		super(7056);
		this.rspinfo = rspinfo;
	}

}
