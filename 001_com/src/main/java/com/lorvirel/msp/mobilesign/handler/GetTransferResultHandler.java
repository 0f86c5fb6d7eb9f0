/*
 * Parses a transfer-result response and passes the outcome to the EventsHandler. Error zero yields
 * a GetTransferResultEvent wrapping the whole parsed object. Any other error value is reported
 * with the server's code and message, and content that is null or fails to parse is reported as
 * code 2.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetTransferResultEvent;
import com.lorvirel.msp.mobilesign.parse.GetTransferResultRspinfo;

public class GetTransferResultHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass("GetTransferResultHandler", "响应为："
				+ content);

		GetTransferResultRspinfo rspObj = null;
		if (content != null) {
			rspObj = GetTransferResultRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			// The early return keeps the error-field read below off a null object.
			return;
		}
		if (rspObj.error == 0) {
			// The event is set before eventHandler() runs, since that call takes no argument.
			GetTransferResultEvent event = new GetTransferResultEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
		
	}

}
