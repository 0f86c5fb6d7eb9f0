/*
 * Base for this module's events: each subclass passes one of these codes to the constructor, which
 * records it with setEventType. Success and fail codes come in adjacent pairs, and 6069 stands
 * alone.
 */
package com.lorvirel.msp.insuranceplan.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class ProductEvent extends ActionEvent {
		
	public static final int CLIENT_EVENT_MAINPRODUCT_INIT_SUCCESS  = 6003;
	public static final int CLIENT_EVENT_MAINPRODUCT_INIT_FAIL  = 6004;
	
	public static final int CLIENT_EVENT_PREMCAL_TYPE_SUCCESS  = 6005;
	public static final int CLIENT_EVENT_PREMCAL_TYPE_FAIL  = 6006;
	
	public static final int CLIENT_EVENT_CHK_PRODUCT_SUCCESS  = 6007;
	public static final int CLIENT_EVENT_CHK_PRODUCT_FAIL  = 6008;
	
	public static final int CLIENT_EVENT_CALINSPREMBASE = 6069;

	public ProductEvent(int eventType){
		super();
		this.setEventType(eventType);
	}
}
