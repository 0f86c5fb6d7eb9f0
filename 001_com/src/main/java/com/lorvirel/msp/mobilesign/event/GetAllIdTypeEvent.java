package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetAllIdTypeRsp;

public class GetAllIdTypeEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;
	public GetAllIdTypeRsp getAllIdTypeRsp;
		

	/**
	 * Only the response is set here. isSccuess stays false and message stays null. Event code
	 * GET_ALL_IDTYPE.
	 */
	public GetAllIdTypeEvent(GetAllIdTypeRsp getAllIdTypeRsp) {
		super(GET_ALL_IDTYPE);
		this.getAllIdTypeRsp = getAllIdTypeRsp;
	}

	public GetAllIdTypeRsp getGetAllIdTypeRsp() {
		return getAllIdTypeRsp;
	}

	public void setGetAllIdTypeRsp(GetAllIdTypeRsp getAllIdTypeRsp) {
		this.getAllIdTypeRsp = getAllIdTypeRsp;
	}

}
