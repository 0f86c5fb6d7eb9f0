/*
 * Converts the signed-policy list response into a QueryReceivePolicyMessageListEvent or an error
 * report. The content is logged before any check, so a null body is logged as the text null.
 */
package com.lorvirel.msp.insreceipt.hadnler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.event.QueryReceivePolicyMessageListEvent;
import com.lorvirel.msp.insreceipt.parse.QueryReceivePolicyMessageListRsp;

/**
 * 查询签收保单列表
 */
public class QueryReceivePolicyMessageListHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("QueryReceivePolicyMessageListHandler", "响应为：" + content);

		QueryReceivePolicyMessageListRsp rspObj = null;
		if (content != null) {

			rspObj = QueryReceivePolicyMessageListRsp.parseJson(content);
		}
		// Reaching here means there was no body or an unparseable one; code 2 is reported and
		// processing stops.
		if (rspObj == null) {
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}

		if (rspObj.error == 0) {
			QueryReceivePolicyMessageListEvent event = new QueryReceivePolicyMessageListEvent(rspObj);
			eventshandler.eventHandler(event);
		} else {
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}

	}

}
