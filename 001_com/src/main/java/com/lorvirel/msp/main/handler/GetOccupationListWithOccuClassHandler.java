/*
 * Turns the occupations-by-class response into a GetOccupationListWithOccuClassEvent and
 * dispatches it through the EventsHandler. Parse failure reports code 2 through handlerErrorEvent;
 * a nonzero error forwards the server's code and message.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.main.event.GetOccupationListWithOccuClassEvent;
import com.lorvirel.msp.main.parse.GetOccupationListWithOccuClassRespinfo;

/**
 * 根据职业类别获取职业列表的响应信息
 */
public class GetOccupationListWithOccuClassHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		GetOccupationListWithOccuClassRespinfo rspObj = null;
		if (null != content) {
			rspObj = GetOccupationListWithOccuClassRespinfo.parseJson(content);
		}
		// Returning here keeps the rspObj.error read below from running on a null object.
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if (0 == rspObj.error) {
			GetOccupationListWithOccuClassEvent evnet = new GetOccupationListWithOccuClassEvent(rspObj.isSccuess, rspObj.dataTypeList, rspObj.message);
			eventsHandler.setActionEvent(evnet);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
