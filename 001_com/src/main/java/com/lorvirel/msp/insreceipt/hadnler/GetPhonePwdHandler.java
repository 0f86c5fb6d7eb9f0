/*
 * Turns the raw SMS verification code response into either a GetPhonePwdEvent or an error report
 * on the given EventsHandler.
 */
package com.lorvirel.msp.insreceipt.hadnler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.event.GetPhonePwdEvent;
import com.lorvirel.msp.insreceipt.parse.GetPhonePwdRsp;

/**
 * 获取短信验证码
 */
public class GetPhonePwdHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("GetPhonePwdHandler", "响应为：" + content);

		GetPhonePwdRsp rspObj = null;
		if (content != null) {

			rspObj = GetPhonePwdRsp.parseJson(content);
		}
		// A null body and a parse that yields null both end here with code 2 and no message, and
		// nothing else is dispatched.
		if (rspObj == null) {
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}

		if (rspObj.error == 0) {
			GetPhonePwdEvent event = new GetPhonePwdEvent(rspObj);
			eventshandler.eventHandler(event);
		} else {
			// Any nonzero error is forwarded with the server's own message.
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}

	}

}
