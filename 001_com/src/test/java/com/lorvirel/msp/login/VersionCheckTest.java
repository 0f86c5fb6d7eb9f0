/*
 * Drives the login screen's version check against a latest version set through a system property.
 * A minor bump (1.0.1) offers an optional download, and a major bump (2.0.0) forces the download
 * and blocks login. Each test sets the property before launching the login activity, because the
 * check runs at launch. The update is verified by the install intent it starts and by the contents
 * of the APK file that intent points at.
 */
package com.lorvirel.msp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** The version check on the login screen and the update download it offers. */
public class VersionCheckTest extends AppTestSupport {

	/**
	 * Runs after every test, failing ones included, so a leftover property cannot make a later
	 * test see an update.
	 */
	@After
	public void sameVersionAgain() {
		System.clearProperty("stub.latestVersion");
	}

	@Test
	public void aNewerVersionIsOfferedAndItsApkDownloadsAndInstalls() throws Exception {
		System.setProperty("stub.latestVersion", "1.0.1");
		launch();
		assertTrue(dialogTexts().toString(), dialogTexts().contains("有最新的软件包,是否更新"));
		clickDialogButton("下载");

		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is a file path, and the file is opened as a zip to read the version
		// text in its assets. This proves the downloaded file itself carries 1.0.1, beyond an
		// intent merely being raised.
		try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
			String version = new String(apk.getInputStream(apk.getEntry("assets/version.txt")).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(version, version.contains("version 1.0.1"));
		}
		// Once the install has started, the download progress dialog must be gone.
		assertFalse(dialogTexts().contains("正在下载更新中..."));
	}

	@Test
	public void aMajorUpdateMustBeInstalledBeforeLogin() throws Exception {
		System.setProperty("stub.latestVersion", "2.0.0");
		// no choice: the download starts at once and installs
		LoginActivity login = launch();
		// A forced update offers no postpone button, so the download is the only way on.
		assertFalse(dialogTexts().contains("以后再说"));
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

		type(login, R.id.et_username, "agent01");
		type(login, R.id.et_password, "pass0001");
		click(login, R.id.btn_login);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("版本改动较大，请重新更新！"));
		// Login is refused before any request is made, so no login call reaches the server.
		assertFalse(serverGot("login"));
	}

	/**
	 * Waits until the background download ends in an activity start, then takes that intent off
	 * the queue so a later call sees the next one.
	 */
	private static Intent nextStarted() {
		waitUntil("the update is installed", () -> shadowOf(app()).peekNextStartedActivity() != null);
		return shadowOf(app()).getNextStartedActivity();
	}
}
