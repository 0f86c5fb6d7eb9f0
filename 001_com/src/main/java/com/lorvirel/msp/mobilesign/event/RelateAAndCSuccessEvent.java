/*
 * Event tagged RELATE_A_AND_C_SUCCESS holding a matchFlag string; the no-argument constructor
 * leaves it null until setMatchFlag or a direct write fills it.
 */
package com.lorvirel.msp.mobilesign.event;

public class RelateAAndCSuccessEvent extends MobileSignEvent {

	public String matchFlag;
	
	public RelateAAndCSuccessEvent() {
		super(RELATE_A_AND_C_SUCCESS);
	}
	
	public RelateAAndCSuccessEvent(String matchFlag) {
		super(RELATE_A_AND_C_SUCCESS);
		this.matchFlag = matchFlag;
	}

	public String getMatchFlag() {
		return matchFlag;
	}

	public void setMatchFlag(String matchFlag) {
		this.matchFlag = matchFlag;
	}
	
}
