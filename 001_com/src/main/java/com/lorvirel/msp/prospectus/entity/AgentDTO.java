package com.lorvirel.msp.prospectus.entity;

import java.io.Serializable;

/**
 * 代理人 of a plan (GlobalDTO), copied from the logged-in user's profile; Gson writes the fields
 * under these names into the plan requests.
 */
public class AgentDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agentName; // 姓名
	private String agentNo; // 代理人编号
	private String channelType; // 渠道
	private String phone; // 电话

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
