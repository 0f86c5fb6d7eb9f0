/*
 * Reads and writes app settings as static getters and setters over the default SharedPreferences.
 * Each setting has a key constant and a default constant. A getter returns the default when the
 * key is absent, and a setter writes one value with commit(), which writes synchronously and
 * returns a success flag that is not used here. Most methods take a Context, but the server
 * address and address-list methods read MainApplication.context, so that field must be set before
 * they run. The message receive status, locker status and policy query type keys are made per user
 * by appending the user id to the key name.
 */
package com.lorvirel.msp.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.log.LorviRelLog;

public class ApplicationSharedPreferences {

	// 首次运行
	private static final String PREF_SYSTEM_FIRST_RUN = "system_fisrt_run";
	private static final boolean PREF_SYSTEM_FIRST_RUN_DEFAULT_VALUE = true;

	// 数据库版本
	private static final String PREF_DATABASE_VERSION = "database_version";
	/**
	 * Returned by getDatabaseVersion until setDatabaseVersion has stored a value.
	 */
	private static final int PREF_DATEBASE_VERSION = 1;
	
	// 默认有一个ip地址
	private static final String PREF_CURR_SERVICE_IP = "curr_service_ip";
	private static final String PREF_CURR_SERVICE_IP_DEFAULT_VALUE="203.0.113.70";
	private static final String PREF_SERVICE_IP_LIST = "service_ip_list";
	/**
	 * The address list is one string of entries, each followed by a semicolon. Its default holds
	 * only the current-server default.
	 */
	private static final String PREF_SERVICE_IP_LIST_DEFAULT_VALUE="203.0.113.70;";
	private static final String PREF_SERVICE_IP_LIST_VERSION = "service_ip_list_version";
	private static final int  PREF_SERVICE_IP_LIST_VERSION_DEFAULT_VALUE=1;

	// 是否上报用户ID
	private static final String PREF_AE_IS_REPORT = "ae_is_report";
	private static final boolean PREF_AE_IS_REPORT_DEFAULT_VALUE = false;

	/*
	 * 保存密码锁密码串 本地类型：SharedPreference 存储形式：字符串
	 */
	private static final String PREF_LOCKER_PASSWORD = "locker_password_nums";
	/**
	 * Default for getLockerPasswordNum, so that getter returns an empty string rather than null
	 * when nothing was saved.
	 */
	private static final String PREF_LOCKER_PASSWORD_NUM = "";

	/*
	 * 按用户ID保存消息接收设置状态 本地类型：SharedPreference 存储形式：整型 默认为0
	 */
	private static final String PREF_SETTINGS_MSG_RECEIVE_STATUS = "msg_receive_status";
	private static final int PREF_SETTINGS_MSG_RECEIVE_STATUS_DEFAULT_VALUE = 0;

	// 按用户ID保存锁状态
	private static final String PREF_SETTINGS_LOCKER_STATUS = "locker_status";
	private static final int PREF_SETTINGS_LOCKER_STATUS_DEFAULT_VALUE = 0;

	/**
	 * 按用户ID保存保单查询类型，默认为0
	 */
	private static final String PREF_SETTINGS_POLICY_QUERY_TYPE = "policy_query_type";
	private static final int PREF_SETTINGS_POLICY_QUERY_TYPE_DEFAULT_VALUE = 0;

	// 首次运行
	public static boolean getSystemFirstRun(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Stays true until setSystemFirstRun(false) writes the key, because the default is true.
		return prefs.getBoolean(PREF_SYSTEM_FIRST_RUN, PREF_SYSTEM_FIRST_RUN_DEFAULT_VALUE);
	}

	public static void setSystemFirstRun(Context context, boolean value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putBoolean(PREF_SYSTEM_FIRST_RUN, value);
		// commit blocks until the value is written, so a read right after this call sees the new
		// value.
		tmpEditor.commit();
	}

	// 数据库版本
	public static int getDatabaseVersion(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getInt(PREF_DATABASE_VERSION, PREF_DATEBASE_VERSION);
	}
	
	public static void setDatabaseVersion(Context context, int value) {
		// Logs the new version at error level before storing it.
		LorviRelLog.logError("value="+value);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putInt(PREF_DATABASE_VERSION, value);
		tmpEditor.commit();
	}

	// 密码锁密码
	public static String getLockerPasswordNum(Context context, String userId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Reads one fixed key, so the same stored value comes back whatever userId is passed.
		return prefs.getString(PREF_LOCKER_PASSWORD, PREF_LOCKER_PASSWORD_NUM);
	}

	public static void setLockerPasswordNum(Context context,
			String value, String userId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putString(PREF_LOCKER_PASSWORD, value);
		tmpEditor.commit();
	}

	// 当前连接的服务器ip
	public static String getCurrServiceIp() {
		// Uses the application-wide context field instead of a parameter, so these address methods
		// can be called without a Context.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.context);
		String result = prefs.getString(PREF_CURR_SERVICE_IP, PREF_CURR_SERVICE_IP_DEFAULT_VALUE);
		return result;
	}

	public static void setCurrServiceIp(String value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putString(PREF_CURR_SERVICE_IP, value);
		tmpEditor.commit();
	}

	// 服务器备用ip列表
	public static String getServiceIpList() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.context);
		String result = prefs.getString(PREF_SERVICE_IP_LIST, PREF_SERVICE_IP_LIST_DEFAULT_VALUE);
		return result;
	}

	public static void setServiceIpList(String value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putString(PREF_SERVICE_IP_LIST, value);
		tmpEditor.commit();
	}
	
	/**
	 * 保存的服务器ip列表版本号
	 */
	public static int getServiceIpVersion() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.context);
		// Falls back to version 1 when no list version has been saved.
		int result = prefs.getInt(PREF_SERVICE_IP_LIST_VERSION, PREF_SERVICE_IP_LIST_VERSION_DEFAULT_VALUE);
		return result;
	}

	public static void setServiceIpListVersion(int value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putInt(PREF_SERVICE_IP_LIST_VERSION, value);
		tmpEditor.commit();
	}

	// 是否需要上报用户id到AE
	public static boolean getAeIsReport(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(PREF_AE_IS_REPORT, PREF_AE_IS_REPORT_DEFAULT_VALUE);
	}

	public static void setAeIsReport(Context context, boolean value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putBoolean(PREF_AE_IS_REPORT, value);
		tmpEditor.commit();
	}

	// 消息接收方式，按用户ID存储
	public static int getMsgReceiveStatus(Context context, String userId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The key is the prefix followed by the id, for example "msg_receive_status" + "1001"
		// gives "msg_receive_status1001". Java string concatenation turns a null id into
		// "msg_receive_statusnull".
		return prefs.getInt(PREF_SETTINGS_MSG_RECEIVE_STATUS +userId, PREF_SETTINGS_MSG_RECEIVE_STATUS_DEFAULT_VALUE);
	}

	public static void setMsgReceiveStatus(Context context, int value, String userId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putInt(PREF_SETTINGS_MSG_RECEIVE_STATUS +userId, value);
		tmpEditor.commit();
	}

	// 锁状态，按用户ID存储
	public static int getLockerStatus(Context context, String userId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Uses the same per-user key scheme as the message status, so a status stored under one id
		// is never read back under another.
		return prefs.getInt(PREF_SETTINGS_LOCKER_STATUS + userId, PREF_SETTINGS_LOCKER_STATUS_DEFAULT_VALUE);
	}

	public static void setLockerStatus(Context context, int value, String userId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putInt(PREF_SETTINGS_LOCKER_STATUS + userId, value);
		tmpEditor.commit();
	}
	
	/**
	 * 读取保单查询类型，按用户ID存储
	 */
	public static int getPolicyQueryType(Context context, String userId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Each user id gets its own policy query type key. An id with no stored value reads as 0.
		return prefs.getInt(PREF_SETTINGS_POLICY_QUERY_TYPE + userId, PREF_SETTINGS_POLICY_QUERY_TYPE_DEFAULT_VALUE);
	}
	
	/**
	 * 保存保单查询类型，按用户ID存储
	 */
	public static void setPolicyQueryType(Context context, String userId, int value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor tmpEditor = prefs.edit();
		tmpEditor.putInt(PREF_SETTINGS_POLICY_QUERY_TYPE + userId, value);
		tmpEditor.commit();
	}
}
