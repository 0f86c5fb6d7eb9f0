/*
 * Event tagged UPDATE_CLIENT_AUTHORIZEDACCOUNT carrying an UpdateClientAUthorizedAccountRsp.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.UpdateClientAUthorizedAccountRsp;

public class UpdateClientAUthorizedAccountEvent extends MobileSignEvent {

	/**
	 * Package-private with no default, so code in other packages uses the getter and setter; the
	 * field is filled only by the constructor or by a setter call.
	 */
	UpdateClientAUthorizedAccountRsp updateClientAUthorizedAccountRsp;
					
	public UpdateClientAUthorizedAccountRsp getUpdateClientAUthorizedAccountRsp() {
		return updateClientAUthorizedAccountRsp;
	}

	public void setUpdateClientAUthorizedAccountRsp(
			UpdateClientAUthorizedAccountRsp updateClientAUthorizedAccountRsp) {
		this.updateClientAUthorizedAccountRsp = updateClientAUthorizedAccountRsp;
	}

	public UpdateClientAUthorizedAccountEvent(
			UpdateClientAUthorizedAccountRsp updateClientAUthorizedAccountRsp) {
		
		super(UPDATE_CLIENT_AUTHORIZEDACCOUNT);
		
		this.updateClientAUthorizedAccountRsp = updateClientAUthorizedAccountRsp;
	}
	
}
