/*
 * Sends error logs to the server. uploadErrLog builds the JSON with UploadErrLogReqInfo using the
 * stored Context. It then posts the text through the inherited httpPostSendMsg with a new
 * UploadErrLogHandler that receives the reply.
 */
package com.lorvirel.msp.login.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.login.handler.UploadErrLogHandler;
import com.lorvirel.msp.login.json.UploadErrLogReqInfo;

public class LogOp extends HttpPostOp implements LogInterface 
{
	/**
	 * Used only to read the app version while building requests.
	 */
	private Context context;
	
	public LogOp(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void uploadErrLog(String errLog, String fileName)
	{
		UploadErrLogHandler handler = new UploadErrLogHandler();
		UploadErrLogReqInfo req = new UploadErrLogReqInfo();
		String json_text = req.getJson(context, errLog, fileName);
		this.httpPostSendMsg(json_text, handler);
	}

}
