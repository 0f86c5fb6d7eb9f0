package com.lorvirel.msp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.login.activity.LoginActivity;

import org.junit.Test;

import java.io.File;

/** An uncaught exception is written to a log file, uploaded with uploadErrLog, and the app restarts. */
public class CrashLogTest extends AppTestSupport {

	@Test
	public void aCrashIsLoggedUploadedAndTheAppRestartsAtTheLoginScreen() throws Exception {
		launch();
		int status = exitStatus(() -> appCrashHandler.uncaughtException(Thread.currentThread(),
				new IllegalStateException("crash for the log")));
		assertEquals(0, status);
		waitForReplies();

		String upload = serverLog().stream().filter(l -> l.startsWith("<- uploadErrLog ")).findFirst().orElse("");
		assertTrue(upload, upload.contains("java.lang.IllegalStateException\\\\: crash for the log"));
		// and the name of its file (further on than a long request's log line shows)
		assertTrue(serverLog().toString(), serverLog().stream().anyMatch(l -> l.contains(MainApplication.APP_LOG_PATH + "/log")));
		assertEquals(0, new File(MainApplication.APP_LOG_PATH).list().length);

		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		assertEquals(LoginActivity.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
				.getSavedIntent().getComponent().getClassName());
	}
}
