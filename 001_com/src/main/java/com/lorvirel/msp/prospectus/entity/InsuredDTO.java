package com.lorvirel.msp.prospectus.entity;

import java.io.Serializable;

/**
 * 被保险人 of a plan (GlobalDTO). Gson writes the fields under these names into the plan requests
 * and reads them back from the server's globalDTO. isHolder is "Y" when the insured is the
 * holder.
 */
public class InsuredDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String insuredName; // 姓名
	private int insuredAge; // 年龄
	private String insuredBirthday; // 生日
	private String insuredSex; // 性别代码 1男 2女
	private String insuredSexName; // 性别
	private String occupationCode; // 职业代码
	private String occupationDescription; // 职业描述
	private String isHolder; // 是否投保人本人 Y/N

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public void setInsuredAge(int insuredAge) {
		this.insuredAge = insuredAge;
	}

	public String getInsuredBirthday() {
		return insuredBirthday;
	}

	public void setInsuredBirthday(String insuredBirthday) {
		this.insuredBirthday = insuredBirthday;
	}

	public String getInsuredSex() {
		return insuredSex;
	}

	public void setInsuredSex(String insuredSex) {
		this.insuredSex = insuredSex;
	}

	public String getInsuredSexName() {
		return insuredSexName;
	}

	public void setInsuredSexName(String insuredSexName) {
		this.insuredSexName = insuredSexName;
	}

	public String getOccupationCode() {
		return occupationCode;
	}

	public void setOccupationCode(String occupationCode) {
		this.occupationCode = occupationCode;
	}

	public String getOccupationDescription() {
		return occupationDescription;
	}

	public void setOccupationDescription(String occupationDescription) {
		this.occupationDescription = occupationDescription;
	}

	public String getIsHolder() {
		return isHolder;
	}

	public void setIsHolder(String isHolder) {
		this.isHolder = isHolder;
	}
}
