/*
 * Event carrying a GetFirstPremDueInfoRsp together with a success flag and a message, all set by
 * its single constructor; the fields are public, and the response also has accessors.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetFirstPremDueInfoRsp;

public class GetFirstPremDueInfoEvent extends MobileSignEvent {

	/**
	 * The constructor always overwrites these defaults, so an event holds whatever its creator
	 * passed, including null.
	 */
	public String message = null;
	public boolean isSccuess = false;
	public GetFirstPremDueInfoRsp getFirstPremDueInfoRsp;

	/**
	 * Unlike most events here, message comes first, then the flag, then the response. Event code
	 * GET_FIRST_PREMDUEINFO.
	 */
	public GetFirstPremDueInfoEvent(String message, boolean isSccuess, GetFirstPremDueInfoRsp getFirstPremDueInfoRsp) {
		super(GET_FIRST_PREMDUEINFO);
		this.message = message;
		this.isSccuess = isSccuess;
		this.getFirstPremDueInfoRsp = getFirstPremDueInfoRsp;
	}

	public GetFirstPremDueInfoRsp getGetFirstPremDueInfoRsp() {
		return getFirstPremDueInfoRsp;
	}

	public void setGetFirstPremDueInfoRsp(GetFirstPremDueInfoRsp getFirstPremDueInfoRsp) {
		this.getFirstPremDueInfoRsp = getFirstPremDueInfoRsp;
	}

}
