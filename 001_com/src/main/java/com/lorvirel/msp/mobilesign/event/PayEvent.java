/*
 * Event tagged PAY_RESULT carrying a PayRspinfo; the public message and isSccuess fields start as
 * null and false, and the constructor does not touch them.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.PayRspinfo;

public class PayEvent extends MobileSignEvent {
	
	public String message=null;
	
	public boolean isSccuess=false;
	
	public PayRspinfo payRspinfo;
	
	public PayEvent(PayRspinfo payRspinfo) {
		super(PAY_RESULT);
		this.payRspinfo=payRspinfo;
	}

	public PayRspinfo getPayRspinfo() {
		return payRspinfo;
	}

	public void setPayRspinfo(PayRspinfo payRspinfo) {
		this.payRspinfo = payRspinfo;
	}
	
}
