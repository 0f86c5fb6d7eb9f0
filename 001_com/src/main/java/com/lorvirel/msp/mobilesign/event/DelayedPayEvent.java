package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.DelayedPayRspinfo;

public class DelayedPayEvent extends MobileSignEvent {

	public DelayedPayRspinfo delayedPayRspinfo;

	/**
	 * The argument is stored as delayedPayRspinfo whatever its name. Event code 7053.
	 */
	public DelayedPayEvent(DelayedPayRspinfo modifyPremTypeRspinfo) {

		super(7053);
		this.delayedPayRspinfo = modifyPremTypeRspinfo;
	}

}
