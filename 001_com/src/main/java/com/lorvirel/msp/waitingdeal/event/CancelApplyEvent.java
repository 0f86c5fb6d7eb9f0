/*
 * Wraps a parsed cancel-apply response in an event tagged with the cancel-apply type code.
 */
package com.lorvirel.msp.waitingdeal.event;

import com.lorvirel.msp.waitingdeal.parse.CancelApplyRsp;

public class CancelApplyEvent extends WaitDealEvent{

	public CancelApplyRsp rsp;

	public CancelApplyEvent(CancelApplyRsp rsp) {
		super();
		setEventType(CLIENT_EVENT_CANCEL_APPLY);
		this.rsp = rsp;
	}


}
