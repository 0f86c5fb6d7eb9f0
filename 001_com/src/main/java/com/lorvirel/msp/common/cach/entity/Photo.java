/*
 * Plain data holder for one photo record: a path name, an integer photo type, and the msp number
 * and user id it belongs to, used only through getters and setters.
 */
package com.lorvirel.msp.common.cach.entity;

public class Photo {
	private String mspNo;
	private String photoPathName;
	/**
	 * Being a primitive int, the type reads 0 on a Photo whose type was never set.
	 */
	private int photoType;
	private String userId;
	public String getMspNo() {
		return mspNo;
	}
	public void setMspNo(String mspNo) {
		this.mspNo = mspNo;
	}
	public int getPhotoType() {
		return photoType;
	}
	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}
	public String getPhotoPathName() {
		return photoPathName;
	}
	public void setPhotoPathName(String photoPathName) {
		this.photoPathName = photoPathName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
