/*
 * The type is fixed by the constructor, and the message can only be read afterwards because it has
 * no setter.
 */
package com.lorvirel.msp.insuranceplan.event;

/**
 * 获取保费计算方式失败: type CLIENT_EVENT_PREMCAL_TYPE_FAIL; carries the server's message.
 */
public class PremCalTypeFailEvent extends ProductEvent {

	private String message;

	public PremCalTypeFailEvent(String message) {
		super(CLIENT_EVENT_PREMCAL_TYPE_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
