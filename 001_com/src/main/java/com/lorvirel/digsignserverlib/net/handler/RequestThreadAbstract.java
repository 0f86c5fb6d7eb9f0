package com.lorvirel.digsignserverlib.net.handler;

import android.os.Handler;

import com.lorvirel.digsignserverlib.net.Request;

/**
 * 
 * RequestThreadAbstract Request的传递变量的 抽象类 作为Runnable使用
 * 
 */
public abstract class RequestThreadAbstract implements Runnable {
	protected Request request;
	protected Handler handler;

	/**
	 * 网络请求对象
	 * @param request 请求对象
	 * @param handler 请求对象的返回对象
	 * 
	 */
	protected RequestThreadAbstract(Request request, Handler handler) {
		this.request = request;
		this.handler = handler;
	}

}
