package com.lorvirel.msp.main.event;

/**
 * 未检测到新版本: type NEW_VERSION_NO_FAIL; carries the server's message.
 */
public class RequireUpdateFailEvent extends BaseInterfaceEvent {

	private String message;

	public RequireUpdateFailEvent(String message) {
		super(NEW_VERSION_NO_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
