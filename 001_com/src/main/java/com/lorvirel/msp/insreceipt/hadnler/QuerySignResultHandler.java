/*
 * Checks the receipt upload result response and dispatches a QuerySignResultEvent when its error
 * field is 0; otherwise it reports the error.
 */
package com.lorvirel.msp.insreceipt.hadnler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.event.QuerySignResultEvent;
import com.lorvirel.msp.insreceipt.parse.QuerySignResultRsp;

public class QuerySignResultHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("QuerySignResultHandler", "响应为：" + content);

		QuerySignResultRsp rspObj = null;
		if (content != null) {

			rspObj = QuerySignResultRsp.parseJson(content);
		}
		// Null content skips parsing, so it shares the code 2 path with a null parse result.
		if (rspObj == null) {
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}

		// Zero means success here, and the whole response object goes to listeners.
		if (rspObj.error == 0) {
			QuerySignResultEvent event = new QuerySignResultEvent(rspObj);
			eventshandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}

	}
}
