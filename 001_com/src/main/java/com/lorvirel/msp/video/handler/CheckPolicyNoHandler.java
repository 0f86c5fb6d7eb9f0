/*
 * Turns the raw checkPolicyNo reply into an event. The content is logged and parsed into a
 * CheckPolicyNoRspInfo. An error code of zero dispatches a CheckPolicyNoEvent through the given
 * EventsHandler; any other code goes to handlerErrorEvent with the reply's error and message.
 */
package com.lorvirel.msp.video.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.video.event.CheckPolicyNoEvent;
import com.lorvirel.msp.video.parse.CheckPolicyNoRspInfo;

public class CheckPolicyNoHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logInfoByClass("CheckPolicyNoHandler", " 响应为："+content);
		CheckPolicyNoRspInfo  rsp = new CheckPolicyNoRspInfo();
		rsp = rsp.parseJson(content);
		if (rsp.error == 0) {
			CheckPolicyNoEvent event = new CheckPolicyNoEvent(rsp);
			eventsHandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}
}
