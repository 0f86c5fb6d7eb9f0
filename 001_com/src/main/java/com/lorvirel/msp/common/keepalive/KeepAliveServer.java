/*
 * An Android service that posts a keepAlive request on a background thread about every 75 seconds
 * for as long as the service lives. onStartCommand starts one UrlKeepAliveThread. Each pass of
 * that thread calls httpPostSendKeepAliveReq and sends the parsed reply, or null on failure, to a
 * Handler. onDestroy sets the shared volatile stopServer flag. The loop checks the flag only
 * between passes, so a thread can finish its current sleep first. startKeepAliveServer and
 * stopKeepAliveServer wrap startService and stopService.
 */
package com.lorvirel.msp.common.keepalive;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class KeepAliveServer extends Service
{
	/**
	 * volatile so that the write in onDestroy on the main thread is seen by the polling thread.
	 */
	private volatile boolean stopServer = false;
	private UrlKeepAliveThread keepAliveThread;
	// 发包间隔, ms
	private final static int TIMESPAN = 75000;

	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	/**
	 * A call starts another polling thread only if none is running. All of them stop only through the shared stopServer
	 * flag.
	 */
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LorviRelLog.logErrorByClass("KeepAliveServer类", "执行onStartCommand");
		// A repeated start while the thread is alive starts nothing new.
		if (keepAliveThread != null && keepAliveThread.isAlive())
		{
			// START_REDELIVER_INTENT asks the system to recreate the service after its process is
			// killed and to redeliver the last intent.
			return Service.START_REDELIVER_INTENT;
		}
		KeepAliveReqInfo req_info = new KeepAliveReqInfo("", "");
		// The no-argument Handler binds to the calling thread's Looper, which is the main thread
		// for onStartCommand.
		UrlKeepAliveHandler handler = new UrlKeepAliveHandler();
		UrlKeepAliveThread thread = new UrlKeepAliveThread();
		thread.setHandler(handler);
		thread.setKeepAliveReqInfo(req_info);
		thread.start();
		keepAliveThread = thread;
		return Service.START_REDELIVER_INTENT;
	}

	public void onDestroy()
	{
		super.onDestroy();
		// The thread is not interrupted, so it exits only after its current sleep and request end.
		stopServer = true;
	}

	@SuppressLint("HandlerLeak")
	class UrlKeepAliveHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			KeepAliveRspInfo obj = (KeepAliveRspInfo) msg.obj;
		}
	}

	public static void startKeepAliveServer(Context context)
	{
		Intent intent = new Intent(context, KeepAliveServer.class);
		context.startService(intent);
	}

	public static void stopKeepAliveServer(Context context)
	{
		LorviRelLog.logErrorByClass("KeepAliveServer类", "执行stopKeepAliveServer");
		Intent intent = new Intent(context, KeepAliveServer.class);
		context.stopService(intent);
	}

	class UrlKeepAliveThread extends Thread
	{
		private UrlKeepAliveHandler handler;
		private KeepAliveReqInfo req;

		public void setHandler(UrlKeepAliveHandler handler)
		{
			this.handler = handler;
		}

		public void setKeepAliveReqInfo(KeepAliveReqInfo req)
		{
			this.req = req;
		}

		public void run()
		{
			while (!stopServer)
			{
				// Reset on each pass so that a failed request sends null rather than the previous
				// reply.
				KeepAliveRspInfo rsp = null;
				try
				{
					rsp = httpPostSendKeepAliveReq(req);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.obj = rsp;
				handler.sendMessage(msg);
				try
				{
					Thread.sleep(TIMESPAN);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
					// An interrupt ends the loop for every thread, because the flag is shared.
					stopServer = true;
				}
			}
		}
	}

	// 发送心跳包请求
	public KeepAliveRspInfo httpPostSendKeepAliveReq(KeepAliveReqInfo req_info)
	{
		KeepAliveRspInfo rsp_info = null;
		try
		{
			String rsp_msg = HttpPostOp.httpPostSendMsgReq(
					KeepAliveReqInfo.getJson(this, req_info), false);
			LorviRelLog.logError("KeepAliveServer  KeepAliveRspInfo  content ==" + rsp_msg);
			if (rsp_msg != null)
			{
				rsp_info = KeepAliveRspInfo.parseJson(rsp_msg);
			}
		} catch (ConnectionPoolTimeoutException e)
		{
			e.printStackTrace();
		} catch (HttpHostConnectException e1)
		{
			e1.printStackTrace();
		} catch (SocketTimeoutException e2)
		{
			e2.printStackTrace();
		} catch (ConnectTimeoutException e3)
		{
			e3.printStackTrace();
		} catch (UnsupportedEncodingException e4)
		{
			e4.printStackTrace();
		} catch (IOException e5)
		{
			e5.printStackTrace();
		} catch (Exception e6)
		{
			e6.printStackTrace();
		}
		return rsp_info;
	}
}
