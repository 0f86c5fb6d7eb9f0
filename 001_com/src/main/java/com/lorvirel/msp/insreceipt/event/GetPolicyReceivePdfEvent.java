/*
 * Event carrying the outcome of fetching a signed receipt PDF as three public fields (success
 * flag, Base64 file text and message) under type GET_POLICYRECEIVE_PDFEVENT.
 */
package com.lorvirel.msp.insreceipt.event;

public class GetPolicyReceivePdfEvent extends InsRecriptEvent{
	/**
	 * 返回信息
	 */
	public String message = null;
	public boolean isSccuess = false;
	public String fileBASE64String;
	
	public GetPolicyReceivePdfEvent(boolean isSccuess,String fileBASE64String,String message) {	
		super(InsRecriptEvent.GET_POLICYRECEIVE_PDFEVENT);
		this.message = message;
		this.fileBASE64String = fileBASE64String;
		this.isSccuess = isSccuess;
	}

}
