/*
 * Turns a raw file-info response into an event. The content is logged and parsed, then the parsed
 * error code picks the path: 0 sends a GetFileInfoEvent to the given handler, and any other code
 * goes to handlerErrorEvent.
 */
package com.lorvirel.msp.productintroduce.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.productintroduce.event.GetFileInfoEvent;
import com.lorvirel.msp.productintroduce.parse.GetFileInfoRspInfo;

public class GetFileInfoHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logError("GetFileInfoHandler 响应为：" + content);
		
		GetFileInfoRspInfo rsp = new GetFileInfoRspInfo();
		// The object that parseJson returns replaces the blank instance, so the branch below reads
		// the parsed fields.
		rsp = rsp.parseJson(content);
		if(rsp.error == 0){
			GetFileInfoEvent event = 
					new GetFileInfoEvent(rsp.isSuccess, rsp.fileBASE64String, rsp.message);
			eventsHandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventsHandler,rsp.error,rsp.message);
		}
	}

}
