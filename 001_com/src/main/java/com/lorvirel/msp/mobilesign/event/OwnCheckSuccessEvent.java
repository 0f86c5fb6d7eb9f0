/*
 * Event tagged OWN_CHECK_SUCCESS carrying five string flags and a message. Both constructors use
 * the same code, and the no-argument one leaves every field null until the setters fill them.
 */
package com.lorvirel.msp.mobilesign.event;

public class OwnCheckSuccessEvent extends MobileSignEvent{
	public OwnCheckSuccessEvent() {
		super(OWN_CHECK_SUCCESS);
	}
	
	/**
	 * Assigns the five flags in parameter order; message is not among them and stays null until
	 * setMessage is called.
	 */
	public OwnCheckSuccessEvent(String errorFlag, String uploadFlag, String isHighLightApply, String hasPayed, String isUndwrtPass) {
		super(OWN_CHECK_SUCCESS);
		this.errorFlag = errorFlag;
		this.uploadFlag = uploadFlag;
		this.isHighLightApply = isHighLightApply;
		this.hasPayed = hasPayed;
		this.isUndwrtPass = isUndwrtPass;
	}
	/**
	 * The flags are public as well as wrapped in getters and setters, so a direct write has the
	 * same effect as the setter.
	 */
	public String errorFlag;
	public String uploadFlag;
	public String isHighLightApply;
	public String hasPayed;
	public String isUndwrtPass;
	
	public String getErrorFlag() {
		return errorFlag;
	}
	public void setErrorFlag(String errorFlag) {
		this.errorFlag = errorFlag;
	}
	public String getUploadFlag() {
		return uploadFlag;
	}
	public void setUploadFlag(String uploadFlag) {
		this.uploadFlag = uploadFlag;
	}
	public String getIsHighLightApply() {
		return isHighLightApply;
	}
	public void setIsHighLightApply(String isHighLightApply) {
		this.isHighLightApply = isHighLightApply;
	}
	public String getHasPayed() {
		return hasPayed;
	}
	public void setHasPayed(String hasPayed) {
		this.hasPayed = hasPayed;
	}
	public String getIsUndwrtPass() {
		return isUndwrtPass;
	}
	public void setIsUndwrtPass(String isUndwrtPass) {
		this.isUndwrtPass = isUndwrtPass;
	}

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
}
