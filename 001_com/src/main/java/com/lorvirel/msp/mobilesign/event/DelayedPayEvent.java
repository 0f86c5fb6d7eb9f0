package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.DelayedPayRspinfo;

public class DelayedPayEvent extends MobileSignEvent {

	public DelayedPayRspinfo delayedPayRspinfo;

	/**
	 * The argument is stored as delayedPayRspinfo whatever its name. Event code DELAYED_PAY_EVENT.
	 */
	public DelayedPayEvent(DelayedPayRspinfo modifyPremTypeRspinfo) {

		super(DELAYED_PAY_EVENT);
		this.delayedPayRspinfo = modifyPremTypeRspinfo;
	}

}
