/*
 * Event carrying a time value, typed as COUNT_DOWN_EVENT when constructed.
 */
package com.lorvirel.msp.common.event;

public class CountDownEvent extends ActionEvent {

	private int time;

	public CountDownEvent(int time) {
		this.time = time;
		this.setEventType(COUNT_DOWN_EVENT);
	}

	public int getTime() {
		return time;
	}

}
