package com.lorvirel.msp.mobilesign.event;

/**
 * 自检失败: type OWN_CHECK_FAIL; carries the server's message.
 */
public class OwnCheckFailEvent extends MobileSignEvent {

	private String message;

	public OwnCheckFailEvent(String message) {
		super(OWN_CHECK_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
