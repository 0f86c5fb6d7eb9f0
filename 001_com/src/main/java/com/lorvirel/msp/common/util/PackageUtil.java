package com.lorvirel.msp.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 应用包相关
 */
public class PackageUtil {

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The installed package's info, or null when the app is not installed.
	 */
	public static PackageInfo isInstalledApp(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 安装apk: hands the file to the system installer.
	 */
	public static void installApk(Context context, String apkPathName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPathName)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
