package com.lorvirel.msp.common.file.event;

/**
 * 文件上传失败: type CLIENT_EVENT_FILE_UPLOAD_FIAL; carries the raw response text.
 */
public class FileUploadFailEvent extends FileUploadEvent {

	private String message;

	public FileUploadFailEvent(String message) {
		super(CLIENT_EVENT_FILE_UPLOAD_FIAL);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
