/*
 * Parses the questionnaire PDF preview response. With error zero, it dispatches a
 * PreviewQuestionnairePdfEvent carrying isSccuess, the Base64 file text in fileBASE64String and
 * the message. Other error values are reported with the server's code and message, and null or
 * unparsable content as code 2.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.PreviewQuestionnairePdfEvent;
import com.lorvirel.msp.mobilesign.parse.PreviewQuestionnairePdfRspinfo;

public class PreviewQuestionnairePdfHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("PreviewQuestionnairePdfHandler 响应为："+content);

		PreviewQuestionnairePdfRspinfo rspObj = null;
		if (content != null) {
			rspObj = PreviewQuestionnairePdfRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			// The early return stops the error read below from touching a null object.
			return;
		}
		if (rspObj.error == 0) {
			// The Base64 text is forwarded undecoded, and isSccuess is passed through without a
			// check.
			PreviewQuestionnairePdfEvent event = new PreviewQuestionnairePdfEvent(rspObj.isSccuess, rspObj.fileBASE64String, rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}

}
