/*
 * Event carrying a GetLastTransferResultRspinfo response; the response can be read through the
 * public field or the getter.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetLastTransferResultRspinfo;

public class GetLastTransferResultEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;
	/**
	 * The field has the same name as its type; inside this class a bare
	 * GetLastTransferResultRspinfo in an expression means the field, while in a type position it
	 * means the class.
	 */
	public GetLastTransferResultRspinfo GetLastTransferResultRspinfo;

	/**
	 * Only the response is set here. isSccuess stays false and message stays null. Event code
	 * GET_LASTTRANSFER_RESULT.
	 */
	public GetLastTransferResultEvent(GetLastTransferResultRspinfo GetLastTransferResultRspinfo) {
		super(GET_LASTTRANSFER_RESULT);
		this.GetLastTransferResultRspinfo = GetLastTransferResultRspinfo;
	}

	public GetLastTransferResultRspinfo getGetLastTransferResultRspinfo() {
		return GetLastTransferResultRspinfo;
	}

	public void setGetLastTransferResultRspinfo(GetLastTransferResultRspinfo GetLastTransferResultRspinfo) {
		this.GetLastTransferResultRspinfo = GetLastTransferResultRspinfo;
	}

}
