/*
 * Sends each insurance-receipt service call over HTTP. Every method follows one path: create a
 * fresh response handler, build the JSON text with the matching request builder and the stored
 * Context, then pass both to the inherited httpPostSendMsg. The methods return nothing, so results
 * reach the caller only through whatever the handler does with the response. The Context field is
 * the only state shared across calls.
 */
package com.lorvirel.msp.insreceipt.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.insreceipt.hadnler.GetPhonePwdHandler;
import com.lorvirel.msp.insreceipt.hadnler.GetPolicyReceivePdfHandler;
import com.lorvirel.msp.insreceipt.hadnler.QueryReceivePolicyInfoHandler;
import com.lorvirel.msp.insreceipt.hadnler.QueryReceivePolicyMessageListHandler;
import com.lorvirel.msp.insreceipt.hadnler.QuerySignResultHandler;
import com.lorvirel.msp.insreceipt.hadnler.ReceivePolicyMessageHandler;
import com.lorvirel.msp.insreceipt.json.GetPhonePwdReqInfo;
import com.lorvirel.msp.insreceipt.json.GetPolicyReceivePdfReqinfo;
import com.lorvirel.msp.insreceipt.json.QueryReceivePolicyInfoReqInfo;
import com.lorvirel.msp.insreceipt.json.QueryReceivePolicyMessageListReqInfo;
import com.lorvirel.msp.insreceipt.json.QuerySignResultReqInfo;
import com.lorvirel.msp.insreceipt.json.ReceivePolicyMessageReqInfo;

public class InsReceiptOp extends HttpPostOp implements InsReceiptInterface
{
	/**
	 * It is used only to fetch the version string for each request, and is set once by the second
	 * constructor.
	 */
	private Context context;
	
	/**
	 * This constructor leaves context null, so every request built through this instance passes
	 * null to getVersion.
	 */
	public InsReceiptOp() 
	{
		
	}

	public InsReceiptOp(Context context) 
	{
		this.context = context;
	}

	@Override
	public void queryReceivePolicyInfo(String policyNo,String userId) 
	{
		// A new handler is made for each call, so separate requests never share one handler
		// object.
		QueryReceivePolicyInfoHandler handler = new QueryReceivePolicyInfoHandler();
		QueryReceivePolicyInfoReqInfo req = new QueryReceivePolicyInfoReqInfo();
		// The body takes the form
		// {"msg":{"version":…,"type":"F","method":"queryReceivePolicyInfo","param":{"policyNo":…,"userId":…}}}.
		String jsonText = req.getJson(context,policyNo,userId);
		httpPostSendMsg(jsonText,handler);
	}

	/**
	 * 查询保单签收信息接口
	 * @param policyNo 保单号
	 * @param startDate 起始日期
	 * @param endDate 终止日期
	 * @param receiveFlag 签收标志
	 * @param userId 用户ID
	 */
	@Override
	public void queryReceivePolicyMessageList(String policyNo,String startDate,String endDate,String receiveFlag,String userId) 
	{
		QueryReceivePolicyMessageListHandler handler = new QueryReceivePolicyMessageListHandler();
		QueryReceivePolicyMessageListReqInfo req = new QueryReceivePolicyMessageListReqInfo();
		String jsonText = req.getJson(context,policyNo,startDate,endDate,receiveFlag,userId);
		httpPostSendMsg(jsonText,handler);		
	}

	/**
	 * 保单签收审核结果查询
	 * @param policyNo 保单号
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 */
	@Override
	public void querySignResult(String policyNo,String startDate,String endDate) 
	{
		// There is no user ID here; the request carries only the policy number and the date range.
		QuerySignResultHandler handler = new QuerySignResultHandler();
		QuerySignResultReqInfo req = new QuerySignResultReqInfo();
		String jsonText = req.getJson(context,policyNo,startDate,endDate);
		httpPostSendMsg(jsonText, handler);
	}

	@Override
	public void receivePolicyMessage(String policyNo, String userId) 
	{
		ReceivePolicyMessageHandler handler = new ReceivePolicyMessageHandler();
		ReceivePolicyMessageReqInfo req = new ReceivePolicyMessageReqInfo();
		String jsonText = req.getJson(context, policyNo, userId);
		httpPostSendMsg(jsonText, handler);
	}

	@Override
	public void getPhonePwd(String policyNo, String branchCode, String mobile, String clientName,String userId) 
	{
		GetPhonePwdHandler handler = new GetPhonePwdHandler();
		GetPhonePwdReqInfo req = new GetPhonePwdReqInfo();
		// The arguments must be given in getJson's order: policy, branch, mobile, client name,
		// user ID. All are strings, so a swap still compiles.
		String jsonText = req.getJson(context, policyNo, branchCode, mobile, clientName, userId);
		httpPostSendMsg(jsonText, handler);
	}

	@Override
	public void getPolicyReceivePdf(String policyNo,String eReceiptFileid, String userId)
	{
		GetPolicyReceivePdfHandler handler = new GetPolicyReceivePdfHandler(); 
		new GetPolicyReceivePdfReqinfo();
		// getJson is static on this builder, so it is called on the class rather than on an
		// instance.
		String jsonText = GetPolicyReceivePdfReqinfo.getJson(context, policyNo,eReceiptFileid,userId);
		httpPostSendMsg(jsonText, handler);
	}

}
