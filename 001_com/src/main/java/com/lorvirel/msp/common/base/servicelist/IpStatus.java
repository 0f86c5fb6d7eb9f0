/*
 * Pairs one server IP with its test status: current, tested and unusable, or untested. IpHandler
 * changes the status in place.
 */
package com.lorvirel.msp.common.base.servicelist;

/**
 * ip服务地址状态封装类
 *
 */
public class IpStatus {
	
	public static final int STATUS_CURR = 1; //当前ip
	public static final int STATUS_TESTED = 2; //当前ip测试结果不可用
	public static final int STATUS_UNTEST = 3; //未测试过

	public IpStatus(int type,String ip){
		
		status = type;
		
		this.ip = ip;
	}
	
	/**
	 * 状态
	 */
	public int status;
		
	/**
	 * ip地址
	 */
	public String ip;
	
}
