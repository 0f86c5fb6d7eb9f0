/*
 * Parses the questionnaire submission reply and fires one event per call: a
 * SubmitQuestionnaireEvent on error 0, or otherwise an error through handlerErrorEvent.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.SubmitQuestionnaireEvent;
import com.lorvirel.msp.mobilesign.parse.SubmitQuestionnaireRspinfo;

public class SubmitQuestionnaireHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("SubmitQuestionnaireHandler  响应为：" + content);
		SubmitQuestionnaireRspinfo rspObj = null;
		// Null content skips parsing, so it ends in the code-2 branch below.
		if(content != null){
			rspObj = SubmitQuestionnaireRspinfo.parseJson(content);
		}
		// Code 2 with no message covers both null content and a null parse result, and the early
		// return keeps the error-code check from reading a null object.
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		// Only isSccuess and message reach the event; other response fields are not passed on.
		if(rspObj.error == 0){
			SubmitQuestionnaireEvent event = new SubmitQuestionnaireEvent(rspObj.isSccuess,rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			// The server's message is passed on together with its code.
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}

}
