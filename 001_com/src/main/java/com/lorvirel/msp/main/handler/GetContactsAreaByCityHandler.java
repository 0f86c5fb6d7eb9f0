/*
 * Handles the contacts area lookup with the same parser as the general area lookup, wrapping the
 * result in a GetContactsAreaByCityEvent. Parse failure reports code 2 through handlerErrorEvent;
 * a nonzero error forwards the server's code and message the same way.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.main.event.GetContactsAreaByCityEvent;
import com.lorvirel.msp.main.parse.GetAreaByCityRspinfo;

public class GetContactsAreaByCityHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logErrorByClass("GetContactsAreaByCityHandler", "响应为：" + content);
		GetAreaByCityRspinfo rspObj = null;
		if (null != content) {
			rspObj = GetAreaByCityRspinfo.parseJson(content);
		}
		// Returning here keeps the rspObj.error read below from running on a null object.
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if (0 == rspObj.error) {
			GetContactsAreaByCityEvent getAreaByCityEvent = new GetContactsAreaByCityEvent(rspObj.isSccuess,rspObj.dataTypeList, rspObj.message);
			eventsHandler.setActionEvent(getAreaByCityEvent);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
