/*
 * Defines the event codes for upload success, failure and upload in progress, and builds an event
 * whose type is set to the given code through ActionEvent's setter.
 */
package com.lorvirel.msp.common.file.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class FileUploadEvent extends ActionEvent {
	
	//客户端上传文件成功
	public final static int CLIENT_EVENT_FILE_UPLOAD_SUCCESS = 3007;
	//客户端上传文件失败
	public final static int CLIENT_EVENT_FILE_UPLOAD_FIAL = 3008;
	//文件正在上传
	public final static int CLIENT_EVENT_FILE_UPLOADING = 3009;
	 

	
	public FileUploadEvent(int eventType) {
		super();
		this.setEventType(eventType);
	}

}
