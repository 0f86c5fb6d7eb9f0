/*
 * Handles the main-product detail response: it logs the content, parses it into
 * GetMainProductParticularInfoRspInfo, and either wraps the whole parsed object in a
 * GetMainProductParticularInfoEvent or hands the error code and message to handlerErrorEvent.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.GetMainProductParticularInfoEvent;
import com.lorvirel.msp.prospectus.parse.GetMainProductParticularInfoRspInfo;

public class GetMainProductParticularInfoHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass(
				GetMainProductParticularInfoHandler.class.getSimpleName(), " 响应为："
						+ content);

		GetMainProductParticularInfoRspInfo rsp = new GetMainProductParticularInfoRspInfo();
		rsp = rsp.parseJson(content);

		// A code of 0 selects the event path; for example, error 5 skips event creation and
		// reports 5 with rsp.message.
		if (rsp.error == 0) {
			GetMainProductParticularInfoEvent event = new GetMainProductParticularInfoEvent(rsp);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
