/*
 * Handles a plan history response: it logs and parses the content into GetPlanHistoryListRspInfo,
 * then sends a GetPlanHistoryListEvent on error 0 or an error event otherwise.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.GetPlanHistoryListEvent;
import com.lorvirel.msp.prospectus.parse.GetPlanHistoryListRspInfo;

public class GetPlanHistoryListHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logInfoByClass(
				GetPlanHistoryListHandler.class.getSimpleName(), " 响应为："
						+ content);

		GetPlanHistoryListRspInfo rsp = new GetPlanHistoryListRspInfo();
		rsp = rsp.parseJson(content);

		if (rsp.error == 0) {
			// The fields are passed one by one, so listeners get rsp.planList itself, with
			// isSuccess and message, rather than the response object.
			GetPlanHistoryListEvent event = new GetPlanHistoryListEvent(
					rsp.isSuccess, rsp.planList, rsp.message);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
