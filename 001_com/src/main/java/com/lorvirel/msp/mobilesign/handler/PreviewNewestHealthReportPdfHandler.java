/*
 * Parses the newest health-report preview response. With error zero, it dispatches an event
 * carrying isSccuess, the Base64 PDF text in pdfBase64 and the message. Other error values are
 * reported with the server's code and message, and null or unparsable content as code 2.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.PreviewNewestHealthReportPdfEvent;
import com.lorvirel.msp.mobilesign.parse.PreviewNewestHealthReportPdfRspinfo;

public class PreviewNewestHealthReportPdfHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("PreviewNewestHealthReportPdfHandler 响应为："+content);

		PreviewNewestHealthReportPdfRspinfo rspObj = null;
		if (content != null) {
			rspObj = PreviewNewestHealthReportPdfRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			// Returning here keeps the error read below off a null rspObj.
			return;
		}
		if (rspObj.error == 0) {
			// The Base64 string is passed on as received; no decoding happens in this handler, and
			// isSccuess is not checked.
			PreviewNewestHealthReportPdfEvent event = new PreviewNewestHealthReportPdfEvent(rspObj.isSccuess, rspObj.pdfBase64, rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}

}
