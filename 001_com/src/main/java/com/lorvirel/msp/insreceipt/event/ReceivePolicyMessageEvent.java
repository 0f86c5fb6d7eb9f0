/*
 * Event wrapping the parsed response to a policy signing request, typed RECEIVE_POLICY_MESSAGE.
 */
package com.lorvirel.msp.insreceipt.event;

import com.lorvirel.msp.insreceipt.parse.ReceivePolicyMessageRsp;

public class ReceivePolicyMessageEvent extends InsRecriptEvent {
	
	ReceivePolicyMessageRsp receivePolicyMessageRsp;

	public ReceivePolicyMessageRsp getReceivePolicyMessageRsp() {
		return receivePolicyMessageRsp;
	}

	public void setReceivePolicyMessageRsp(
			ReceivePolicyMessageRsp receivePolicyMessageRsp) {
		this.receivePolicyMessageRsp = receivePolicyMessageRsp;
	}

	/**
	 * ReceivePolicyMessageHandler passes the whole response object here after checking that its
	 * error field is 0, and listeners read the details from it.
	 */
	public ReceivePolicyMessageEvent(ReceivePolicyMessageRsp receivePolicyMessageRsp) {
		super(InsRecriptEvent.RECEIVE_POLICY_MESSAGE);
		this.receivePolicyMessageRsp = receivePolicyMessageRsp;
	}
	

}
