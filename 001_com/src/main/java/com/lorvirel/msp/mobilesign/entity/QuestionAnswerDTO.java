package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;

/**
 * 问卷答案 of PolicyQuestionnaireDTO (one per insured, one for the applicant). Nothing in the app
 * reads or writes an answer's fields, so it carries none; Serializable because it sits inside
 * ApplyInfoDTO, which travels as an Intent extra.
 */
public class QuestionAnswerDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
