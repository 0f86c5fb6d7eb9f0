/*
 * Holds one row of a policy query result as plain fields with getters and setters. Each response
 * parser creates one instance per element of the server's "list" array and sets only the fields
 * whose keys are present. Unset String fields stay null, and receivableBal stays 0.
 */
package com.lorvirel.msp.policyquery.entity;

import java.io.Serializable;

public class PolicyQueryBean implements Serializable{
	
	/**
	 * policyNo, effectDateStr and conBarCode are set only by the issued-policy parser, so beans
	 * from the not-yet-issued query leave them null.
	 */
	private String policyNo;
	private String appName;
	private String insName;
	private String effectDateStr;   //生效日期
	/**
	 * Read with JSONObject.getLong. It stays 0 when the key is absent, so 0 cannot tell a missing
	 * balance from a zero one.
	 */
	private long receivableBal;//欠缴费/应缴保费
	private String conBarCode;
	/**
	 * applyBarCode, signedDateStr and applyStatusDesc are set only by the not-yet-issued parser.
	 */
	private String applyBarCode;  //投保单号
	private String signedDateStr; //签收日期
	private String applyStatusDesc; //投保单进程
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getInsName() {
		return insName;
	}
	public void setInsName(String insName) {
		this.insName = insName;
	}
	public String getEffectDateStr() {
		return effectDateStr;
	}
	public void setEffectDateStr(String effectDateStr) {
		this.effectDateStr = effectDateStr;
	}
	public long getReceivableBal() {
		return receivableBal;
	}
	public void setReceivableBal(long receivableBal) {
		this.receivableBal = receivableBal;
	}
	public String getApplyBarCode() {
		return applyBarCode;
	}
	public void setApplyBarCode(String applyBarCode) {
		this.applyBarCode = applyBarCode;
	}
	public String getConBarCode() {
		return conBarCode;
	}
	public void setConBarCode(String conBarCode) {
		this.conBarCode = conBarCode;
	}
	public String getSignedDateStr() {
		return signedDateStr;
	}
	public void setSignedDateStr(String signedDateStr) {
		this.signedDateStr = signedDateStr;
	}
	public String getApplyStatusDesc() {
		return applyStatusDesc;
	}
	public void setApplyStatusDesc(String applyStatusDesc) {
		this.applyStatusDesc = applyStatusDesc;
	}
	
}
