/*
 * Carries the whole parsed PremCalTypeRsp in a product event typed
 * CLIENT_EVENT_PREMCAL_TYPE_SUCCESS. PremCalTypeHandler creates it only when the response has
 * error 0 and flag "Y".
 */
package com.lorvirel.msp.insuranceplan.event;

import com.lorvirel.msp.insuranceplan.parse.PremCalTypeRsp;

public class PremCalTypeSuccessEvent extends ProductEvent {
	PremCalTypeRsp premCalTypeRsp;

	public PremCalTypeSuccessEvent(PremCalTypeRsp premCalTypeRsp){
		super(CLIENT_EVENT_PREMCAL_TYPE_SUCCESS);
		this.premCalTypeRsp = premCalTypeRsp;
	}
	
	public PremCalTypeRsp getPremCalTypeRsp() {
		return premCalTypeRsp;
	}

	public void setPremCalTypeRsp(PremCalTypeRsp premCalTypeRsp) {
		this.premCalTypeRsp = premCalTypeRsp;
	}
	
}
