package com.lorvirel.msp.mobilesign.event;

/**
 * 获取银行渠道失败: type GET_BANK_CHANNELRSP_FAIL; carries the server's message.
 */
public class BankChannelFailEvent extends MobileSignEvent {

	private String message;

	public BankChannelFailEvent(String message) {
		super(GET_BANK_CHANNELRSP_FAIL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
