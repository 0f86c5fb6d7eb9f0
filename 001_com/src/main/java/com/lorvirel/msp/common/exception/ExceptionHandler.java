/*
 * Becomes the process-wide uncaught-exception handler once init is called. On a crash it shows a
 * toast on a separate Looper thread. It then writes the stack trace, date and version name as a
 * properties file named log<millis>.txt under the app log path. Next it uploads every such file
 * through a proxied LogOp and deletes each one. Finally it waits two seconds, schedules
 * LoginActivity to start 300 ms later through AlarmManager, and exits the app. init must run
 * before a crash or before sendPreviousReportsToServer, because both use mContext.
 */
package com.lorvirel.msp.common.exception;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.file.FileManager;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.util.ToastUtil;
import com.lorvirel.msp.login.activity.LoginActivity;
import com.lorvirel.msp.login.op.LogInterface;
import com.lorvirel.msp.login.op.LogOp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static ExceptionHandler instance;

    private Context mContext;

    /**
     * Saved in init before this handler replaces it, so the earlier handler can still be reached.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    /**
     * Shared across crashes, and each save overwrites the same three keys.
     */
    private Properties mDeviceCrashInfo = new Properties();

    private static final String VERSION_NAME = "versionName";

    private static final String DATE = "date";

    private static final String EXCEPTION = "exception";

	/**
	 * Assigned in sendCrashReportsToServer just before httpUploadLog uses it.
	 */
	LogInterface logOp;

    private ExceptionHandler() {
    }

    /**
     * 获取ExceptionHandler实例 ,单例模式
     */
    public static ExceptionHandler getInstance() {
		if (instance == null) {
			instance = new ExceptionHandler();
		}
		return instance;
	}

    public void init(Context ctx){
    	mContext = ctx;

    	// The current default must be read before this handler installs itself, or it would be
    	// lost.
    	mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns true in every case, so execution always takes the restart
        // branch.
        if (!handleException(throwable) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
        	mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
				// The pause gives the toast thread time to display before the process exits.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

            		 // 稍后重新启动登录界面,然后退出应用
            		 Intent intent1 = new Intent(mContext, LoginActivity.class);
            		 // FLAG_CANCEL_CURRENT discards any pending intent left from an earlier crash
            		 // and creates a new one.
            		 PendingIntent restartIntent = PendingIntent.getActivity(mContext, 0, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
            		AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
            		// An RTC alarm 300 ms ahead fires after app.exit() has run, which relaunches
            		// the login screen.
            		mgr.set(AlarmManager.RTC,System.currentTimeMillis()+300, restartIntent);

            		 // The context passed to init must be the MainApplication, because this cast
            		 // throws ClassCastException otherwise.
            		 MainApplication app= (MainApplication)mContext;
            		 app.exit();

        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
	private boolean handleException(final Throwable ex) {
		// A null throwable counts as handled, with no toast, file or upload.
		if (ex == null) {
			return true;
		} else {
			ex.printStackTrace();

			// 使用Toast来显示异常信息
			new Thread() {
				@Override
				public void run() {
					// Toast needs a Looper on the calling thread, so this thread prepares its own
					// Looper and loops so the toast can show.
					Looper.prepare();
					ToastUtil.toast(mContext, mContext.getString(R.string.STR_GLOBAL_APP_EXCEPTION_EXIT_APP));
					Looper.loop();
				}
			}.start();

			// 保存日志文件
			saveCrashInfoToFile(ex);

			// Uploads all pending log files, including the one written just above.
			sendCrashReportsToServer(mContext);
		}
		return true;
	}

    /**
     * 在程序启动时候, 可以调用该函数来发送以前没有发送的报告
     */
    public void sendPreviousReportsToServer() {
        // Uses mContext, so init must have run first.
        sendCrashReportsToServer(mContext);
    }

    /**
     * 把错误报告发送给服务器,包含新产生的和以前没发送的.
     *
     * @param ctx
     */
    private void sendCrashReportsToServer(Context ctx) {
        File[] fileArray = getCrashReportFiles(ctx);
        if( fileArray != null && fileArray.length > 0 ){
                // Creates one proxied LogOp per batch and stores it in logOp for httpUploadLog.
                LogInterface  tmpOp = new LogOp(mContext);
                logOp = (LogInterface)LocalProxy.newInstance(tmpOp, mContext);

            	for(int i=0;i<fileArray.length;i++){
                	LorviRelLog.logError("send file=="+fileArray[i].getAbsolutePath());
            		httpUploadLog(fileArray[i]);
            	}
        }
    }

 	 private void httpUploadLog(File file){
	    	LorviRelLog.logError("send file=="+file.getAbsolutePath());
			String logContent = FileManager.readFile(file);
			logOp.uploadErrLog(logContent,file.getAbsolutePath());
	    	// Deletes the file once uploadErrLog returns, so this path sends each report once.
	    	file.delete();
	 }

 	    /**
     * 获取错误报告文件
     *
     * @param ctx
     * @return
     */
     private File[] getCrashReportFiles(Context ctx) {
    	// listFiles returns null when this directory is missing, and sendCrashReportsToServer
    	// checks for null.
    	File filesDir = new File(MainApplication.APP_LOG_PATH);
    	FilenameFilter fliter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				LorviRelLog.logError("dir=="+dir.getAbsolutePath()+"name=="+name);
				// Matches the names that saveCrashInfoToFile writes, such as log123.txt.
				return name.startsWith("log") && name.endsWith("txt");
			}
		};
		return filesDir.listFiles(fliter);
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称,便于将文件传送到服务器
     */
	private String saveCrashInfoToFile(Throwable ex) {
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain and appends each cause's trace after the top-level one.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String result = info.toString();
		printWriter.close();

		mDeviceCrashInfo.put(EXCEPTION, result);
		mDeviceCrashInfo.put(DATE, DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
		mDeviceCrashInfo.put(VERSION_NAME, JsonReqInfo.getVersionName(mContext));
		String s = "";
		try {
			// The millisecond timestamp keeps file names distinct between crashes.
			s = MainApplication.APP_LOG_PATH + "/" + "log" + System.currentTimeMillis() + ".txt";
			FileManager.createDirIfNecessary(s);
			LorviRelLog.logError("fileName==" + s);
			FileOutputStream trace = new FileOutputStream(s);
			try {
				// Properties.store writes escaped key=value lines after a comment line with the
				// date.
				mDeviceCrashInfo.store(trace, "");
				trace.flush();
			} finally {
				trace.close();
			}
		} catch (Exception e) {
			// A null return marks a failed write.
			s = null;
			e.printStackTrace();
		}
		return s;
	}

}
