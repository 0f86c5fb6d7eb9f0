/*
 * Parses the reply and fires one event on the given EventsHandler, with the same null, success and
 * error branches as the other handlers here.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.SaveNewestHealthReportEvent;
import com.lorvirel.msp.mobilesign.parse.SaveNewestHealthReportRspinfo;

public class SaveNewestHealthReportHandler extends BaseHandler
{
	@Override
	public void handleContent(String content, EventsHandler eventsHandler)
	{
		LorviRelLog.logError("SaveApplyInfoMspHandler 响应为：" + content);
		SaveNewestHealthReportRspinfo rspObj = null;
		// Null content is not parsed and leaves rspObj null.
		if(content != null)
		{
			rspObj = SaveNewestHealthReportRspinfo.parseJson(content);

		}
		// Reports code 2 with no message and returns at once, so no second event is fired and
		// rspObj.error is never read on null.
		if(rspObj == null)
		{
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		// Error 0 passes the whole response to the event;
		// any other code goes to handlerErrorEvent with the server message.
		if(rspObj.error == 0)
		{
			SaveNewestHealthReportEvent event = new SaveNewestHealthReportEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}
		else
		{
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
