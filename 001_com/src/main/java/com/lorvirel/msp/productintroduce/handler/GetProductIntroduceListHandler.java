/*
 * Turns a product-introduce list response into an event. The content is logged and parsed, and an
 * error code of 0 passes a GetProductIntroduceListEvent holding the parsed product list to the
 * given handler.
 */
package com.lorvirel.msp.productintroduce.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.productintroduce.event.GetProductIntroduceListEvent;
import com.lorvirel.msp.productintroduce.parse.GetProductIntroduceListRspInfo;

public class GetProductIntroduceListHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logError("GetProductIntroduceListHandler 响应为：" + content);
		
		GetProductIntroduceListRspInfo rsp = new GetProductIntroduceListRspInfo();
		// parseJson returns the object to use, and it replaces the empty instance, so the event is
		// built from parsed values rather than blank ones.
		rsp = rsp.parseJson(content);
		if(rsp.error == 0){
			GetProductIntroduceListEvent event = 
					new GetProductIntroduceListEvent(rsp.isSuccess, rsp.productList, rsp.message);
			eventsHandler.eventHandler(event);
		}else{
			// Any non-zero error code reports the code and message through the shared error path,
			// and no list event is sent.
			handlerErrorEvent(eventsHandler,rsp.error,rsp.message);
		}
	}

}
