package com.lorvirel.msp.mobilesign.event;

/**
 * 获取银行配置失败: type GET_BANK_CONFIG_FAIL; carries the server's message.
 */
public class BankConfigFailEvent extends MobileSignEvent {

	private String message;

	public BankConfigFailEvent(String message) {
		super(GET_BANK_CONFIG_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
