/*
 * Parses the response and, on error zero, sends the EventsHandler an IsCApplyEvent carrying the
 * isSccuess flag, result and message. Non-zero error values are forwarded with the server's code
 * and message. Null or unparsable content is reported as code 2.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.IsCApplyEvent;
import com.lorvirel.msp.mobilesign.parse.IsCApplyRspinfo;

public class IsCApplyHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("IsCApplyHandler 响应为："+content);

		IsCApplyRspinfo rspObj = null;
		if (content != null) {
			rspObj = IsCApplyRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if (rspObj.error == 0) {
			// Success here means only that error equals zero. isSccuess and result are passed to
			// the event unexamined.
			IsCApplyEvent event = new IsCApplyEvent(rspObj.isSccuess, rspObj.result, rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
