package com.lorvirel.msp.common.base.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class ServiceListUpdateEvent extends ActionEvent {

	public static final int SERVICE_EVENT_SERVICE_LIST_UPDATE = 102;
	
	private boolean status;
	
	/**
	 * Every instance has event type 102, and status is fixed when the event is built.
	 */
	public ServiceListUpdateEvent(boolean status) {
		super();
		setEventType(SERVICE_EVENT_SERVICE_LIST_UPDATE);
		this.status = status;
	}

	public boolean getUpdateState(){
		return status;
	}
	
}
