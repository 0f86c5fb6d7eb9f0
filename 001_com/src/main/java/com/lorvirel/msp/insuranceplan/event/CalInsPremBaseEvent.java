/*
 * Wraps a parsed CalInsPremBaseRsp in a product event typed CLIENT_EVENT_CALINSPREMBASE.
 * CalInsPremBaseHandler builds it only when the response has error 0, and listeners read the
 * response through the public field or the getter.
 */
package com.lorvirel.msp.insuranceplan.event;

import com.lorvirel.msp.insuranceplan.parse.CalInsPremBaseRsp;

public class CalInsPremBaseEvent extends ProductEvent {
	public CalInsPremBaseRsp calInsPremBaseRsp;
	public CalInsPremBaseEvent(CalInsPremBaseRsp calInsPremBaseRsp) {
		super(CLIENT_EVENT_CALINSPREMBASE);
		this.calInsPremBaseRsp = calInsPremBaseRsp;
	}
	public CalInsPremBaseRsp getCalInsPremBaseRsp() {
		return calInsPremBaseRsp;
	}
	public void setCalInsPremBaseRsp(CalInsPremBaseRsp calInsPremBaseRsp) {
		this.calInsPremBaseRsp = calInsPremBaseRsp;
	}
	
}
