/*
 * Collects device and app facts once per process (OS version, model, telephony identifiers,
 * network type, package name and version code) and keeps them in a lazily created singleton. The
 * first getIntance call fixes these values, and printAppEnvironment writes most of them to the
 * log.
 */
package com.lorvirel.msp.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.network.ConnectionManager;

public class AppEnvironment 
{
	/**
	 * Created by the first getIntance call and kept for the life of the process.
	 */
	private static AppEnvironment appEnvironment = null;
	public String platform = "android";//客户端平台
	public String system_version = Build.VERSION.RELEASE;//系统版本
	public String model;
	public String imei;
	public String imsi;
	public String network_operator;
	public String network_type;
	public int    screen_width;
	public int    screen_height;
	public String screen_size;//分辨率
	public int app_version;//版本号
	public String app_name;//包名
	
	public static final String SCREEN_SIZE_LDPI    = "ldpi";
	public static final String SCREEN_SIZE_MDPI    = "mdpi";
	public static final String SCREEN_SIZE_HDPI    = "hdpi";
	public static final String SCREEN_SIZE_XHDPI   = "xhdpi";
	public static final String SCREEN_SIZE_XXHDPI  = "xxhdpi";
	
	private AppEnvironment(Context context)
	{
		app_version = getLocalVersion(context);//获取版本号
		app_name = context.getPackageName();
		model = Build.MODEL;

		// Reads the SIM serial number, subscriber ID and operator name from the telephony service.
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getSimSerialNumber();
		imsi = tm.getSubscriberId();
		network_operator = tm.getNetworkOperatorName();
		network_type = ConnectionManager.getAPNType(context);
	}
	
	/**
	 * Later calls return the first instance even when given another Context, so the values are
	 * never refreshed.
	 */
	public static AppEnvironment getIntance(Context context)
	{
		if(appEnvironment == null)
		{
			appEnvironment = new AppEnvironment(context);
		}
		return appEnvironment;
	}
	
	/**
	 * 获取版本号
	 * @param context
	 * @return
	 */
	private int getLocalVersion(Context context){
		// Stays 0 when the package lookup fails, so a 0 here means the version is unknown.
		int localVersion = 0;
		try {
			PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
			localVersion = packageInfo.versionCode;//整数版本
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}
	
	public void printAppEnvironment()
	{
		// Joins the fields as name=value pairs separated by "; ". Screen size, app version and app
		// name are not included.
		String log =  "" + 
		              "platform=" + this.platform + 
		              "; system_version=" + this.system_version + 
		              "; model=" + this.model + 
		              "; imei=" + this.imei +
		              "; imsi=" + this.imsi + 
		              "; network_operator=" + this.network_operator + 
		              "; network_type=" + this.network_type +
		              "; screen_width=" + this.screen_width +
		              "; screen_height=" + this.screen_height +""
		              ;
		LorviRelLog.logInfo(log);
	}	
}
