/*
 * Base event for the receipt-signing module, defining the six type codes 9003 to 9008 that its
 * subclasses pass up.
 */
package com.lorvirel.msp.insreceipt.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class InsRecriptEvent extends ActionEvent {
	
	public final static int QUERY_RECEIVE_POLICYINFO = 9003;//查询保单信息
	
	public final static int GET_PHONE_PWD = 9004;//获取短信验证码
	
	public final static int RECEIVE_POLICY_MESSAGE = 9005;//保单签收
	
	public final static int QUERY_RECEIVE_POLICY_MESSAGELIST = 9006;//查询保单签收列表
	
	public final static int GET_POLICYRECEIVE_PDFEVENT = 9007;//获取签收保单回执的PDF
	
	public final static int QUERY_SIGN_RESULT = 9008;//保单回执上传结果
	
	/**
	 * Stores the code through ActionEvent's setEventType; nothing checks that it is one of the
	 * constants above.
	 */
	public InsRecriptEvent(int type){
		
		setEventType(type);
	}
	
}
