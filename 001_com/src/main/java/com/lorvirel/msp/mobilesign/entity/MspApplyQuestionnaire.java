/*
 * Holds one questionnaire answer as a mutable bean: which client it belongs to (type and
 * sequence), which question, the answer and its description, plus audit users, dates and a serial
 * key. Each method only stores or returns one field, with no checks, defaults or derived values,
 * so the code that fills the bean decides what the values mean. The string constants name
 * properties and date patterns for callers, and the class never reads them.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class MspApplyQuestionnaire extends BaseEntity implements Serializable {
	//alias's constants
	public static final String TABLE_ALIAS = "MspApplyQuestionnaire";
	/**
	 * Each ALIAS value is spelled exactly like a bean property name, so code that works with
	 * properties by string can use these constants instead of literals.
	 */
	public static final String ALIAS_CLIENT_TYPE = "clientType";
	public static final String ALIAS_CLIENT_SEQ = "clientSeq";
	public static final String ALIAS_QUESTION_ID = "questionId";
	public static final String ALIAS_ANSWER = "answer";
	public static final String ALIAS_ANSWER_DESC = "answerDesc";
	public static final String ALIAS_APPLY_NO = "applyNo";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_PK_SERIAL = "pkSerial";
	//date formats
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";

	//columns START
	/**索引序号*/
	private String mspNo;
	/**投保人或被保人标志*/
	private String clientType;
	/**被保人序号*/
	private Integer clientSeq;
	/**问卷问题标识*/
	private String questionId;
	/**答案*/
	private String answer;
	/**问题答案描述*/
	private String answerDesc;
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

	//上级问题id
	private String superiorQuestionId;
	/**
	 * Declared outside the column block and has no ALIAS constant.
	 */
	public String getSuperiorQuestionId() {
		return superiorQuestionId;
	}
	public void setSuperiorQuestionId(String superiorQuestionId) {
		this.superiorQuestionId = superiorQuestionId;
	}
	public MspApplyQuestionnaire(){
	}

	/**
	 * Sets only these four values; answer, description, audit fields and the serial key stay null
	 * until their setters run.
	 */
	public MspApplyQuestionnaire(
		String mspNo,
		String clientType,
		Integer clientSeq,
		String questionId
	){
		this.mspNo = mspNo;
		this.clientType = clientType;
		this.clientSeq = clientSeq;
		this.questionId = questionId;
	}

	public void setMspNo(String value) {
		this.mspNo = value;
	}
	
	public String getMspNo() {
		return this.mspNo;
	}
	public void setClientType(String value) {
		this.clientType = value;
	}
	
	public String getClientType() {
		return this.clientType;
	}
	/**
	 * clientSeq is a boxed Integer, so null is accepted here, and unboxing a null to int throws
	 * NullPointerException.
	 */
	public void setClientSeq(Integer value) {
		this.clientSeq = value;
	}
	
	public Integer getClientSeq() {
		return this.clientSeq;
	}
	public void setQuestionId(String value) {
		this.questionId = value;
	}
	
	public String getQuestionId() {
		return this.questionId;
	}
	public void setAnswer(String value) {
		this.answer = value;
	}
	
	public String getAnswer() {
		return this.answer;
	}
	public void setAnswerDesc(String value) {
		this.answerDesc = value;
	}
	
	public String getAnswerDesc() {
		return this.answerDesc;
	}
	public void setCreatedUser(String value) {
		this.createdUser = value;
	}
	
	public String getCreatedUser() {
		return this.createdUser;
	}
	/**
	 * Keeps the caller's Date object itself, so later changes to that object show through
	 * getCreatedDate.
	 */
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
	 * A fixed value lets instances serialized earlier still deserialize after recompiling;
	 * changing it makes Java serialization reject those older streams.
	 */
	private static final long serialVersionUID = 5049653185996095645L;
}
