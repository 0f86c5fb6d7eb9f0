/*
 * Turns the response to an application-relation lookup into one of four outcomes. The outcome is a
 * success event with resultFlag and applyBarList, a fail event with the message, a
 * handlerErrorEvent call for a nonzero error, or a directly built ErrorEvent with code 2 when
 * nothing was parsed. Every branch hands its result to the EventsHandler before eventHandler() is
 * called.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetApplyLatentRelatingFailEvent;
import com.lorvirel.msp.mobilesign.event.GetApplyLatentRelatingSuccessEvent;
import com.lorvirel.msp.mobilesign.parse.GetApplyLatentRelatingRspinfo;

public class GetApplyLatentRelatingHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("GetApplyLatentRelatingHandler","响应为："+content);
		GetApplyLatentRelatingRspinfo rspObj=null;
		if(content != null){
			rspObj = GetApplyLatentRelatingRspinfo.parseJson(content);
		}
		if(rspObj!=null){
			if(rspObj.error==0){
				// The check runs only after error equals 0; a null or any non-"Y" flag goes to the
				// fail event instead of raising an exception.
				if("Y".equals(rspObj.flag)){
					GetApplyLatentRelatingSuccessEvent event = new GetApplyLatentRelatingSuccessEvent(rspObj.resultFlag,rspObj.applyBarList);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					GetApplyLatentRelatingFailEvent failEvent = new GetApplyLatentRelatingFailEvent(rspObj.message);
					eventshandler.setActionEvent(failEvent);
					eventshandler.eventHandler();
				}
			}else{
				// Nonzero codes go through handlerErrorEvent, whereas the parse-failure branch
				// below builds its ErrorEvent by hand.
				handlerErrorEvent(eventshandler,rspObj.error,rspObj.message);
			}
			
		}else{
			LorviRelLog.logErrorByClass("GetApplyLatentRelatingHandler", "执行了errorEvent");
			// Code 2 with a null message marks a response that was absent or could not be parsed.
			ErrorEvent errorEvent = new ErrorEvent(2,null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
		
	}

}
