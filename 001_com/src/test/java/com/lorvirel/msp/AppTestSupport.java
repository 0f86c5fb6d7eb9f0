package com.lorvirel.msp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.login.activity.LoginActivity;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.main.entity.ItemBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stub.server.Log;
import stub.server.StubServer;

/**
 * Base of the app's job tests: each test starts from the app's start (MainApplication.onCreate,
 * then the manifest's launcher LoginActivity) against the back-end stand-in, and follows the
 * screens as the app starts them. Replies come back on the app's HTTP threads and are handled when
 * the main looper runs, so the helpers idle it until the replies are in.
 */
@RunWith(AppTestSupport.Runner.class)
@Config(shadows = TargetSdkContextShadow.class)
public abstract class AppTestSupport {

	/**
	 * Robolectric, with the stand-in's classes loaded once for the JVM rather than per sandbox:
	 * one server and one data set, whatever configuration a test class uses.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("stub.server.").build();
		}
	}

	/** How long a wait may take before the test fails. */
	public static final long TIMEOUT_MS = 20000;

	/**
	 * The crash handler MainApplication.onCreate installed. It is taken off the JVM for the test
	 * (it ends the process after a crash); a test of the handler calls it itself.
	 */
	protected static Thread.UncaughtExceptionHandler appCrashHandler;

	private static long logStart;

	/** The screens created and not destroyed, and those of them now resumed. */
	private static final Set<Activity> alive = new LinkedHashSet<>();
	private static final Set<Activity> resumed = new LinkedHashSet<>();

	@Before
	public void startServer() throws Exception {
		// a fresh stand-in: its data set as shipped, nothing an earlier test stored or changed
		// (requests an earlier test left under way reach the stand-in they were sent to first)
		for (long end = System.currentTimeMillis() + TIMEOUT_MS; requestsUnderWay() && System.currentTimeMillis() < end;) {
			sleep();
		}
		StubServer.stop();
		StubServer.start();
		// a new process: no screen of an earlier test still listens for events
		EventsHandler.getIntance().removeAllListener();
		appCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(null);
		// the tablet is on Wi-Fi
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
		// and has its SD card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		logStart = Files.exists(Log.file()) ? Files.size(Log.file()) : 0;
		// the screens' states, for follow, picker, returnResult and backTo
		alive.clear();
		resumed.clear();
		app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity a, Bundle state) {
				alive.add(a);
			}

			@Override
			public void onActivityResumed(Activity a) {
				resumed.add(a);
			}

			@Override
			public void onActivityPaused(Activity a) {
				resumed.remove(a);
			}

			@Override
			public void onActivityDestroyed(Activity a) {
				alive.remove(a);
				resumed.remove(a);
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
	}

	protected static MainApplication app() {
		return (MainApplication) RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity the manifest names and waits for its version check. */
	protected static LoginActivity launch() throws Exception {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertNotNull("no launcher activity in the manifest", intent);
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		background(true);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		waitForReplies();
		return (LoginActivity) activity;
	}

	/** From the start: logs in as this agent and returns the main menu it opens. */
	protected static MainActivity login(String userName, String password) throws Exception {
		return login(launch(), userName, password);
	}

	/** On the login screen: logs in as this agent and returns the main menu it opens. */
	protected static MainActivity login(LoginActivity login, String userName, String password) {
		type(login, R.id.et_username, userName);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
		return follow(MainActivity.class);
	}

	/** Taps the main-menu entry with this text (then follow or nextStarted the screen it opens). */
	protected static void openMenu(MainActivity main, String entryText) {
		GridView grid = (GridView) main.findViewById(R.id.id_gridview_item);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (entryText.equals(((ItemBean) grid.getAdapter().getItem(i)).getName())) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + entryText + " in " + menu(main));
	}

	/** The main menu's entries, in order. */
	protected static List<String> menu(MainActivity main) {
		GridView grid = (GridView) main.findViewById(R.id.id_gridview_item);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((ItemBean) grid.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Waits for the next activity the app starts, checks its class, and returns its intent. */
	protected static Intent nextStarted(Class<? extends Activity> cls) {
		waitUntil("an activity is started", () -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Waits for the next activity the app starts, checks its class, and starts it, as Android does:
	 * the screens showing pause and stop, finished ones are destroyed, so that only the new one
	 * handles the replies that come in.
	 */
	protected static <T extends Activity> T follow(Class<T> cls) {
		return start(cls, true);
	}

	/** Starts the screen the app started for a result (a picker or dialog): the one below only pauses. */
	protected static <T extends Activity> T picker(Class<T> cls) {
		return start(cls, false);
	}

	private static <T extends Activity> T start(Class<T> cls, boolean stopOthers) {
		Intent intent = nextStarted(cls);
		background(stopOthers);
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		waitForReplies();
		return activity;
	}

	/** Hands the finished picker's result back to the screen that started it, which comes to the front. */
	protected static void returnResult(Activity screen, Activity picker) {
		ShadowActivity finished = shadowOf(picker);
		background(true);
		shadowOf(screen).receiveResult(picker.getIntent(), finished.getResultCode(), finished.getResultIntent());
		toFront(screen);
	}

	/** Back on a screen that stayed open (when the ones above it have finished), the others closed. */
	protected static void backTo(Activity screen) {
		background(true);
		new Instrumentation().callActivityOnRestart(screen);
		new Instrumentation().callActivityOnStart(screen);
		toFront(screen);
	}

	/**
	 * What Android does when another screen comes to the front: the screens showing pause (and
	 * stop), finished ones are destroyed.
	 */
	private static void background(boolean stop) {
		Instrumentation ins = new Instrumentation();
		for (Activity a : new ArrayList<>(resumed)) {
			ins.callActivityOnPause(a);
			if (stop) {
				ins.callActivityOnStop(a);
			}
		}
		for (Activity a : new ArrayList<>(alive)) {
			if (a.isFinishing()) {
				ins.callActivityOnDestroy(a);
			}
		}
	}

	private static void toFront(Activity screen) {
		new Instrumentation().callActivityOnResume(screen);
		resumed.add(screen);
		waitForReplies();
	}

	/** Runs what is due on the main looper. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until no request of the app is under way and nothing is due. */
	protected static void waitForReplies() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			boolean busy = requestsUnderWay();
			looper.idle();
			if (!busy && !requestsUnderWay() && looper.isIdle()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("the app's requests did not finish in " + TIMEOUT_MS + " ms");
			}
			sleep();
		}
	}

	/** Idles the main looper until the condition holds. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting until " + what);
			}
			sleep();
		}
	}

	private static boolean requestsUnderWay() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && t.getClass().getName().equals("com.lorvirel.msp.common.http.HttpPostOp$HttpPostThread")) {
				return true;
			}
		}
		return false;
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Selects the spinner entry with this text and waits for what that starts. */
	protected static void choose(Activity screen, int spinnerId, String text) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
				spinner.setSelection(i);
				waitForReplies();
				return;
			}
		}
		fail("no " + text + " in spinner " + screen.getResources().getResourceEntryName(spinnerId));
	}

	/** The text of a text view (or field) of the screen. */
	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types into a field of the screen. */
	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks a view of the screen (as a user can: an enabled one) and waits for the requests it sends. */
	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		assertTrue(activity.getResources().getResourceEntryName(id) + " is disabled", view.isEnabled());
		view.performClick();
		waitForReplies();
	}

	/** The texts that show in the dialogs now showing, oldest first. */
	protected static List<String> dialogTexts() {
		List<String> texts = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				texts.addAll(texts(d.getWindow().getDecorView()));
			}
		}
		return texts;
	}

	/** Clicks the view with this text in the newest showing dialog that has one. */
	protected static void clickDialogButton(String text) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				View view = find(dialogs.get(i).getWindow().getDecorView(), text);
				if (view != null) {
					view.performClick();
					waitForReplies();
					return;
				}
			}
		}
		throw new AssertionError("no dialog button " + text + " in " + dialogTexts());
	}

	/** The text of the newest hint popup (the app's showPopWindow), or null. */
	protected static String popupText() {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			return null;
		}
		List<String> texts = texts(popup.getContentView());
		return texts.isEmpty() ? null : texts.get(0);
	}

	/** The texts of the visible text views under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		if (root == null || root.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (root instanceof TextView) {
			CharSequence text = ((TextView) root).getText();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.addAll(texts(group.getChildAt(i)));
			}
		}
		return texts;
	}

	private static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The newest SMS or voice code the stand-in sent to this mobile number. */
	protected static String newestCode(String mobile) {
		String code = Log.newestCode(mobile);
		assertNotNull("the stand-in sent no code to " + mobile, code);
		return code;
	}

	/** The lines the stand-in logged since this test began (its requests and replies). */
	protected static List<String> serverLog() throws Exception {
		byte[] all = Files.readAllBytes(Log.file());
		int from = all.length >= logStart ? (int) logStart : 0; // the file was replaced meanwhile
		String text = new String(all, from, all.length - from, StandardCharsets.UTF_8);
		List<String> lines = new ArrayList<>();
		for (String line : text.split("\n")) {
			if (!line.isEmpty()) {
				lines.add(line);
			}
		}
		return lines;
	}

	/** Whether the stand-in received a request for this method since the test began. */
	protected static boolean serverGot(String method) throws Exception {
		for (String line : serverLog()) {
			if (line.startsWith("<- " + method + " ")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs an action that ends the app with System.exit, stops the exit there, and returns the
	 * exit status (fails if the action does not exit).
	 */
	protected static int exitStatus(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			action.run();
		} catch (RuntimeException e) {
			if (trap.status == null) {
				throw e;
			}
		} finally {
			System.setSecurityManager(before);
		}
		assertNotNull("the app did not exit", trap.status);
		return trap.status;
	}

	private static final class ExitTrap extends SecurityManager {
		Integer status;

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			throw new SecurityException("System.exit(" + status + ") stopped by the test");
		}
	}
}
