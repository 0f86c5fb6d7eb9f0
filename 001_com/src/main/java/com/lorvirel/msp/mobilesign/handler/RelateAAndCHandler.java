/*
 * Turns the raw server reply into exactly one event on the given EventsHandler, which is set and
 * then fired. A parsed reply with error 0 becomes a success event carrying matchFlag when flag is
 * "Y", or a fail event carrying message otherwise. A nonzero error becomes an ErrorEvent with
 * errorMsg. Null content or a null parse result becomes ErrorEvent code 2 with no message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.RelateAAndCFailEvent;
import com.lorvirel.msp.mobilesign.event.RelateAAndCSuccessEvent;
import com.lorvirel.msp.mobilesign.parse.RelateAAndCRspinfo;

public class RelateAAndCHandler extends BaseHandler{
	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("RelateAAndCHandler", "响应为：" + content);
		RelateAAndCRspinfo rspObj = null;
		// Null content skips parsing, so rspObj stays null and the code reaches the code-2 branch.
		if(content != null){
			rspObj = RelateAAndCRspinfo.parseJson(content);
		}
		if(rspObj != null){
			if(rspObj.error == 0){
				// The check is case-sensitive and tolerates null, so "y" or a missing flag both
				// lead to the fail event.
				if("Y".equals(rspObj.flag)){
					RelateAAndCSuccessEvent event = new RelateAAndCSuccessEvent(rspObj.matchFlag);
			    	eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					RelateAAndCFailEvent failEvent = new RelateAAndCFailEvent(rspObj.message);
					eventshandler.setActionEvent(failEvent);
					eventshandler.eventHandler();
				}
			}else{
				// Unlike the fail branch, this branch passes errorMsg rather than message.
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error, rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
		}else{
			LorviRelLog.logInfoByClass("RelateAAndCHandler", "执行了errorEvent");
			ErrorEvent errorEvent = new ErrorEvent(2,null);
	    	eventshandler.setActionEvent(errorEvent);
	    	eventshandler.eventHandler();
		}
	}

}
