/*
 * Event tagged GET_MAIN_PRODUCT_PARTICULARINFO_EVENT whose only payload is the
 * GetMainProductParticularInfoRspInfo that its handler parsed from a response with error 0.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.GetMainProductParticularInfoRspInfo;

public class GetMainProductParticularInfoEvent extends PlanEvent {
	public GetMainProductParticularInfoRspInfo rspInfo;
	public GetMainProductParticularInfoEvent(GetMainProductParticularInfoRspInfo rspInfo) {
		super(GET_MAIN_PRODUCT_PARTICULARINFO_EVENT);
		this.rspInfo = rspInfo;
	}

}
