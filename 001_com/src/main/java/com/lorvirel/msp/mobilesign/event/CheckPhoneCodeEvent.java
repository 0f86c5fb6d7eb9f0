package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.CheckPhoneCodeRspinfo;

public class CheckPhoneCodeEvent extends MobileSignEvent {

	public CheckPhoneCodeRspinfo rspinfo;

	/**
	 * Wraps the phone-code check response under event code CHECK_PHONE_CODE_EVENT.
	 */
	public CheckPhoneCodeEvent(CheckPhoneCodeRspinfo rspinfo) {
		super(CHECK_PHONE_CODE_EVENT);
		this.rspinfo = rspinfo;
	}

}
