/*
 * Carries the whole parsed ChkProductRsp in a product event typed
 * CLIENT_EVENT_CHK_PRODUCT_SUCCESS. ChkProductHandler creates it only when the response has error
 * 0 and flag "Y".
 */
package com.lorvirel.msp.insuranceplan.event;

import com.lorvirel.msp.insuranceplan.parse.ChkProductRsp;

public class ChkProductSuccessEvent extends ProductEvent {

	ChkProductRsp chkProductRsp;

	public ChkProductSuccessEvent(ChkProductRsp chkProductRsp){
		super(CLIENT_EVENT_CHK_PRODUCT_SUCCESS);
		this.chkProductRsp = chkProductRsp;
	}
	
	public ChkProductRsp getChkProductRsp() {
		return chkProductRsp;
	}

	public void setChkProductRsp(ChkProductRsp chkProductRsp) {
		this.chkProductRsp = chkProductRsp;
	}
	
}
