/*
 * Maps integer result codes to fixed Chinese description strings. Each code is an int constant,
 * usually paired with a _DES string constant. getErrorCodeDes looks a code up with a switch and
 * falls back to the unknown-error description for any code it does not list. Codes 0, 1, 2, 4 and
 * -3 cover success, network and server outcomes. The 1001 to 1015 block covers checks of the
 * user's information, password and mobile number.
 */
package com.lorvirel.msp.common.event;

public class ErrorCode {
	
    /**
     * Success is code 0, and getErrorCodeDes(0) returns its description through the same switch as
     * the error codes.
     */
    public static final int ERROR_CODE_SUCESS  = 0;
    
    public static final String ERROR_CODE_SUCESS_DES  = "成功";
    
    /**
     * 网络不可用
     */
    public static final int ERROR_CODE_NOT_NETWORK = 1;
    
    public static final String ERROR_CODE_NOT_NETWORK_DES = "没有网络";
    
    /**
     * 无法连接主机
     */
    public static final int ERROR_CODE_NOT_FIND_HOST = 2;
    
    public static final String ERROR_CODE_NOT_FIND_HOST_DES="找不着主机";
    
    /**
     * 连接超时
     */
    public static final int ERROR_CODE_CONNECTION_TIME_OUT = 4;
    
    public static final String ERROR_CODE_CONNECTION_TIME_OUT_DES="连接超时";
    
    /**
     * 后台数据出现异常
     */
    public static final int ERROR_CODE_SERVER_DATA_ERROR = -3;
    
    public static final String ERROR_CODE_SERVER_DATA_DES = "后台异常";
    
    /**
     * 未知错误
     */
    public static final String ERROR_CODE_NOT_FIND_DES="未知错误";

	/**
	 * This code and the 8001, 12001 and 12002 parameter codes below have neither a description
	 * constant nor a switch case. For all four, getErrorCodeDes returns the unknown-error text.
	 */
	public static final int ERROR_CODE_NOT_PRODUCT_UPDATE_PARAM_ERROR = 4001;
	
    
    /**
     * 错误码
     */
    public static final int ERROR_CODE_USER_INFO_NOT_EXISIT = 1001;
    
    public static final String ERROR_CODE_USER_INFO_NOT_EXISIT_DES="用户五项信息不存在";
    
    public static final int ERROR_CODE_QRCODE_ERROR = 1002;
    
    public static final String ERROR_CODE_QRCODE_ERROR_DES="用户二维码生成错误";
    
    public static final int ERROR_CODE_USER_ID_NULL_ERROR = 1003;
    
    public static final String ERROR_CODE_USER_ID_NULL_ERROR_DES="用户ID为空";
    
    public static final int ERROR_CODE_BIRTHDAY_NULL_ERROR = 1004;
    
    public static final String ERROR_CODE_BIRTHDAY_NULL_ERROR_DES="生日为空";
    
    public static final int ERROR_CODE_PASS_NULL_ERROR = 1005;
    
    public static final String ERROR_CODE_PASS_NULL_ERROR_DES="密码为空";
    
    public static final int ERROR_CODE_MOBILE_NULL_ERROR = 1006;
    
    /**
     * 1006 and 1007 are separate codes whose description constants hold the same text.
     */
    public static final int ERROR_CODE_MOBILE_NULL_ERROR2 = 1007;
    
    public static final String ERROR_CODE_MOBILE_NULL_ERROR_DES="手机号码为空";
    
    public static final String ERROR_CODE_MOBILE_NULL_ERROR2_DES="手机号码为空";
    
    public static final int ERROR_CODE_MOBILE_USED = 1008;
    
    public static final String ERROR_CODE_MOBILE_USED_DES="手机号码已经被使用";
    
    public static final int ERROR_CODE_USER_INFO_INCORRECT_ERROR = 1009;
    
    public static final String ERROR_CODE_USER_INFO_INCORRECT_ERROR_DES="用户五项信息验证不通过";
    
    public static final int ERROR_CODE_CLIENT_NAME_NULL_ERROR = 1010;
    
    public static final String ERROR_CODE_CLIENT_NAME_NULL_ERROR_DES="姓名为空";
    
    public static final int ERROR_CODE_IDTYPE_NULL_ERROR = 1011;
    
    public static final String ERROR_CODE_IDTYPE_NULL_ERROR_DES="证件类型为空";
    
    public static final int ERROR_CODE_IDNO_NULL_ERROR = 1012;
    
    public static final String ERROR_CODE_IDNO_NULL_ERROR_DES="证件号码为空";
    
    public static final int ERROR_CODE_SEX_NULL_ERROR = 1013;
    
    public static final String ERROR_CODE_SEX_NULL_ERROR_DES="性别为空";
    
    /**
     * 1014 reports a passed check, yet it shares the numbered block and the lookup with the
     * failure codes.
     */
    public static final int ERROR_CODE_USER_INFO_CHECK_SUCCESS = 1014;
    
    public static final String ERROR_CODE_USER_INFO_CHECK_SUCCESS_DES="用户五项信息验证通过";
    
    public static final int ERROR_CODE_OLD_PASSWORD_NULL_ERROR = 1015;
    
    public static final String ERROR_CODE_OLD_PASSWORD_NULL_ERROR_DES="原密码为空";

	public static final int ERROR_CODE_NOT_ORDER_QUERY_ALL_PARAM_ERROR = 8001;
	public static final int ERROR_CODE_NOT_POLICY_QUERY_YEAR_PARAM_ERROR = 12002;
	public static final int ERROR_CODE_NOT_POLICY_QUERY_ALL_PARAM_ERROR = 12001;

	/**
	 * Looks up the description for a code. For example, getErrorCodeDes(1008) matches
	 * ERROR_CODE_MOBILE_USED and returns its description. getErrorCodeDes(3) matches no case and
	 * returns ERROR_CODE_NOT_FIND_DES.
	 */
	public static String getErrorCodeDes(int code){
    	// The unknown-error text, which no int code owns, is the starting value. Any unmatched
    	// code therefore still gets a non-null string.
    	String des = ERROR_CODE_NOT_FIND_DES;
    	// Every case label is a compile-time constant, so two listed codes with the same value
    	// would fail to compile. A new code needs both a constant and a case here to get its own
    	// text.
    	switch (code) {
    	case ERROR_CODE_USER_INFO_NOT_EXISIT:
    		des = ERROR_CODE_USER_INFO_NOT_EXISIT_DES;
    		break;
    	case ERROR_CODE_BIRTHDAY_NULL_ERROR:
    		des = ERROR_CODE_BIRTHDAY_NULL_ERROR_DES;
    		break;
    	case ERROR_CODE_PASS_NULL_ERROR:
    		des = ERROR_CODE_PASS_NULL_ERROR_DES;
    		break;
    	case ERROR_CODE_USER_ID_NULL_ERROR:
    		des = ERROR_CODE_USER_ID_NULL_ERROR_DES;
    		break;
    	case ERROR_CODE_MOBILE_NULL_ERROR:
    		des = ERROR_CODE_MOBILE_NULL_ERROR_DES;
    		break;
    	case ERROR_CODE_MOBILE_NULL_ERROR2:
    		des = ERROR_CODE_MOBILE_NULL_ERROR2_DES;
    		break;
    	case ERROR_CODE_MOBILE_USED:
    		des = ERROR_CODE_MOBILE_USED_DES;
    		break;
    	case ERROR_CODE_USER_INFO_INCORRECT_ERROR:
    		des = ERROR_CODE_USER_INFO_INCORRECT_ERROR_DES;
    		break;
    	case ERROR_CODE_CLIENT_NAME_NULL_ERROR:
    		des = ERROR_CODE_CLIENT_NAME_NULL_ERROR_DES;
    		break;
    	case ERROR_CODE_IDTYPE_NULL_ERROR:
    		des = ERROR_CODE_IDTYPE_NULL_ERROR_DES;
    		break;
    	case ERROR_CODE_IDNO_NULL_ERROR:
    		des = ERROR_CODE_IDNO_NULL_ERROR_DES;
    		break;
    	// Case order does not matter here, since each case ends with break and exactly one
    	// assignment runs.
    	case ERROR_CODE_SUCESS:
    		des = ERROR_CODE_SUCESS_DES;
    		break;
    	case ERROR_CODE_NOT_FIND_HOST:  
    		des = ERROR_CODE_NOT_FIND_HOST_DES;
    		break;
    	case ERROR_CODE_CONNECTION_TIME_OUT:
    		des = ERROR_CODE_CONNECTION_TIME_OUT_DES;
    		break;
    	case ERROR_CODE_NOT_NETWORK:
    		des = ERROR_CODE_NOT_NETWORK_DES;
    		break;
    	case ERROR_CODE_SEX_NULL_ERROR:
    		des = ERROR_CODE_SEX_NULL_ERROR_DES;
    		break;
    	// The switch covers negative codes as well; -3 maps to the server-data description.
    	case ERROR_CODE_SERVER_DATA_ERROR:
    		des = ERROR_CODE_SERVER_DATA_DES;
    		break;
    	case ERROR_CODE_OLD_PASSWORD_NULL_ERROR:
    		des = ERROR_CODE_OLD_PASSWORD_NULL_ERROR_DES;
    		break;
    	case ERROR_CODE_QRCODE_ERROR:
    		des = ERROR_CODE_QRCODE_ERROR_DES;
    		break;
    	case ERROR_CODE_USER_INFO_CHECK_SUCCESS:
    		des = ERROR_CODE_USER_INFO_CHECK_SUCCESS_DES;
    		break;
    	default:
    		break;
    	}
    	
    	return des;
    }
	
}
