/*
 * Holds the details of one file upload: the file path, an mspNo and photoType, a string flag that
 * marks the last photo of its type, a list of FileBean entries and the screen that started it. It
 * only has getters and setters with no checks, so any field may be null.
 */
package com.lorvirel.msp.common.file.bean;

import java.io.Serializable;
import java.util.List;

public class UploadFileInfoBean implements Serializable
{
	/**
	 * Kept fixed so serialized copies stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = -6602941275944463968L;

	private String filePathName;
	private String mspNo;
	private String photoType;
	
	// 是否是此类型的最后一张图片
	private String isLastPhoto;
	/**
	 * The list is stored and returned as given, not copied, so the caller and this bean share it.
	 */
	private List<FileBean> fileList;
	
	// 从哪个Activity跳转过来
	private String fromActivity;
	
	public String getFromActivity()
	{
		return fromActivity;
	}

	public void setFromActivity(String fromActivity)
	{
		this.fromActivity = fromActivity;
	}

	public String getFilePathName()
	{
		return filePathName;
	}
	public void setFilePathName(String filePathName)
	{
		this.filePathName = filePathName;
	}
	public String getMspNo()
	{
		return mspNo;
	}
	public void setMspNo(String mspNo)
	{
		this.mspNo = mspNo;
	}
	public String getPhotoType()
	{
		return photoType;
	}
	public void setPhotoType(String photoType)
	{
		this.photoType = photoType;
	}
	public String getIsLastPhoto()
	{
		return isLastPhoto;
	}
	public void setIsLastPhoto(String isLastPhoto)
	{
		this.isLastPhoto = isLastPhoto;
	}
	public List<FileBean> getFileList()
	{
		return fileList;
	}
	public void setFileList(List<FileBean> fileList)
	{
		this.fileList = fileList;
	}

	
	
}
