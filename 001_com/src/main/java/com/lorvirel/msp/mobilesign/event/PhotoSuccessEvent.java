/*
 * Event tagged PHOTO_UPLOAD_SUCCESS with the same three fields as PhotoFailEvent; only the type
 * code differs, and isSccuess still comes from the caller.
 */
package com.lorvirel.msp.mobilesign.event;

public class PhotoSuccessEvent extends MobileSignEvent {
	public String message=null;
	public String photoPathName=null;
	public boolean isSccuess=false;
	public PhotoSuccessEvent(boolean isSccuess,String photoPathName,String message) {
		super(PHOTO_UPLOAD_SUCCESS);
		this.message=message;
		this.isSccuess=isSccuess;
		this.photoPathName=photoPathName;
	}

}
