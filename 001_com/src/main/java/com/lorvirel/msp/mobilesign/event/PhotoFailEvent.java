/*
 * Event tagged PHOTO_UPLOAD_FIAL carrying a success flag, the photoPathName it concerns and a
 * message, all set from constructor arguments.
 */
package com.lorvirel.msp.mobilesign.event;

public class PhotoFailEvent extends MobileSignEvent {
	public String message=null;
	public String photoPathName=null;
	public boolean isSccuess=false;
	public PhotoFailEvent(boolean isSccuess,String photoPathName,String message) {
		super(PHOTO_UPLOAD_FIAL);
		this.message=message;
		this.isSccuess=isSccuess;
		this.photoPathName=photoPathName;
	}

}
