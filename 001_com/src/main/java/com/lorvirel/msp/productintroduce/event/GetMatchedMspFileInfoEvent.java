/*
 * Carries a matched-file lookup result: a success flag, a file id and a message, tagged with
 * GET_MATCHED_MSP_FILE_INFO_REQINFO_EVENT so receivers can dispatch on it.
 */
package com.lorvirel.msp.productintroduce.event;

public class GetMatchedMspFileInfoEvent extends ProductIntroduceEvent{
	public boolean isSuccess;
	public String fileid;
	public String message;
	
	public GetMatchedMspFileInfoEvent(boolean isSuccess, String fileid, String message) {
		super();
		setEventType(GET_MATCHED_MSP_FILE_INFO_REQINFO_EVENT);
		this.isSuccess = isSuccess;
		this.fileid = fileid;
		this.message = message;
	}
}
