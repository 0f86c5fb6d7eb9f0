/*
 * Listeners match the type and read the message, which is set once in the constructor and has no
 * setter.
 */
package com.lorvirel.msp.mobilesign.event;

/**
 * 获取可关联投保单失败: type GET_APPLY_LATENT_RELATING_FAIL; carries the server's message.
 */
public class GetApplyLatentRelatingFailEvent extends MobileSignEvent {

	private String message;

	public GetApplyLatentRelatingFailEvent(String message) {
		super(GET_APPLY_LATENT_RELATING_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
