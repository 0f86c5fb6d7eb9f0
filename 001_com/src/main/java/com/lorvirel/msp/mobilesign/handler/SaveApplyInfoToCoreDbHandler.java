/*
 * Parses the reply and, on error 0, fires an event built from seven of its fields. Nonzero error
 * codes and a null parse result go through the inherited handlerErrorEvent.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoToCoreDbEvent;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoToCoreDbRspinfo;

public class SaveApplyInfoToCoreDbHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("SaveApplyInfoToCoreDbHandler 响应为：" + content);

    	SaveApplyInfoToCoreDbRspinfo rspObj = null;
    	if(content != null){
    		rspObj = SaveApplyInfoToCoreDbRspinfo.parseJson(content);
    	}
    	// Null content and a null parse result both report code 2 with no message, and returning
    	// here stops rspObj.error from being read on null.
    	if(rspObj == null){
    		handlerErrorEvent(eventsHandler, 2, null);
    		return;
    	}
    	if(rspObj.error == 0){
        	// The arguments are passed by position, so adding or reordering a response field means
        	// changing this call to match the event constructor.
        	SaveApplyInfoToCoreDbEvent event = new SaveApplyInfoToCoreDbEvent(rspObj.isSccuess,
        			rspObj.applyInfoDTO,rspObj.ruleResultList,rspObj.canNext,rspObj.mainProductOverOneYear,
        			rspObj.isNewProduct,rspObj.message);
        	eventsHandler.setActionEvent(event);
        	eventsHandler.eventHandler();
    	}else{
    		handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
    	}
    	
	}

}
