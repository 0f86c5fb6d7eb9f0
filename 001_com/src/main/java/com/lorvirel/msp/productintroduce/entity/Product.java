package com.lorvirel.msp.productintroduce.entity;

import java.io.Serializable;

/**
 * 产品 of the product list (listid, abbrName, status, fullName) or one introduce file of a
 * product (fileId, fileInfoSeq, introduceName), filled from the reply's keys. Serializable: it is
 * passed to ProductIntroduceDocActivity as an Intent extra.
 */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	private String listid; // 产品ID (reply key listId)
	private String abbrName; // 简称
	private String status;
	private String fullName; // 全称
	private String fileId;
	private String fileInfoSeq;
	private String introduceName; // 介绍文件名称

	public String getListid() {
		return listid;
	}

	public void setListid(String listid) {
		this.listid = listid;
	}

	public String getAbbrName() {
		return abbrName;
	}

	public void setAbbrName(String abbrName) {
		this.abbrName = abbrName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFileInfoSeq(String fileInfoSeq) {
		this.fileInfoSeq = fileInfoSeq;
	}

	public String getIntroduceName() {
		return introduceName;
	}

	public void setIntroduceName(String introduceName) {
		this.introduceName = introduceName;
	}
}
