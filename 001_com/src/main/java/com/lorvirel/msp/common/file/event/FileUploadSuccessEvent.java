/*
 * Success event for a file upload that carries the uploaded file's path, the server's response
 * text and a message; both constructors fix the event type to the upload-success code from
 * FileUploadEvent.
 */
package com.lorvirel.msp.common.file.event;

public class FileUploadSuccessEvent extends FileUploadEvent
{
	private String filePathName;
	private String responeStr;
	private String message;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getFilePathName()
	{
		return filePathName;
	}

	public void setFilePathName(String filePathName)
	{
		this.filePathName = filePathName;
	}

	public String getResponeStr()
	{
		return responeStr;
	}

	public void setResponeStr(String response)
	{
		this.responeStr = response;
	}

	public FileUploadSuccessEvent(String filePathName, String response, String message)
	{
		super(CLIENT_EVENT_FILE_UPLOAD_SUCCESS);
		this.filePathName = filePathName;
		this.responeStr = response;
		this.message = message;
	}
	
	/**
	 * Sets only the response, so the path and message stay null.
	 */
	public FileUploadSuccessEvent(String response)
	{
		super(CLIENT_EVENT_FILE_UPLOAD_SUCCESS);
		this.responeStr = response;
	}
}
