/*
 * Holds a service-list version number and its server IPs in list order, as read from preferences.
 */
package com.lorvirel.msp.common.base.servicelist;

import java.util.Vector;

/**
 * 服务器ip地址封装类
 *
 */
public class ServiceList {

	public ServiceList(int v,Vector<String> ip_list){
		
		version = v;
		this.ip_list = ip_list;
	}
	
	/**
	 * 版本号
	 */
	public int version;
	
	/**
	 * ip地址集
	 */
	public Vector<String> ip_list;
	
}
