/*
 * Handles the image-upload response by parsing the body and, when error is zero, dispatching an
 * ImageUploadingEvent with the isSccuess flag and the message. Any non-zero error is passed on
 * with its code and message. Null or unparsable content is reported as code 2 without a message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.ImageUploadingEvent;
import com.lorvirel.msp.mobilesign.parse.ImageUploadingRspinfo;

public class ImageUploadingHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("ImageUploadingHandler 响应为："+content);

		ImageUploadingRspinfo rspObj = null;
		if (content != null) {
			rspObj = ImageUploadingRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if (rspObj.error == 0) {
			// isSccuess is not checked here. A zero error with a false flag still produces this
			// event, and the flag travels inside it.
			ImageUploadingEvent event = new ImageUploadingEvent(rspObj.isSccuess, rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
