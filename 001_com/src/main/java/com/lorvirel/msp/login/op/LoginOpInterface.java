/*
 * Declares the five server operations of the login module. Each returns void, so an implementation
 * such as LoginHttpPostOp delivers results through the handlers it supplies.
 */
package com.lorvirel.msp.login.op;

public interface LoginOpInterface {

	public void login(String userName, String password, String imei);
	
	public void getUserPassword(String userName, String idNo, String mobileNo);
	
	public void updatePassword(String userName, String oldPassword, String newPassword);
	
	public void sendPhoneCode(String userName, String mobileNo);
	
	public void reSetPassword(String checkCode, String newPassword);
}
