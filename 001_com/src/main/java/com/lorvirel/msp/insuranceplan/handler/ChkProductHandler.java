/*
 * Parses the product-check response text and fires exactly one event on the EventsHandler:
 * success, fail, or error. Each branch stores its event with setActionEvent before calling
 * eventHandler() with no argument.
 */
package com.lorvirel.msp.insuranceplan.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insuranceplan.event.ChkProductFailEvent;
import com.lorvirel.msp.insuranceplan.event.ChkProductSuccessEvent;
import com.lorvirel.msp.insuranceplan.parse.ChkProductRsp;

public class ChkProductHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("ChkProductHandler", "响应为：" + content);
		ChkProductRsp rspObj = null;
		if (content != null) {
			rspObj = ChkProductRsp.parseJson(content);
		}
		if (rspObj != null) {
			if(rspObj.error == 0){
				// Only an exact "Y" counts as success. A null or any other flag builds the fail
				// event, which carries just the message text rather than the whole response.
				if ("Y".equals(rspObj.flag)) {
					ChkProductSuccessEvent event = new ChkProductSuccessEvent(rspObj);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				} else {
					ChkProductFailEvent event = new ChkProductFailEvent(rspObj.message);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}
			}else{
				// A nonzero error code is passed on with errorMsg, a different field from the
				// message used by the fail event.
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error,rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
			
		} else {
			LorviRelLog.logInfoByClass("ChkProductHandler", "执行了errorEvent");
			// Null content or text that does not parse ends here, with code 2 and no message.
			ErrorEvent errorEvent = new ErrorEvent(2,null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}
}
