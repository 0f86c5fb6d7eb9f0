/*
 * Event tagged SUBMIT_QUESTIONNAIRE reporting a success flag and a message, both taken from the
 * constructor.
 */
package com.lorvirel.msp.mobilesign.event;

public class SubmitQuestionnaireEvent extends MobileSignEvent {
	public String message=null;
	
	public boolean isSccuess=false;
	
	public SubmitQuestionnaireEvent(boolean isSccuess, String message) {
		super(SUBMIT_QUESTIONNAIRE);
		this.message=message;
		this.isSccuess=isSccuess;
	}

}
