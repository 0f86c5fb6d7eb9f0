/*
 * Carries a parsed GenPdfRspInfo to listeners under the GEN_PDF_EVENT type code.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.GenPdfRspInfo;

public class GenPdfEvent extends PlanEvent {
	public GenPdfRspInfo rspInfo;

	public GenPdfEvent(GenPdfRspInfo rspInfo) {
		super(GEN_PDF_EVENT);
		this.rspInfo = rspInfo;
	}
}
