package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetMspClientRequestRspinfo;

public class GetMspClientRequestEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;
	public GetMspClientRequestRspinfo getMspClientRequestRspinfo;

	/**
	 * Only the response is set here. isSccuess and message keep their defaults. Event code 7014.
	 */
	public GetMspClientRequestEvent(GetMspClientRequestRspinfo getMspClientRequestRspinfo) {
		super(7014);
		this.getMspClientRequestRspinfo = getMspClientRequestRspinfo;
	}
}
