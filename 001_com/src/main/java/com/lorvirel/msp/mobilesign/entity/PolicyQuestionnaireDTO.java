/*
 * Describes one questionnaire question with its recorded answers: a single answer in
 * appQuestionAnswer and a list in insQuestionAnswerList. A list of child questions of the same
 * type lets questions form a two-level tree, and paging state is inherited from PaginatedHelper,
 * so the same object can also carry a page request.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyQuestionnaireDTO extends PaginatedHelper implements
		Serializable {
	private static final long serialVersionUID = 183647919462159244L;

	public static String CLIENT_TYPE_APP = "A";// 投保人
	public static String CLIENT_TYPE_INS = "I";// 被保险人

	private String superiorQuestionId;// 2阶问题所属1阶主问题的ID
	private String questionId;
	private String questionsSeq;
	private String questionDesc;
	/**
	 * All three collections start non-null, so a fresh object can be read or appended to without
	 * null checks; the setters replace them outright and accept null.
	 */
	private List<QuestionAnswerDTO> insQuestionAnswerList = new ArrayList<QuestionAnswerDTO>();
	private QuestionAnswerDTO appQuestionAnswer = new QuestionAnswerDTO();
	/**
	 * Children are this same type, so each child also carries its own paging state, answers and
	 * child list.
	 */
	private List<PolicyQuestionnaireDTO> policySecondQuerstionDomain = new ArrayList<PolicyQuestionnaireDTO>();

	public List<PolicyQuestionnaireDTO> getPolicySecondQuerstionDomain() {
		return policySecondQuerstionDomain;
	}

	public void setPolicySecondQuerstionDomain(
			List<PolicyQuestionnaireDTO> policySecondQuerstionDomain) {
		this.policySecondQuerstionDomain = policySecondQuerstionDomain;
	}

	public String getSuperiorQuestionId() {
		return superiorQuestionId;
	}

	public void setSuperiorQuestionId(String superiorQuestionId) {
		this.superiorQuestionId = superiorQuestionId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionsSeq() {
		return questionsSeq;
	}

	public void setQuestionsSeq(String questionsSeq) {
		this.questionsSeq = questionsSeq;
	}

	public String getQuestionDesc() {
		return questionDesc;
	}

	public void setQuestionDesc(String questionDesc) {
		this.questionDesc = questionDesc;
	}

	public List<QuestionAnswerDTO> getInsQuestionAnswerList() {
		return insQuestionAnswerList;
	}

	public void setInsQuestionAnswerList(
			List<QuestionAnswerDTO> insQuestionAnswerList) {
		this.insQuestionAnswerList = insQuestionAnswerList;
	}

	public QuestionAnswerDTO getAppQuestionAnswer() {
		return appQuestionAnswer;
	}

	public void setAppQuestionAnswer(QuestionAnswerDTO appQuestionAnswer) {
		this.appQuestionAnswer = appQuestionAnswer;
	}
}
