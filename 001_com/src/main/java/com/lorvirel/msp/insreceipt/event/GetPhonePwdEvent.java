/*
 * Event carrying the parsed SMS verification code response, raised with type GET_PHONE_PWD.
 */
package com.lorvirel.msp.insreceipt.event;

import com.lorvirel.msp.insreceipt.parse.GetPhonePwdRsp;

public class GetPhonePwdEvent extends InsRecriptEvent {
	
	GetPhonePwdRsp getPhonePwdRsp;

	public GetPhonePwdRsp getGetPhonePwdRsp() {
		return getPhonePwdRsp;
	}

	public void setGetPhonePwdRsp(GetPhonePwdRsp getPhonePwdRsp) {
		this.getPhonePwdRsp = getPhonePwdRsp;
	}


	/**
	 * The type is fixed here; the setter swaps only the response, never the type.
	 */
	public GetPhonePwdEvent(GetPhonePwdRsp getPhonePwdRsp) {
		super(InsRecriptEvent.GET_PHONE_PWD);
		this.getPhonePwdRsp = getPhonePwdRsp;
	}

}
