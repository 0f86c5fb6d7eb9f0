/*
 * Holds the descriptive data of one downloadable item as plain strings, with a getter and setter
 * for each field. The data covers an icon and a main file, each with its location, download
 * address and size, plus a version and an application type. No value is checked or converted, so
 * fields read back exactly as set, and as null until set.
 */
package com.lorvirel.msp.productintroduce.entity;

public class Swf {
	private String name;
	private String iconDownUrl;
	/**
	 * Sizes are kept as text, so any arithmetic needs the caller to parse them and to cope with
	 * text that is not a number.
	 */
	private String iconSize;
	private String iconPath;
	private String swfPath;
	private String swfDownUrl;
	private String swfVersion;
	private String appType;
	private String swfSize;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIconDownUrl() {
		return iconDownUrl;
	}
	public void setIconDownUrl(String iconDownUrl) {
		this.iconDownUrl = iconDownUrl;
	}
	public String getIconSize() {
		return iconSize;
	}
	public void setIconSize(String iconSize) {
		this.iconSize = iconSize;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public String getSwfPath() {
		return swfPath;
	}
	public void setSwfPath(String swfPath) {
		this.swfPath = swfPath;
	}
	public String getSwfDownUrl() {
		return swfDownUrl;
	}
	public void setSwfDownUrl(String swfDownUrl) {
		this.swfDownUrl = swfDownUrl;
	}
	public String getSwfVersion() {
		return swfVersion;
	}
	public void setSwfVersion(String swfVersion) {
		this.swfVersion = swfVersion;
	}
	public String getAppType() {
		return appType;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public String getSwfSize() {
		return swfSize;
	}
	public void setSwfSize(String swfSize) {
		this.swfSize = swfSize;
	}
}
