/*
 * Carries one application report as a mutable bean: agent number, applicant signing date, process
 * code and description, relationship, several pairs of a flag string and its description string
 * about the insured and other risk, monthly income and property amounts for applicant and insured,
 * remarks, telephone and audit fields. Accessors only copy values in and out, with no checks and
 * no computed results. The amounts are boxed Long, so each one can be null, and no unit or range
 * is enforced. The ALIAS and FORMAT constants are plain strings for callers, and the class itself
 * never reads them.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class MspApplyReport extends BaseEntity implements Serializable {
	//alias's constants
	public static final String TABLE_ALIAS = "MspApplyReport";
	/**
	 * Each ALIAS value matches a bean property name spelled the same way, so string-keyed property
	 * handling can refer to these constants instead of repeating literals.
	 */
	public static final String ALIAS_APPLY_NO = "applyNo";
	public static final String ALIAS_AGENT_NO = "agentNo";
	public static final String ALIAS_APPLICANT_SIGNED_DATE = "applicantSignedDate";
	public static final String ALIAS_APPLY_PROCESS_CODE = "applyProcessCode";
	public static final String ALIAS_APPLY_PROCESS_DESC = "applyProcessDesc";
	public static final String ALIAS_DURATION_TYPE = "durationType";
	public static final String ALIAS_RELATIONSHIP = "relationship";
	public static final String ALIAS_DURATION_TYPE_DESC = "durationTypeDesc";
	public static final String ALIAS_INSURED_BODY_ABNORMITY = "insuredBodyAbnormity";
	public static final String ALIAS_INSURED_BODY_ABNORMITY_DESC = "insuredBodyAbnormityDesc";
	public static final String ALIAS_INSURED_BAD_HABITS = "insuredBadHabits";
	public static final String ALIAS_INSURED_BAD_HABITS_DESC = "insuredBadHabitsDesc";
	public static final String ALIAS_INSURED_PART_TIME = "insuredPartTime";
	public static final String ALIAS_INSURED_PART_TIME_DESC = "insuredPartTimeDesc";
	public static final String ALIAS_INSURED_SPECIAL_AFFINITY = "insuredSpecialAffinity";
	public static final String ALIAS_INSURED_SPECIAL_AFFINITY_DESC = "insuredSpecialAffinityDesc";
	public static final String ALIAS_OTHER_RISK = "otherRisk";
	public static final String ALIAS_OTHER_RISK_DESC = "otherRiskDesc";
	public static final String ALIAS_REASONS = "reasons";
	public static final String ALIAS_INSURED_INCOME_MON = "insuredIncomeMon";
	public static final String ALIAS_APPLICANT_INCOME_MON = "applicantIncomeMon";
	public static final String ALIAS_INSURED_PROPERTY = "insuredProperty";
	public static final String ALIAS_APPLICANT_PROPERTY = "applicantProperty";
	public static final String ALIAS_REMARKS = "remarks";
	public static final String ALIAS_TELEPHONE = "telephone";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_PK_SERIAL = "pkSerial";
	//date formats
	public static final String FORMAT_APPLICANT_SIGNED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";

	//columns START
	/**索引序号*/
	private String mspNo;
	//业务员工号
	private String agentNo;
	//投保人签名日期
	private Date applicantSignedDate;
	//申请流程编码
	private String applyProcessCode;
	//申请流程描述
	private String applyProcessDesc;
	/**
	 * Has no comment of its own and its value is not checked; durationTypeDesc is a separate field
	 * with its own setter.
	 */
	private String durationType;
	//与投保人关系
	private String relationship;

	/**
	 * Not derived from durationType: it holds whatever its setter last received, so the two can
	 * disagree unless callers set both together.
	 */
	private String durationTypeDesc;
	//是否有异于常人的体貌特征或生理缺陷
	private String insuredBodyAbnormity;
	//异于常人的体貌特征或生理缺陷
	private String insuredBodyAbnormityDesc;
	//行为是否异常
	private String insuredBadHabits;
	//行为异常描述
	private String insuredBadHabitsDesc;
	//是否从事兼职职业
	private String insuredPartTime;
	//兼职职业
	private String insuredPartTimeDesc;
	//被保人特别爱好
	private String insuredSpecialAffinity;
	//爱好描述
	private String insuredSpecialAffinityDesc;
	//海外是否有工作、旅行或定居需要长时间居住
	private String otherRisk;
	//海外风险描述
	private String otherRiskDesc;
	//海外风险原因
	private String reasons;
	//被保人收入
	private Long insuredIncomeMon;
	//投保人收入
	private Long applicantIncomeMon;
	//被保人财富
	private Long insuredProperty;
	//投保人财富
	private Long applicantProperty;
	//特别注意
	private String remarks;
	//投保人联系电话
	private String telephone;
	/**创建用户*/
	private String createdUser;
	/**创建时间*/
	private Date createdDate;
	/**修改用户*/
	private String updatedUser;
	/**修改时间*/
	private Date updatedDate;
	/**pk*/
	private String pkSerial;
	//columns END

	public MspApplyReport(){
	}

	/**
	 * Sets only mspNo; every other field, including the audit fields, stays null until set.
	 */
	public MspApplyReport(
		String mspNo
	){
		this.mspNo = mspNo;
	}

	public void setMspNo(String value) {
		this.mspNo = value;
	}
	
	public String getMspNo() {
		return this.mspNo;
	}
	public void setAgentNo(String value) {
		this.agentNo = value;
	}
	
	public String getAgentNo() {
		return this.agentNo;
	}
	public void setApplyProcessCode(String value) {
		this.applyProcessCode = value;
	}
	
	public String getApplyProcessCode() {
		return this.applyProcessCode;
	}
	public void setApplyProcessDesc(String value) {
		this.applyProcessDesc = value;
	}
	
	public String getApplyProcessDesc() {
		return this.applyProcessDesc;
	}
	public void setDurationType(String value) {
		this.durationType = value;
	}
	
	public String getDurationType() {
		return this.durationType;
	}
	public void setRelationship(String value) {
		this.relationship = value;
	}
	
	public String getRelationship() {
		return this.relationship;
	}
	public void setDurationTypeDesc(String value) {
		this.durationTypeDesc = value;
	}
	
	public String getDurationTypeDesc() {
		return this.durationTypeDesc;
	}
	/**
	 * This flag and insuredBodyAbnormityDesc are set independently with no cross-check, so a
	 * description may be present whatever the flag holds; the same holds for each other flag and
	 * Desc pair below.
	 */
	public void setInsuredBodyAbnormity(String value) {
		this.insuredBodyAbnormity = value;
	}
	
	public String getInsuredBodyAbnormity() {
		return this.insuredBodyAbnormity;
	}
	public void setInsuredBodyAbnormityDesc(String value) {
		this.insuredBodyAbnormityDesc = value;
	}
	
	public String getInsuredBodyAbnormityDesc() {
		return this.insuredBodyAbnormityDesc;
	}
	public void setInsuredBadHabits(String value) {
		this.insuredBadHabits = value;
	}
	
	public String getInsuredBadHabits() {
		return this.insuredBadHabits;
	}
	public void setInsuredBadHabitsDesc(String value) {
		this.insuredBadHabitsDesc = value;
	}
	
	public String getInsuredBadHabitsDesc() {
		return this.insuredBadHabitsDesc;
	}
	public void setInsuredPartTime(String value) {
		this.insuredPartTime = value;
	}
	
	public String getInsuredPartTime() {
		return this.insuredPartTime;
	}
	public void setInsuredPartTimeDesc(String value) {
		this.insuredPartTimeDesc = value;
	}
	
	public String getInsuredPartTimeDesc() {
		return this.insuredPartTimeDesc;
	}
	public void setInsuredSpecialAffinity(String value) {
		this.insuredSpecialAffinity = value;
	}
	
	public String getInsuredSpecialAffinity() {
		return this.insuredSpecialAffinity;
	}
	public void setInsuredSpecialAffinityDesc(String value) {
		this.insuredSpecialAffinityDesc = value;
	}
	
	public String getInsuredSpecialAffinityDesc() {
		return this.insuredSpecialAffinityDesc;
	}
	/**
	 * otherRisk, otherRiskDesc and reasons are three separate strings; none is filled or cleared
	 * when another changes.
	 */
	public void setOtherRisk(String value) {
		this.otherRisk = value;
	}
	
	public String getOtherRisk() {
		return this.otherRisk;
	}
	public void setOtherRiskDesc(String value) {
		this.otherRiskDesc = value;
	}
	
	public String getOtherRiskDesc() {
		return this.otherRiskDesc;
	}
	public void setReasons(String value) {
		this.reasons = value;
	}
	
	public String getReasons() {
		return this.reasons;
	}
	/**
	 * Boxed Long: null means the value was never set, and auto-unboxing a null into long throws
	 * NullPointerException; negative values are stored as given.
	 */
	public void setInsuredIncomeMon(Long value) {
		this.insuredIncomeMon = value;
	}
	
	public Long getInsuredIncomeMon() {
		return this.insuredIncomeMon;
	}
	public void setApplicantIncomeMon(Long value) {
		this.applicantIncomeMon = value;
	}
	
	public Long getApplicantIncomeMon() {
		return this.applicantIncomeMon;
	}
	/**
	 * Property amounts follow the same rules as the income fields: nullable, no unit fixed here
	 * and no range check.
	 */
	public void setInsuredProperty(Long value) {
		this.insuredProperty = value;
	}
	
	public Long getInsuredProperty() {
		return this.insuredProperty;
	}
	public void setApplicantProperty(Long value) {
		this.applicantProperty = value;
	}
	
	public Long getApplicantProperty() {
		return this.applicantProperty;
	}
	public void setRemarks(String value) {
		this.remarks = value;
	}
	
	public String getRemarks() {
		return this.remarks;
	}
	/**
	 * Kept as a String with no format check, so leading zeros, spaces and symbols are stored
	 * exactly as passed.
	 */
	public void setTelephone(String value) {
		this.telephone = value;
	}
	
	public String getTelephone() {
		return this.telephone;
	}

	/**
	 * Stores the given Date reference unchanged, so mutating that object afterwards also changes
	 * what getApplicantSignedDate returns.
	 */
	public void setApplicantSignedDate(Date value) {
		this.applicantSignedDate = value;
	}
	
	public Date getApplicantSignedDate() {
		return this.applicantSignedDate;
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
	private static final long serialVersionUID = 6336087297508637955L;
}
