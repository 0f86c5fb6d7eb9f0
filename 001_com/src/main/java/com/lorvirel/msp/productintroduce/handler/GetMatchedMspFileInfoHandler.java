/*
 * Turns a matched-file response into an event. After logging, the content is parsed, and an error
 * code of 0 sends a GetMatchedMspFileInfoEvent carrying the parsed file id to the given handler.
 */
package com.lorvirel.msp.productintroduce.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.productintroduce.event.GetMatchedMspFileInfoEvent;
import com.lorvirel.msp.productintroduce.parse.GetMatchedMspFileInfoRspInfo;

public class GetMatchedMspFileInfoHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		
		LorviRelLog.logError("GetMatchedMspFileInfoHandler 响应为：" + content);
		
		GetMatchedMspFileInfoRspInfo rsp = new GetMatchedMspFileInfoRspInfo();
		rsp = rsp.parseJson(content);
		// A non-zero code builds no event; the parsed code and message go through
		// handlerErrorEvent instead, so listeners get only one of the two outcomes.
		if(rsp.error == 0){
			GetMatchedMspFileInfoEvent event = 
					new GetMatchedMspFileInfoEvent(rsp.isSuccess, rsp.fileid, rsp.message);
			eventshandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventshandler,rsp.error,rsp.message);
		}
	}

}
