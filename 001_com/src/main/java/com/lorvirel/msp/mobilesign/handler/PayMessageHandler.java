/*
 * Handles the payment-message response. The raw body is logged and parsed, then either a
 * PayMessageEvent holding the whole parsed object is dispatched or an error is reported. Error
 * zero is the only success test. Null or unparsable content becomes code 2 with no message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.PayMessageEvent;
import com.lorvirel.msp.mobilesign.parse.PayMessageRsp;

public class PayMessageHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("PayMessageHandler", "响应为："+content);
		
		PayMessageRsp rspObj= null;
		if(content != null){
			rspObj = PayMessageRsp.parseJson(content);
		}
		if(rspObj == null){
			handlerErrorEvent(eventshandler, 2, null);
			// The early return keeps the field reads below off a null object.
			return;
		}
		
		if(rspObj.error == 0){
			//执行successEvent
			PayMessageEvent event = new PayMessageEvent(rspObj);
			eventshandler.setActionEvent(event);
			eventshandler.eventHandler();
		}else{
			//请求返回异常
			//执行errorEvent
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}
	}

}
