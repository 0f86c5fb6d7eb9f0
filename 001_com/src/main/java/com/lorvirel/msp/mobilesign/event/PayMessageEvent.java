/*
 * Event tagged GET_PAY_MESSAGE_SUCCESS carrying a PayMessageRsp in a package-private field, which
 * other packages read and replace only through its getter and setter.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.PayMessageRsp;

public class PayMessageEvent extends MobileSignEvent {
	
	PayMessageRsp payMessageRsp;

	public PayMessageRsp getPayMessageRsp() {
		return payMessageRsp;
	}

	public void setPayMessageRsp(PayMessageRsp payMessageRsp) {
		this.payMessageRsp = payMessageRsp;
	}

	public PayMessageEvent(PayMessageRsp payMessageRsp) {
		
		super(GET_PAY_MESSAGE_SUCCESS);
		
		this.payMessageRsp = payMessageRsp;
	}
}
