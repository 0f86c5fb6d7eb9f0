/*
 * Event tagged PREVIEW_NEWEST_HEALTH_REPORT_PDF carrying a success flag, a message and the report
 * PDF as a string in pdfBase64.
 */
package com.lorvirel.msp.mobilesign.event;

public class PreviewNewestHealthReportPdfEvent extends MobileSignEvent {
	
	public PreviewNewestHealthReportPdfEvent(boolean isSccuess, String pdfBase64, String message) {
		super(PREVIEW_NEWEST_HEALTH_REPORT_PDF);
		this.message = message;
		this.pdfBase64 = pdfBase64;
		this.isSccuess = isSccuess;
	}
	
	public String message = null;
	public boolean isSccuess = false;
	public String pdfBase64;
}
