/*
 * Contract for sending an error log and its file name to the server; LogOp implements it.
 */
package com.lorvirel.msp.login.op;

public interface LogInterface 
{
	/**
	 * 上传错误日志
	 * @param errLog
	 */
	public void uploadErrLog(String errLog, String fileName);
}
