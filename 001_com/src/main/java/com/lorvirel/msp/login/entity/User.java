/*
 * Serializable value holder for a login account: identity and credential strings, several flag and
 * type codes kept as strings, and an attached UserProfile with richer details. Fields are filled
 * by the seven-argument constructor or one at a time through setters. The no-argument constructor
 * leaves every field null. Nothing is validated or derived, so callers decide what each string may
 * hold.
 */
package com.lorvirel.msp.login.entity;

import java.io.Serializable;

public class User implements Serializable {
	
	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private String userId;
	private String userName;
	private String password;
	private String agentFlag;
	private String canApply;
	private String channelType;
	private String empType;
	private String branchcodeNeedClientRequest;
	private String twoBranchCode;
	private String sysData;
	
	public static final int UN_LOGIN = 0;
	
	/**
	 * Neither constructor fills this, so it stays null until setUserProfile is called.
	 */
	private UserProfile userProfile;
	
	public User(){}
	
	
	public String getUserId() {
		return userId;
	}


	/**
	 * Fills only the seven basic fields; branchcodeNeedClientRequest, twoBranchCode, sysData and
	 * userProfile remain null.
	 */
	public User(String userId, String userName, String password,
			String agentFlag, String canApply, String channelType, String empType) {
		this.userId = userId;
		this.userName = userName;
		this.password = password;
		this.agentFlag = agentFlag;
		this.canApply = canApply;
		this.channelType = channelType;
		this.empType = empType;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getAgentFlag() {
		return agentFlag;
	}


	public void setAgentFlag(String agentFlag) {
		this.agentFlag = agentFlag;
	}


	public String getCanApply() {
		return canApply;
	}


	public void setCanApply(String canApply) {
		this.canApply = canApply;
	}


	public String getChannelType() {
		return channelType;
	}


	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}


	public String getEmpType() {
		return empType;
	}


	public void setEmpType(String empType) {
		this.empType = empType;
	}


	public UserProfile getUserProfile() {
		return userProfile;
	}


	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}


	public String getBranchcodeNeedClientRequest() {
		return branchcodeNeedClientRequest;
	}


	public void setBranchcodeNeedClientRequest(String branchcodeNeedClientRequest) {
		this.branchcodeNeedClientRequest = branchcodeNeedClientRequest;
	}


	public String getTwoBranchCode() {
		return twoBranchCode;
	}


	public void setTwoBranchCode(String twoBranchCode) {
		this.twoBranchCode = twoBranchCode;
	}


	public String getSysData() {
		return sysData;
	}


	public void setSysData(String sysData) {
		this.sysData = sysData;
	}


	/**
	 * Lists userId through empType, then branchcodeNeedClientRequest and sysData; twoBranchCode
	 * and the attached profile are not included in the text.
	 */
	@Override
	public String toString() {
		return "User [UserId="+userId+", UserName="+userName
				+", password="+password+", agentFlag="+agentFlag
				+", canApply="+canApply+", channelType="+channelType
				+", empType="+empType+",branchcodeNeedClientRequest="+branchcodeNeedClientRequest
				+",sysData="+sysData+"]";
	}

}
