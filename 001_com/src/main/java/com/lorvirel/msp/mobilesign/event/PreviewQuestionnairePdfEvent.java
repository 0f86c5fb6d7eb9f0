/*
 * Event tagged PREVIEW_QUESTIONNAIRE_PDF; the constructor fills the success flag, fileBASE64String
 * and message, which default to false and null before that.
 */
package com.lorvirel.msp.mobilesign.event;

public class PreviewQuestionnairePdfEvent extends MobileSignEvent {
	public String message=null;
	public String fileBASE64String=null;
	public boolean isSccuess=false;
	
	public PreviewQuestionnairePdfEvent(boolean isSccuess,String fileBASE64String,String message) {
		super(PREVIEW_QUESTIONNAIRE_PDF);
		this.isSccuess=isSccuess;
		this.fileBASE64String=fileBASE64String;
		this.message=message;
		
	}

}
