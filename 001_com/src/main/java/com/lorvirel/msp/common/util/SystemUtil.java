package com.lorvirel.msp.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lorvirel.msp.common.log.LorviRelLog;

/**
 * 设备信息
 */
public class SystemUtil {

	/**
	 * 设备号: the SIM serial number, the same number login sends as "imei".
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getSimSerialNumber();
		LorviRelLog.logInfoByClass("SystemUtil", "设备号" + imei);
		return imei;
	}
}
