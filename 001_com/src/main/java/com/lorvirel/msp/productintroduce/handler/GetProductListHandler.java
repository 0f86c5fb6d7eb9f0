/*
 * Turns a product list response into an event. The content is logged and parsed, and an error code
 * of 0 passes a GetProductListEvent with the parsed list to the given handler.
 */
package com.lorvirel.msp.productintroduce.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.productintroduce.event.GetProductListEvent;
import com.lorvirel.msp.productintroduce.parse.GetProductListRspInfo;

public class GetProductListHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		
		LorviRelLog.logError("GetProductListHandler 响应为：" + content);
		
		GetProductListRspInfo rsp = new GetProductListRspInfo();
		rsp = rsp.parseJson(content);
		// Only a code of exactly 0 counts as success; any other value goes through
		// handlerErrorEvent with the parsed message.
		if(rsp.error == 0){
			GetProductListEvent event = 
					new GetProductListEvent(rsp.isSuccess, rsp.productList, rsp.message);
			eventshandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventshandler,rsp.error,rsp.message);
		}
	}

}
