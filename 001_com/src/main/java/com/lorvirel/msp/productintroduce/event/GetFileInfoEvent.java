/*
 * Carries a file-info result: a success flag, the file content as a Base64 string and a message,
 * tagged with GET_FILE_INFO_EVENT so receivers can tell it apart.
 */
package com.lorvirel.msp.productintroduce.event;

public class GetFileInfoEvent extends ProductIntroduceEvent{
	public boolean isSuccess;
	public String fileBASE64String;
	public String message;
	
	public GetFileInfoEvent(boolean isSuccess, String fileBASE64String, String message) {
		super();
		setEventType(GET_FILE_INFO_EVENT);
		this.isSuccess = isSuccess;
		this.fileBASE64String = fileBASE64String;
		this.message = message;
	}
}
