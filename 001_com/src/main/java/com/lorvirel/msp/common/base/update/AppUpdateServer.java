/*
 * Polls the update server hourly from a background thread while the service runs. onStartCommand
 * reads the app name, version and platform from the application's AppEnvironment plus the channel
 * code and builds one request. It then starts UrlAppUpdateThread, whose loop posts that request
 * through httpPostSendAppUpdateReq, wraps the parsed reply (or null) in a Message and hands it to
 * UrlAppUpdateHandler. onDestroy sets the shared stop_server flag, which the thread checks only at
 * the top of each iteration.
 */
package com.lorvirel.msp.common.base.update;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lorvirel.msp.application.AppEnvironment;
import com.lorvirel.msp.application.ChannelInfo;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.http.HttpPostOp;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class AppUpdateServer extends Service {
	
	/**
	 * 60 * 60 * 1000 = 3,600,000 ms, one hour between polls.
	 */
	private static final int TIMESPAN = 60 * 60 * 1000; //sleep 60分钟
	
	/**
	 * Volatile so that the write from onDestroy on the main thread is seen by the polling thread.
	 */
	private volatile boolean stop_server = false;

    private AppUpdateServer server;

    private UrlAppUpdateThread thread;
    
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    
    /**
     * A start command starts a polling thread only when none is running, so repeated startService
     * calls share one loop.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	
    	if (thread != null && thread.isAlive()) {
    		return START_REDELIVER_INTENT;
    	}
    	server = this;
    	AppEnvironment ae =((MainApplication)server.getApplication()).getAppEnvironment();
    	// The request is built once here and reused by every poll of this thread.
    	AppUpdateReqInfo req_info = new AppUpdateReqInfo(ae.app_name, ae.app_version, 
    			ae.platform, 
    			ChannelInfo.getChannelCode(this));
    	
    	// Created on the thread running onStartCommand (the main thread for a started service), so
    	// the replies are delivered there rather than on the polling thread.
    	UrlAppUpdateHandler handler = new UrlAppUpdateHandler();
    	thread = new UrlAppUpdateThread();
    	thread.setHandler(handler);
    	thread.setAppUpdateReqInfo(req_info);
    	thread.start();
    	
    	return START_REDELIVER_INTENT;
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	stop_server = true;
    }
    
    public static void startAppUpdateServer(Context context) {
    	Intent intent = new Intent(context, AppUpdateServer.class);
        context.startService(intent);
    }

    public static void stopAppUpdateServer(Context context) {
    	Intent intent = new Intent(context, AppUpdateServer.class);
    	context.stopService(intent);
    }
    
    
    /**
     * Returns null when the post throws anything or yields no body, because every exception is
     * caught and only printed. A reply with the wrong header or unparsable JSON also comes back as
     * null through parseJson.
     */
    public AppUpdateRspInfo httpPostSendAppUpdateReq(AppUpdateReqInfo req_info) {
    	
    	AppUpdateRspInfo rsp_info = null;
    	
    	String rsp_msg = null;
		try {
			rsp_msg = HttpPostOp.httpPostSendMsgReq(
					AppUpdateReqInfo.getJson(AppUpdateServer.this, req_info), 
					false);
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
		}catch (Exception e) {
			e.printStackTrace();
		}
    	
    	if(rsp_msg!=null){
    		rsp_info = AppUpdateRspInfo.parseJson(rsp_msg);
    	}
    	
    	return rsp_info;
    }


	@SuppressLint("HandlerLeak")
	class UrlAppUpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppUpdateRspInfo obj = (AppUpdateRspInfo)msg.obj;
        }
    };
	
	class UrlAppUpdateThread extends Thread {
        private UrlAppUpdateHandler handler;
        private AppUpdateReqInfo req;
        
        public void setHandler(UrlAppUpdateHandler handler) {
        	this.handler = handler;
        }
        
        public void setAppUpdateReqInfo(AppUpdateReqInfo req) {
        	this.req = req;
        }
        
        @Override
        public void run() {
        	// Because stop_server is read only here, a stop that arrives during the sleep takes
        	// effect only after the current hour ends.
        	while(!stop_server) {
		    	AppUpdateRspInfo rsp = null;
				try {
					rsp = httpPostSendAppUpdateReq(req);
				} catch (Exception e) {
					e.printStackTrace();
				}
		        Message msg = new Message();
		        msg.obj = rsp;
		        handler.sendMessage(msg);
		        
		        try {
					Thread.sleep(TIMESPAN);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
        	}
        }
    };
	
}
