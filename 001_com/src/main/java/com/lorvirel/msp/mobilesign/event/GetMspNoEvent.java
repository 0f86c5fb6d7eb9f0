package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetMspNoRspinfo;

public class GetMspNoEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;
	public GetMspNoRspinfo getMspNoRspinfo;

	/**
	 * Message comes first, then the flag, then the response. Event code GET_MSPNO.
	 */
	public GetMspNoEvent(String message, boolean isSccuess, GetMspNoRspinfo getMspNoRspinfo) {
		super(GET_MSPNO);
		this.message = message;
		this.isSccuess = isSccuess;
		this.getMspNoRspinfo = getMspNoRspinfo;
	}
}
