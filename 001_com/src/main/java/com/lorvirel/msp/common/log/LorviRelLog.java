/*
 * A thin wrapper over android.util.Log that writes to logcat under separate tags for general,
 * database, web and file messages. Every method is gated by IS_DEBUG_LOG. The ByClass variants
 * prefix the message with the given class name.
 */
package com.lorvirel.msp.common.log;

import android.util.Log;

public class LorviRelLog
{	
	public static String TAG = "sino";
	public static String TAG_DB = "sino_db";
	public static String TAG_WEB = "sino_web";
	public static String TAG_FILE = "sino_file";

	/**
	 * Public, static and not final, so setting it to false at runtime silences every method here.
	 */
	public static boolean IS_DEBUG_LOG = true;
	
	public static void logInfo(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.i(TAG, msg);
		}
	}
	
	public static void logInfoByClass(String className, String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.i(TAG, " 类" + className + "日志：" + msg);
		}
	}
	
	public static void logErrorByClass(String className, String msg,Throwable e)
	{
		if( IS_DEBUG_LOG )
		{
			// Passing the Throwable makes logcat append its stack trace after the message.
			Log.e(TAG,  " 类" + className + "日志：" + msg,e);
		}
	}
	
	public static void logErrorByClass(String className, String msg )
	{
		if( IS_DEBUG_LOG )
		{
			Log.e(TAG,  " 类" + className + "日志：" + msg);
		}
	}
	
	public static void logError(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.e(TAG, msg);
		}
	}
	
	public static void logDbInfo(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.i(TAG_DB, msg);
		}
	}
	
	public static void logDbError(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.e(TAG_DB, msg);
		}
	}
	
	public static void logWebInfo(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.i(TAG_WEB, msg);
		}
	}
	
	public static void logWebError(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.e(TAG_WEB, msg);
		}
	}
	
	public static void logFileInfo(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.i(TAG_FILE, msg);
		}
	}
	
	public static void logFileError(String msg)
	{
		if( IS_DEBUG_LOG )
		{
			Log.e(TAG_FILE, msg);
		}
	}
}
