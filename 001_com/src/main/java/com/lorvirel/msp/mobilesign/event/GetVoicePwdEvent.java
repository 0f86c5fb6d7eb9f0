/*
 * Event carrying a GetVoicePwdRsp under the type code GET_PAY_MESSAGE_SOUND_SUCCESS (7048); the
 * response field is package-private and is reached through its getter and setter.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetVoicePwdRsp;

public class GetVoicePwdEvent extends MobileSignEvent {
	
	GetVoicePwdRsp getVoicePwdRsp;
	
	public GetVoicePwdRsp getGetVoicePwdRsp() {
		return getVoicePwdRsp;
	}

	public void setGetVoicePwdRsp(GetVoicePwdRsp getVoicePwdRsp) {
		this.getVoicePwdRsp = getVoicePwdRsp;
	}

	public GetVoicePwdEvent(GetVoicePwdRsp getVoicePwdRsp) {
		
		super(GET_PAY_MESSAGE_SOUND_SUCCESS);
		
		this.getVoicePwdRsp = getVoicePwdRsp;
	}
}
