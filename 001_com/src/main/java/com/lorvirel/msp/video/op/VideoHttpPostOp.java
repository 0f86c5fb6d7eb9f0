/*
 * Sends a policy-number check by HTTP POST. checkPolicyNo builds the JSON with the stored Context,
 * logs it, and posts it with a fresh CheckPolicyNoHandler, which parses the reply and raises the
 * matching event.
 */
package com.lorvirel.msp.video.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.video.handler.CheckPolicyNoHandler;
import com.lorvirel.msp.video.json.CheckPolicyNoReqInfo;

public class VideoHttpPostOp extends HttpPostOp implements VideoOpInterface{
	Context context;
	public VideoHttpPostOp(Context context ){
		this.context = context;
	}
	@Override
	public void checkPolicyNo(String policyNo) {
		CheckPolicyNoReqInfo req = new CheckPolicyNoReqInfo();
		String req_msg = req.getJson(context, policyNo);
		LorviRelLog.logError("checkPolicyNo  param =="+req_msg);
		httpPostSendMsg(req_msg, new CheckPolicyNoHandler());
	}
}
