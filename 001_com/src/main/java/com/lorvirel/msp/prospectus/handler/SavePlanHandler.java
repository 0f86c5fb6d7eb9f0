/*
 * Handles a save-plan response: it logs the raw content, parses it into SavePlanRspInfo, and
 * passes a SavePlanEvent on error 0 or the error code and message to handlerErrorEvent.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.SavePlanEvent;
import com.lorvirel.msp.prospectus.parse.SavePlanRspInfo;

public class SavePlanHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass(
				SavePlanHandler.class.getSimpleName(), " 响应为："
						+ content);

		SavePlanRspInfo rsp = new SavePlanRspInfo();
		rsp = rsp.parseJson(content);

		// Every nonzero code shares the error path.
		if (rsp.error == 0) {
			SavePlanEvent event = new SavePlanEvent(rsp);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
