/*
 * A serializable settings record for one product code, describing which inputs the product needs.
 * It records whether extra particular information is required and what it is, the premium
 * calculation type, and whether additional premium is allowed. Four flags (premium period,
 * coverage, sum insured, premium) start at "Y". Accessors read and write the fields directly with
 * no checks.
 */
package com.lorvirel.msp.prospectus.entity;

import java.io.Serializable;

public class ProductParticularInfoDTO implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class, as long as this value is left unchanged.
	 */
	private static final long serialVersionUID = 251191450738609035L;
	//险种代码
	private String productCode;

	//险类
	private String insType;

	//产品类型
	private String productType;

	//是否需要有specificHealthInfo这个对象的信息
	private String isNeedInfo;

	//如果需要则设置需要录入的内容
	private String particularInfo;

	//算费类型
	private String premCalType;

	//是否追加交保费
	private String canAddPrem;

	//是否需要交费期间
	private String isNeedPremPeriod="Y";

	//是否需要保险期间
	private String isNeedCoverage="Y";

	//是否需要保险金额
	private String isNeedSumIns="Y";

	//是否需要保险费
	private String isNeedPrem="Y";

	/**
	 * canAddPrem has no default, so it returns null until set, unlike the four flags that start at
	 * "Y".
	 */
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

	/**
	 * Returns "Y" on a fresh instance. The setter can replace it with any string, null included,
	 * and the same holds for the other three flags.
	 */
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
