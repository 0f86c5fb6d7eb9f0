package com.lorvirel.msp.common.file.bean;

import java.io.Serializable;

/**
 * One file of an upload (UploadFileInfoBean.fileList): its type, e.g. "chargeFront",
 * "applicantIdFront", "insuredsIdSide", and its local path.
 */
public class FileBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String fileType;
	private String filePathName;

	public String getFileType()
	{
		return fileType;
	}

	public void setFileType(String fileType)
	{
		this.fileType = fileType;
	}

	public String getFilePathName()
	{
		return filePathName;
	}

	public void setFilePathName(String filePathName)
	{
		this.filePathName = filePathName;
	}
}
