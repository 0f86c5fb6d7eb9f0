package com.lorvirel.msp.mobilesign.event;

/**
 * 获取系统时间失败: type GET_SYSDATE_FAIL; carries the server's message.
 */
public class GetSysDateFailEvent extends MobileSignEvent {

	private String message;

	public GetSysDateFailEvent(String message) {
		super(GET_SYSDATE_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
