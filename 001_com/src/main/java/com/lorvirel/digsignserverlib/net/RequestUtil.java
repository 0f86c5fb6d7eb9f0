/*
 * Serves as the base for screens that issue API calls. dataRequest starts a request on
 * RequestPool, the worker posts a ResponseResult back through baseHandler, and the handler sets an
 * error text, calls the overridable response hook, and then frees the endpoint. requestSet holds
 * the endpoint URLs still in flight, so a second call for the same endpoint returns false until
 * the first result has been handled.
 */
package com.lorvirel.digsignserverlib.net;

import android.os.Handler;
import android.os.Message;

import com.lorvirel.digsignserverlib.exception.StopException;
import com.lorvirel.digsignserverlib.net.handler.RequestFactory;
import com.lorvirel.digsignserverlib.net.handler.RequestThreadAbstract;
import com.lorvirel.digsignserverlib.net.result.ResponseResult;

import java.util.HashSet;

/**
 *  RequestUtil 网络请求的工具包  主要提供 baseHandler  dataRequest 方法（request) response
 * 
 */
public class RequestUtil {
	/**
	 * 网络请求的缓存集合
	 */
	protected HashSet<String> requestSet = new HashSet<String>();

	/**
	 * 网络请求结果发送给handler 主线程来从新渲染UI
	 */
	protected Handler baseHandler = new Handler() {
		// Runs on the Looper the no-argument Handler bound to when this object was created;
		// messages whose obj is not a ResponseResult are ignored.
		public void handleMessage(Message msg) {
			if (msg != null && msg.obj != null
					&& msg.obj instanceof ResponseResult) {
				super.handleMessage(msg);
				// The raw response text the worker stored is discarded next. On success, response
				// receives an empty string and reads the parsed object instead.
				ResponseResult result = (ResponseResult) msg.obj;
				// 先清空结果描述
				result.baseResultString = "";
				//网络状态异常时 根据异常码设置错误描述
				if (msg.arg1 <= StopException.MIN_NET_REQUST_STATUS_OK_CODE) {
					// Any arg1 at or below -20480 is an error status, while a successful run
					// leaves arg1 at 0. Example: -20481 selects the timeout text.
					switch (msg.arg1) {
					case StopException.ERROR_CODE_STATUS_NETTIMEOUT:
						result.baseResultString = "网络连接超时";
						break;
					case StopException.ERROR_CODE_STATUS_SOCKET:
						result.baseResultString = "网络连接失败";
						break;
					case StopException.ERROR_CODE_STATUS_IO:
						result.baseResultString = "数据读取失败";
						break;
					case StopException.ERROR_CODE_STATUS_PARSER:
						result.baseResultString = "数据解析失败";
						break;
					case StopException.ERROR_CODE_STATUS_RUN:
						result.baseResultString = "程序异常";
						break;
					case StopException.ERROR_CODE_STATUS_LOGINTIMEOUT:
						result.baseResultString = "登录超时,请重新登录";
						break;
					case StopException.ERROR_CODE_STATUS_UNKOWN:
						result.baseResultString = "程序未知异常";
						break;

					}
				}
				
				//在这里发送消息给界面，更新界面
				response(result, msg.what, msg.arg1);
				//删除请求接口缓存
				removeRequest(result.apiUrl);
			}
		}
	};

	/**
	 * 
	 * @param request
	 *            请求对象
	 * @return
	 */
	protected synchronized boolean dataRequest(Request request) {
		boolean result = false;
		// Deduplication is by endpoint URL only, so two requests to the same ApiEnum with
		// different parameters cannot run together.
		if (request != null
				&& !requestSet.contains(request.getmApiEnum().getUrl())) {
			RequestThreadAbstract thread = RequestFactory.createRequestThread(
					request, baseHandler);// 普通接口请求
			RequestPool.execute(thread);
			result = true;
			requestSet.add(request.getmApiEnum().getUrl());
		}
		return result;
	}

	/**
	 * 移除请求接口
	 * 
	 * @param url 请求URl或者 返回的ResultBean的apiUrl
	 */
	protected void removeRequest(String url) {
		// Runs only after response returns, so a subclass that requests the same endpoint again
		// from inside response is refused.
		if (requestSet != null && !requestSet.isEmpty()) {
			requestSet.remove(url);
		}
	}

	/**
	 * 网络请求回调（处理数据）
	 * 
	 * @param baseRuResult 基础返回值
	 * @param responseType 返回类型 生成接口的请求时的序列号
	 * @param errorType  请求错误返回码
	 */
	protected void response(ResponseResult baseRuResult, int responseType,
			int errorType) {
	}

}
