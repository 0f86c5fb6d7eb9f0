/*
 * Event tagged SAVE_MSP_CLIENT_REQUEST carrying a SaveMspClientRequestRspinfo.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.SaveMspClientRequestRspinfo;

public class SaveMspClientRequestEvent extends MobileSignEvent {
	
	public String message=null;
	
	/**
	 * Starts as true here, and the constructor does not set it, so it stays true unless a caller
	 * assigns false; message likewise stays null.
	 */
	public boolean isSccuess=true;
	
	public SaveMspClientRequestRspinfo saveMspClientRequestRspinfo;
	
	public SaveMspClientRequestEvent(SaveMspClientRequestRspinfo saveMspClientRequestRspinfo) {
		super(SAVE_MSP_CLIENT_REQUEST);
		this.saveMspClientRequestRspinfo=saveMspClientRequestRspinfo;
	}
	
	

	public SaveMspClientRequestRspinfo getSaveMspClientRequestRspinfo() {
		return saveMspClientRequestRspinfo;
	}



	public void setSaveMspClientRequestRspinfo(
			SaveMspClientRequestRspinfo saveMspClientRequestRspinfo) {
		this.saveMspClientRequestRspinfo = saveMspClientRequestRspinfo;
	}
}
