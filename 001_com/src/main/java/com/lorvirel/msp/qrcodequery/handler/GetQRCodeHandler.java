/*
 * Turns the raw HTTP response body into either a GetQRCodeEvent or an error event. It logs the
 * content, parses it with GetQRCodeRspInfo, and branches on the parsed error code, passing the
 * result to the supplied EventsHandler.
 */
package com.lorvirel.msp.qrcodequery.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.qrcodequery.event.GetQRCodeEvent;
import com.lorvirel.msp.qrcodequery.parse.GetQRCodeRspInfo;

/**
 * 获取二维码接口响应处理类
 */
public class GetQRCodeHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logInfoByClass("GetQRCodeHandler", " 响应为：" + content);
		GetQRCodeRspInfo rsp=new GetQRCodeRspInfo();
		// parseJson returns the same instance it was called on, so the reassignment keeps rsp
		// unchanged.
		rsp=rsp.parseJson(content);
		if (rsp.error == 0) {
			GetQRCodeEvent event=new GetQRCodeEvent(rsp);
			eventsHandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventsHandler, rsp.error, rsp.message);
		}
	}

}
