/*
 * Serializable detail record for a user: two boolean flags, agent identity and contact strings,
 * channel and branch codes, province and city codes, and two further string markers. It is a plain
 * bean with a getter and setter per field and no logic, so values come back exactly as stored.
 * Unlike User, canApply and agentFlag are primitive booleans here, so they default to false and
 * can never be null.
 */
package com.lorvirel.msp.login.entity;

import java.io.Serializable;

public class UserProfile implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A fresh profile reports false for both until set, whereas User keeps same-named values as
	 * strings that start out null.
	 */
	private boolean canApply;
	private boolean agentFlag;
	
	private String agentRank;
	private String excellentLevel;
	private String agentName;
	private String agentNo;
	private String phone;
	private String address;
	private String email;
	private String qualifyNum;
	
	private String channelType;
	/**
	 * userBranchCode and branchCode are independent; setting one leaves the other unchanged.
	 */
	private String userBranchCode;
	private String branchCode;
	
	private String userProvinceCode;
	private String userCityCode;
	
	/**
	 * Held as a String despite its is- prefix, so its accessors are getIsWxxsAgentUser and
	 * setIsWxxsAgentUser rather than a boolean-style isX getter.
	 */
	private String isWxxsAgentUser;
	
	/**
	 * User has its own empType field; nothing in this code copies a value between the two.
	 */
	private String emptype;
	
	public String getEmptype() {
		return emptype;
	}
	public void setEmptype(String emptype) {
		this.emptype = emptype;
	}
	public String getIsWxxsAgentUser() {
		return isWxxsAgentUser;
	}
	public void setIsWxxsAgentUser(String isWxxsAgentUser) {
		this.isWxxsAgentUser = isWxxsAgentUser;
	}
	/**
	 * Boolean getter with the is prefix, so bean tools expose it as the property canApply.
	 */
	public boolean isCanApply() {
		return canApply;
	}
	public void setCanApply(boolean canApply) {
		this.canApply = canApply;
	}
	public boolean isAgentFlag() {
		return agentFlag;
	}
	public void setAgentFlag(boolean agentFlag) {
		this.agentFlag = agentFlag;
	}
	public String getAgentRank() {
		return agentRank;
	}
	public void setAgentRank(String agentRank) {
		this.agentRank = agentRank;
	}
	public String getExcellentLevel() {
		return excellentLevel;
	}
	public void setExcellentLevel(String excellentLevel) {
		this.excellentLevel = excellentLevel;
	}
	public String getAgentName() {
		return agentName;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	public String getAgentNo() {
		return agentNo;
	}
	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getQualifyNum() {
		return qualifyNum;
	}
	public void setQualifyNum(String qualifyNum) {
		this.qualifyNum = qualifyNum;
	}
	public String getChannelType() {
		return channelType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public String getUserBranchCode() {
		return userBranchCode;
	}
	public void setUserBranchCode(String userBranchCode) {
		this.userBranchCode = userBranchCode;
	}
	public String getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	public String getUserProvinceCode() {
		return userProvinceCode;
	}
	public void setUserProvinceCode(String userProvinceCode) {
		this.userProvinceCode = userProvinceCode;
	}
	public String getUserCityCode() {
		return userCityCode;
	}
	public void setUserCityCode(String userCityCode) {
		this.userCityCode = userCityCode;
	}
}
