/*
 * Declares the six insurance-receipt service calls, each taking its request fields as strings and
 * returning nothing. InsReceiptOp implements them by building a JSON body and posting it with a
 * matching response handler.
 */
package com.lorvirel.msp.insreceipt.op;

public interface InsReceiptInterface
{	
	//保单签收查询接口
	public void queryReceivePolicyInfo(final String policyNo,String userId);
	
	//保单签收信息查询接口
	public void queryReceivePolicyMessageList(final String policyNo,String startDate,String endDate,String receiveFlag,String userId);
	
	//保单签收审核结果查询
	public void querySignResult(final String policyNo,String startDate,String endDate);
	
	//保单批量签收接口
	public void receivePolicyMessage(final String policyNo,String userId);
	
	//获取验证码接口
	public void getPhonePwd(final String policyNo,String branchCode,String mobile,String clientName,String userId);
	
	//获取保单回执签收书PDF接口
	public void getPolicyReceivePdf(final String policyNo,String eReceiptFileid, String userId);
}
