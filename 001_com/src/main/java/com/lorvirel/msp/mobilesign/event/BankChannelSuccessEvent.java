/*
 * Event carrying a BankChannelRsp; the constructor stores the response, and the accessors read or
 * replace it.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.BankChannelRsp;

public class BankChannelSuccessEvent extends MobileSignEvent {

	/**
	 * Package-private, so classes in this package can also use it without the accessors.
	 */
	BankChannelRsp bankChannelRsp;
	
	public BankChannelRsp getBankChannelRsp() {
		return bankChannelRsp;
	}

	public void setBankChannelRsp(BankChannelRsp bankChannelRsp) {
		this.bankChannelRsp = bankChannelRsp;
	}

	public BankChannelSuccessEvent(BankChannelRsp bankChannelRsp) {
		// Event code GET_BANK_CHANNELRSP_SUCCESS.
		super(GET_BANK_CHANNELRSP_SUCCESS);
		this.bankChannelRsp = bankChannelRsp;
	}
}
