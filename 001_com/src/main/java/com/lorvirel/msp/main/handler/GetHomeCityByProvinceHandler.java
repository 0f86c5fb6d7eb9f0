/*
 * Handles the home city lookup with the general city parser and wraps the result in a
 * GetHomeCityByProvinceEvent. Parse failure reports code 2 through handlerErrorEvent; a nonzero
 * error code forwards the server's code and message.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.main.event.GetHomeCityByProvinceEvent;
import com.lorvirel.msp.main.parse.GetCityByProvinceRspinfo;

public class GetHomeCityByProvinceHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logErrorByClass("GetHomeCityByProvinceHandler", "响应为：" + content);
		GetCityByProvinceRspinfo rspObj = null;
		if (null != content) {
			rspObj = GetCityByProvinceRspinfo.parseJson(content);
		}
		// Returning here keeps the rspObj.error read below from running on a null object.
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if (0 == rspObj.error) {
			GetHomeCityByProvinceEvent getCityByProvinceEvent = new GetHomeCityByProvinceEvent(rspObj.isSccuess,rspObj.dataTypeList, rspObj.message);
			eventsHandler.setActionEvent(getCityByProvinceEvent);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
