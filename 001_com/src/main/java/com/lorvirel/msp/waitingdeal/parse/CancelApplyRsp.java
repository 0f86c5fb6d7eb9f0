/*
 * Handles the reply to a cancelApply request: parseJson logs the raw text, runs the inherited
 * common parse only when the text is non-empty, and returns this object.
 */
package com.lorvirel.msp.waitingdeal.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

public class CancelApplyRsp extends JsonRspInfo{
	public final String TYPE_VALUE = "C";
	public final String METHOD_VALUE = "cancelApply";
    public CancelApplyRsp parseJson(String responseJson) {
    	LorviRelLog.logError(responseJson);
    	if(!TextUtils.isEmpty(responseJson)){
    		parseCommonPropertyReturnParam(responseJson);
    	}
		return this;
	}

}
