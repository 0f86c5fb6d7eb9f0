/*
 * Turns the raw CalInsPremBase response text into either a CalInsPremBaseEvent or an error report
 * on the given EventsHandler.
 */
package com.lorvirel.msp.insuranceplan.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insuranceplan.event.CalInsPremBaseEvent;
import com.lorvirel.msp.insuranceplan.parse.CalInsPremBaseRsp;

public class CalInsPremBaseHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("CalInsPremBaseHandler", "响应为：" + content);
		CalInsPremBaseRsp rspObj = null;
		if (content != null) {
			rspObj = CalInsPremBaseRsp.parseJson(content);
		}
		// No content or unparsable response: report a parsing error
		if (rspObj == null) {
			this.handlerErrorEvent(eventshandler, 2, null);
			return;
		}
		// Error 0 passes the event straight to eventHandler(event), unlike the
		// setActionEvent-then-eventHandler() pair the other handlers use. Any nonzero code goes to
		// handlerErrorEvent together with the response's message field.
		if(rspObj.error == 0){
			CalInsPremBaseEvent event = new CalInsPremBaseEvent(rspObj);
			eventshandler.eventHandler(event);
		}else{
			this.handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}
	}
}
