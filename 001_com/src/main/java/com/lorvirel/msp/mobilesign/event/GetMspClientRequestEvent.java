package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetMspClientRequestRspinfo;

public class GetMspClientRequestEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;
	public GetMspClientRequestRspinfo getMspClientRequestRspinfo;

	/**
	 * Only the response is set here. isSccuess and message keep their defaults. Event code
	 * GET_MSP_CLIENT_REQUEST.
	 */
	public GetMspClientRequestEvent(GetMspClientRequestRspinfo getMspClientRequestRspinfo) {
		super(GET_MSP_CLIENT_REQUEST);
		this.getMspClientRequestRspinfo = getMspClientRequestRspinfo;
	}
}
