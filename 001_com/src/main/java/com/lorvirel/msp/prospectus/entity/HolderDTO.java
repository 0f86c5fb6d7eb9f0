package com.lorvirel.msp.prospectus.entity;

import java.io.Serializable;

/**
 * 投保人 of a plan (GlobalDTO). Gson writes the fields under these names into the plan requests
 * and reads them back from the server's globalDTO.
 */
public class HolderDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String holderName; // 姓名
	private int holderAge; // 年龄
	private String holderBirthday; // 生日
	private String holderSex; // 性别代码 1男 2女
	private String holderSexName; // 性别
	private String occupationCode; // 职业代码
	private String occupationDescription; // 职业描述
	private String holderEmail; // 计划书发送邮箱 (AddProductActivity, sendPlanEmail)

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public int getHolderAge() {
		return holderAge;
	}

	public void setHolderAge(int holderAge) {
		this.holderAge = holderAge;
	}

	public String getHolderBirthday() {
		return holderBirthday;
	}

	public void setHolderBirthday(String holderBirthday) {
		this.holderBirthday = holderBirthday;
	}

	public String getHolderSex() {
		return holderSex;
	}

	public void setHolderSex(String holderSex) {
		this.holderSex = holderSex;
	}

	public String getHolderSexName() {
		return holderSexName;
	}

	public void setHolderSexName(String holderSexName) {
		this.holderSexName = holderSexName;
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

	public String getHolderEmail() {
		return holderEmail;
	}

	public void setHolderEmail(String holderEmail) {
		this.holderEmail = holderEmail;
	}
}
