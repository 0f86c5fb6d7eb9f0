/*
 * Event tagged IMAGE_UPLOADING that reports an upload outcome as a success flag plus a message.
 */
package com.lorvirel.msp.mobilesign.event;

public class ImageUploadingEvent extends MobileSignEvent {
	public String message=null;
	
	public boolean isSccuess=false;

	public ImageUploadingEvent(boolean isSccuess,String message) {
		super(IMAGE_UPLOADING);
		this.isSccuess=isSccuess;
		this.message=message;
	}

}
