/*
 * An ActionEvent subtype for operation timeouts, with a static handler entry point that takes an
 * event code.
 */
package com.lorvirel.msp.common.event;

public class OperateTimeOutEvent extends ActionEvent {

	public static void handlerOperateTimeOutEvent(int eventCode){
		
	}
}
