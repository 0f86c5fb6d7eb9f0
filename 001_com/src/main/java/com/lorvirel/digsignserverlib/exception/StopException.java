/*
 * Carries a numeric error code through a request flow that has to stop. Detailed codes starting at
 * 0x1001 record where a request or parse failed. converStopExceptionCodeToSimpleCode folds them
 * into negative status codes, which RequestThreadImp places in a message's arg1.
 * getErrorCodeDetail turns a detailed code into a short user-facing text. The class extends
 * Throwable directly, so it is a checked type and is not caught by a catch of Exception.
 */
package com.lorvirel.digsignserverlib.exception;

/**
 * 自定义流程中断异常 主要提供 显示用户 错误原因，具体错误问题的错误码
 *
 */
public class StopException extends Throwable{


	private static final long serialVersionUID = 1L;

	/**
	 * 数据请求 发起请求异常
	 */
	public static final int ERROR_CODE_SEND_REQUEST = 0x1001;
	/**
	 * 数据请求 请求失败异常
	 */
	public static final int ERROR_CODE_REQUEST_FAILD = 0x1002;
	/**
	 * 数据请求 打开响应体异常
	 */
	public static final int ERROR_CODE_OPEN_RESPONSE_ENTITY = 0x1003;
	/**
	 * 数据请求  未知网络连接异常
	 */
	public static final int ERROR_CODE_NETWORK = 0x1004;
	/**
	 * 数据请求  Scoket超时异常
	 */
	public static final int ERROR_CODE_SOCKETTIMEOUTEXCEPTION = 0x1005;
	/**
	 * 数据请求  Scoket异常（未知连接异常）
	 */
	public static final int ERROR_CODE_SOCKET = 0x1006;
	/**
	 * 数据解析  jsonObject转 Object的时候出现的异常
	 */
	public static final int ERROR_CODE_JSONTOOBJECTPARSER = 0x1007;
	/**
	 * 数据解析  string转换成jsonObject时出现的异常
	 */
	public static final int ERROR_CODE_JSONPARSEEXCEPTION = 0x1008;
	/**
	 * 数据解析  string转换成Object时出现的异常
	 */
	public static final int ERROR_CODE_JSONMAPPINGEXCEPTION = 0x1009;
	/**
	 * 数据解析  通用解析异常 当需要解析的时候并且解析异常时
	 */
	public static final int ERROR_CODE_PARSER = 0x1010;
	/**
	 * 程序异常
	 */
	public static final int ERROR_CODE_RUN = 0x1011;
	/**
	 * 程序异常  未知异常
	 */
	public static final int ERROR_CODE_UNKNOW = 0x1012;
	
	/**
	 * 登陆超时
	 */
	public static final int ERROR_CODE_LOGINTIMEOUT = 0x1013;
	
	
	//网络请求出错 为了为用户提供，不同的解决办法，进行分级显示
	/**
	 * 网路超时
	 */
	public static final int ERROR_CODE_STATUS_NETTIMEOUT = -20481;
	/**
	 * socket连接出错
	 */
	public static final int ERROR_CODE_STATUS_SOCKET = -20480;
	/**
	 * 数据读取失败
	 */
	public static final int ERROR_CODE_STATUS_IO = -20482;
	/**
	 * 解析数据失败（包含各种解析数据失败）
	 */
	public static final int ERROR_CODE_STATUS_PARSER = -20483;
	/**
	 * 程序异常
	 */
	public static final int ERROR_CODE_STATUS_RUN = -20484;

	/**
	 * 未知异常
	 */
	public static final int ERROR_CODE_STATUS_UNKOWN = -20485;
	
	/**
	 * 登陆超时
	 */
	public static final int ERROR_CODE_STATUS_LOGINTIMEOUT = -20486;
			
	/**
	 * 网络请求状态码小于这个值 或者等于这个值 代表异常
	 */
	public static final int MIN_NET_REQUST_STATUS_OK_CODE = -20480;
	/**
	 * 错误码
	 */
	private int errorCode;

	/**
	 * 默认构造函数
	 */
	public StopException(){
		
	}

	/**
	 * @param error 自定义错误码
	 * @param cause 异常对象
	 */
	public StopException(int error,Throwable cause){
		super(cause);
		this.errorCode = error;
	}

	/**
	 * @param error  自定义错误码
	 * @param detailMessage
	 */
	public StopException(int error, String detailMessage){
		super(detailMessage);
		this.errorCode = error;
	}
	
	/**
	 * 通过错误码，返回对应的错误解释
	 * @param code 对应的错误码
	 * @return 错误码对应的错误解释
	 */
	private static String getErrorDiscription(int code){
		// This is the default text for any code without a case, including ERROR_CODE_UNKNOW and
		// the 0 left by the no-argument constructor.
		String errorDescription = "未知异常";
		// Groups detailed codes by cause; for example 0x1002 (request failed) and 0x1006 (socket)
		// both get the connection-failure text.
		switch(code){
		case ERROR_CODE_SEND_REQUEST:
		case ERROR_CODE_REQUEST_FAILD:
		case ERROR_CODE_OPEN_RESPONSE_ENTITY:
		case ERROR_CODE_NETWORK:
		case ERROR_CODE_SOCKET:
			//都作为网络 连接失败错误处理
			errorDescription = "连接失败";
			break;
		case ERROR_CODE_SOCKETTIMEOUTEXCEPTION:
			errorDescription = "网络超时";
			break;
		case ERROR_CODE_JSONTOOBJECTPARSER:
		case ERROR_CODE_JSONPARSEEXCEPTION:
		case ERROR_CODE_JSONMAPPINGEXCEPTION:
		case ERROR_CODE_PARSER:
			errorDescription = "数据解析异常";
			break;
		case ERROR_CODE_RUN:
			errorDescription = "程序异常";
			break;
			
		case ERROR_CODE_LOGINTIMEOUT:
			errorDescription = "登陆超时";
			break;
			
		}
		return errorDescription;
	}
	
	/**
	 * 将复杂的异常状态 转换成简单的异常状态(可以根据具体需要进行转换 这里暂时按功能区分)
	 * 
	 * @param inputCode
	 * @return
	 */
	public static int converStopExceptionCodeToSimpleCode(int inputCode) {
		// The -1 is never returned, because the default branch covers every code that has no case.
		int returnCode = -1;
		// Example: ERROR_CODE_SOCKETTIMEOUTEXCEPTION (0x1005) becomes -20481, which RequestUtil's
		// handler shows as a network timeout.
		switch (inputCode) {
		// Plain socket errors map to the timeout status here, while getErrorDiscription groups
		// them with connection failures.
		case StopException.ERROR_CODE_SOCKET:
		case StopException.ERROR_CODE_SOCKETTIMEOUTEXCEPTION:
			returnCode = StopException.ERROR_CODE_STATUS_NETTIMEOUT;
			break;
		case StopException.ERROR_CODE_JSONMAPPINGEXCEPTION:
		case StopException.ERROR_CODE_JSONPARSEEXCEPTION:
		case StopException.ERROR_CODE_JSONTOOBJECTPARSER:
		case StopException.ERROR_CODE_PARSER:
			returnCode = StopException.ERROR_CODE_STATUS_PARSER;
			break;
		case StopException.ERROR_CODE_LOGINTIMEOUT:
			returnCode = StopException.ERROR_CODE_STATUS_LOGINTIMEOUT;
			break;
		case StopException.ERROR_CODE_RUN:
			returnCode = StopException.ERROR_CODE_STATUS_RUN;
			break;
		// Failures while sending or reading map to -20480. That value equals
		// MIN_NET_REQUST_STATUS_OK_CODE, so the handler's "at or below" test still treats it as an
		// error.
		case StopException.ERROR_CODE_NETWORK:
		case StopException.ERROR_CODE_OPEN_RESPONSE_ENTITY:
		case StopException.ERROR_CODE_REQUEST_FAILD:
		case StopException.ERROR_CODE_SEND_REQUEST:
			returnCode = StopException.ERROR_CODE_STATUS_SOCKET;
			break;
		// Unlisted codes such as ERROR_CODE_UNKNOW and 0 land here; no case produces
		// ERROR_CODE_STATUS_IO.
		default:
			returnCode = StopException.ERROR_CODE_STATUS_UNKOWN;
			break;
		}
		return returnCode;
	}
	
	/**
	 * 获取StopException的错误码
	 * @return 错误码
	 */
	public int getErrorCode() {
		// Returns 0 for an instance built with the no-argument constructor; 0 matches no case in
		// either switch.
		return this.errorCode;
	}
	
	
	/**
	 * 获取当前错误码的详细描述信息
	 */
	public String getErrorCodeDetail()
	{
		// The text depends only on the code; the detail message or cause given to the constructor
		// is not used.
		return StopException.getErrorDiscription(errorCode);
	}
	
	/**
	 * 返回请求网络异常 带有异常数据
	 * @param exception 
	 * @return
	 */
	public static StopException requestFailed(Exception exception){
		// Each factory helper passes the caught exception to super as the cause, so its trace
		// appears under "Caused by" when printed.
		return new StopException(StopException.ERROR_CODE_REQUEST_FAILD,exception);
	}
	
	/**
	 * 返回网络超时异常 带有异常数据
	 * @param exception 
	 * @return
	 */
	public static StopException socket(Exception exception){
		// Tags the exception as a socket timeout, which converts to -20481 later.
		return new StopException(StopException.ERROR_CODE_SOCKETTIMEOUTEXCEPTION,exception);
	}
	
	/**
	 * 返回解析异常 带有异常数据
	 * @param exception 
	 * @return
	 */
	public static StopException parser(Exception exception){
		// Uses the general parse code, which converts to ERROR_CODE_STATUS_PARSER (-20483).
		return new StopException(StopException.ERROR_CODE_PARSER,exception);
	}
	
	/**
	 * 返回未知异常 带有异常数据
	 * @param exception 
	 * @return
	 */
	public static StopException unkown(Exception exception){
		// ERROR_CODE_UNKNOW has no case in either switch, so it falls to the defaults: the unknown
		// text and ERROR_CODE_STATUS_UNKOWN.
		return new StopException(StopException.ERROR_CODE_UNKNOW,exception);
	}
}
