/*
 * Event carrying a BankConfigRsp; the constructor stores the response, and the accessors read or
 * replace it.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.BankConfigRsp;

public class BankConfigSuccessEvent extends MobileSignEvent {

	/**
	 * Package-private, so classes in this package can reach it directly.
	 */
	BankConfigRsp bankConfigRsp;

	public BankConfigRsp getBankConfigRsp() {
		return bankConfigRsp;
	}

	public void setBankConfigRsp(BankConfigRsp bankConfigRsp) {
		this.bankConfigRsp = bankConfigRsp;
	}

	public BankConfigSuccessEvent(BankConfigRsp bankConfigRsp) {
		// Event code GET_BANK_CONFIG_SUCCESS.
		super(GET_BANK_CONFIG_SUCCESS);
		this.bankConfigRsp = bankConfigRsp;
	}
}
