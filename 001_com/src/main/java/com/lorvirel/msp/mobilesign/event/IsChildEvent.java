/*
 * Event tagged IS_CHILD carrying two separate booleans, isSccuess and isChild, plus a message, all
 * fixed by its one constructor.
 */
package com.lorvirel.msp.mobilesign.event;

public class IsChildEvent extends MobileSignEvent {
	
	public String message=null;
	
	public boolean isSccuess=false;
	
	public boolean isChild;
	
	public IsChildEvent(boolean isSccuess, boolean isChild ,String message) {
		super(IS_CHILD);
		this.isSccuess=isSccuess;
		this.isChild = isChild;
		this.message=message;
	}
}
