/*
 * PDF query result event tagged QUERY_PDF_EVENT, holding the success flag, the message and the PDF
 * content as a Base64 string.
 */
package com.lorvirel.msp.prospectus.event;

public class QueryPdfEvent extends PlanEvent {
	public String message = null;
	public boolean isSccuess = false;
	public String pdfBase64;

	public QueryPdfEvent(boolean isSccuess, String pdfBase64, String message) {
		super(QUERY_PDF_EVENT);
		this.pdfBase64 = pdfBase64;
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
