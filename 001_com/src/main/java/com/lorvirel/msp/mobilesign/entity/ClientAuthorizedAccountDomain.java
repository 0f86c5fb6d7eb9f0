/*
 * Pairs an incoming and an outgoing MspAuthorizedAccount with a string flag, outEqIn, that starts
 * as "0". Both accounts start null and their getters return null until set, and nothing here keeps
 * the flag in step with the two accounts.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;

public class ClientAuthorizedAccountDomain implements Serializable{

	private static final long serialVersionUID = -475001900215688860L;
	private MspAuthorizedAccount inAccountDomain;
	private MspAuthorizedAccount outAccountDomain;
	private String outEqIn ="0";
	
	
	public String getOutEqIn() {
		return outEqIn;
	}
	public void setOutEqIn(String outEqIn) {
		this.outEqIn = outEqIn;
	}
	public MspAuthorizedAccount getInAccountDomain() {
		return inAccountDomain;
	}
	public void setInAccountDomain(MspAuthorizedAccount inAccountDomain) {
		this.inAccountDomain = inAccountDomain;
	}
	public MspAuthorizedAccount getOutAccountDomain() {
		return outAccountDomain;
	}
	public void setOutAccountDomain(MspAuthorizedAccount outAccountDomain) {
		this.outAccountDomain = outAccountDomain;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
