/*
 * Android service that fetches a file by its ID and writes the Base64-decoded response to a local
 * path on a worker thread. startFileDownloadService puts the ID and path in the intent extras;
 * onStartCommand reads them, stores the instance in the static server field that the thread uses
 * to build the JSON request, registers with EventsHandler and starts FileDownloadThread. The
 * thread sends message 0 on success or -1 on failure to HandlerFileDownload, which only logs them.
 * Error events delivered through actionPerformed go to ErrorEvent.handlerErrorEvent, and the
 * listener is removed in onDestroy.
 */
package com.lorvirel.msp.common.file;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Base64;

import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ActionEventListener;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.file.json.GetFileStreamReqInfo;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件下载服务
 */
@SuppressLint("HandlerLeak") 
public class FileDownloadServer extends Service implements ActionEventListener{

	private static final String PARAM_FILE_ID = "FILE_ID";
	private static final String PARAM_FILE_NAME = "FILE_NAME";

	/**
	 * Set on each onStartCommand and read by the worker thread as the context for building the
	 * request JSON.
	 */
	private static FileDownloadServer server;
	
	private String fileId;
	private String fileName;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		server = this;
		// Requires both extras, as startFileDownloadService supplies them; each start command
		// launches a new thread.
		fileId = intent.getExtras().getString(FileDownloadServer.PARAM_FILE_ID);
		fileName = intent.getExtras().getString(FileDownloadServer.PARAM_FILE_NAME);
		
		EventsHandler eventshandler = EventsHandler.getIntance();
		eventshandler.registerListener(this);
		
		// Created on the thread running onStartCommand, so its messages are handled on that
		// thread's looper.
		HandlerFileDownload handler = new HandlerFileDownload();  
		FileDownloadThread thread = new FileDownloadThread(fileId, fileName, handler);  
		thread.start();
		
		LorviRelLog.logError("FileDownloadServer:" + fileName);
		
		// If the process is killed, the system delivers the last intent again, so the extras are
		// still there on restart.
		return START_REDELIVER_INTENT;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventsHandler eventshandler = EventsHandler.getIntance();
		eventshandler.removeListener(this);
	}
	
	/**
	 * Loops until the buffer is full or the stream ends, so every chunk except the last is exactly
	 * bs.length bytes; for example, reads of 300 and 724 give one chunk of 1024. It returns 0 only
	 * at end of stream with nothing read, which ends the caller's loop.
	 */
	private static int readChunk(InputStream in, byte[] bs) throws IOException {
		int total = 0;
		int n;
		while (total < bs.length && (n = in.read(bs, total, bs.length - total)) != -1)
			total += n;
		return total;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LorviRelLog.logError("e.getEventType()=" + e.getEventType());
		switch (e.getEventType()) {
		
		// Event type ERROR_EVENT is taken to be an ErrorEvent and cast without a type check.
		case ActionEvent.ERROR_EVENT:
			ErrorEvent event = (ErrorEvent) e;
			ErrorEvent.handlerErrorEvent(this, event.getErrorCode(), event.getErrorMsg());
			break;
		default:
			break;
		}
	}

	class FileDownloadThread extends Thread{ 
		   
		private HandlerFileDownload handler;
		private String fileName;
		private String fileId;
		
	    public FileDownloadThread(String fileId, String fileName, HandlerFileDownload h){  
	    	this.fileId = fileId;
	        this.fileName = fileName;
	        this.handler = h;  
	    }  
	  
	    @Override  
	    public void run() {
	    	InputStream in;
	    	
	    	in =  HttpPostOp.getFileStreamToHttpPost(GetFileStreamReqInfo.getJson(server, new GetFileStreamReqInfo(fileId)));
	    	// A null stream skips writing and reports failure with -1.
	    	if(in != null) {  
	    		LorviRelLog.logError("n!=null");  
	    		
	    		File file = new File(fileName);  
	            if (file.exists()) 
	                file.delete();  
	            // Keep this size a multiple of 4. Each filled buffer is decoded on its own, and 1024 bytes
	            // is 256 whole Base64 groups, giving at most 768 decoded bytes.
	            OutputStream os = null;
	            byte[] bs=new byte[1024];  
	            int len;
	            
	            try 
	            {
	            	os=new FileOutputStream(fileName);  
	            	// Each full chunk is decoded on its own and appended, so the file grows by at
	            	// most 768 bytes per loop.
	            	while((len=readChunk(in, bs)) > 0) 
	            	{  
	            		// 服务端返回的是Base64编码的数据，逐块解码后写入文件
	            		byte[] tmpBuf = Base64.decode(bs, 0, len, Base64.NO_WRAP);
	            		os.write(tmpBuf, 0, tmpBuf.length);  
	            	}  
	            	os.close();  
	            	in.close();  
	            	
	            	// Success is signalled only after both streams close without error.
	            	handler.sendEmptyMessage(0);
	            } catch(Exception e) {
	            	e.printStackTrace();
	            	try { if (os != null) os.close(); } catch (IOException ignored) {}
	            	try { in.close(); } catch (IOException ignored) {}
	            	
	            	// Any exception during writing or decoding leaves the partial file at fileName
	            	// and signals -1.
	            	handler.sendEmptyMessage(-1);
	            }
	        } else {
            	handler.sendEmptyMessage(-1);
            }
	    }  
	} 
	
	public static void startFileDownloadService(Context context, String downlaodFileId, String saveFileName) {  
		Intent intent = new Intent(context, FileDownloadServer.class);  
		intent.putExtra(FileDownloadServer.PARAM_FILE_ID, downlaodFileId);
		intent.putExtra(FileDownloadServer.PARAM_FILE_NAME, saveFileName);
		context.startService(intent);  
	}

	public static void stopFileDownloadService(Context context) {  
		Intent intent = new Intent(context, FileDownloadServer.class);  
		context.stopService(intent);  
	}
	
	/**
	 * Each message value, 0, -1 or any other, is only logged.
	 */
	public class HandlerFileDownload extends Handler {
		@Override  
		public void handleMessage(Message msg){  
			super.handleMessage(msg);
			String logMsg = "msg.what = ";
			switch(msg.what) {
				case 0 :
					logMsg = logMsg + msg.what;
					LorviRelLog.logError(logMsg);
					break;
				case -1 :
					logMsg = logMsg + msg.what;
					LorviRelLog.logError(logMsg);
					break;
				default :
					logMsg = logMsg + msg.what;
					LorviRelLog.logError(logMsg);
					break;
			}
		}
	}
}
