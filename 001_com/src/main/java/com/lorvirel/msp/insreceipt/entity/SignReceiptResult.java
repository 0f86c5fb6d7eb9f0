/*
 * Serializable pair linking a policy number to its receipt upload result.
 */
package com.lorvirel.msp.insreceipt.entity;

import java.io.Serializable;

public class SignReceiptResult implements Serializable{
	/**
	 * 保单号
	 */
	private String policyNo;
	/**
	 * 上传收据回执的结果
	 */
	private String uploadRet;

	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	public String getUploadRet() {
		return uploadRet;
	}
	public void setUploadRet(String uploadRet) {
		this.uploadRet = uploadRet;
	}
	
	
	/**
	 * This is the sole constructor, so every instance starts with both values because no
	 * no-argument form exists; the setters may change either value later.
	 */
	public SignReceiptResult(String policyNo, String uploadRet) {
		super();
		this.policyNo = policyNo;
		this.uploadRet = uploadRet;
	}

}
