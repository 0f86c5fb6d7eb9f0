/*
 * Holds one plan's summary in private fields set through setters; planId, planName, holderName,
 * issueDate and receivableBal can be read back.
 */
package com.lorvirel.msp.prospectus.entity;

import java.io.Serializable;

/**
 * 计划书 row of the plan history list (GetPlanHistoryListRspInfo), named after the reply's keys.
 */
public class PlanInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String planId;
	private String planName; // 计划书名称
	private String holderName; // 投保人
	private String issueDate; // 制作日期
	private String channelType;
	private String holderId;
	/**
	 * A primitive double, so a row whose premium was never set reads back as 0.0 rather than null.
	 */
	private double receivableBal; // 保费

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	/**
	 * channelType and holderId have setters but no getters, so this class never hands them back
	 * out.
	 */
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setHolderId(String holderId) {
		this.holderId = holderId;
	}

	public double getReceivableBal() {
		return receivableBal;
	}

	public void setReceivableBal(double receivableBal) {
		this.receivableBal = receivableBal;
	}
}
