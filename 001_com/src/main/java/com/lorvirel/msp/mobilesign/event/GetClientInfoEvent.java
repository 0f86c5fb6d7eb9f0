package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetClientInfoRspInfo;

public class GetClientInfoEvent extends MobileSignEvent {

	public GetClientInfoRspInfo getClientInfoRspInfo;

	/**
	 * Wraps the client-info response under event code 7054.
	 */
	public GetClientInfoEvent(GetClientInfoRspInfo getClientInfoRspInfo) {
		super(7054);
		this.getClientInfoRspInfo = getClientInfoRspInfo;
	}

}
