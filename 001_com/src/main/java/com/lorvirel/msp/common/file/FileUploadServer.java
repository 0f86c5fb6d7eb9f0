package com.lorvirel.msp.common.file;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Base64;

import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.file.bean.FileBean;
import com.lorvirel.msp.common.file.bean.UploadFileInfoBean;
import com.lorvirel.msp.common.file.event.FileUploadFailEvent;
import com.lorvirel.msp.common.file.event.FileUploadSuccessEvent;
import com.lorvirel.msp.common.file.parse.FileUploadRspInfo;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 文件上传服务: started through the action "com.lorvirel.msp.common.file.fileuploadserver" with the
 * extras "param_bean" (UploadFileInfoBean: the files, each FileBean with its fileType and local path)
 * and "body" (the request JSON). Posts the body and each file (Base64, in the form field named by
 * its fileType) to HttpPostOp.FILE_UPLOAD_URL, reads the reply with FileUploadRspInfo and raises
 * FileUploadSuccessEvent (3007) with the reply, or FileUploadFailEvent (3008) with the reply or the
 * reason. A file that is missing is refused before anything is sent.
 */
@SuppressLint("HandlerLeak")
public class FileUploadServer extends Service
{
	private static final String PARAM_BEAN = "param_bean";
	private static final String PARAM_BODY = "body";

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (intent == null)
		{
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		UploadFileInfoBean bean = (UploadFileInfoBean) intent.getSerializableExtra(PARAM_BEAN);
		String body = intent.getStringExtra(PARAM_BODY);
		LorviRelLog.logInfoByClass("FileUploadServer", "上传 " + (bean == null || bean.getFileList() == null ? 0 : bean.getFileList().size()) + " 个文件");
		new FileUploadThread(bean, body, new HandlerFileUpload(startId)).start();
		return START_NOT_STICKY;
	}

	/**
	 * Sends the body and the files; returns the reply text (null when the server answered no 200).
	 * Throws when a file cannot be read or the request fails.
	 */
	private static String upload(UploadFileInfoBean bean, String body) throws Exception
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(PARAM_BODY, body));
		for (FileBean fileBean : bean.getFileList())
		{
			File file = new File(fileBean.getFilePathName());
			byte[] buffer = new byte[(int) file.length()];
			InputStream is = new FileInputStream(file);
			try
			{
				int read = 0;
				while (read < buffer.length)
				{
					int n = is.read(buffer, read, buffer.length - read);
					if (n < 0)
					{
						break;
					}
					read += n;
				}
			} finally
			{
				is.close();
			}
			nameValuePairs.add(new BasicNameValuePair(fileBean.getFileType(), Base64.encodeToString(buffer, Base64.NO_WRAP)));
		}
		if (HttpPostOp.client == null)
		{
			HttpPostOp.client = HttpPostOp.getHttpsClient();
		}
		HttpPost request = new HttpPost(HttpPostOp.FILE_UPLOAD_URL);
		request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		HttpResponse response = HttpPostOp.client.execute(request);
		String rsp = null;
		if (HttpPostOp.checkCode(response.getStatusLine().getStatusCode()))
		{
			rsp = EntityUtils.toString(response.getEntity(), "UTF-8");
		} else
		{
			LorviRelLog.logError("FileUploadServer code=" + response.getStatusLine().getStatusCode());
			EntityUtils.consume(response.getEntity());
		}
		return rsp;
	}

	/**
	 * The fileType of the first file of the bean that does not exist, "" when the bean has no
	 * files, or null when they all exist.
	 */
	private static String missingFile(UploadFileInfoBean bean)
	{
		if (bean == null || bean.getFileList() == null || bean.getFileList().isEmpty())
		{
			return "";
		}
		for (FileBean fileBean : bean.getFileList())
		{
			if (fileBean.getFilePathName() == null || !new File(fileBean.getFilePathName()).isFile())
			{
				return fileBean.getFileType();
			}
		}
		return null;
	}

	class FileUploadThread extends Thread
	{
		private UploadFileInfoBean bean;
		private String body;
		private HandlerFileUpload handler;

		public FileUploadThread(UploadFileInfoBean bean, String body, HandlerFileUpload handler)
		{
			this.bean = bean;
			this.body = body;
			this.handler = handler;
		}

		@Override
		public void run()
		{
			Message msg = handler.obtainMessage();
			String missing = missingFile(bean);
			if (missing != null)
			{
				// nothing is sent without every file
				msg.what = -1;
				msg.obj = "".equals(missing) ? "没有需要上传的影像" : "影像文件不存在：" + missing;
			} else
			{
				try
				{
					msg.obj = upload(bean, body);
					msg.what = 0;
				} catch (Exception e)
				{
					LorviRelLog.logErrorByClass("FileUploadServer", "上传失败", e);
					msg.what = -1;
					msg.obj = "影像上传失败，请检查网络后重试";
				}
			}
			handler.sendMessage(msg);
		}
	}

	/** Raises the result event on the main thread, then stops this start of the service. */
	public class HandlerFileUpload extends Handler
	{
		private int startId;

		public HandlerFileUpload(int startId)
		{
			this.startId = startId;
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			String response = (String) msg.obj;
			ActionEvent event;
			if (msg.what == 0)
			{
				FileUploadRspInfo rspInfo = new FileUploadRspInfo();
				rspInfo.parseJson(FileUploadServer.this, response);
				if (rspInfo.isSuccess)
				{
					event = new FileUploadSuccessEvent(response);
				} else
				{
					event = new FileUploadFailEvent(response == null ? "影像上传失败，服务器无响应" : response);
				}
			} else
			{
				event = new FileUploadFailEvent(response);
			}
			LorviRelLog.logInfoByClass("FileUploadServer", "上传结果 " + event.getEventType() + " " + response);
			EventsHandler eventsHandler = EventsHandler.getIntance();
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
			stopSelf(startId);
		}
	}
}
