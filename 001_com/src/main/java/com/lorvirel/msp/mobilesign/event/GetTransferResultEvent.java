/*
 * Event tagged GET_TRANSFER_RESULT that carries a GetTransferResultRspinfo, which the constructor
 * sets.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetTransferResultRspinfo;

public class GetTransferResultEvent extends MobileSignEvent {
	
	/**
	 * message and isSccuess are public and the constructor leaves them at null and false, so a
	 * caller that needs them must assign them after creation.
	 */
	public String message=null;
	
	public boolean isSccuess=false;
	
	public GetTransferResultRspinfo getTransferResultRspinfo;
	
	public GetTransferResultEvent(GetTransferResultRspinfo getTransferResultRspinfo) {
		super(GET_TRANSFER_RESULT);
		this.getTransferResultRspinfo=getTransferResultRspinfo;
	}

	public GetTransferResultRspinfo getGetTransferResultRspinfo() {
		return getTransferResultRspinfo;
	}

	public void setGetTransferResultRspinfo(
			GetTransferResultRspinfo getTransferResultRspinfo) {
		this.getTransferResultRspinfo = getTransferResultRspinfo;
	}
	
}
