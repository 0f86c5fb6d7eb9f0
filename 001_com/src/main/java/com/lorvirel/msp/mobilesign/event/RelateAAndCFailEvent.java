package com.lorvirel.msp.mobilesign.event;

/**
 * A单与C单关联失败: type RELATE_A_AND_C_FAIL; carries the server's message.
 */
public class RelateAAndCFailEvent extends MobileSignEvent {

	private String message;

	public RelateAAndCFailEvent(String message) {
		super(RELATE_A_AND_C_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
