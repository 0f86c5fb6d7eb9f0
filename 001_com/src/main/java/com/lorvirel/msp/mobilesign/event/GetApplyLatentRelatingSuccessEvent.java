/*
 * Event that reports related application bar codes: it can carry a list of ApplyBar objects, a
 * result flag and three public bar-code strings.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.entity.ApplyBar;

import java.util.List;

/**
 * All constructors use code GET_APPLY_LATENT_RELATING_SUCCESS. The no-argument one leaves the list
 * and resultFlag null, and the list-only one leaves resultFlag null.
 */
public class GetApplyLatentRelatingSuccessEvent extends MobileSignEvent {

	/**
	 * No constructor sets these three strings; they stay null until a caller assigns them
	 * directly.
	 */
	public String applyBarCode;
	public String relateApplyBarCode1;// 相关的applyBarCode
	public String relateApplyBarCode2;// 相关的applyBarCode

	/**
	 * The list passed in is stored as given, not copied, so later changes to it show through
	 * getApplyBarList.
	 */
	private List<ApplyBar> applyBarList = null;
	private String resultFlag;

	public GetApplyLatentRelatingSuccessEvent() {
		super(GET_APPLY_LATENT_RELATING_SUCCESS);
	}

	public GetApplyLatentRelatingSuccessEvent(String resultFlag,
			List<ApplyBar> applyBarList) {
		super(GET_APPLY_LATENT_RELATING_SUCCESS);
		this.resultFlag = resultFlag;
		this.applyBarList = applyBarList;
	}

	public GetApplyLatentRelatingSuccessEvent(List<ApplyBar> applyBarList) {
		super(GET_APPLY_LATENT_RELATING_SUCCESS);
		this.applyBarList = applyBarList;
	}

	public List<ApplyBar> getApplyBarList() {
		return applyBarList;
	}

	public void setApplyBarList(List<ApplyBar> applyBarList) {
		this.applyBarList = applyBarList;
	}

	public String getResultFlag() {
		return resultFlag;
	}

	public void setResultFlag(String resultFlag) {
		this.resultFlag = resultFlag;
	}

}
