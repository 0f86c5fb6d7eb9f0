/*
 * Handles the issue-by-bar-code response. The raw body is logged and parsed. Then either an
 * IssueByBarCodeEvent carrying the whole parsed object is dispatched (error zero) or the server's
 * error code and message are reported. Null or unparsable content is reported as code 2 with no
 * message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.IssueByBarCodeEvent;
import com.lorvirel.msp.mobilesign.parse.IssueByBarCodeRspinfo;

public class IssueByBarCodeHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("IssueByBarCodeHandler 响应为："+content);

		IssueByBarCodeRspinfo rspObj = null;
		if (content != null) {
			rspObj = IssueByBarCodeRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			// Returning stops the error check below from reading a null rspObj.
			return;
		}
		if (rspObj.error == 0) {
			// The event is set on the EventsHandler before the argument-less eventHandler() call.
			IssueByBarCodeEvent event = new IssueByBarCodeEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
