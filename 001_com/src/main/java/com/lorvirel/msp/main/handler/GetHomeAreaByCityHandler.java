/*
 * Handles the home area lookup with the general area parser and wraps the result in a
 * GetHomeAreaByCityEvent. Parse failure reports code 2 through handlerErrorEvent, and a nonzero
 * error code forwards the server's code and message.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.main.event.GetHomeAreaByCityEvent;
import com.lorvirel.msp.main.parse.GetAreaByCityRspinfo;

public class GetHomeAreaByCityHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logErrorByClass("GetHomeAreaByCityHandler", "响应为：" + content);
		GetAreaByCityRspinfo rspObj = null;
		if (null != content) {
			rspObj = GetAreaByCityRspinfo.parseJson(content);
		}
		// Returning here keeps the rspObj.error read below from running on a null object.
		if (null == rspObj) {
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if (0 == rspObj.error) {
			GetHomeAreaByCityEvent getAreaByCityEvent = new GetHomeAreaByCityEvent(rspObj.isSccuess,rspObj.dataTypeList, rspObj.message);
			eventsHandler.setActionEvent(getAreaByCityEvent);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
