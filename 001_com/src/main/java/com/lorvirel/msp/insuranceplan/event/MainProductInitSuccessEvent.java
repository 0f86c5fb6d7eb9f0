/*
 * Carries the whole parsed MainProductInitRsp in a product event typed
 * CLIENT_EVENT_MAINPRODUCT_INIT_SUCCESS. MainProductInitHandler creates it only when error is 0
 * and flag is exactly "Y", so listeners can read every field of that response.
 */
package com.lorvirel.msp.insuranceplan.event;

import com.lorvirel.msp.insuranceplan.parse.MainProductInitRsp;

public class MainProductInitSuccessEvent extends ProductEvent {

	public MainProductInitRsp mainProductInitRsp;
	
	public MainProductInitSuccessEvent(MainProductInitRsp mainProductInitRsp) {
		super(CLIENT_EVENT_MAINPRODUCT_INIT_SUCCESS);
		this.mainProductInitRsp = mainProductInitRsp;
	}

	public MainProductInitRsp getMainProductInitRsp() {
		return mainProductInitRsp;
	}

	public void setMainProductInitRsp(MainProductInitRsp mainProductInitRsp) {
		this.mainProductInitRsp = mainProductInitRsp;
	}
	
}
