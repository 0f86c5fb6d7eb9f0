/*
 * Turns the raw response text of an issued-policy query into either a success event or an error
 * event on the supplied EventsHandler.
 */
package com.lorvirel.msp.policyquery.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.policyquery.event.GetIssuePolicyInfoByAgentNoEvent;
import com.lorvirel.msp.policyquery.parse.GetIssuePolicyInfoByAgentNoRspinfo;

public class GetIssuePolicyInfoByAgentNoHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("GetIssuePolicyInfoByAgentNoHandler 响应为："+content);
		GetIssuePolicyInfoByAgentNoRspinfo rspObj = null;
		// parseJson returns a new object whenever it returns normally, so rspObj stays null only
		// for null content. That case reports error code 2 with no message.
		if(content!=null){
			rspObj = GetIssuePolicyInfoByAgentNoRspinfo.parseJson(content);
		}
		if(rspObj==null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		// error 0 means success. The event must be set before eventHandler() runs, because
		// eventHandler() dispatches whatever event is currently set.
		if(rspObj.error==0){
			GetIssuePolicyInfoByAgentNoEvent event = new GetIssuePolicyInfoByAgentNoEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			// A nonzero code and the server message are forwarded unchanged.
			handlerErrorEvent(eventsHandler,  rspObj.error, rspObj.message);
		}
		
	}

}
