/*
 * Converts between ServiceList objects and the version plus semicolon-separated IP string kept in
 * preferences. getServiceList builds a fresh object on each call.
 */
package com.lorvirel.msp.common.base.servicelist;

import com.lorvirel.msp.common.preference.ApplicationSharedPreferences;

import java.util.Vector;

/**
 * ip列表操作类，用于提取保存的服务器地址信息
 *
 */
public class ServiceListManager {
	
	/**
	 * 获取服务器地址信息封装类对像
	 * @return ServiceList
	 */
	public static ServiceList getServiceList(){
		
		int version = getServiceListVersion();
		
		String ipList[] = ApplicationSharedPreferences.getServiceIpList().split(";");
		
		Vector<String> ipList2 = new Vector<String>();
		
		for( int i=0;i<ipList.length;i++ ){
			ipList2.addElement(ipList[i]);
		}
		
		ServiceList list = new ServiceList(version, ipList2);
		
		return list;
	}
	
	/**
	 * 获取服务器地址版本号
	 * @return int
	 */
	public static int getServiceListVersion(){
		return ApplicationSharedPreferences.getServiceIpVersion();
	}
	
	/**
	 * 设置服务器地址版本号
	 */
	public static void setServiceListVersion(int version){
		ApplicationSharedPreferences.setServiceIpListVersion(version);
	}
	
	/**
	 * 获取下一个未测试过的ip
	 * @param test_service_list   已测试过的ip集
	 * @return null
	 */
	public static String getUnTestServiceIp(Vector<String> test_service_list){
		return null;
	}
	
	/**
	 * 更新最新服务器ip列表
	 */
	public static void updateServiceList(int version , Vector<String> ipList){
				
		// A null list leaves both the stored version and the stored IPs unchanged.
		if ( ipList == null )return;
		
		ApplicationSharedPreferences.setServiceIpListVersion(version);
		
		String list = "";
		
		for( int i=0;i<ipList.size();i++ ){
			
			// Each IP gets a trailing semicolon, so [a, b] is stored as "a;b;" and reads back as
			// the same two entries.
			list += ipList.elementAt(i)+";";	
		}
		
		ApplicationSharedPreferences.setServiceIpList(list);
		
	}
	
}
