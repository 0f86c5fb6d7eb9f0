/*
 * Event object that a listener tells apart by its type; the message is set at construction and
 * only read back.
 */
package com.lorvirel.msp.insuranceplan.event;

/**
 * 主险初始化失败: type CLIENT_EVENT_MAINPRODUCT_INIT_FAIL; carries the server's message.
 */
public class MainProductInitFailEvent extends ProductEvent {

	private String message;

	public MainProductInitFailEvent(String message) {
		super(CLIENT_EVENT_MAINPRODUCT_INIT_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
