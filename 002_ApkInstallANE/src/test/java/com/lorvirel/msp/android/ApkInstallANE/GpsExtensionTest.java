/*
 * Plays the AIR host for the extension and a bound client for GpsService. Fixes go in through the
 * shadow LocationManager, and the main looper is idled so listeners receive them. The device's
 * last known fixes are then cleared, to show that results come from the fixes the listeners kept.
 * The expected strings give the formats: getGps returns time:longitude:latitude, and the service
 * joins g:- and n:-prefixed fixes with a slash.
 */
package com.lorvirel.msp.android.ApkInstallANE;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Plays AIR's part: creates the extension, hands its context an activity, calls functions by name. */
@RunWith(RobolectricTestRunner.class)
public class GpsExtensionTest {

	private Activity activity;
	private LocationManager locationManager;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Sets the time both as wall-clock milliseconds and as elapsed nanoseconds, so 2000 ms becomes
	 * 2,000,000,000 ns, giving each fix matching time values.
	 */
	private void fix(String provider, long time, double lng, double lat) {
		Location location = new Location(provider);
		location.setTime(time);
		location.setElapsedRealtimeNanos(time * 1000000L);
		location.setLongitude(lng);
		location.setLatitude(lat);
		shadowOf(locationManager).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle(); // the main thread's looper delivers the fix to listeners
	}

	/**
	 * Looks the function up by name as the host does and passes no arguments; a null result comes
	 * back as null.
	 */
	private String call(FREContext ctx, String name) {
		FREObject result = ctx.getFunctions().get(name).call(ctx, new FREObject[0]);
		return result == null ? null : result.getAsString();
	}

	@Test
	public void startGpsThenGetGpsGivesNewestNetworkFix() {
		FREContext ctx = new GpsExtension().createContext("");
		ctx.setActivity(activity);

		// getGps returns an empty string before startGps has run.
		assertEquals("", call(ctx, "getGps"));
		call(ctx, "startGps");
		fix(LocationManager.NETWORK_PROVIDER, 1000, 116.4, 39.9);
		fix(LocationManager.NETWORK_PROVIDER, 2000, 116.5, 39.8);
		// Of the two network fixes, the later one (time 2000) is returned.
		assertEquals("2000:116.5:39.8", call(ctx, "getGps"));
		// without the device's last fix, getGps gives the one startGps's listener kept
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		assertEquals("2000:116.5:39.8", call(ctx, "getGps"));
	}

	@Test
	public void boundGpsServiceGivesGpsAndNetworkFixes() {
		ServiceController<GpsService> controller = Robolectric.buildService(GpsService.class).create();
		// The service is reached the way a bound client reaches it, by casting its binder to
		// GpsBinder; the test passes a null intent.
		GpsService service = ((GpsService.GpsBinder) controller.get().onBind(null)).getService();
		fix(LocationManager.GPS_PROVIDER, 1000, 116.4, 39.9);
		fix(LocationManager.NETWORK_PROVIDER, 2000, 116.5, 39.8);
		// the service's listeners keep the fixes; the device's last fixes are not needed
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		// The GPS fix comes first and the network fix second, each in its prefixed form.
		assertEquals("g:1000:116.4:39.9/n:2000:116.5:39.8", service.getGpsData().gps);
		// destroy() runs the service's onDestroy when the test ends.
		controller.destroy();
	}
}
