/*
 * Parses the main-product init response text and fires exactly one event on the EventsHandler:
 * success, fail, or error. Every branch sets the event with setActionEvent and then calls
 * eventHandler() with no argument.
 */
package com.lorvirel.msp.insuranceplan.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insuranceplan.event.MainProductInitFailEvent;
import com.lorvirel.msp.insuranceplan.event.MainProductInitSuccessEvent;
import com.lorvirel.msp.insuranceplan.parse.MainProductInitRsp;

public class MainProductInitHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("MainProductInitHandler", "响应为：" + content);
		MainProductInitRsp rspObj = null;
		if (content != null) {
			rspObj = MainProductInitRsp.parseJson(content);
		}
		if (rspObj != null) {
			if(rspObj.error == 0){
				// The success check is case-sensitive and null-tolerant. "Y" builds the success
				// event with the full response, while "N", "y" or a missing flag all build the
				// fail event, which carries only message.
				if ("Y".equals(rspObj.flag)) {
					MainProductInitSuccessEvent event = new MainProductInitSuccessEvent(rspObj);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				} else {
					MainProductInitFailEvent event = new MainProductInitFailEvent(rspObj.message);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}
			}else{
				// Nonzero error codes use errorMsg rather than message, so the two text fields
				// must both be filled correctly by the parser.
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error,rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
			
		} else {
			LorviRelLog.logInfoByClass("AuthorizeAccountHandler", "执行了errorEvent");
			// Reached when content is null or parseJson returns null; code 2 is reported with no
			// message.
			ErrorEvent errorEvent = new ErrorEvent(2,null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}
}
