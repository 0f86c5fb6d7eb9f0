/*
 * Parses a finish-task response and dispatches a FinishTaskEvent that wraps the parsed
 * FinishTaskRsp when the error is 0, or reports the error code and message otherwise.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.FinishTaskEvent;
import com.lorvirel.msp.mobilesign.parse.FinishTaskRsp;

public class FinishTaskHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("FinishTaskHandler", "响应为：" + content);
		FinishTaskRsp rspObj = null;
		if (content != null) {
			rspObj = FinishTaskRsp.parseJson(content);
		}
		// This guard also covers null content, since parsing runs only for non-null text, and it
		// returns before rspObj is dereferenced.
		if (rspObj == null) {
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}
		if (rspObj.error == 0) {
			FinishTaskEvent event = new FinishTaskEvent(rspObj);
			eventshandler.setActionEvent(event);
			eventshandler.eventHandler();
		} else {
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}
	}
}
