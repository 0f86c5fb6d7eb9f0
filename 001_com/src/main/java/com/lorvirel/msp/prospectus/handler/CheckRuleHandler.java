/*
 * Handles a rule-check response: it logs the content, parses it into CheckRuleRspInfo, and
 * forwards either a CheckRuleEvent or an error event to the supplied EventsHandler.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.CheckRuleEvent;
import com.lorvirel.msp.prospectus.parse.CheckRuleRspInfo;

public class CheckRuleHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass(
				CheckRuleHandler.class.getSimpleName(), " 响应为："
						+ content);

		CheckRuleRspInfo rsp = new CheckRuleRspInfo();
		rsp = rsp.parseJson(content);

		// Only error 0 counts as success; any nonzero code, negative ones included, is routed to
		// handlerErrorEvent instead.
		if (rsp.error == 0) {
			CheckRuleEvent event = new CheckRuleEvent(rsp);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
