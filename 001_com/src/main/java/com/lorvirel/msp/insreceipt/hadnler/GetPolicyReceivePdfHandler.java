/*
 * Parses the receipt PDF response and hands the result to the EventsHandler, or reports an error
 * instead.
 */
package com.lorvirel.msp.insreceipt.hadnler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.event.GetPolicyReceivePdfEvent;
import com.lorvirel.msp.insreceipt.parse.GetPolicyReceivePdfRsp;

/**
 * 获取签收保单回执的PDF文件
 */
public class GetPolicyReceivePdfHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		// Logs the full response through logError, unlike the sibling handlers, which use
		// logInfoByClass.
		LorviRelLog.logError("GetPolicyReceivePdfHandler 响应为：" + content);

		GetPolicyReceivePdfRsp rspObj = null;
		if (content != null) 
			rspObj = GetPolicyReceivePdfRsp.parseJson(content);
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}

		if (rspObj.error == 0) {
			// Copies the success flag, Base64 text and message out of the response; the flag is
			// passed on as is, separate from the error check.
			GetPolicyReceivePdfEvent event = new GetPolicyReceivePdfEvent(rspObj.isSccuess,rspObj.fileBASE64String,rspObj.message);
			// Sets the event on the handler first, then calls the no-argument eventHandler to
			// dispatch it.
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
		
	}

}
