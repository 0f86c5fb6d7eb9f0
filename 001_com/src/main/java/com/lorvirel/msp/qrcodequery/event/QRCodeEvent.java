/*
 * Base ActionEvent for QR code query events; the constructor records the given type through
 * setEventType.
 */
package com.lorvirel.msp.qrcodequery.event;

import com.lorvirel.msp.common.event.ActionEvent;

/**
 * 二维码查询事件类
 */
public class QRCodeEvent extends ActionEvent{
	
	/** 获取二维码事件 */
	public static final int GET_QRCODE_EVENT = 8103;
	
	public QRCodeEvent(int Type) {
		super();
		setEventType(Type);
	}
	
}
