/*
 * Holds one apply bar code together with two related codes as plain strings, set through the
 * three-argument constructor or the individual setters, and renders all three in toString; no
 * field is checked, so any of them may be null or empty.
 */
package com.lorvirel.msp.mobilesign.entity;

public class ApplyBar {
	private String applyBarCode;
	private String relateApplyBarCode1;
	private String relateApplyBarCode2;
	public ApplyBar() {
		super();
	}
	public ApplyBar(String applyBarCode, String relateApplyBarCode1,
			String relateApplyBarCode2) {
		super();
		this.applyBarCode = applyBarCode;
		this.relateApplyBarCode1 = relateApplyBarCode1;
		this.relateApplyBarCode2 = relateApplyBarCode2;
	}
	public String getApplyBarCode() {
		return applyBarCode;
	}
	public void setApplyBarCode(String applyBarCode) {
		this.applyBarCode = applyBarCode;
	}
	public String getRelateApplyBarCode1() {
		return relateApplyBarCode1;
	}
	public void setRelateApplyBarCode1(String relateApplyBarCode1) {
		this.relateApplyBarCode1 = relateApplyBarCode1;
	}
	public String getRelateApplyBarCode2() {
		return relateApplyBarCode2;
	}
	public void setRelateApplyBarCode2(String relateApplyBarCode2) {
		this.relateApplyBarCode2 = relateApplyBarCode2;
	}
	
	/**
	 * Nulls print as the word null: codes "A", "B" and null give ApplyBar [applyBarCode=A,
	 * relateApplyBarCode1=B, relateApplyBarCode2=null].
	 */
	@Override
	public String toString() {
		return "ApplyBar [applyBarCode=" + applyBarCode
				+ ", relateApplyBarCode1=" + relateApplyBarCode1
				+ ", relateApplyBarCode2=" + relateApplyBarCode2 + "]";
	}
	
	
}
