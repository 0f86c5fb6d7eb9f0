/*
 * Parses the premium-calculation-type response text and fires exactly one event on the
 * EventsHandler: success, fail, or error. Each branch calls setActionEvent first and then
 * eventHandler() with no argument, and reports every outcome through that same pair of calls.
 */
package com.lorvirel.msp.insuranceplan.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insuranceplan.event.PremCalTypeFailEvent;
import com.lorvirel.msp.insuranceplan.event.PremCalTypeSuccessEvent;
import com.lorvirel.msp.insuranceplan.parse.PremCalTypeRsp;

public class PremCalTypeHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("PremCalTypeHandler", "响应为：" + content);
		PremCalTypeRsp rspObj = null;
		if (content != null) {
			rspObj = PremCalTypeRsp.parseJson(content);
		}
		if (rspObj != null) {
			if(rspObj.error == 0){
				// Only the exact string "Y" passes. Any other value, including null, builds
				// PremCalTypeFailEvent, which keeps only the message text, not the response.
				if ("Y".equals(rspObj.flag)) {
					PremCalTypeSuccessEvent event = new PremCalTypeSuccessEvent(rspObj);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				} else {
					PremCalTypeFailEvent event = new PremCalTypeFailEvent(rspObj.message);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}
			}else{
				// For a nonzero error the code and errorMsg go into a generic ErrorEvent, not a
				// product-specific fail event.
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error,rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
			
		} else {
			LorviRelLog.logInfoByClass("PremCalTypeHandler", "执行了errorEvent");
			// Code 2 with a null message covers both null content and text that fails to parse.
			ErrorEvent errorEvent = new ErrorEvent(2,null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}
}
