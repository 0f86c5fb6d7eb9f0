/*
 * Performs one Request on a pool thread and hands the outcome to a Handler as a Message. The text
 * returned by Connector is parsed into the endpoint's shared result object. In the message, what
 * carries the endpoint ordinal, arg1 carries an error status (0 on success), and obj carries a
 * ResponseResult with the URL, raw text and parsed object.
 */
package com.lorvirel.digsignserverlib.net.handler;

import android.os.Handler;
import android.os.Message;

import com.lorvirel.digsignserverlib.exception.StopException;
import com.lorvirel.digsignserverlib.net.Connector;
import com.lorvirel.digsignserverlib.net.Request;
import com.lorvirel.digsignserverlib.net.result.ResponseResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 执行网络请求的实体类 RequestThreadImp 在线程池中执行网络请求
 * 
 */
public class RequestThreadImp extends RequestThreadAbstract {

	/**
	 * @param request
	 *            请求对象
	 * @param handler
	 *            请求返回对象
	 */
	protected RequestThreadImp(Request request, Handler handler) {
		super(request, handler);
	}

	@Override
	public void run() {
		Message message = new Message();
		ResponseResult result = new ResponseResult();
		//判断请求回来的对象类型
		message.what = request.getmApiEnum().ordinal();
		result.apiUrl = request.getmApiEnum().getUrl();
		String status = null;

		try {
			String in = Connector.getInstance().executeRequest(request);
			status = in;
			request.getmApiEnum().getResponseInfo().parse(in);
			result.object = request.getmApiEnum().getResponseInfo();
			
		} catch (StopException e1) {
			e1.printStackTrace();
			// Detailed codes are folded into status codes; for example, ERROR_CODE_PARSER becomes
			// -20483.
			message.arg1 = StopException.converStopExceptionCodeToSimpleCode(e1.getErrorCode());
		}catch (Exception e) {
			e.printStackTrace();
			message.arg1 = StopException.ERROR_CODE_STATUS_UNKOWN;
		}
		// On failure, status stays null unless parsing failed after a response arrived; in that
		// case the raw text is kept.
		result.baseResultString = status;
		message.obj = result;
		handler.sendMessage(message);
	}

	/**
	 * 将String转为inputStream
	 * @param in
	 * @return
	 * @throws Exception
	 */
	public static InputStream StringTOInputStream(String in) throws Exception {
		// ISO-8859-1 maps each character below 256 to one byte; any other character becomes '?'.
		ByteArrayInputStream is = new ByteArrayInputStream(in.getBytes("ISO-8859-1"));
		return is;
	}
}
