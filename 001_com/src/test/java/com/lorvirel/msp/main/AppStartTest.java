/*
 * Checks what the application's start leaves behind and what the login screen shows on first
 * launch. The first test reads the started keep-alive service and the crash handler before it
 * calls onCreate itself, so it relies on the app having been created already. It then runs
 * onCreate again by hand so that a crash log written in between is found, uploaded and deleted.
 * The second test removes the active network before launch to reach the no-network dialog.
 */
package com.lorvirel.msp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.exception.ExceptionHandler;
import com.lorvirel.msp.common.keepalive.KeepAliveServer;
import com.lorvirel.msp.login.activity.LoginActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The app's start (MainApplication.onCreate) and the login screen it opens on. */
public class AppStartTest extends AppTestSupport {

	@Test
	public void startSetsUpTheAppUploadsEarlierCrashLogsAndShowsTheLoginScreen() throws Exception {
		assertEquals(KeepAliveServer.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
		// The handler captured at start must be the exception handler's singleton.
		assertSame(ExceptionHandler.getInstance(), appCrashHandler);

		// a crash log an earlier run left is uploaded at the next start, then deleted
		File log = new File(MainApplication.APP_LOG_PATH, "log1700000000000.txt");
		log.getParentFile().mkdirs();
		Files.write(log.toPath(), "exception=java.lang.IllegalStateException: earlier crash\n".getBytes(StandardCharsets.ISO_8859_1));
		// A second onCreate is needed because the log file only exists after the first start. The
		// next line then clears the JVM-wide default handler so it does not stay set after this
		// extra start.
		app().onCreate();
		Thread.setDefaultUncaughtExceptionHandler(null);
		// The upload is asynchronous, so the server log is read only after waiting for replies.
		waitForReplies();
		assertTrue(serverLog().toString(), serverLog().stream().anyMatch(l -> l.startsWith("<- uploadErrLog ")
				&& l.contains("earlier crash") && l.contains(log.getAbsolutePath())));
		// Deleting the log after upload keeps the next start from sending the same crash twice.
		assertFalse(log.exists());

		LoginActivity login = launch();
		// Opening the login screen is what sends the version check request.
		assertTrue(serverGot("requiredNewMspUpdate"));
		List<String> texts = texts(login.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("程序版本：1.0.0"));
		assertTrue(texts.toString(), texts.contains("登录"));
		// With the version unchanged, no dialog is shown.
		assertTrue(dialogTexts().isEmpty());
	}

	@Test
	public void withoutNetworkTheLoginScreenSaysSo() throws Exception {
		// A null active network makes the app see no connection at all.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		launch();
		assertTrue(dialogTexts().toString(), dialogTexts().contains("没有网络,请确保是否开启了网络"));
	}
}
