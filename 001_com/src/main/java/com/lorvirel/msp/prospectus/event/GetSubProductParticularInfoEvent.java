/*
 * Event tagged GET_SUBPRODUCT_PARTICULAR_INFO_EVENT whose payload is the
 * GetSubProductParticularInfoRspInfo that its handler parsed from a response with error 0.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.GetSubProductParticularInfoRspInfo;

public class GetSubProductParticularInfoEvent extends PlanEvent {
	public GetSubProductParticularInfoRspInfo rspInfo;

	public GetSubProductParticularInfoEvent(GetSubProductParticularInfoRspInfo rspInfo) {
		super(GET_SUBPRODUCT_PARTICULAR_INFO_EVENT);
		this.rspInfo = rspInfo;
	}

	
}
