/*
 * Carries out the five login-module operations as HTTP posts. Every method follows the same steps:
 * create the matching response handler, build a request object from the arguments, and serialize
 * it with that class's static getJson and the stored Context. The text and the handler then go to
 * the inherited httpPostSendMsg. A new handler is created for each call, so two requests in flight
 * never share one handler object.
 */
package com.lorvirel.msp.login.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.login.handler.GetUserPasswordHandler;
import com.lorvirel.msp.login.handler.LoginHandler;
import com.lorvirel.msp.login.handler.ReSetPasswordHandler;
import com.lorvirel.msp.login.handler.SendPhoneCodeHandler;
import com.lorvirel.msp.login.handler.UpdateUserPasswordHandler;
import com.lorvirel.msp.login.json.GetUserPasswordReqinfo;
import com.lorvirel.msp.login.json.LoginReqinfo;
import com.lorvirel.msp.login.json.ReSetPasswordReqinfo;
import com.lorvirel.msp.login.json.SendPhoneCodeReqinfo;
import com.lorvirel.msp.login.json.UpdateUserPasswordReqinfo;

public class LoginHttpPostOp extends HttpPostOp implements LoginOpInterface {

	/**
	 * Held for the lifetime of this object and passed to every getJson call so it can read the
	 * version.
	 */
	private Context context;
	
	public LoginHttpPostOp(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void login(String userName, String password, String imei) 
	{
		LoginHandler handler = new LoginHandler();
		LoginReqinfo reqinfo = new LoginReqinfo(userName, password, imei);
		String req_msg = LoginReqinfo.getJson(context, reqinfo);
		// login is the only operation here that uses the three-argument httpPostSendMsg overload,
		// passing true. The other four use the two-argument form.
		httpPostSendMsg(req_msg, handler, true);
	}

	@Override
	public void getUserPassword(String userName, String idNo, String mobileNo) 
	{
		GetUserPasswordHandler handler = new GetUserPasswordHandler();
		GetUserPasswordReqinfo reqinfo = new GetUserPasswordReqinfo(userName, idNo, mobileNo);
		String req_msg = GetUserPasswordReqinfo.getJson(context, reqinfo);
		// The reply is handled by GetUserPasswordHandler rather than returned, since every method
		// here is void.
		httpPostSendMsg(req_msg, handler);
	}

	@Override
	public void updatePassword(String userName, String oldPassword, String newPassword) 
	{
		UpdateUserPasswordHandler handler = new UpdateUserPasswordHandler();
		UpdateUserPasswordReqinfo reqinfo = new UpdateUserPasswordReqinfo(userName, oldPassword, newPassword);
		String req_msg = UpdateUserPasswordReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(req_msg, handler);
	}

	@Override
	public void sendPhoneCode(String userName, String mobileNo)
	{
		SendPhoneCodeHandler handler = new SendPhoneCodeHandler();
		SendPhoneCodeReqinfo reqinfo = new SendPhoneCodeReqinfo(userName, mobileNo);
		String req_msg = SendPhoneCodeReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(req_msg, handler);
	}

	@Override
	public void reSetPassword(String checkCode, String newPassword)
	{
		ReSetPasswordHandler handler = new ReSetPasswordHandler();
		// The interface's newPassword argument becomes the request's password field, sent under
		// the "password" key.
		ReSetPasswordReqinfo reqinfo = new ReSetPasswordReqinfo(checkCode, newPassword);
		String req_msg = ReSetPasswordReqinfo.getJson(context, reqinfo);
		httpPostSendMsg(req_msg, handler);
	}

}
