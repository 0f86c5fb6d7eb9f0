/*
 * Event of type CLIENT_EVENT_UPLOAD_ERR_LOG carrying a success flag and a file name in public
 * fields that the constructor sets.
 */
package com.lorvirel.msp.login.event;

public class UploadErrLogEvent extends LoginEvent{

	public boolean isSccuess;
	public String fileName;
	public UploadErrLogEvent(boolean isSccuess, String fileName) {
		super(CLIENT_EVENT_UPLOAD_ERR_LOG);
		this.isSccuess = isSccuess;
		this.fileName = fileName;
	}

}
