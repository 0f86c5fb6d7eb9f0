/*
 * Handles a plan-info response: it logs the raw content, parses it into GetPlanInfoRspInfo, and
 * delivers a GetPlanInfoEvent when error is 0, or the error code and message otherwise.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.GetPlanInfoEvent;
import com.lorvirel.msp.prospectus.parse.GetPlanInfoRspInfo;

public class GetPlanInfoHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass(
				GetPlanInfoHandler.class.getSimpleName(), " 响应为："
						+ content);

		GetPlanInfoRspInfo rsp = new GetPlanInfoRspInfo();
		rsp = rsp.parseJson(content);

		// Any nonzero error, whatever its value, goes down the same error path.
		if (rsp.error == 0) {
			GetPlanInfoEvent event = new GetPlanInfoEvent(rsp);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
