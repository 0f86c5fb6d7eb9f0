package com.lorvirel.msp.common.json;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorvirel.msp.common.log.LorviRelLog;

/**
 * Base of every request info class; gives the app version that goes into msg.version.
 */
public class JsonReqInfo
{
	public JsonReqInfo()
	{
	}
	
	/**
	 * 版本号 (versionCode as text), sent as msg.version; "" when the package cannot be read.
	 */
	public static String getVersion(Context context)
	{
		PackageInfo packageInfo = getPackageInfo(context);
		if(packageInfo == null)
		{
			return "";
		}
		return String.valueOf(packageInfo.versionCode);
	}
	
	/**
	 * 版本名称 (versionName, e.g. "1.0.3"); null when the package cannot be read.
	 */
	public static String getVersionName(Context context)
	{
		PackageInfo packageInfo = getPackageInfo(context);
		if(packageInfo == null)
		{
			return null;
		}
		return packageInfo.versionName;
	}
	
	private static PackageInfo getPackageInfo(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			LorviRelLog.logError("JsonReqInfo getPackageInfo NameNotFoundException " + e.getMessage());
			return null;
		}
	}
}
