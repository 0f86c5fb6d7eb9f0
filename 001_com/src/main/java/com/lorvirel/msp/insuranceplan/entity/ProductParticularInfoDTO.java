/*
 * Holds one product's particular-info settings as plain string fields that can be serialized with
 * standard Java serialization. Every field is read and written only through its own getter and
 * setter, and none of them validates or converts its value, so any string or null is accepted.
 */
package com.lorvirel.msp.insuranceplan.entity;

import java.io.Serializable;

public class ProductParticularInfoDTO implements Serializable{

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 251191450738609035L;
	
	private String productType;
	private String productCode;
	private String insType;
	private String isNeedInfo;
	private String particularInfo;
	/**
	 * Like the other flags here, this is stored as a raw string, and nothing checks its value.
	 */
	private String canAddPrem;
	
	/**
	 * These four flags start as "Y" on every new instance, so they read "Y" until a setter
	 * overwrites them; the other fields start as null.
	 */
	private String isNeedPremPeriod = "Y";
	private String isNeedCoverage = "Y";
	private String isNeedSumIns = "Y";
	private String isNeedPrem = "Y";
	
	private String premCalType;

	public String getCanAddPrem() {
		return canAddPrem;
	}
	public void setCanAddPrem(String canAddPrem) {
		this.canAddPrem = canAddPrem;
	}
	
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	public String getInsType() {
		return insType;
	}
	public void setInsType(String insType) {
		this.insType = insType;
	}
	public String getIsNeedInfo() {
		return isNeedInfo;
	}
	public void setIsNeedInfo(String isNeedInfo) {
		this.isNeedInfo = isNeedInfo;
	}
	public String getParticularInfo() {
		return particularInfo;
	}
	public void setParticularInfo(String particularInfo) {
		this.particularInfo = particularInfo;
	}
	public String getPremCalType() {
		return premCalType;
	}
	public void setPremCalType(String premCalType) {
		this.premCalType = premCalType;
	}
	
	public String getIsNeedPremPeriod() {
		return isNeedPremPeriod;
	}
	public void setIsNeedPremPeriod(String isNeedPremPeriod) {
		this.isNeedPremPeriod = isNeedPremPeriod;
	}
	public String getIsNeedCoverage() {
		return isNeedCoverage;
	}
	public void setIsNeedCoverage(String isNeedCoverage) {
		this.isNeedCoverage = isNeedCoverage;
	}
	public String getIsNeedSumIns() {
		return isNeedSumIns;
	}
	public void setIsNeedSumIns(String isNeedSumIns) {
		this.isNeedSumIns = isNeedSumIns;
	}
	public String getIsNeedPrem() {
		return isNeedPrem;
	}
	public void setIsNeedPrem(String isNeedPrem) {
		this.isNeedPrem = isNeedPrem;
	}
	
}
