/*
 * Serializable holder for one policy's receipt-signing record: policy number, sign flag and time,
 * applicant and insured details, effective date, receipt image file ID and failure reason. Every
 * field is a String that is set and read only through its plain getter and setter. Callers fill it
 * field by field, and nothing is validated, converted or defaulted here.
 */
package com.lorvirel.msp.insreceipt.entity;

import java.io.Serializable;

public class InsReceipt implements Serializable{
	private String policyNo;// 保单号
	private String signFlag;// 签收标识
	private String clientSignDate;// 签收时间
	private String applicantName;// 投保人
	private String applicantPhone;// 投保人电话
	private String insuredName;// 被保险人
	private String effectDate;// 生效时间
	private String eReceiptFileid;// 电子回执影像文件ID
	private String receiptFailReason;//生成失败原因

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getSignFlag() {
		return signFlag;
	}

	public void setSignFlag(String signFlag) {
		this.signFlag = signFlag;
	}

	

	/**
	 * Dates are kept as raw strings, so their format is whatever the caller set and no parsing
	 * happens in this class.
	 */
	public String getClientSignDate() {
		return clientSignDate;
	}

	public void setClientSignDate(String clientSignDate) {
		this.clientSignDate = clientSignDate;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getApplicantPhone() {
		return applicantPhone;
	}

	public void setApplicantPhone(String applicantPhone) {
		this.applicantPhone = applicantPhone;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getEffectDate() {
		return effectDate;
	}

	public void setEffectDate(String effectDate) {
		this.effectDate = effectDate;
	}

	/**
	 * These accessor names keep the field's lowercase e directly after get and set.
	 */
	public String geteReceiptFileid() {
		return eReceiptFileid;
	}

	public void seteReceiptFileid(String eReceiptFileid) {
		this.eReceiptFileid = eReceiptFileid;
	}

	public String getReceiptFailReason() {
		return receiptFailReason;
	}

	public void setReceiptFailReason(String receiptFailReason) {
		this.receiptFailReason = receiptFailReason;
	}

}
