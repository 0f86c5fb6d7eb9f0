/*
 * Event of type SEND_PHONE_CODE that carries the whole parsed phone-code response to listeners.
 * The field is public and also has a getter and setter, so it can be replaced after construction.
 */
package com.lorvirel.msp.login.event;

import com.lorvirel.msp.login.parse.SendPhoneCodeRspinfo;

public class SendPhoneCodeEvent extends LoginEvent{
	
	public SendPhoneCodeRspinfo sendPhoneCodeRspinfo;
	
	public SendPhoneCodeEvent(SendPhoneCodeRspinfo obj){
		super(LoginEvent.SEND_PHONE_CODE);
		this.sendPhoneCodeRspinfo = obj;
	}

	public SendPhoneCodeRspinfo getSendPhoneCodeRspinfo() {
		return sendPhoneCodeRspinfo;
	}

	public void setSendPhoneCodeRspinfo(SendPhoneCodeRspinfo sendPhoneCodeRspinfo) {
		this.sendPhoneCodeRspinfo = sendPhoneCodeRspinfo;
	}

}
