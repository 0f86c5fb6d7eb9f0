/*
 * Handles two download paths. For an app update, checkUpdateInfo shows an optional notice, or goes
 * straight to the progress dialog when the update is mandatory ("yes"). It then starts
 * mdownApkRunnable on a worker thread, which streams downUrl into FileUtil.updateFile in 1 KB
 * chunks. The runnable posts DOWN_OVER or DOWN_ERROR to mHandler, which dismisses the dialog and
 * either opens the installer or shows a toast. For a plain file download, the caller sets the save
 * path and an optional listener, then calls downloadFile, which writes the HttpPostOp stream for
 * fileId and reports through DownloadListener. interceptFlag, set by the cancel button, stops
 * either loop after the current chunk.
 */
package com.lorvirel.msp.common.file;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.file.json.GetFileStreamReqInfo;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownDocManager {

	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_ERROR = 3;

	/**
	 * Used for both the connect timeout and the read timeout, 10 000 ms each.
	 */
	private static final int TIMEOUT=10*1000;
	private Context mContext;
	/**
	 * Default update address, which the three-argument constructor or setDownUrl replaces.
	 */
	private String downUrl="https://mobile-server.example/app/downloadApk.do";
	private String fileId;// file id for download
	private String fileSavePathName;// 本地保存路径
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	private String app_name;
	private ProgressBar mProgress;
	private String updateMsg = "有最新的软件包,是否更新";

	private Thread downLoadThread;
	/**
	 * Volatile because the UI thread sets it and the worker thread reads it. It is set only by the
	 * cancel button and never cleared for this instance.
	 */
	private volatile boolean interceptFlag = false;

	// 下载文件回调函数
	private DownloadListener downloadListener;


	public DownDocManager(Context context) {
		mContext = context;
	}

	public DownDocManager(Context context, String fileId) {
		mContext = context;
		this.fileId = fileId;
	}

	public DownDocManager(Context context, String url, String fileId) {
		mContext = context;
		downUrl = url;
		this.fileId = fileId;
	}

	public void checkUpdateInfo(String nessFlag) {
		FileUtil.createFile("LorvirelMclaim");
		// "yes" marks a mandatory update: the notice dialog is skipped, and cancelling exits the
		// app.
		if( "yes".equals(nessFlag) ){
			// 必须更新
			showDownloadDialog(nessFlag);
		}else{
			showNoticeDialog();
		}
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件版本更新");
		builder.setMessage(updateMsg);
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Passing "no" means cancelling only deletes the partial package and does not
				// exit.
				showDownloadDialog("no");
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	private void showDownloadDialog(final String flag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件版本更新");
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.progress, null);
		TextView mTextView=(TextView) v.findViewById(R.id.id_textview_message);
		mTextView.setText("正在下载更新中...");
		builder.setView(v);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Deletes the partial package and sets the flag that ends the worker loop after
				// its current chunk.
				delApk();
				interceptFlag = true;
				if( "yes".equals(flag) ){
					MainApplication.getInstance().exit();
				}
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();
		// The download starts as soon as the dialog is shown.
		downloadApk();
	}

	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	public void downloadFile(){
		downLoadThread = new Thread(downFileRunnable);
		downLoadThread.start();
	}

	private Runnable downFileRunnable = new Runnable() {
		public void run() {
			try {
				LorviRelLog.logError("111");
				// downUrl is only checked for emptiness here. The bytes come from HttpPostOp with
				// a request built from fileId.
				if(TextUtils.isEmpty(downUrl)){
					LorviRelLog.logError("下载 url 为空");
				}else if( !TextUtils.isEmpty(fileSavePathName) ){
					InputStream in = HttpPostOp.getFileStreamToHttpPost(GetFileStreamReqInfo.getJson(mContext, new GetFileStreamReqInfo(fileId)));
					FileOutputStream fos = null;
					try {
						LorviRelLog.logError("222");
						// 确保文件目录存在
						FileManager.createDirIfNecessary(fileSavePathName);
						// 从输入流中读取数据，写入到本地文件
						File file = new File(fileSavePathName);
						// false opens the file for overwrite, so an earlier download at the same
						// path is replaced.
						fos = new FileOutputStream(file,false);
						// len is what the stream reports as available at the start. When it is 0,
						// every progress report is 0.
						int len = in.available();
						LorviRelLog.logError("len=="+len);
						int curLen=0;
						LorviRelLog.logError("333");
						int numread;
						byte[] buf = new byte[1024];
						do {
							numread = in.read(buf);
							curLen += numread;
							LorviRelLog.logError("444"+numread);
							if( downloadListener != null ){
								// Skips the division when len is 0.
								if( len > 0 ){
									downloadListener.onDownloading(curLen/len, fileId, fileSavePathName);
								}else{
									downloadListener.onDownloading(0, fileId, fileSavePathName);
								}
							}
							// read returns -1 at end of stream. The finish callback fires after
							// the progress callback for that last read, and then the loop ends.
							if (numread <= 0) {
								if( downloadListener != null ){
									downloadListener.onDownloadFinish( fileSavePathName );
								}
								LorviRelLog.logError("55  onDownloadFinish");
								break;
							}
							fos.write(buf, 0, numread);
						} while (!interceptFlag);
					} finally {
						if (fos != null) {
							fos.close();
						}
						// Runs in finally, so the input stream is closed even when a write fails.
						in.close();
					}
				}else{
					LorviRelLog.logError("下载保存文件路径   为空");
				}
			} catch (Exception e) {
				if( downloadListener != null ){
					downloadListener.onDownloadError();
				}
				e.printStackTrace();
			}
		}
	};

	private Runnable mdownApkRunnable = new Runnable() {
		public void run() {
			try {
				if (TextUtils.isEmpty(downUrl)) {
					LorviRelLog.logError("下载 url 为空");
				} else {
					URL url = new URL(downUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						//设置连接超时时间
						conn.setConnectTimeout(TIMEOUT);
						//设置读取超时时间
						conn.setReadTimeout(TIMEOUT);
						conn.connect();
						conn.getContentLength();
						is = conn.getInputStream();
						// mkdir creates only the last directory level, so the parent of updateDir
						// must already exist.
						File file = FileUtil.updateDir;
						if ( !file.exists() ) {
							file.mkdir();
						}
						String apkFile = FileUtil.updateFile.toString();
						File ApkFile = new File(apkFile);
						fos = new FileOutputStream(ApkFile,false);
						int count = 0;
						int numread;
						byte[] buf = new byte[1024];
						do {
							numread = is.read(buf);
							count += numread;
							// Posted once per chunk. The handler takes no action for DOWN_UPDATE.
							mHandler.sendEmptyMessage(DOWN_UPDATE);
							if (numread <= 0) {
								// A cancel ends the loop without posting DOWN_OVER, so no install
								// starts.
								mHandler.sendEmptyMessage(DOWN_OVER);// 下载完成通知安装
								break;
							}
							fos.write(buf, 0, numread);
						} while (!interceptFlag);
					} finally {
						if (fos != null) {
							fos.close();
						}
						if (is != null) {
							is.close();
						}
						conn.disconnect();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				// Both failure kinds post DOWN_ERROR, which dismisses the dialog and shows a
				// failure toast.
				mHandler.sendEmptyMessage(DOWN_ERROR);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_ERROR);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				break;
			case DOWN_OVER:
				// downloadDialog is assigned in showDownloadDialog before the worker starts, so it
				// is set when this message arrives.
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_ERROR:
				downloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	private void installApk() {
		File apkfile = FileUtil.updateFile;
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);
	}

	private void delApk() {
		File apkfile = FileUtil.updateFile;
		if (!apkfile.exists()) {
			return;
		}
		apkfile.delete();
	}


	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getFileSavePathName() {
		return fileSavePathName;
	}

	/**
	 * All callbacks run on the download worker thread, not the UI thread.
	 */
	public interface DownloadListener {
		/**
		 * 正在下载回调
		 * @param progress
		 * @param fileId
		 * @param filePathName
		 */
		void onDownloading(int progress, String fileId, String filePathName);
		/**
		 * 下载出错
		 */
		void onDownloadError();
		/**
		 * 下载完成
		 */
		void onDownloadFinish(String filePathName);

	}

	public DownloadListener getDownloadListener() {
		return downloadListener;
	}

	public void setDownloadListener(DownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	public void setFileSavePathName(String fileSavePathName) {
		this.fileSavePathName = fileSavePathName;
	}

}
