/*
 * Event tagged IS_C_APPLY carrying a success flag, a result string and a message, all set together
 * by the constructor.
 */
package com.lorvirel.msp.mobilesign.event;

public class IsCApplyEvent extends MobileSignEvent {
	public String message=null;
	
	public boolean isSccuess=false;
	public String result;
	public IsCApplyEvent(boolean isSccuess,String result, String message) {
		super(IS_C_APPLY);
		this.isSccuess=isSccuess;
		this.result=result;
		this.message=message;
	}

}
