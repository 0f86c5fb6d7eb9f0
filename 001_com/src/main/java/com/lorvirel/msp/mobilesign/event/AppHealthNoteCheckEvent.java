/*
 * Event carrying an AppHealthNoteCheckRspinfo response; the constructor stores it, and it is
 * reachable through a public field as well as a getter and setter.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.AppHealthNoteCheckRspinfo;

public class AppHealthNoteCheckEvent extends MobileSignEvent {

	/**
	 * Public, so other code can read or replace it directly, bypassing the accessors.
	 */
	public AppHealthNoteCheckRspinfo appHealthNoteCheckRspinfo;

	public AppHealthNoteCheckRspinfo getAppHealthNoteCheckRspinfo() {
		return appHealthNoteCheckRspinfo;
	}

	public void setAppHealthNoteCheckRspinfo(AppHealthNoteCheckRspinfo appHealthNoteCheckRspinfo) {
		this.appHealthNoteCheckRspinfo = appHealthNoteCheckRspinfo;
	}

	public AppHealthNoteCheckEvent(AppHealthNoteCheckRspinfo appHealthNoteCheckRspinfo) {
		// Event code APP_HEALTH_NOTE_CHECK.
		super(APP_HEALTH_NOTE_CHECK);
		this.appHealthNoteCheckRspinfo=appHealthNoteCheckRspinfo;
	}

}
