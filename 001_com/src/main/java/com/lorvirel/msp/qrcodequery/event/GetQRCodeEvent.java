/*
 * Carries a parsed QR code response as an ActionEvent of type GET_QRCODE_EVENT, which
 * QRCodeQueryActivity.actionListener reads.
 */
package com.lorvirel.msp.qrcodequery.event;

import com.lorvirel.msp.qrcodequery.parse.GetQRCodeRspInfo;

/**
 * 获取二维码事件类
 */
public class GetQRCodeEvent extends QRCodeEvent {

	public GetQRCodeRspInfo getQRCodeRspInfo;

	public GetQRCodeEvent(GetQRCodeRspInfo getQRCodeRspInfo) {
		super(GET_QRCODE_EVENT);
		this.getQRCodeRspInfo = getQRCodeRspInfo;
	}

}
