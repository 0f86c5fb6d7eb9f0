/*
 * Implements the QR code query over HTTP POST. getQRCode builds the JSON body with
 * GetQRCodeReqInfo using the stored context, logs it, and hands it to the inherited
 * httpPostSendMsg. A new GetQRCodeHandler goes with it to process the response.
 */
package com.lorvirel.msp.qrcodequery.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.qrcodequery.handler.GetQRCodeHandler;
import com.lorvirel.msp.qrcodequery.json.GetQRCodeReqInfo;

/**
 * 二维码查询HTTP 调度
 */
public class QRCodeHttpPostOp extends HttpPostOp implements QRCodeOpInterface{

	Context context;
	
	public QRCodeHttpPostOp(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void getQRCode(String userID, String barCode) {
		GetQRCodeReqInfo req = new GetQRCodeReqInfo();
		String req_msg = req.getJson(context, userID, barCode);
		
		LorviRelLog.logInfoByClass("getQRCode","  param ==" + req_msg);
		
		// A new handler is created for each request, so no parse state is shared between calls.
		httpPostSendMsg(req_msg, new GetQRCodeHandler());
	}
	
}
