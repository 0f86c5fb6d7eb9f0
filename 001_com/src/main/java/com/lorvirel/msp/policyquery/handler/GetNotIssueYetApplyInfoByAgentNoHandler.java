/*
 * Turns the raw response text of a not-yet-issued query into either a success event or an error
 * event on the supplied EventsHandler.
 */
package com.lorvirel.msp.policyquery.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.policyquery.event.GetNotIssueYetApplyInfoByAgentNoEvent;
import com.lorvirel.msp.policyquery.parse.GetNotIssueYetApplyInfoByAgentNoRspinfo;

public class GetNotIssueYetApplyInfoByAgentNoHandler  extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("GetNotIssueYetApplyInfoByAgentNoHandler 响应为："+content);
		GetNotIssueYetApplyInfoByAgentNoRspinfo rspObj = null;
		// parseJson returns a new object whenever it returns normally, so rspObj stays null only
		// for null content. That case reports error code 2 with no message.
		if(content!=null){
			rspObj = GetNotIssueYetApplyInfoByAgentNoRspinfo.parseJson(content);
		}
		if(rspObj==null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		// error 0 means success. The event is set first, so that eventHandler() dispatches this
		// event.
		if(rspObj.error==0){
			GetNotIssueYetApplyInfoByAgentNoEvent event = new GetNotIssueYetApplyInfoByAgentNoEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			// A nonzero code and the server message are forwarded unchanged.
			handlerErrorEvent(eventsHandler,  rspObj.error, rspObj.message);
		}
		
	}

}
