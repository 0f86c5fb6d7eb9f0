/*
 * Sends HTTP requests to one fixed server endpoint through a single shared Apache HttpClient,
 * which getHttpsClient builds with timeout, buffer, charset and scheme settings and which is kept
 * in the static client field. httpPostSendMsgReq posts a request string as the UTF-8 form field
 * body and returns the whole reply text on status 200, or null otherwise. getFileStreamToHttpPost
 * and getInputStream instead hand back the open response stream. httpPostSendMsg runs the post on
 * a new HttpPostThread and reports the outcome to an Android Handler, putting a status code in
 * arg1 and the request's msg.method in obj on failure. getHttp builds a query string from a map
 * and reads a GET reply as text.
 */
package com.lorvirel.msp.common.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvirel.msp.common.base.servicelist.IpHandler;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostOp {
	//连接超时
    public static final int CONNECTION_TIMEOUT = 60000;
    //读取数据超时
    public static final int SO_TIMEOUT = 120000;
    //连接超时
    public static final int TIMEOUT = 60000;
    /**
     * HttpPostThread puts one of these codes in Message.arg1 to tell the Handler which exception
     * ended the request; arg1 stays 0 when no exception was thrown.
     */
    public static final int STATUE_CONNECTION_POOL_TIMEOUT_EXCEPTION = 1;
    public static final int STATUE_SOCKET_TIMEOUT_EXCEPTION = 2;
    public static final int STATUE_HTTPHOST_CONNECT_EXCEPTION = 3;
    public static final int STATUE_CONNECT_TIMEOUT_EXCEPTION = 4;
    public static final int STATUE_UNSUPPORTEDENCODING_EXCEPTION = 5;  
    public static final int STATUE_IOEXCEPTION = 6;
    
    /**
     * Shared by every request method and created lazily under the class lock, but getHttpResponse
     * replaces it on each call, so later callers reuse whatever timeouts that call chose.
     */
    public static DefaultHttpClient client;
	
	public final static String ipAddr= "https://www.insurer.example/SL_MSPSERVER/";
	public final static String FILE_UPLOAD_URL="https://www.insurer.example/SL_MSPSERVER/msp/uploadFile"; //图片上传地址
	public final static String PRODUCT_CARTOON_IPADDR = "https://www.insurer.example/SL_MSPSERVER/finTools"; 
	public final static String PRODUCT_CARTOON_URL = PRODUCT_CARTOON_IPADDR+"/movies/config.xml";
	  
	/**
	 * Returns the fixed post endpoint used by httpPostSendMsgReq and getFileStreamToHttpPost.
	 */
	public static String getUrl() {
		IpHandler handler = IpHandler.getIntance();
		handler.getCurrIp();
		return "https://www.insurer.example/SL_MSPSERVER/msp/appPost.do";
	}
	
	/**
	 * Only 200 counts as success, so any other code, including another 2xx such as 204, takes
	 * every caller's failure branch.
	 */
	public static  boolean checkCode(int code) {
		return code == HttpStatus.SC_OK;
	}

	/**
	 * Exceptions propagate so that HttpPostThread can map each one to a status code, while a
	 * non-200 status returns null instead of throwing.
	 */
	public static String httpPostSendMsgReq(String req_msg, boolean isHttps) throws ConnectionPoolTimeoutException,
			SocketTimeoutException, HttpHostConnectException,UnsupportedEncodingException,
			ConnectTimeoutException, IOException, Exception {

		String rsp_info = null;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("body", req_msg));
		LorviRelLog.logError( "body=" + req_msg );
		
		// Lazy creation under the class lock stops concurrent threads from each building a client.
		// The static synchronized getHttp and getHttpsClient methods hold the same lock.
		synchronized (HttpPostOp.class) {
			if (client == null) {
				client = getHttpsClient();
			}
		}
		String url = getUrl();

		if(isHttps){
			url = url.replace("http://", "https://");
		}
		LorviRelLog.logError("url=" + url);
		HttpPost request = new HttpPost(url);
		request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		request.getParams().setParameter("charset", "UTF-8");

		HttpResponse response = HttpPostOp.client.execute(request);
		int code = response.getStatusLine().getStatusCode();

		if (checkCode(code)) {
			InputStream in = response.getEntity().getContent();
			// readLine drops line breaks, so a reply made of the lines a and b comes back as ab.
			BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			StringBuffer buf = new StringBuffer();
			String line = null;
			while ((line = br.readLine()) != null) {
				buf.append(line);
			}
			rsp_info = new String(buf);
			in.close();
		} else {
			LorviRelLog.logError("code=" + response.getStatusLine().getStatusCode());
		}
		// Releases the connection held by the manager in both the 200 branch and the failure
		// branch, so the pool does not run dry.
		response.getEntity().consumeContent();
		return rsp_info;
	}
	
	    /**
	     * Returns the live response stream, which the caller must close to free the connection.
	     * Returns null on a non-200 status or an I/O error. The form entity here is encoded
	     * as UTF-8.
	     */
	    public static InputStream getFileStreamToHttpPost(String req_msg) {
		InputStream in = null;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("body", req_msg));
		LorviRelLog.logError("body=" + req_msg);

		// Protocol and I/O errors are caught below and become a null return, which callers can't
		// tell apart from a non-200 status.
		try {
			synchronized (HttpPostOp.class) {
				if (client == null) {
					client = getHttpsClient();
				}
			}
			HttpPost request = new HttpPost(getUrl());
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = HttpPostOp.client.execute(request);
			if (checkCode(response.getStatusLine().getStatusCode())) {
				in = response.getEntity().getContent();
			} else {
				LorviRelLog.logError("code=" + response.getStatusLine().getStatusCode());
				// Releasing the entity on failure gives the connection back, since no stream will
				// reach the caller.
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
			}

		} catch (ClientProtocolException e) {
			in = null;
			e.printStackTrace();
		} catch (IOException e) {
			in = null;
			e.printStackTrace();
		}

		return in;
	}

	
	/**
	 * Passes false for isSaveCookie, which HttpPostThread forwards as the isHttps argument of
	 * httpPostSendMsgReq.
	 */
	public void httpPostSendMsg(String req_msg, Handler handler) {

		httpPostSendMsg(req_msg, handler, false);

	}
	
	/**
	 * Returns at once, because each call starts its own thread and the outcome arrives later as
	 * one message on handler.
	 */
	public void httpPostSendMsg(String req_msg, Handler handler, boolean isSaveCookie) {

		HttpPostThread thread = new HttpPostThread(handler, req_msg, isSaveCookie);
		thread.start();

	}

	/**
	 * Runs one post off the caller's thread. It is an inner class, so it can call the instance
	 * method getMethodFromJSONObject.
	 */
	class HttpPostThread extends Thread {
		private Handler handler;
		private String req_msg;
		private boolean isSaveCookie;

		public HttpPostThread(Handler handler, String req_msg, boolean isSaveCookie) {

			this.handler = handler;
			this.req_msg = req_msg;
			this.isSaveCookie = isSaveCookie;
		}

		@Override
		public void run() {

			// The message is obtained before the request, so every exit path, each catch included,
			// fills the same message and exactly one sendMessage follows.
			Message msg = handler.obtainMessage();
			String rsp_msg;
			String method = null;
			// Catches run from narrow to wide. ConnectionPoolTimeoutException extends
			// ConnectTimeoutException, and every named exception extends IOException, so moving a
			// wider catch up would make the narrower ones unreachable and the code would not
			// compile.
			try {
				
				// The method name is read first so that failure messages can name the request. It
				// is an empty string when req_msg lacks msg.method.
				method = getMethodFromJSONObject (req_msg);
				rsp_msg = HttpPostOp.httpPostSendMsgReq(req_msg, isSaveCookie);
				// On success arg1 stays 0 and obj holds the reply text, or null for a non-200
				// status.
				msg.obj = rsp_msg;

			} catch (ConnectionPoolTimeoutException e) {
				e.printStackTrace();
				// This branch leaves obj unset, so the Handler gets no method name for a pool
				// timeout.
				msg.arg1 = STATUE_CONNECTION_POOL_TIMEOUT_EXCEPTION;
				LorviRelLog.logDbError("ConnectionPoolTimeoutException");
				LorviRelLog.logError("httpPostSendMsgReq ConnectionPoolTimeoutException");

			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				msg.arg1 = STATUE_SOCKET_TIMEOUT_EXCEPTION;
				msg.obj =  method;
				LorviRelLog.logError( "httpPostSendMsgReq SocketTimeoutException" );
				LorviRelLog.logDbError("SocketTimeoutException");
				
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
				LorviRelLog.logDbError("HttpHostConnectException");
				msg.arg1 = STATUE_HTTPHOST_CONNECT_EXCEPTION;
				msg.obj =  method;
			} catch(UnsupportedEncodingException e){
				e.printStackTrace();
				msg.arg1 = STATUE_UNSUPPORTEDENCODING_EXCEPTION;
				msg.obj =  method;
				LorviRelLog.logError( "httpPostSendMsgReq UnsupportedEncodingException" );
				LorviRelLog.logDbError("UnsupportedEncodingException");
			} catch(ConnectTimeoutException e){
				e.printStackTrace();
				msg.arg1 = STATUE_CONNECT_TIMEOUT_EXCEPTION;
				msg.obj =  method;
				LorviRelLog.logError( "httpPostSendMsgReq ConnectTimeoutException" );
				LorviRelLog.logDbError("ConnectTimeoutException");
			}
			catch(IOException e){
				// Any other I/O failure, such as a socket error that is not a timeout, lands here
				// with code 6.
				e.printStackTrace();
				msg.arg1 = STATUE_IOEXCEPTION;
				msg.obj =  method;
				LorviRelLog.logError( "httpPostSendMsgReq IOException" );
				LorviRelLog.logDbError("IOException");
			}
			catch (Exception e) {
				e.printStackTrace();
				msg.arg1 = STATUE_UNSUPPORTEDENCODING_EXCEPTION;
				msg.obj =  method;
				LorviRelLog.logError( "httpPostSendMsgReq Exception" );
				LorviRelLog.logDbError("Exception");
			}
			// The message is handled on the Handler's looper thread, not on this worker thread.
			handler.sendMessage(msg);

		}

	}
	
	/**
	 * A blocking GET that returns the body as one string on 200, and null on another status or a
	 * caught I/O error. Because it is static synchronized, it holds the class lock for the whole
	 * request, so other getHttp calls and lazy client creation elsewhere wait for it.
	 */
	public static synchronized String getHttp(String url,Map<String,String> param) {

		if (client == null) {
			client = getHttpsClient();
		}
		String result = null;
		StringBuffer sb = new StringBuffer(url);
		if(null != param){
			int i = 0;
			int count = param.size();
			// The first key is preceded by "?", keys are joined by "&", and values are not URL-encoded.
			// For example, {a=1} gives url + "?a=1", {a=1,b=2} gives url + "?a=1&b=2", and
			// {a=1,b=2,c=3} gives url + "?a=1&b=2&c=3". Order follows the map's iteration order.
			for(String key : param.keySet()){
				if(i < count-1){
					sb.append((i == 0 ? "?" : "")+key+"="+param.get(key)+"&");
				}else{
					sb.append((i == 0 ? "?" : "")+key+"="+param.get(key));
				}
				i++;
			}
		}
		String httpUrl = sb.toString();
		LorviRelLog.logDbError("url=="+httpUrl);
		// Only I/O exceptions are caught below. An unchecked one, such as the
		// IllegalArgumentException HttpGet throws for a malformed URI, reaches the caller.
		try {
			HttpGet  httpget = new  HttpGet(httpUrl);
			HttpResponse response = HttpPostOp.client.execute(httpget);
			int code = response.getStatusLine().getStatusCode();
			if (checkCode(code)) {
				Header[] headers = response.getAllHeaders();
				InputStream in = response.getEntity().getContent();
				response.getFirstHeader("Content-Type");
				for (int i = 0; i < headers.length; i++) {
					LorviRelLog.logDbError("headers  key==="+headers[i].getName()+"    value=="+headers[i].getValue());
				}
				// The body is decoded as UTF-8 whatever charset the response declares, and line
				// breaks are dropped.
				BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				StringBuffer buf = new StringBuffer();
				String line = null;
				while ((line = br.readLine()) != null) {
					buf.append(line);
				}
				result = new String(buf);
				in.close();
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (ConnectionPoolTimeoutException e) {
			e.printStackTrace();
			LorviRelLog.logDbError("ConnectionPoolTimeoutException");

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			LorviRelLog.logDbError("SocketTimeoutException");
			
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			LorviRelLog.logDbError("HttpHostConnectException");
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
			LorviRelLog.logDbError("UnsupportedEncodingException");

		} catch(ConnectTimeoutException e){
			e.printStackTrace();
			LorviRelLog.logDbError("ConnectTimeoutException");
		}
		
		catch(IOException e){
			e.printStackTrace();
			LorviRelLog.logDbError("IOException");
		}
	
		return result;
	}
	
	/**
	 * 使用系统默认证书校验的连接方式
	 * @return synchronized DefaultHttpClient
	 */
	public static synchronized DefaultHttpClient getHttpsClient(int ConnectionTimeOut,int soTimeOut,String charSet) {
		// Builds a new client on each call. A 0 timeout selects the class default and a null or
		// empty charset selects UTF-8, so getHttpsClient() gives a 60000 ms connect timeout and a
		// 120000 ms read timeout.
		DefaultHttpClient mHttpClient = null;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			HttpParams params = new BasicHttpParams();
			if (ConnectionTimeOut == 0)
				HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
			else
				HttpConnectionParams.setConnectionTimeout(params, ConnectionTimeOut);
			
			// 设置socket读取超时
			if (soTimeOut == 0) 
				HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
			else 
				HttpConnectionParams.setSoTimeout(params, soTimeOut);
			
			// 设置socket缓冲区大小
			HttpConnectionParams.setSocketBufferSize(params, 8192);
			// 设置http协议参数
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			if (TextUtils.isEmpty(charSet))
				HttpProtocolParams.setContentCharset(params, "UTF-8");
			else
				HttpProtocolParams.setContentCharset(params, charSet);
			// 设置传输方式
			SchemeRegistry registry = new SchemeRegistry();
			// The scheme of each request URL picks the factory: plain sockets on port 80 for http,
			// and the SSL factory on port 443 for https.
			registry.register(new Scheme("http",PlainSocketFactory.getSocketFactory(),80));
			registry.register(new Scheme("https", sf, 443));
	
			// The thread-safe manager lets the one shared client serve several HttpPostThread
			// instances and other callers at the same time.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
	
			mHttpClient = new DefaultHttpClient(ccm, params);
	
		} catch (Exception e) {
			// Any setup failure falls back to a client with library defaults, so the timeouts and
			// charset above don't apply to it.
			mHttpClient = new DefaultHttpClient();
		}
		return mHttpClient;
	}
	
	public static synchronized DefaultHttpClient getHttpsClient() {
		return getHttpsClient(0, 0,null);
	} 
	/**
	 * Returns the same DefaultHttpClient, typed as HttpClient.
	 */
	public static synchronized HttpClient getHttpsClient(int ConnectionTimeOut,int soTimeOut) {
		return getHttpsClient(ConnectionTimeOut, soTimeOut,null);
	}
	
	public static HttpResponse getHttpResponse(String url,int ConnectionTimeOut, int soTimeOut,boolean isGetMethod) {
		return getHttpResponse(url, ConnectionTimeOut, soTimeOut, isGetMethod, null);
	}

	
	/**
	 * Builds a fresh client with the given timeouts and stores it in the shared field before
	 * executing, so later request methods reuse these settings. The POST carries no entity. Any
	 * exception yields null, and the response entity is left unread for the caller.
	 */
	public static HttpResponse getHttpResponse(String url,int ConnectionTimeOut, int soTimeOut,boolean isGetMethod,String charSet) {
		HttpResponse httpResponse = null;
		try {
			client = getHttpsClient(ConnectionTimeOut, soTimeOut,charSet);
			if(isGetMethod){		
				HttpGet httpget = new HttpGet(url);
				httpResponse = client.execute(httpget);
			}else{
				HttpPost httpPost = new HttpPost(url);
				httpResponse = client.execute(httpPost);	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpResponse;
	}
	
	/**
	 * Sends a GET with the default timeouts and the UTF-8 charset.
	 */
	public static HttpResponse getHttpResponse(String url) {
		return getHttpResponse(url, 0, 0, true, null);
	}
	
	
	/**
	 * Returns the open body stream on 200, or null on another status or on any exception. The POST
	 * form sends no entity.
	 */
	public static InputStream getInputStream(String url,boolean isGetMethod) {
		InputStream inputstream = null;
		try {
			
			synchronized (HttpPostOp.class) {
				if(client == null){
					client = getHttpsClient();
				}
			}
			HttpResponse response = null;
			if(isGetMethod){				
				HttpGet httpget = new HttpGet(url);
				response = HttpPostOp.client.execute(httpget);
			}else{
				HttpPost httpPost = new HttpPost(url);
				response = HttpPostOp.client.execute(httpPost);
			}
			int code = response.getStatusLine().getStatusCode();
			if (checkCode(code)) {
				inputstream = response.getEntity().getContent();
			}else{
				LorviRelLog.logError("http StatusCode=="+response.getStatusLine().getStatusCode());
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
			  
		return inputstream;
	}
	
	/**
	 * For a request such as {"msg":{"method":"x"}} this returns x. A missing or null msg or
	 * method, a msg that is not an object, or unparsable JSON all give an empty string.
	 */
	private String getMethodFromJSONObject (String req) {
		try {
			
			JSONObject json = new JSONObject(req);
			if(json.has("msg") && !json.isNull("msg")){
				JSONObject msgJSONObject = json.getJSONObject("msg");
				if(msgJSONObject.has("method") && !msgJSONObject.isNull("method")){
					return  msgJSONObject.getString("method");
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
}
