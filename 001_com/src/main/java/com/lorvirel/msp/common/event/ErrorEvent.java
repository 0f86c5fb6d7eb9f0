/*
 * Carries an error code, a message and, depending on the constructor, either the name of the
 * method that failed or the type of the event the error came from. Every constructor tags the
 * instance as ERROR_EVENT. The static handlerErrorEvent shows a long toast with the code and a
 * message.
 */
package com.lorvirel.msp.common.event;

import android.content.Context;
import android.widget.Toast;

public class ErrorEvent extends ActionEvent {

	private int errorCode;
	private String errorMsg;
	private String method;
	/**
	 * Stays 0 unless the int-type constructor or setErrorFromEventType assigns it.
	 */
	private int errorFromEventType;
	
	public ErrorEvent(int errorCode,String errorMsg,String method) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
		this.method = method;
		setEventType(ERROR_EVENT);
	}
	
	public ErrorEvent(int errorCode,String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
		setEventType(ERROR_EVENT);
	}
	
	public ErrorEvent(int errorCode,String errorMsg,int errorFromEventType) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
		this.errorFromEventType=errorFromEventType;
		setEventType(ERROR_EVENT);
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
	
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
	
	public int getErrorFromEventType() {
		return errorFromEventType;
	}

	public void setErrorFromEventType(int errorFromEventType) {
		this.errorFromEventType = errorFromEventType;
	}
	
	public static void handlerErrorEvent(Context context,int errorCode,String errorMsg){
		// A null message falls back to the text ErrorCode gives for the code, so code 5 with no
		// message shows "errorCode=5 " followed by that text.
		if(errorMsg==null){
			Toast.makeText(context, "errorCode="+errorCode+" "+ ErrorCode.getErrorCodeDes(errorCode),
					Toast.LENGTH_LONG).show();
		}else {
			Toast.makeText(context, "errorCode="+errorCode+" "+ errorMsg,
					Toast.LENGTH_LONG).show();
		}
	}
	
}
