/*
 * Creates the Runnable that performs a Request and reports back to the given Handler; every
 * request gets a RequestThreadImp.
 */
package com.lorvirel.digsignserverlib.net.handler;

import android.os.Handler;

import com.lorvirel.digsignserverlib.net.Request;

/**
 * 工厂模式
 * 
 * RequestFactory 主要提供创建请求线程的方法
 *
 */
public class RequestFactory {
	
	/**
	 * 一般的网络请求 普通的接口类  对应所有的ApiEnum
	 * @return
	 */
	public static RequestThreadAbstract createRequestThread(Request request,Handler handler){
		return new RequestThreadImp(request, handler);
	}
	
}
