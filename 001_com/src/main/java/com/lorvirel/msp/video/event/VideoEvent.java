/*
 * Base event for the video module; its constructor stores the given type code on the ActionEvent.
 */
package com.lorvirel.msp.video.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class VideoEvent extends ActionEvent {
	public static final int CHECK_POLICY_NO_EVENT 				= 9103;
	public VideoEvent(int Type) {
		this.setEventType(Type);
	}
}
