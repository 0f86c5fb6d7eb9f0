/*
 * Listeners switch on the event type to find this class, then read the message set at
 * construction.
 */
package com.lorvirel.msp.main.event;

/**
 * 获取基础类型信息失败: type CLIENT_EVENT_GET_BASE_TYPE_FAIL; carries the server's message.
 */
public class GetBaseTypeFailEvent extends BaseInterfaceEvent {

	private String message;

	public GetBaseTypeFailEvent(String message) {
		super(CLIENT_EVENT_GET_BASE_TYPE_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
