/*
 * Downloads a URL into a local file on a background thread and reports begin, percentage progress,
 * finish or error to a listener on the activity's UI thread, with an optional centered progress
 * dialog. startDownload checks the URL, save path and activity, stores the activity and dialog
 * flag, clears the stop flag and starts FileDownloadThread, which reads the outer object's fields
 * directly. The thread copies the response body in 1024-byte chunks, replacing any existing file
 * at the path. stopDownload sets a volatile flag that the thread checks after each read; when it
 * is set, the thread closes the streams and deletes the partial file. A non-200 status and each
 * caught exception type map to one of the listener's error codes.
 */
package com.lorvirel.msp.common.file;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.view.FileProgressDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 文件下载类
 * */
public class FileDownload {

	private String url;

	private String fileSavePathName;

	private boolean isGetMethod = true;
	
	private boolean isShowProgressDialog = false;
	
	private int connectionTimeOut;
	
	private int socketTimeout;

	private OnDownloadListener onDownloadListener;

	private Activity activity;
	
	/**
	 * Created only on the UI thread, inside the begin callback, so every later use checks for null
	 * before dismissing or updating it.
	 */
	FileProgressDialog progressDialog;
	
	/**
	 * Written on the download thread and read by posted UI runnables when they run, so a runnable
	 * may show a value newer than the one computed just before it was posted.
	 */
	private int progress = 0;
	
	/**
	 * Volatile because stopDownload is called from another thread while the download thread reads
	 * this flag once per chunk.
	 */
	private volatile boolean stopDownload = false;

	public FileDownload(String url) {
		this.url = url;
	}

	public FileDownload(String url, String fileSavePathName) {
		this.url = url;
		this.fileSavePathName = fileSavePathName;
	}

	public FileDownload(String url, String fileSavePathName, OnDownloadListener onDownloadListener) {
		this.url = url;
		this.fileSavePathName = fileSavePathName;
		this.onDownloadListener = onDownloadListener;
	}

	public void startDownload(Activity activity) {
		startDownload(activity, false);
	}
	/**
	 * 
	 * @param activity				显示进度条的界面上下文，可以为Activity、或者Activity的子类
	 * @param isShowProgressDialog	下载是否显示进度条
	 */
	public void startDownload(Activity activity, boolean isShowProgressDialog) {
		if (TextUtils.isEmpty(url)) {
			LorviRelLog.logError("url 为空,停止下载");
			return;
		}
		if (TextUtils.isEmpty(fileSavePathName)) {
			LorviRelLog.logError("文件保存路径  为空,停止下载");
			return;
		}
		if (activity == null) {
			LorviRelLog.logError("activity  为空,停止下载");
			return;
		}
		
		
		this.activity = activity;
		this.isShowProgressDialog = isShowProgressDialog;
		// Cleared here so that a FileDownload stopped earlier can be started again.
		this.stopDownload = false;
		
		
		FileDownloadThread downLoadThread = new FileDownloadThread();
		// Returns at once; results reach the caller only through the listener callbacks.
		downLoadThread.start();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileSavePathName() {
		return fileSavePathName;
	}

	public void setFileSavePathName(String fileSavePathName) {
		this.fileSavePathName = fileSavePathName;
	}

	public OnDownloadListener getOnDownloadListener() {
		return onDownloadListener;
	}

	public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
		this.onDownloadListener = onDownloadListener;
	}

	public void setTimeOut(int connectionTimeOut, int socketTimeout) {
		this.connectionTimeOut = connectionTimeOut;
		this.socketTimeout = socketTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public int getConnectionTimeOut() {
		return connectionTimeOut;
	}

	public boolean isGetMethod() {
		return isGetMethod;
	}

	public void setGetMethod(boolean isGetMethod) {
		this.isGetMethod = isGetMethod;
	}

	public boolean isShowProgressDialog() {
		return isShowProgressDialog;
	}

	public void setShowProgressDialog(boolean isShowProgressDialog) {
		this.isShowProgressDialog = isShowProgressDialog;
	}

	public boolean getIsStopDownload() {
		return stopDownload;
	}

	public void stopDownload() {
		this.stopDownload = true;
	}

	/**
	 * Used in the finally block, so it also runs on streams that the normal path has already
	 * closed; close failures are printed, not rethrown.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 因为下载文件比较大，可能需要在子线程中进行下载，
	 * 下载完成后回调到UI主线程
	 */
	class FileDownloadThread extends Thread {

		@Override
		public void run() {
			HttpResponse httpresponse;
			InputStream in = null;
			OutputStream os = null;
			try {
				LorviRelLog.logError("url==" + url);
				// When the response is null, the thread ends without calling the listener.
				httpresponse = HttpPostOp.getHttpResponse(url);
				if (httpresponse == null) {
					LorviRelLog.logError("httpResponse  is  null");
					return;
				}
				// An unknown length is negative under the HttpEntity contract, and it is passed to
				// onDownloadBegin as is; the percentage step later skips it.
				final long contentLength = httpresponse.getEntity().getContentLength();
				
				// The dialog is built only in this callback, so it never appears when no listener
				// is set, even if it was requested.
				if (onDownloadListener != null && activity !=null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onDownloadListener.onDownloadBegin(contentLength, fileSavePathName);
							
							if(isShowProgressDialog){
								progressDialog = new FileProgressDialog(activity,
										"正在下载文件");
								progressDialog.show();

								Window dialogWindow = progressDialog.getWindow();
								WindowManager.LayoutParams lp = dialogWindow
										.getAttributes();
								dialogWindow.setGravity(Gravity.CENTER);
								lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
								lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
								dialogWindow.setAttributes(lp);
								
							}
							
							
						}
					});
				}

				in = null;
				// Only status 200 opens the body stream; for any other status, in stays null, the
				// copy block is skipped and only the status error is reported.
				if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					in = httpresponse.getEntity().getContent();
				} else {
					LorviRelLog.logError("code=" + httpresponse.getStatusLine().getStatusCode());
					if (onDownloadListener != null  && activity !=null) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if(isShowProgressDialog && progressDialog != null)
								{
									progressDialog.dismiss();
								}
									
								onDownloadListener.onDownloadError(fileSavePathName, OnDownloadListener.ERRORCOED_STATUS_CODE_ERROR);
							}
						});
					}
				}

				if (in != null) {
					LorviRelLog.logError("inputstream !=null");
					File file = new File(fileSavePathName);
					FileManager.createDirIfNecessary(fileSavePathName);
					if (file.exists()) {
						file.delete();
					}

					byte[] bs = new byte[1024];
					int len;
					long readLen = 0;
					os = new FileOutputStream(fileSavePathName);

					while ((len = in.read(bs)) != -1) {
						
						// The flag is checked after a read, so one more chunk may be read after
						// stopDownload is called; a stopped download deletes its file and calls no
						// listener method.
						if (stopDownload == true) {
							os.close();
							in.close();
							FileManager.delete(fileSavePathName);
							if(isShowProgressDialog && progressDialog != null)
							{
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if(isShowProgressDialog && progressDialog != null)
											progressDialog.dismiss();
									}
								});
								
							}
							return;
						}
						
						os.write(bs, 0, len);
						// readLen is a long, so readLen * 1000 in the percentage step does not
						// overflow for very large files.
						readLen += len;

						if (contentLength > 0) {
							// Integer percentage from 0 to 100. For example, readLen 512 of
							// contentLength 2048 gives 512000 / 2048 = 250, then 250 / 10 = 25.
							// The contentLength > 0 check above keeps this from dividing by zero.
							progress = (int) (((readLen * 1000) / contentLength) / 10);
							LorviRelLog.logError("readLen==" + readLen + "   contentLength=="
									+ contentLength + "   progress==" + progress);
							if (onDownloadListener != null  && activity !=null) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										onDownloadListener.onDownloading(progress, fileSavePathName);
										if(isShowProgressDialog && progressDialog != null && !TextUtils.isEmpty(fileSavePathName))
										{
											// Shows only the text after the last slash;
											// "/sdcard/a/b.apk" becomes "b.apk", and a path with
											// no slash gives index -1 + 1 = 0, the whole string.
											progressDialog.updateProgress(progress, fileSavePathName.substring(fileSavePathName.lastIndexOf("/") + 1));
										}
									}
								});
							}
						}
					}

					// The streams are closed before onDownloadFinish is posted, so the listener
					// sees a complete file.
					os.close();
					in.close();

					if (onDownloadListener != null && activity != null) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if(isShowProgressDialog && progressDialog != null)
								{
									progressDialog.dismiss();
								}
								onDownloadListener.onDownloadFinish(fileSavePathName);
							}
						});
					}
				}
			} catch (ConnectTimeoutException e) {
				// Here the error is posted without touching the dialog.
				e.printStackTrace();
				if (onDownloadListener != null  && activity !=null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							onDownloadListener.onDownloadError(fileSavePathName, OnDownloadListener.ERRORCOED_CONNECT_TIMEOUT);
						}
					});
				}
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				if (onDownloadListener != null  && activity !=null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if(isShowProgressDialog && progressDialog != null)
							{
								progressDialog.dismiss();
							}
							onDownloadListener.onDownloadError(fileSavePathName, OnDownloadListener.ERRORCOED_SOCKET_TIMEOUT);
						}
					});
				}
			} catch (IOException e) {
				// Covers I/O failures other than the two timeouts above; those are IOException
				// subclasses and must stay caught before this clause.
				e.printStackTrace();
				if (onDownloadListener != null  && activity !=null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if(isShowProgressDialog && progressDialog != null)
							{
								progressDialog.dismiss();
							}
							onDownloadListener.onDownloadError(fileSavePathName, OnDownloadListener.ERRORCOED_IOEXCEPTION);
						}
					});
				}
			} catch (Exception e) {
				// Any other exception, including runtime exceptions, is reported with code 4.
				e.printStackTrace();
				if (onDownloadListener != null && activity !=null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if(isShowProgressDialog && progressDialog != null)
							{
								progressDialog.dismiss();
							}
							onDownloadListener.onDownloadError(fileSavePathName, OnDownloadListener.ERRORCOED_NOT_FIND_ERROR);
						}
					});
				}
			} finally {
				// Runs on every exit path, including the early return for a null response and the
				// stop path.
				closeQuietly(os);
				closeQuietly(in);
			}
		}
	}

	/**
	 * 下载监听接口 onDownloadBegin: 开始下载，文件的总大小，保存到手机中的文件路径 onDownloading:
	 * 下载文件的进度，保存到手机中的文件路径 onDownloadFinish: 下载完成，保存文件的路径 onDownloadError:
	 * 下载过程中发生错误，下载的文件路径，错误代码： ERRORCOED_CONNECT_TIMEOUT = 0; 连接超时
	 * ERRORCOED_SOCKET_TIMEOUT = 1; 请求超时 ERRORCOED_IOEXCEPTION = 2; IO读取错误
	 * ERRORCOED_STATUS_CODE_ERROR = 3; 网络返回的状态不是200 ERRORCOED_NOT_FIND_ERROR = 4; 不知道的错误
	 */
	public interface OnDownloadListener {
		/**
		 * Values passed as the second argument of onDownloadError; each catch clause or the status
		 * check picks one.
		 */
		public int ERRORCOED_CONNECT_TIMEOUT = 0;
		public int ERRORCOED_SOCKET_TIMEOUT = 1;
		public int ERRORCOED_IOEXCEPTION = 2;
		public int ERRORCOED_STATUS_CODE_ERROR = 3;
		public int ERRORCOED_NOT_FIND_ERROR = 4;

		public void onDownloadBegin(long fileCount, String fileName);

		public void onDownloading(int percentage, String fileName);

		public void onDownloadFinish(String fileName);

		public void onDownloadError(String fileName, int errorCOde);
	}

}
