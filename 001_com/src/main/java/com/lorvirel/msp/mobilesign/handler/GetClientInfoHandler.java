/*
 * Parses a client-information response and dispatches a GetClientInfoEvent that wraps the whole
 * parsed object when the error is 0, or reports the error code and message otherwise.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetClientInfoEvent;
import com.lorvirel.msp.mobilesign.parse.GetClientInfoRspInfo;

public class GetClientInfoHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("GetClientInfoHandler", "响应为："+content);
		GetClientInfoRspInfo rspObj=null;
		if(content != null){
			rspObj = GetClientInfoRspInfo.parseJson(content);
		}
		// A null content string reaches this point unparsed and is reported like a parse failure,
		// as code 2 with no message, before any field is read.
		if(rspObj == null){
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}
		if(rspObj.error==0){
			GetClientInfoEvent event = new GetClientInfoEvent(rspObj);
			eventshandler.setActionEvent(event);
			eventshandler.eventHandler();
		}else{
			handlerErrorEvent(eventshandler,rspObj.error,rspObj.message);
		}
	}

}
