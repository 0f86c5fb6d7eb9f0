package com.umeng.analytics;

import android.content.Context;

/**
 * Stands in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which is not
 * rebuilt here: it records and sends nothing.
 */
public class MobclickAgent
{
	public static void onResume(Context context)
	{
	}
	
	public static void onPause(Context context)
	{
	}
}
