/*
 * Reads the channel code from the app's manifest meta-data, giving its text form, or "" when the
 * key is absent or the package lookup fails.
 */
package com.lorvirel.msp.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvirel.msp.common.log.LorviRelLog;

/**
 * 渠道号: the distribution channel written into the manifest as application meta-data
 * "UMENG_CHANNEL"; "" when the manifest names none.
 */
public class ChannelInfo
{
	private static final String META_DATA_CHANNEL = "UMENG_CHANNEL";
	
	public static String getChannelCode(Context context)
	{
		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if(info.metaData != null && info.metaData.get(META_DATA_CHANNEL) != null)
			{
				// A manifest value such as 1001 is stored as a number, so String.valueOf rather
				// than a cast returns "1001".
				return String.valueOf(info.metaData.get(META_DATA_CHANNEL));
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			LorviRelLog.logError("ChannelInfo getChannelCode NameNotFoundException " + e.getMessage());
		}
		return "";
	}
}
