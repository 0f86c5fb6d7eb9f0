/*
 * Event tagged INIT_ADD_PRODUCT_PREM_PERIOD_AND_COVER_PERIOD_EVENT; it carries the parsed
 * InitAddProductPremPeriodAndCoverPeriodRspInfo that its handler creates when the response error
 * code is 0.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.InitAddProductPremPeriodAndCoverPeriodRspInfo;

public class InitAddProductPremPeriodAndCoverPeriodEvent extends PlanEvent {	
	public InitAddProductPremPeriodAndCoverPeriodRspInfo rspInfo;

	public InitAddProductPremPeriodAndCoverPeriodEvent(InitAddProductPremPeriodAndCoverPeriodRspInfo rspInfo) {
		super(INIT_ADD_PRODUCT_PREM_PERIOD_AND_COVER_PERIOD_EVENT);
		this.rspInfo = rspInfo;
	}

}
