/*
 * Event tagged NEXT_STEP_QUESTIONNAIRE carrying a success flag, a message and a nextStepPage
 * string, all assigned by its single constructor.
 */
package com.lorvirel.msp.mobilesign.event;

public class NextStepQuestionnaireEvent extends MobileSignEvent
{
	public String message=null;
	
	public boolean isSccuess=false;
	
	public String nextStepPage;
	
	
	public NextStepQuestionnaireEvent(boolean isSccuess,String nextStepPage,String message) {
		super(NEXT_STEP_QUESTIONNAIRE);
		this.isSccuess=isSccuess;
		this.nextStepPage=nextStepPage;
		this.message=message;
	}
}
