/*
 * Turns the questionnaire next-step response into a NextStepQuestionnaireEvent holding isSccuess,
 * nextStepPage and message when error is zero. Other error values are reported with the server's
 * code and message. Null or unparsable content is reported as code 2 with no message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.NextStepQuestionnaireEvent;
import com.lorvirel.msp.mobilesign.parse.NextStepQuestionnaireRspinfo;

public class NextStepQuestionnaireHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("NextStepQuestionnaireHandler 响应为："+content);

		NextStepQuestionnaireRspinfo rspObj = null;
		if (content != null) {
			rspObj = NextStepQuestionnaireRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			// The early return keeps the error read below off a null object.
			return;
		}
		if (rspObj.error == 0) {
			// nextStepPage and isSccuess are handed on as parsed; this handler inspects neither.
			NextStepQuestionnaireEvent event = new NextStepQuestionnaireEvent(rspObj.isSccuess, rspObj.nextStepPage, rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
