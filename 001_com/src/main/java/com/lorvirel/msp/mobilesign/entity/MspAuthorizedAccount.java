/*
 * Holds one bank-account authorization as a mutable bean: account use, bank and branch, account
 * type, owner and number, the identity document, applicant name and relationship, a document id,
 * two signing statuses, the authorization date, a validity flag, audit fields, and province, city
 * and bank category codes. Several codes have a matching Desc field that is never computed from
 * the code, so whoever fills the bean must set both. Each method just stores or returns one field,
 * with no validation.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class MspAuthorizedAccount extends BaseEntity implements Serializable {

	//alias's constants
	public static final String TABLE_ALIAS = "MspAuthorizedAccount";
	/**
	 * ALIAS values match bean property names spelled the same way; provinceCode, cityCode,
	 * bankCategory and the Desc fields have no constant here.
	 */
	public static final String ALIAS_USE_TYPE = "useType";
	public static final String ALIAS_BANK_CODE = "bankCode";
	public static final String ALIAS_SUBBRANCH = "subbranch";
	public static final String ALIAS_ACCOUNT_NO_TYPE = "accountNoType";
	public static final String ALIAS_ACCOUNT_OWNER = "accountOwner";
	public static final String ALIAS_ACCOUNT_NO = "accountNo";
	public static final String ALIAS_ID_TYPE = "idType";
	public static final String ALIAS_ID_NO = "idNo";
	public static final String ALIAS_APPLICANT_NAME = "applicantName";
	public static final String ALIAS_RELATIONSHIP = "relationship";
	public static final String ALIAS_DOCUMENT_ID = "documentId";
	public static final String ALIAS_APPLY_BAR_CODE = "applyBarCode";
	public static final String ALIAS_APPLICANT_SIGN_STATUS = "applicantSignStatus";
	public static final String ALIAS_ACCTUSER_SIGN_STATUS = "acctuserSignStatus";
	public static final String ALIAS_AUTHORIZED_DATE = "authorizedDate";
	public static final String ALIAS_IS_VALID = "isValid";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_PK_SERIAL = "pkSerial";
	//date formats
	public static final String FORMAT_AUTHORIZED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";

	//columns START
	/**索引序号*/
	private String mspNo;
	/**账号用途*/
	private String useType;
	/**银行编码*/
	private String bankCode;
	/**银行支行名称*/
	private String subbranch;
	/**帐号类型*/
	private String accountNoType;
	/**开户名称*/
	private String accountOwner;
	/**银行帐号*/
	private String accountNo;
	/**证件类型*/
	private String idType;
	/**证件号*/
	private String idNo;
	/**申请人姓名*/
	private String applicantName;

	/**申请人与相关帐号关系*/
	private String relationship;
	/**文档索引*/
	private String documentId;

	/**投保人授权签名状态*/
	private String applicantSignStatus;
	/**动态授权签名状态*/
	private String acctuserSignStatus;
	/**授权生效日期*/
	private Date authorizedDate;
	//开户行省份
	private String provinceCode;
	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	/**
	 * cityCode is declared further down; Java allows a method to use a field declared later in the
	 * class, and no field here has an initializer whose order could matter.
	 */
	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	//开户行城市
	private String cityCode;

	//银行类别
	private String bankCategory;
	/**
	 * Has no comment of its own; it is a separate field from bankCategory, and neither setter
	 * touches the other.
	 */
	private String bankCategoryDesc;
	public String getBankCategoryDesc() {
		return bankCategoryDesc;
	}

	public void setBankCategoryDesc(String bankCategoryDesc) {
		this.bankCategoryDesc = bankCategoryDesc;
	}

	public String getBankCategory() {
		return bankCategory;
	}

	public void setBankCategory(String bankCategory) {
		this.bankCategory = bankCategory;
	}

	/**是否有效*/
	private String isValid;
	//columns END

	//创建用户
	private String createdUser;
	//创建时间
	private Date createdDate;
	//修改用户
	private String updatedUser;
	//修改时间
	private Date updatedDate;
	//pk
	private String pkSerial;

	//帐号用途描述
	private String useTypeDesc;
	//银行编码描述
	private String bankCodeDesc;
	//帐号类型描述
	private String accountNoTypeDesc;

	//证件类型描述
	private String idTypeDesc;
	//申请人与相关帐号关系描述
	private String relationshipDesc;

	/**
	 * Setting useType does not change useTypeDesc, and the same holds for each code and Desc pair,
	 * so the two stay consistent only if callers set both.
	 */
	public String getUseTypeDesc() {
		return useTypeDesc;
	}

	public void setUseTypeDesc(String useTypeDesc) {
		this.useTypeDesc = useTypeDesc;
	}

	public String getBankCodeDesc() {
		return bankCodeDesc;
	}

	public void setBankCodeDesc(String bankCodeDesc) {
		this.bankCodeDesc = bankCodeDesc;
	}

	public String getAccountNoTypeDesc() {
		return accountNoTypeDesc;
	}

	public void setAccountNoTypeDesc(String accountNoTypeDesc) {
		this.accountNoTypeDesc = accountNoTypeDesc;
	}

	public String getIdTypeDesc() {
		return idTypeDesc;
	}

	public void setIdTypeDesc(String idTypeDesc) {
		this.idTypeDesc = idTypeDesc;
	}

	public String getRelationshipDesc() {
		return relationshipDesc;
	}

	public void setRelationshipDesc(String relationshipDesc) {
		this.relationshipDesc = relationshipDesc;
	}

	public MspAuthorizedAccount(){
	}

	/**
	 * Sets only mspNo and useType; all other fields stay null until set.
	 */
	public MspAuthorizedAccount(
		String mspNo,
		String useType
	){
		this.mspNo = mspNo;
		this.useType = useType;
	}

	public void setMspNo(String value) {
		this.mspNo = value;
	}
	
	public String getMspNo() {
		return this.mspNo;
	}
	public void setUseType(String value) {
		this.useType = value;
	}
	
	public String getUseType() {
		return this.useType;
	}
	public void setBankCode(String value) {
		this.bankCode = value;
	}
	
	public String getBankCode() {
		return this.bankCode;
	}
	public void setSubbranch(String value) {
		this.subbranch = value;
	}
	
	public String getSubbranch() {
		return this.subbranch;
	}
	public void setAccountNoType(String value) {
		this.accountNoType = value;
	}
	
	public String getAccountNoType() {
		return this.accountNoType;
	}
	public void setAccountOwner(String value) {
		this.accountOwner = value;
	}
	
	public String getAccountOwner() {
		return this.accountOwner;
	}
	/**
	 * Account number is a String, so leading zeros survive; its length and format are not checked.
	 */
	public void setAccountNo(String value) {
		this.accountNo = value;
	}
	
	public String getAccountNo() {
		return this.accountNo;
	}
	public void setIdType(String value) {
		this.idType = value;
	}
	
	public String getIdType() {
		return this.idType;
	}
	public void setIdNo(String value) {
		this.idNo = value;
	}
	
	public String getIdNo() {
		return this.idNo;
	}
	public void setApplicantName(String value) {
		this.applicantName = value;
	}
	
	public String getApplicantName() {
		return this.applicantName;
	}
	public void setRelationship(String value) {
		this.relationship = value;
	}
	
	public String getRelationship() {
		return this.relationship;
	}
	public void setDocumentId(String value) {
		this.documentId = value;
	}
	
	public String getDocumentId() {
		return this.documentId;
	}

	/**
	 * The two signing statuses are independent strings; setting one does not change the other or
	 * isValid.
	 */
	public void setApplicantSignStatus(String value) {
		this.applicantSignStatus = value;
	}
	
	public String getApplicantSignStatus() {
		return this.applicantSignStatus;
	}
	public void setAcctuserSignStatus(String value) {
		this.acctuserSignStatus = value;
	}
	
	public String getAcctuserSignStatus() {
		return this.acctuserSignStatus;
	}
	/**
	 * Keeps the caller's Date object itself, so later changes to it show through
	 * getAuthorizedDate.
	 */
	public void setAuthorizedDate(Date value) {
		this.authorizedDate = value;
	}
	
	public Date getAuthorizedDate() {
		return this.authorizedDate;
	}
	/**
	 * isValid is a String rather than a boolean, so any text, or null, is stored as given.
	 */
	public void setIsValid(String value) {
		this.isValid = value;
	}
	
	public String getIsValid() {
		return this.isValid;
	}
	public void setCreatedUser(String value) {
		this.createdUser = value;
	}
	
	public String getCreatedUser() {
		return this.createdUser;
	}
	public void setCreatedDate(Date value) {
		this.createdDate = value;
	}
	
	public Date getCreatedDate() {
		return this.createdDate;
	}
	public void setUpdatedUser(String value) {
		this.updatedUser = value;
	}
	
	public String getUpdatedUser() {
		return this.updatedUser;
	}
	public void setUpdatedDate(Date value) {
		this.updatedDate = value;
	}
	
	public Date getUpdatedDate() {
		return this.updatedDate;
	}
	public void setPkSerial(String value) {
		this.pkSerial = value;
	}
	
	public String getPkSerial() {
		return this.pkSerial;
	}

	/**
	 * A fixed value keeps earlier serialized instances readable after recompiling; changing it
	 * makes Java serialization reject those streams.
	 */
	private static final long serialVersionUID = 7452104921672483018L;
}
