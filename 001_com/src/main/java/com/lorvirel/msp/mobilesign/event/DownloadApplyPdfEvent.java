package com.lorvirel.msp.mobilesign.event;

public class DownloadApplyPdfEvent extends MobileSignEvent {

	public String message = null;
	public boolean isSccuess = false;
	public String fileBASE64String;

	/**
	 * Arguments come in the order flag, file string, message. Event code DOWNLOAD_APPLY_PDF.
	 */
	public DownloadApplyPdfEvent(boolean isSccuess, String fileBASE64String,
			String message) {
		super(DOWNLOAD_APPLY_PDF);
		this.message = message;
		this.fileBASE64String = fileBASE64String;
		this.isSccuess = isSccuess;
	}
}
