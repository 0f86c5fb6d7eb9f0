/*
 * Handles a PDF generation response: it logs the raw content, parses it into GenPdfRspInfo, and
 * passes either a GenPdfEvent or the error code and message on to the EventsHandler.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.GenPdfEvent;
import com.lorvirel.msp.prospectus.parse.GenPdfRspInfo;

public class GenPdfHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass(
				GenPdfHandler.class.getSimpleName(), " 响应为："
						+ content);

		GenPdfRspInfo rsp = new GenPdfRspInfo();
		// The object returned by parseJson replaces the blank instance, so error and message are
		// read from that result.
		rsp = rsp.parseJson(content);

		if (rsp.error == 0) {
			GenPdfEvent event = new GenPdfEvent(rsp);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
