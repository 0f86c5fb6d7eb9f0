/*
 * Event whose only payload is a GetClientInfoRspInfo, set by the constructor and exposed as a
 * public field with no accessors.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetClientInfoRspInfo;

public class GetClientInfoEvent extends MobileSignEvent {

	public GetClientInfoRspInfo getClientInfoRspInfo;

	/**
	 * Wraps the client-info response under event code GET_CLIENT_INFO_EVENT.
	 */
	public GetClientInfoEvent(GetClientInfoRspInfo getClientInfoRspInfo) {
		super(GET_CLIENT_INFO_EVENT);
		this.getClientInfoRspInfo = getClientInfoRspInfo;
	}

}
