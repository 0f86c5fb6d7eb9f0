/*
 * Parses the base-type response and dispatches exactly one of four outcomes: a
 * GetBaseTypeSuccessEvent when error is 0 and flag is "Y", a GetBaseTypeFailEvent with the server
 * message when error is 0 and flag is anything else, handlerErrorEvent for a nonzero error, or an
 * ErrorEvent with code 2 when content is null or does not parse.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.main.event.GetBaseTypeFailEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.parse.GetBaseTypeRspinfo;

/**
 * 获取基础类型的响应信息
 */
public class GetBaseTypeHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("GetBaseTypeHandler",
				"响应为：" + content);

		GetBaseTypeRspinfo rspObj = null;
		if (null != content) {
			rspObj = GetBaseTypeRspinfo.parseJson(content);
		}
		if (null != rspObj) {
			// 如果没有错误码,
			if (0 == rspObj.error) {
				// Comparing through "Y".equals lets a null flag count as failure instead of
				// throwing.
				if ("Y".equals(rspObj.flag)) {
					GetBaseTypeSuccessEvent event = new GetBaseTypeSuccessEvent(
							rspObj.datamap, rspObj.datamapMap);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				} else {
					GetBaseTypeFailEvent getBaseTypeFailEvent = new GetBaseTypeFailEvent(
							rspObj.message);
					eventshandler.setActionEvent(getBaseTypeFailEvent);
					eventshandler.eventHandler();
				}
			} else {
				handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
			}
		} else {
			LorviRelLog.logErrorByClass("GetBaseTypeHandler", "执行了errorEvent");
			// Builds the ErrorEvent directly, whereas the other handlers here send the same code 2
			// for this case through handlerErrorEvent.
			ErrorEvent errorEvent = new ErrorEvent(
					2, null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}
}
