/*
 * Checks that the application still holds a logged-in user.
 */
package com.lorvirel.msp.common.util;

import android.content.Context;

import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.User;

public class LogicUtil {

	public static boolean checkIsLogined(Context context) {

		boolean flag = true;
		User user = MainApplication.getInstance().getUser_2();

		// 登录用户不存在或者为null
		if (user == null) {
			// A missing user gets a toast and a log entry, the app goes back to login and the
			// method returns false, so callers should stop their work when it does.
			ToastUtil.toast(context, "登录用户数据为空,请重登陆");
			LorviRelLog.logError("登录用户数据为空,请重登陆");
			MainApplication.getInstance().exitToLogin();
			flag = false;
		}

		return flag;
	}

}
