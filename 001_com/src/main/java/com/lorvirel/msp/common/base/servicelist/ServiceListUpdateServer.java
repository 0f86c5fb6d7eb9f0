/*
 * Android service that polls the server for an updated IP list on a background thread until it is
 * destroyed. Each poll posts its parsed response, or null on failure, to a handler made in
 * onStartCommand, so results are processed on the thread that started the service. The handler
 * raises an error event on null. Otherwise it raises an update event, saves the new version and
 * list, and rebuilds IpHandler's statuses.
 */
package com.lorvirel.msp.common.base.servicelist;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.base.event.ServiceListUpdateEvent;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * 服务器ip地址信息更新服务
 *
 */
@SuppressLint("HandlerLeak")
public class ServiceListUpdateServer extends Service{

	private IpHandler ipHandler;
	private ServiceListUpdateServer server;
	
	/**
	 * Volatile because onDestroy writes it on the main thread while the poll thread reads it. The
	 * loop checks it only between polls, so stopping can lag by up to one 20-second sleep.
	 */
	private volatile boolean stop_update = false;
	
	private UrlServiceListUpdateThread updateThread;
	
	/**
	 * Wait of 20*1000 = 20000 ms, used after each poll.
	 */
	private static final int TIMESPAN = 20*1000;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		LorviRelLog.logError("start ServiceListUpdateServer");
		
		stop_update = false;
		
		ipHandler = IpHandler.getIntance();
		
		server = this;
		
		// The version is read once here, so the thread started below sends this same version on
		// every poll.
		ServiceListReqInfo req_info = new ServiceListReqInfo(((MainApplication)server.getApplication()).getPackageName(),
				ServiceListManager.getServiceListVersion(),
				((MainApplication)server.getApplication()).getAppEnvironment().platform);
		
		if ( updateThread != null && updateThread.isAlive() ){
			return 3;
		}
		
		// Created here on the calling thread, so handleMessage runs on that thread's looper, not
		// on the poll thread.
		UrlServiceListUpdateHandler handler = new UrlServiceListUpdateHandler();
		
		UrlServiceListUpdateThread thread = new UrlServiceListUpdateThread();
		
		thread.setHandler(handler);
		thread.setServiceListReqInfo(req_info);
		
		// A start command launches a thread only if none is still running. It keeps polling
		// until stop_update is true.
		updateThread = thread;
		thread.start();
		
		return 3;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Only signals the poll thread; it is not interrupted, so it exits after its current sleep
		// ends.
		stop_update = true;
	}
	
	public static void startServiceListUpdateServer(Context context){
		
		Intent intent = new Intent(context,ServiceListUpdateServer.class);
		context.startService(intent);
		
	}
	
	public static void stopServiceListUpdateServer(Context context){
		
		Intent intent = new Intent(context,ServiceListUpdateServer.class);
		context.stopService(intent);
		
	}
	
	/**
	 * Returns null when the POST throws or returns null, or when parsing or the type and method
	 * checks reject the response. Every exception is logged and swallowed.
	 */
	public ServiceListRspInfo httpPostSendServiceListUpdateReq(ServiceListReqInfo req_info){
		
		ServiceListRspInfo rsp_info = null;
		
		String rsp_msg = null;
		
		try {
			
			rsp_msg = HttpPostOp.httpPostSendMsgReq( ServiceListReqInfo.getJson(this,req_info) ,false);
			
		} catch (ConnectionPoolTimeoutException e) {
			e.printStackTrace();
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
		
		if ( rsp_msg != null ){
			
			rsp_info = ServiceListRspInfo.parseJson(rsp_msg);
			
		}
		
		return rsp_info;
	}
	
	
	class UrlServiceListUpdateThread extends Thread{

		private UrlServiceListUpdateHandler handler;
		
		public void setHandler(UrlServiceListUpdateHandler handler){
			this.handler = handler;
		}
		
		private ServiceListReqInfo req;
		
		public void setServiceListReqInfo(ServiceListReqInfo req){
			this.req = req;
		}
		
		@Override
		public void run() {
			
			while( !stop_update ){
				
				ServiceListRspInfo rsp = null;
						
				try {
					rsp = httpPostSendServiceListUpdateReq(req);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Both a successful response and a failed request wait TIMESPAN before the next poll.
				if ( rsp != null ){
					
					Message msg = new Message();
					msg.obj = rsp;
					
					handler.sendMessage(msg);
					
					try {
												
						Thread.sleep(TIMESPAN);
						
					} catch (InterruptedException e) {
						// An interrupt during the sleep ends polling by setting the stop flag.
						stop_update = true;
						e.printStackTrace();
					}
					
				} else{
					
					// A null response is still posted, so the handler can raise an error event.
					Message msg = new Message();
					msg.obj = rsp;
					
					handler.sendMessage(msg);
					
					try {
						
						Thread.sleep(TIMESPAN);
						
					} catch (InterruptedException e) {
						stop_update = true;
						e.printStackTrace();
					}
					
				}
				
			}
			
		}
		
	}
	
	class UrlServiceListUpdateHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			ServiceListRspInfo rsp = (ServiceListRspInfo) msg.obj;
			
			EventsHandler eventshandler = EventsHandler.getIntance();
			
			// A failed poll raises an error event and leaves the stored list and the IP statuses
			// as they were.
			if ( rsp == null ){
								
				ErrorEvent errorEvent = new ErrorEvent(2, null);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
				
			}else{
				
				// Listeners are notified before the new list is saved, so any listener that reads
				// the stored IPs during the event sees the old list.
				ServiceListUpdateEvent serviceListUpdateEvent = new ServiceListUpdateEvent(true);
				eventshandler.setActionEvent(serviceListUpdateEvent);
				eventshandler.eventHandler();
				
				// updateIpStatusList reads the list back from preferences, so it must run after
				// updateServiceList. Entries other than the current IP return to untested.
				ServiceListManager.updateServiceList(rsp.version, rsp.list);
				ipHandler.updateIpStatusList();
			}
			
		}
		
	}
	
}
