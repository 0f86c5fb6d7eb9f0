/*
 * Parses the response that lists all ID types and dispatches a GetAllIdTypeEvent that wraps the
 * parsed object, or reports the server's error code and message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetAllIdTypeEvent;
import com.lorvirel.msp.mobilesign.parse.GetAllIdTypeRsp;

public class GetAllIdTypeHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logInfoByClass("GetAllIdTypeHandler", "响应为："+content);
		GetAllIdTypeRsp rspObj=null;
		if(content != null){
			rspObj = GetAllIdTypeRsp.parseJson(content);
		}
		// A missing or unparseable response is reported as code 2 with no message, and the method
		// returns before the error field is read.
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if(rspObj.error==0){
			GetAllIdTypeEvent event = new GetAllIdTypeEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
		}
	}

}
