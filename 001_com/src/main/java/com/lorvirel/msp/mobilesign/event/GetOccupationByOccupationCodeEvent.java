/*
 * Wraps a GetOccupationByOccupationCodeRspinfo result in an event tagged
 * GET_OCCUPATION_BY_OCCUPATION_CODE; the constructor stores the result, and the setter can replace
 * it afterwards.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.GetOccupationByOccupationCodeRspinfo;

public class GetOccupationByOccupationCodeEvent extends MobileSignEvent {

	public GetOccupationByOccupationCodeEvent(GetOccupationByOccupationCodeRspinfo rspinfo) {
		super(GET_OCCUPATION_BY_OCCUPATION_CODE);
		this.rspinfo = rspinfo;
	}

	private GetOccupationByOccupationCodeRspinfo rspinfo;

	public GetOccupationByOccupationCodeRspinfo getRspinfo() {
		return rspinfo;
	}

	public void setRspinfo(GetOccupationByOccupationCodeRspinfo rspinfo) {
		this.rspinfo = rspinfo;
	}
}
