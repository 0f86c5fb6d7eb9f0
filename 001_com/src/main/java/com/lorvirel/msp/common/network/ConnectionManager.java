package com.lorvirel.msp.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current network state of the device.
 */
public class ConnectionManager
{
	private static final String APN_TYPE_NONE = "none";
	private static final String APN_TYPE_WIFI = "wifi";
	
	private static NetworkInfo getConnectedNetworkInfo(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null)
		{
			return null;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		if(info == null || !info.isConnected())
		{
			return null;
		}
		return info;
	}
	
	/**
	 * 网络类型 (ConnectivityManager.TYPE_MOBILE, TYPE_WIFI ...); -1 when there is no connection.
	 */
	public static int getConnectedType(Context context)
	{
		NetworkInfo info = getConnectedNetworkInfo(context);
		if(info == null)
		{
			return -1;
		}
		return info.getType();
	}
	
	/**
	 * "wifi", the APN name of a mobile connection (e.g. "cmnet"), or "none" without a connection.
	 */
	public static String getAPNType(Context context)
	{
		NetworkInfo info = getConnectedNetworkInfo(context);
		if(info == null)
		{
			return APN_TYPE_NONE;
		}
		if(info.getType() == ConnectivityManager.TYPE_WIFI)
		{
			return APN_TYPE_WIFI;
		}
		String extra = info.getExtraInfo();
		if(extra != null && extra.length() > 0)
		{
			return extra.toLowerCase();
		}
		return info.getTypeName().toLowerCase();
	}
}
