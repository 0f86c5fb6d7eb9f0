/*
 * Provides an Adobe AIR native-extension function that returns the device position as a
 * "time:longitude:latitude" string. startGps registers one static network-provider listener that
 * caches each new fix, and stopGps unregisters it. call compares that cached fix with the location
 * manager's last known network location and returns the newer of the two, or an empty string when
 * neither exists. The cache and listener are static, so every context shares them, and the cache
 * only fills after startGps has run.
 */
package com.lorvirel.msp.android.ApkInstallANE.extensions;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.lorvirel.msp.android.ApkInstallANE.GpsData;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class GetGpsFuncton implements FREFunction {
	
	 /**
	  * Shared by every instance and context; the stored time is the fix time so that call can
	  * compare it with the last known location.
	  */
	 static AtomicReference<GpsData> gpsData = new AtomicReference<GpsData>();
	 
	 /**
	  * Removes the listener that startGps registered, if any.
	  */
	 public static void stopGps(final FREContext ctx){
		 // The null check makes stopGps do nothing before startGps or after an earlier stop.
		 if (networkLocationListener != null) {
			 ((LocationManager) ctx.getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(networkLocationListener);
			 networkLocationListener = null;
		 }
	 }

	 /**
	  * Every call removes the previous listener, then creates and registers a new one and overwrites the static field.
	  */
	 static void startGps(final FREContext ctx ){	 
		 stopGps(ctx);
		 networkLocationListener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					if(location!=null) Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$networkLocationListener",location.toString());
					else Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$networkLocationListener","null");
					if (location!=null) {
						GpsData data = new GpsData();
						double lat = location.getLatitude();
						double lng = location.getLongitude();
						
						// No source prefix: time 1000, longitude 13.4, latitude 52.5 gives
						// "1000:13.4:52.5".
						data.gps=location.getTime() + ":" + lng + ":" + lat;
						// Uses the fix's own time rather than receipt time, which is what call
						// compares against.
						data.time=new Date(location.getTime());
				        gpsData.set(data);
					}
				}
				@Override
				public void onProviderDisabled(String provider) {
					Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onProviderDisabled","");
				}
				
				@Override
				public void onProviderEnabled(String provider) {
					Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onProviderEnabled","");
				}
				
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onStatusChanged","");
				}
			};
			LocationManager locationManager = (LocationManager) ctx.getActivity().getSystemService(Context.LOCATION_SERVICE);
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,         // provider
					1,              // minTime (ms)
					1,                // minDistance (meters)
					networkLocationListener); // listener

	 }
	
	/**
	 * Null until startGps runs and reset to null by stopGps.
	 */
	static LocationListener networkLocationListener = null;
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] arg1) {
		try {
			
			LocationManager locationManager = (LocationManager) ctx.getActivity().getSystemService(Context.LOCATION_SERVICE);
			Location location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location!=null) {
				Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onStatusChanged","getLastKnownLocation!=null");
                GpsData d = gpsData.get();
                
                // The comparison is strict: cached fix at 2000 and last known at 1500 returns the
                // cached string, while equal times of 2000 fall through and return the last known
                // location instead. d.time is never null here because the listener always sets it.
                if( d!=null && d.time.getTime() > location.getTime() )
                {
                	Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onStatusChanged","time.getTime()>location.getTime()");
                	FREObject freObject = FREObject.newObject(d.gps);
                	return freObject;
                }else{
                	Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onStatusChanged","false=time.getTime()>location.getTime()");
                	double lat = location.getLatitude();
                	double lng= location.getLongitude();
                	// Formatted the same way as the listener's string, so callers get one format
                	// from either branch.
                	FREObject freObject = FREObject.newObject(location.getTime()+ ":"+lng+":"+lat);
                	return freObject;
                }
                
			}else{
				Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onStatusChanged","getLastKnownLocation==null");
				// With no last known location the cached fix is returned whatever its age.
				GpsData d = gpsData.get();
                if( d!=null ){
                	Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onStatusChanged","GpsData!=null");
                	FREObject freObject = FREObject.newObject(d.gps);
                	
                	return freObject;
                }else{
                	Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$onStatusChanged","GpsData==null");
                	// Empty string when neither source has a position.
                	FREObject freObject = FREObject.newObject("");
                	return freObject;
                }
                
			}
		} catch (FREWrongThreadException e) {
			// Rethrown unchecked, so it reaches the caller instead of returning a value.
			throw new RuntimeException(e);
		}
	}
}
