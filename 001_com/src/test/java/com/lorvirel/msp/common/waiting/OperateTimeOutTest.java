package com.lorvirel.msp.common.waiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.login.activity.LoginActivity;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.mobilesign.activity.AccountChangeDialogActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The operation timeout, once a screen switches it on, returns to the login screen. Its
 * alarms are wall-clock (RTC) alarms, which the looper's clock does not reach: the test plays the
 * alarm service and fires each alarm the app set.
 */
public class OperateTimeOutTest extends AppTestSupport {

	@Test
	public void timeoutOfAScreenReturnsToTheLoginScreen() throws Exception {
		LoginActivity login = launch();
		type(login, R.id.et_username, "agent01");
		type(login, R.id.et_password, "pass0001");
		click(login, R.id.btn_login);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class));
		main.get().isBeginOperateTimeOut = true; // the screen's switch
		long before = System.currentTimeMillis();
		main.setup(); // onResume broadcasts the start of the timeout to OperateTimeOutBroadcast
		idle();
		long after = System.currentTimeMillis();

		// due 5 s after it was set
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm timeout = alarms.peekNextScheduledAlarm();
		long due = timeout.getTriggerAtMs();
		assertTrue(before + 5000 <= due && due <= after + 5000);
		assertEquals(0, exitStatus(() -> {
			alarms.fireAlarm(timeout);
			idle();
		}));
		assertEquals("操作超时，请重新登录", ShadowToast.getTextOfLatestToast());
		loginScreenRestarts();
	}

	@Test
	public void timerScreenShowsTheTimeoutAndReturnsToTheLoginScreen() throws Exception {
		login("agent01", "pass0001");
		ApplyInfoDTO apply = new ApplyInfoDTO();
		apply.setMspApplyInfo(new MspApplyInfo());
		apply.getMspApplyInfo().setMspNo("M0014");
		app().setApplyInfoDTO(apply);
		ActivityController<AccountChangeDialogActivity> screen = Robolectric.buildActivity(AccountChangeDialogActivity.class);
		screen.get().setBeginOperateTime(true); // before onCreate, as OperateTimerActivity asks
		screen.setup();
		waitUntil("the 3 s timeout shows", () -> dialogTexts().contains("操作超时，请重新登录"));
		assertEquals(0, exitStatus(() -> clickDialogButton("确定")));
		loginScreenRestarts();
	}

	/** exitToLogin's alarm, 100 ms on, starts the login screen. */
	private static void loginScreenRestarts() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm restart = alarms.peekNextScheduledAlarm();
		assertTrue(restart.getTriggerAtMs() - System.currentTimeMillis() <= 100);
		alarms.fireAlarm(restart);
		follow(LoginActivity.class);
	}
}
