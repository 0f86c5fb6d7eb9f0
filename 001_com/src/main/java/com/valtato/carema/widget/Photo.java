/*
 * Holds a picture's file path and a selection flag, both changeable after construction; initData
 * creates one per .jpg with the flag false.
 */
package com.valtato.carema.widget;

public class Photo{
	private String picPath;
	
	private boolean isSelected;

	public Photo(String picPath, boolean isSelected) {
		super();
		this.picPath = picPath;
		this.isSelected = isSelected;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
