package com.lorvirel.msp.insuranceplan.event;

/**
 * 产品校验失败: type CLIENT_EVENT_CHK_PRODUCT_FAIL; carries the server's message.
 */
public class ChkProductFailEvent extends ProductEvent {

	private String message;

	public ChkProductFailEvent(String message) {
		super(CLIENT_EVENT_CHK_PRODUCT_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
