/*
 * Handles a delete-plan response by logging and parsing it, then emitting either a
 * DeletePlanInfoEvent or an error event through the given EventsHandler.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.DeletePlanInfoEvent;
import com.lorvirel.msp.prospectus.parse.DeletePlanInfoRspInfo;

public class DeletePlanInfoHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logInfoByClass(
				DeletePlanInfoHandler.class.getSimpleName(), " 响应为："
						+ content);

		DeletePlanInfoRspInfo rsp = new DeletePlanInfoRspInfo();
		rsp = rsp.parseJson(content);

		if (rsp.error == 0) {
			// The event gets only isSuccess and message, so a response with error 0 can still
			// report a failed delete through isSuccess being false.
			DeletePlanInfoEvent event = new DeletePlanInfoEvent(rsp.isSuccess,
					rsp.message);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
