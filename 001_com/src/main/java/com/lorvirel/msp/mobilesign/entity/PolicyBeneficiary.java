/*
 * Plain data holder for one beneficiary of a policy: the keys that tie it to an application and a
 * policy, payment terms, bank account details, audit stamps, display text for several coded
 * fields, and a nested MspBeneficiaryInfo. Fields are read and written only through accessors,
 * with no checks or conversions, and the public string constants give property names and date
 * patterns that other code can use instead of literals.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Default Java serialization also writes the beneficiarys field, so it must be null or a
 * Serializable object when an instance is serialized.
 */
public class PolicyBeneficiary extends BaseEntity implements Serializable {

	/**
	 * 保单受益人表
	 */
	private static final long serialVersionUID = -5915384643962597179L;
	/**
	 * The ALIAS_ strings pair each stored field with a name, such as pkSerial for the key;
	 * ALIAS_APPLY_NO's value is "MspNo", which differs in case from the field mspNo.
	 */
	public static final String ALIAS_PK_SERIAL = "pkSerial";
	/**
	 * 受理号码
	 */
	public static final String ALIAS_APPLY_NO = "MspNo";
	/**
	 * 受益人编号
	 */
	public static final String ALIAS_BENEFICIARY_NO = "beneficiaryId";
	/**
	 * 关系
	 */
	public static final String ALIAS_RELATIONSHIP = "relationship";
	/**
	 * 保单号
	 */
	public static final String ALIAS_POLICY_NO = "policyNo";
	/**
	 * 给付种类
	 */
	public static final String ALIAS_BENEFIT_TYPE = "benefitType";
	/**
	 * 银行代码
	 */
	public static final String ALIAS_BANK_CODE = "bankCode";
	/**
	 * 关系备注
	 */
	public static final String ALIAS_RELATION_DESC = "relationDesc";
	/**
	 * 给付比例
	 */
	public static final String ALIAS_BENEFIT_RATE = "benefitRate";
	/**
	 * 给付状态
	 */
	public static final String ALIAS_BENEFIT_STATUS = "benefitStatus";
	/**
	 * 给付次序
	 */
	public static final String ALIAS_BENEFIT_SEQ = "benefitSeq";
	/**
	 * 转账授权标志
	 */
	public static final String ALIAS_TRANSFER_GRANT_FLAG = "transferGrantFlag";
	/**
	 * 银行账号
	 */
	public static final String ALIAS_ACCOUNT_NO = "accountNo";
	/**
	 * 帐户所有人
	 */
	public static final String ALIAS_ACCOUNT_OWNER = "accountOwner";
	/**
	 * 操作人
	 */
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	/**
	 * 操作时间
	 */
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	/**
	 * 添加人
	 */
	public static final String ALIAS_CREATED_USER = "createdUser";
	/**
	 * 添加时间
	 */
	public static final String ALIAS_CREATED_DATE = "createdDate";

	/**
	 * alias
	 */
	public static final String TABLE_ALIAS = "PolicyBeneficiary";
	/**
	 * date formats
	 */
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	/**
	 * Both date fields use the same day-level pattern, so formatting with these drops any time of
	 * day held in createdDate or updatedDate.
	 */
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";

	private String pkSerial;// V20 N 行号，主键
	private String mspNo;// V12 N 受理号码
	private String beneficiaryId;// V12 N 受益人编号
	private String relationship;// V3 N 关系
	private String policyNo;// V13 N 保单号
	private String benefitType;// V2 N 给付种类
	private String bankCode;// V5 N 银行代码
	private String relationDesc;// V100 N 关系备注
	/**
	 * A primitive double, so an unset rate reads as 0.0 rather than null, unlike benefitSeq, which
	 * is an Integer and can be null.
	 */
	private double benefitRate;// N5,2 N 给付比例
	private String benefitStatus;// V2 N 给付状态
	private Integer benefitSeq;// N2 N 给付次序
	private String transferGrantFlag;// V 转账授权标志
	private String accountNo;// V 银行账号
	private String accountOwner;// V 帐户所有人
	private String updatedUser;
	private Date updatedDate;
	private String createdUser;
	private Date createdDate;

	/**
	 * Display text kept beside the coded relationship, benefitType, benefitStatus and
	 * transferGrantFlag values; nothing here derives one from the other, so each must be set
	 * separately.
	 */
	private String relationshipDesc;
	private String benefitTypeDesc;
	private String benefitStatusDesc;
	private String transferGrantFlagDesc;

	// objects

	private MspBeneficiaryInfo beneficiarys;

	// constructors

	public PolicyBeneficiary() {
		// Only this constructor creates the nested MspBeneficiaryInfo, so getBeneficiarys returns
		// an object here without any setter call.
		beneficiarys = new MspBeneficiaryInfo();
	}

	/**
	 * Fills only the two keys and leaves beneficiarys null, so getBeneficiarys returns null until
	 * setBeneficiarys is called.
	 */
	public PolicyBeneficiary(String mspNo, String beneficiaryId) {
		this.mspNo = mspNo;
		this.beneficiaryId = beneficiaryId;
	}

	public void setMspNo(String value) {
		this.mspNo = value;
	}

	public String getMspNo() {
		return this.mspNo;
	}

	public void setBeneficiaryId(String value) {
		this.beneficiaryId = value;
	}

	public String getBeneficiaryId() {
		return this.beneficiaryId;
	}

	public void setRelationship(String value) {
		this.relationship = value;
	}

	public String getRelationship() {
		return this.relationship;
	}

	public void setPolicyNo(String value) {
		this.policyNo = value;
	}

	public String getPolicyNo() {
		return this.policyNo;
	}

	public void setBenefitType(String value) {
		this.benefitType = value;
	}

	public String getBenefitType() {
		return this.benefitType;
	}

	public void setBankCode(String value) {
		this.bankCode = value;
	}

	public String getBankCode() {
		return this.bankCode;
	}

	public void setRelationDesc(String value) {
		this.relationDesc = value;
	}

	public String getRelationDesc() {
		return this.relationDesc;
	}

	public void setBenefitRate(double value) {
		this.benefitRate = value;
	}

	public double getBenefitRate() {
		return this.benefitRate;
	}

	public void setBenefitStatus(String value) {
		this.benefitStatus = value;
	}

	public String getBenefitStatus() {
		return this.benefitStatus;
	}

	public void setBenefitSeq(Integer value) {
		this.benefitSeq = value;
	}

	public Integer getBenefitSeq() {
		return this.benefitSeq;
	}

	public void setTransferGrantFlag(String value) {
		this.transferGrantFlag = value;
	}

	public String getTransferGrantFlag() {
		return this.transferGrantFlag;
	}

	public void setAccountNo(String value) {
		this.accountNo = value;
	}

	public String getAccountNo() {
		return this.accountNo;
	}

	public void setAccountOwner(String value) {
		this.accountOwner = value;
	}

	public String getAccountOwner() {
		return this.accountOwner;
	}

	public void setUpdatedUser(String value) {
		this.updatedUser = value;
	}

	public String getUpdatedUser() {
		return this.updatedUser;
	}

	/**
	 * Keeps the given Date reference itself, so later changes to that Date object show up in this
	 * entity; setCreatedDate and the date getters behave the same way.
	 */
	public void setUpdatedDate(java.util.Date value) {
		this.updatedDate = value;
	}

	public java.util.Date getUpdatedDate() {
		return this.updatedDate;
	}

	public void setCreatedUser(String value) {
		this.createdUser = value;
	}

	public String getCreatedUser() {
		return this.createdUser;
	}

	public void setCreatedDate(java.util.Date value) {
		this.createdDate = value;
	}

	public java.util.Date getCreatedDate() {
		return this.createdDate;
	}

	public void setPkSerial(String value) {
		this.pkSerial = value;
	}

	public String getPkSerial() {
		return this.pkSerial;
	}

	/**
	 * Returns the held object itself, so changes made through it alter this entity.
	 */
	public MspBeneficiaryInfo getBeneficiarys() {
		return beneficiarys;
	}

	public String getRelationshipDesc() {
		return relationshipDesc;
	}

	public void setRelationshipDesc(String relationshipDesc) {
		this.relationshipDesc = relationshipDesc;
	}

	public String getBenefitTypeDesc() {
		return benefitTypeDesc;
	}

	public void setBenefitTypeDesc(String benefitTypeDesc) {
		this.benefitTypeDesc = benefitTypeDesc;
	}

	public String getBenefitStatusDesc() {
		return benefitStatusDesc;
	}

	public void setBenefitStatusDesc(String benefitStatusDesc) {
		this.benefitStatusDesc = benefitStatusDesc;
	}

	public String getTransferGrantFlagDesc() {
		return transferGrantFlagDesc;
	}

	public void setTransferGrantFlagDesc(String transferGrantFlagDesc) {
		this.transferGrantFlagDesc = transferGrantFlagDesc;
	}

	public void setBeneficiarys(MspBeneficiaryInfo beneficiarys) {
		this.beneficiarys = beneficiarys;
	}

}
