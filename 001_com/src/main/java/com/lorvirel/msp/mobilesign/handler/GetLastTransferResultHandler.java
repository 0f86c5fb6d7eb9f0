/*
 * Parses the response that holds the result of the last transfer and dispatches a
 * GetLastTransferResultEvent that wraps the parsed object, or reports the server's error.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetLastTransferResultEvent;
import com.lorvirel.msp.mobilesign.parse.GetLastTransferResultRspinfo;

public class GetLastTransferResultHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logInfoByClass("GetLastTransferResultHandler", "响应为："+content);
		GetLastTransferResultRspinfo rspObj=null;
		if(content != null){
			rspObj = GetLastTransferResultRspinfo.parseJson(content);
		}
		// Returning early here means the error-code check below always has a parsed object; an
		// absent or unparseable response becomes code 2 with no message.
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		// Error 0 is the only success value; for example, error 7 is forwarded as code 7 with the
		// response's message.
		if(rspObj.error==0){
			GetLastTransferResultEvent event = new GetLastTransferResultEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
		}
	}

}
