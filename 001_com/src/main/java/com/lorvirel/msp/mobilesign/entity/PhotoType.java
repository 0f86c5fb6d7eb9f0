package com.lorvirel.msp.mobilesign.entity;

/**
 * The trailing comment on each constant names the card or ID side it covers.
 */
public enum PhotoType {

	PAYMENT_CARD,//首期付款卡

	APPLICANT_IDCARD_FRONT,//投保人身份证正面
	APPLICANT_IDCARD_BACK,//投保人身份证反面

	INSURANT_IDCARD_FRONT,//被保险人身份证正面
	INSURANT_IDCARD_BACK;//被保险人身份证反面
}
