/*
 * Carries one demand-entry form submission: an apply flag, the document number mspNo, and a
 * string-to-string map of entered details about the insured and the beneficiaries.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.util.HashMap;

/**
 * 需求录入-申领表单-收益人信息 demandInformation
 */
public class DemandInputDTO {

    private String isMspApply; //申领

    private String mspNo; // 单证号码

    /**
     * Getter and setter pass the same map reference, so changes to the caller's map show here; a
     * map never set is returned as null.
     */
    private HashMap<String,String> inputInfoMap;	// 填写需求人信息： 被保人、受益人

	public String getIsMspApply() {
		return isMspApply;
	}

	public void setIsMspApply(String isMspApply) {
		this.isMspApply = isMspApply;
	}

	public String getMspNo() {
		return mspNo;
	}

	public void setMspNo(String mspNo) {
		this.mspNo = mspNo;
	}

	public HashMap<String, String> getInputInfoMap() {
		return inputInfoMap;
	}

	public void setInputInfoMap(HashMap<String, String> inputInfoMap) {
		this.inputInfoMap = inputInfoMap;
	}

}
