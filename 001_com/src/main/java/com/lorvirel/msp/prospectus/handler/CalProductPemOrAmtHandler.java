/*
 * Turns a raw premium-or-amount calculation response into an event: the content is logged and
 * parsed into CalProductPemOrAmtRspInfo. An error code of 0 sends a CalProductPemOrAmtEvent to the
 * given EventsHandler; any other code goes to handlerErrorEvent along with the message.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.CalProductPemOrAmtEvent;
import com.lorvirel.msp.prospectus.parse.CalProductPemOrAmtRspInfo;

public class CalProductPemOrAmtHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass(
				CalProductPemOrAmtHandler.class.getSimpleName(), " 响应为："
						+ content);

		CalProductPemOrAmtRspInfo rsp = new CalProductPemOrAmtRspInfo();
		rsp = rsp.parseJson(content);

		if (rsp.error == 0) {
			CalProductPemOrAmtEvent event = new CalProductPemOrAmtEvent(rsp);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
