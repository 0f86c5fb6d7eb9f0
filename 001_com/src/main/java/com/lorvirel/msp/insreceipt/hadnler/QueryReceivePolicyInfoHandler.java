/*
 * Converts the policy info query response into a QueryReceivePolicyInfoEvent on success or an
 * error report otherwise, with no result returned to the caller.
 */
package com.lorvirel.msp.insreceipt.hadnler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.event.QueryReceivePolicyInfoEvent;
import com.lorvirel.msp.insreceipt.parse.QueryReceivePolicyInfoRsp;

public class QueryReceivePolicyInfoHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("QueryReceivePolicyInfoHandler", "响应为：" + content);

		QueryReceivePolicyInfoRsp rspObj = null;
		if (content != null) {

			rspObj = QueryReceivePolicyInfoRsp.parseJson(content);
		}
		// Covers both a null body and a failed parse: error code 2 is reported with a null
		// message.
		if (rspObj == null) {
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}

		if (rspObj.error == 0) {
			QueryReceivePolicyInfoEvent event = new QueryReceivePolicyInfoEvent(rspObj);
			eventshandler.eventHandler(event);
		} else {
			// Nonzero codes pass through with the response's message.
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}

	}

}
