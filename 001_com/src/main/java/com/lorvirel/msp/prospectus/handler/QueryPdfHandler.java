/*
 * Handles a PDF query response: it logs and parses the content into QueryPdfRspInfo, then emits a
 * QueryPdfEvent or an error event through the supplied EventsHandler.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.QueryPdfEvent;
import com.lorvirel.msp.prospectus.parse.QueryPdfRspInfo;

public class QueryPdfHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass(
				QueryPdfHandler.class.getSimpleName(), " 响应为："
						+ content);

		QueryPdfRspInfo rsp = new QueryPdfRspInfo();
		rsp = rsp.parseJson(content);

		if (rsp.error == 0) {
			// Only isSuccess, the Base64 PDF string and message are copied into the event, so
			// listeners never see the response object itself.
			QueryPdfEvent event = new QueryPdfEvent(rsp.isSuccess,
					rsp.pdfBase64, rsp.message);
			eventsHandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
