/*
 * Keeps remembered login accounts in two private preference files, an older one and a newer one.
 * In both files each entry's key is the user name and its value is the saved password, or an empty
 * string when only the name is kept. Listing the saved accounts is therefore just taking the keys.
 * The two save methods differ when the name is not to be kept. The old one removes only that user,
 * while the new one clears every account in its file. clearShare also acts on the new file only.
 */
package com.lorvirel.msp.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class UserSaveSharedPreferences {

	private static final String PREFS_FILE_NAME = "loginuser"; // 旧的账号记录key
	private static final String PREFS_NEW_FILE_NAME = "newloginuser"; // 新账号记录key
	private static final String KEY_USER_NAME = "userName";
	private static final String KEY_PASSWORD = "password";

	// 保存旧的用户账号和密码
	@SuppressWarnings("static-access")
	public static void saveLoginUser(Context context, String userName,
			String password, boolean isSaveUserName, boolean isSavePassword) {
		SharedPreferences spf = context.getSharedPreferences(PREFS_FILE_NAME,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		if (!isSaveUserName) {
			// Drops only this user's entry and leaves the other saved accounts in place.
			editor.remove(userName);
		} else {
			// isSaveUserName is always true in this branch, so only isSavePassword decides the
			// value.
			if (isSaveUserName && isSavePassword) {
				editor.putString(userName, password);
			} else {
				// The account stays in the list, but its password reads back the same as an
				// unknown user's.
				editor.putString(userName, "");
			}
		}
		editor.commit();
	}

	// 获取所有保存账号
	@SuppressWarnings("static-access")
	public static Set<String> getAllLoginUser(Context context) {
		SharedPreferences spf = context.getSharedPreferences(PREFS_FILE_NAME,
				context.MODE_PRIVATE);
		// Every key in this file is a user name, so the key set is the list of saved accounts.
		Set<String> userSet = spf.getAll().keySet();
		return userSet;
	}

	// 根据用户名获取相对应的密码
	@SuppressWarnings("static-access")
	public static String getPasswordByUserName(Context context, String userName) {
		SharedPreferences spf = context.getSharedPreferences(PREFS_FILE_NAME,
				context.MODE_PRIVATE);
		return spf.getString(userName, "");
	}

	// 存储的新的key 用户存储账号
	@SuppressWarnings("static-access")
	public static void saveNewLoginUser(Context context, String userName,
			String password, boolean isSaveUserName, boolean isSavePassword) {
		SharedPreferences spf = context.getSharedPreferences(
				PREFS_NEW_FILE_NAME, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		if (isSaveUserName==true && isSavePassword ==false ){
			editor.putString(userName, "");
		}else if(isSaveUserName==true && isSavePassword==true){
			editor.putString(userName,password);
		}else {
			// Reached whenever isSaveUserName is false, whatever isSavePassword is. For example,
			// saveNewLoginUser(ctx, "a", "p", false, true) erases all accounts in the new file,
			// not just "a".
			editor.clear();
		}
		editor.commit();
	}

	// 获取所有存储的新的账号
	@SuppressWarnings("static-access")
	public static Set<String> getNewLoginUser(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				PREFS_NEW_FILE_NAME, context.MODE_PRIVATE);
		Set<String> userSet = spf.getAll().keySet();
		return userSet;
	}

	// 根据用户名获取相对应的密码
	@SuppressWarnings("static-access")
	public static String getNewPasswordByUserName(Context context,String userName) {
		SharedPreferences spf = context.getSharedPreferences(PREFS_NEW_FILE_NAME,context.MODE_PRIVATE);
		return spf.getString(userName, "");
	}

	// 清空存储的用户，存储的账号
	@SuppressWarnings("static-access")
	public static void clearShare(Context context) {
		SharedPreferences spf = context.getSharedPreferences(PREFS_NEW_FILE_NAME,context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// Clears every entry in the new account file and writes the change at once. The old file
		// is untouched.
		editor.clear().commit();
	}
}
