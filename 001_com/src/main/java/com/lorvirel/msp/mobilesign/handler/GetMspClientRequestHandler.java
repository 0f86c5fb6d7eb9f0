/*
 * Turns a raw server response into either a GetMspClientRequestEvent or an error report on the
 * given EventsHandler. The body is logged and then parsed if present. One of three branches then
 * runs: unparsable body, non-zero server error code, or success when error equals zero.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetMspClientRequestEvent;
import com.lorvirel.msp.mobilesign.parse.GetMspClientRequestRspinfo;

public class GetMspClientRequestHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logInfoByClass("GetMspClientRequestHandler", "响应为："
				+ content);

		// A null content skips parsing and leaves rspObj null, so it takes the same path as an
		// unparsable body.
		GetMspClientRequestRspinfo rspObj = null;
		if (content != null) {
			rspObj = GetMspClientRequestRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			// This path reports code -1 with a fixed text, not code 2 with a null message.
			handlerErrorEvent(eventsHandler, -1, "响应为空或无法解析");
		} else if (rspObj.error == 0) {
			// The whole parsed object goes into the event. The event is set on the EventsHandler
			// before eventHandler(), which takes no argument, is called.
			GetMspClientRequestEvent event = new GetMspClientRequestEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
