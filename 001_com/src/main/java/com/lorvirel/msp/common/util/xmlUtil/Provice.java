/*
 * Holds one province's code and name while the XML parser reads a Provice element, before the pair
 * is copied into the result map.
 */
package com.lorvirel.msp.common.util.xmlUtil;

/**
 * 用于存储省份代码和省份名称的对象类
 */
public class Provice {
	
	private String proviceCode;    //省份代码
	private String proviceValue;   //省份名称
	
	public String getProviceCode() {
		return proviceCode;
	}
	public void setProviceCode(String proviceCode) {
		this.proviceCode = proviceCode;
	}
	public String getProviceValue() {
		return proviceValue;
	}
	public void setProviceValue(String proviceValue) {
		this.proviceValue = proviceValue;
	}
}
