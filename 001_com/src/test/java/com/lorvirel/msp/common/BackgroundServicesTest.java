/*
 * Each test asks for a background service the way the app does, then drives it under Robolectric.
 * run() pulls the app's queued start intent for that class and builds the service from it.
 * pollDone() waits until the service's worker thread sleeps after its first exchange, then runs
 * the main looper so the results it posted take effect. The assertions read the server's log and
 * the state the app stored. The app's start call must come before run(), or run finds no intent;
 * each test destroys its service at the end.
 */
package com.lorvirel.msp.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.common.base.event.ServiceListUpdateEvent;
import com.lorvirel.msp.common.base.servicelist.IpHandler;
import com.lorvirel.msp.common.base.servicelist.ServiceListManager;
import com.lorvirel.msp.common.base.servicelist.ServiceListUpdateServer;
import com.lorvirel.msp.common.base.update.AppUpdateServer;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.file.FileDownloadServer;
import com.lorvirel.msp.common.keepalive.KeepAliveServer;
import com.lorvirel.msp.common.preference.ApplicationSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stub.server.Store;

/** The background services, each started as its code starts it, against the stand-in. */
public class BackgroundServicesTest extends AppTestSupport {

	@Test
	public void keepAliveStartedByTheAppReachesTheServer() throws Exception {
		// No start call comes first here: the intent was queued when the application was created.
		ServiceController<KeepAliveServer> service = run(KeepAliveServer.class); // MainApplication.onCreate's
		pollDone("KeepAliveServer$UrlKeepAliveThread", "keepAlive");
		// The first keepAlive request is logged with both the lac and smsId fields empty.
		assertTrue(serverLog().toString(), serverLog().contains("keepAlive #1 lac= smsId="));
		service.destroy();
	}

	@Test
	public void serviceListIsStoredAndAnnounced() throws Exception {
		ServiceListManager.setServiceListVersion(0); // the app holds an older list than the server
		List<ActionEvent> events = new ArrayList<>();
		// Registering before the service starts means the single update event lands in events.
		EventsHandler.getIntance().registerListener(events::add);
		ServiceListUpdateServer.startServiceListUpdateServer(app());
		ServiceController<ServiceListUpdateServer> service = run(ServiceListUpdateServer.class);
		pollDone("ServiceListUpdateServer$UrlServiceListUpdateThread", "serviceList");
		// The request is the first serviceList call, "(1)", and carries the old version 0 and the
		// android platform.
		assertTrue(serverLog().toString(), serverLog().stream().anyMatch(l -> l.startsWith("<- serviceList (1) ")
				&& l.contains("\"version\":0") && l.contains("\"platform\":\"android\"")));
		assertEquals(1, events.size());
		assertEquals(ActionEvent.SERVICE_EVENT_SERVICE_LIST_UPDATE, events.get(0).getEventType());
		assertTrue(((ServiceListUpdateEvent) events.get(0)).getUpdateState());
		// The stored list ends each address with ';', while IpHandler's current IP is the entry
		// without it.
		assertEquals("127.0.0.1;", ApplicationSharedPreferences.getServiceIpList());
		assertEquals(1, ServiceListManager.getServiceListVersion());
		assertEquals("127.0.0.1", IpHandler.getIntance().getCurrIp());
		service.destroy();
	}

	@Test
	public void appUpdateSendsTheChannelCode() throws Exception {
		// the distribution channel a build writes into the manifest's meta-data
		Bundle meta = new Bundle();
		meta.putString("UMENG_CHANNEL", "msp-agent");
		// The meta-data is set in the package manager before the service starts, so the app reads
		// the channel when it builds its request.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData = meta;
		AppUpdateServer.startAppUpdateServer(app());
		ServiceController<AppUpdateServer> service = run(AppUpdateServer.class);
		pollDone("AppUpdateServer$UrlAppUpdateThread", "appUpdate");
		// The request's channelId comes from the meta-data just set.
		assertTrue(serverLog().toString(), serverLog().stream().anyMatch(l -> l.startsWith("<- appUpdate (1) ")
				&& l.contains("\"channelId\":\"msp-agent\"") && l.contains("\"version\":1")
				&& l.contains("\"appName\":\"com.lorvirel.msp.android\"")));
		service.destroy();
	}

	@Test
	public void fileDownloadWritesTheFileContent() throws Exception {
		byte[] content = new byte[50001];
		// A fixed seed makes the content the same on every run.
		new Random(14).nextBytes(content);
		Store.putFile("F14", content);
		File file = new File(app().getFilesDir(), "F14.bin");
		FileDownloadServer.startFileDownloadService(app(), "F14", file.getPath());
		ServiceController<FileDownloadServer> service = run(FileDownloadServer.class);
		// The download thread ends when it is done rather than sleeping, so this waits for it to
		// die instead of calling pollDone.
		waitUntil("the download ends", () -> !alive("FileDownloadServer$FileDownloadThread"));
		assertTrue(serverGot("getFileInfo"));
		// The file on disk must match the stored bytes exactly, all 50001 of them.
		assertArrayEquals(content, Files.readAllBytes(file.toPath()));
		service.destroy();
	}

	/** Runs the newest service start the app asked the host for, for this class. */
	private static <T extends Service> ServiceController<T> run(Class<T> cls) {
		Intent intent;
		do {
			// Takes the app's queued start intents one at a time, dropping those addressed to
			// other classes; it stops at the first match or at null once none are left.
			intent = shadowOf(app()).getNextStartedService();
		} while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
		assertTrue("the app did not start " + cls.getSimpleName(), intent != null);
		// Creates the service, then delivers one start command with flags 0 and start id 1, as a
		// first start would.
		return Robolectric.buildService(cls, intent).create().startCommand(0, 1);
	}

	/** Waits until the service's polling thread got its reply for method, handed it over and sleeps. */
	private static void pollDone(String threadClass, String method) {
		waitUntil(method + " is answered and handled", () -> {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// A thread counts when its class name ends with the given suffix and it is in a
				// timed wait, which means it has handled its reply and gone to sleep.
				if (t.getClass().getName().endsWith(threadClass) && t.getState() == Thread.State.TIMED_WAITING) {
					return true;
				}
			}
			return false;
		});
		// Runs the main-looper messages the thread posted, so their effects are in place before
		// the caller asserts.
		idle();
	}

	/**
	 * True while any live thread's class name ends with the suffix.
	 */
	private static boolean alive(String threadClass) {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && t.getClass().getName().endsWith(threadClass)) {
				return true;
			}
		}
		return false;
	}
}
