/*
 * Watches the public DCIM/Camera folder and logs each file written there. Watching starts in
 * onCreate and stops in onDestroy, so it covers exactly the service's lifetime; start commands add
 * nothing.
 */
package com.lorvirel.msp.common.file;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;

import com.lorvirel.msp.common.log.LorviRelLog;

import java.io.File;

/**
 * 监听照相的事件: runs while PhotographActivity has the camera app open and logs each picture file
 * the camera writes into the public camera folder (DCIM/Camera).
 */
public class ListenFilesService extends Service
{
	private FileObserver fileObserver;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		// CLOSE_WRITE fires when a writer closes the file, so a picture is logged once complete;
		// path is relative to dir.
		fileObserver = new FileObserver(dir.getAbsolutePath(), FileObserver.CLOSE_WRITE)
		{
			@Override
			public void onEvent(int event, String path)
			{
				if( path != null )
				{
					LorviRelLog.logInfoByClass("ListenFilesService", "拍照文件 " + new File(dir, path).getAbsolutePath());
				}
			}
		};
		fileObserver.startWatching();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The system does not restart the service after killing it.
		return START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy()
	{
		fileObserver.stopWatching();
		super.onDestroy();
	}
}
