/*
 * Event tagged SAVE_NEWEST_HEALTH_REPORT carrying a SaveNewestHealthReportRspinfo, which the
 * constructor sets.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.parse.SaveNewestHealthReportRspinfo;

public class SaveNewestHealthReportEvent extends MobileSignEvent {
	
	public SaveNewestHealthReportRspinfo getSaveNewestHealthReportRspinfo() {
		return saveNewestHealthReportRspinfo;
	}

	public void setSaveNewestHealthReportRspinfo(
			SaveNewestHealthReportRspinfo saveNewestHealthReportRspinfo) {
		this.saveNewestHealthReportRspinfo = saveNewestHealthReportRspinfo;
	}

	/**
	 * The field is public alongside its getter and setter, so either route reads or replaces the
	 * same reference, and nothing here checks for null.
	 */
	public SaveNewestHealthReportRspinfo saveNewestHealthReportRspinfo;
	
	public SaveNewestHealthReportEvent(
			SaveNewestHealthReportRspinfo saveNewestHealthReportRspinfo) {
		super(SAVE_NEWEST_HEALTH_REPORT);
		this.saveNewestHealthReportRspinfo = saveNewestHealthReportRspinfo;
	}
	
}
