/*
 * Event tagged CAL_PRODUCT_PEM_OR_AMT_EVENT that carries the parsed CalProductPemOrAmtRspInfo from
 * its handler to listeners.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.CalProductPemOrAmtRspInfo;

public class CalProductPemOrAmtEvent extends PlanEvent {

	public CalProductPemOrAmtRspInfo rspInfo;

	public CalProductPemOrAmtEvent(CalProductPemOrAmtRspInfo rspInfo) {
		super(CAL_PRODUCT_PEM_OR_AMT_EVENT);
		this.rspInfo = rspInfo;
	}

	
}
