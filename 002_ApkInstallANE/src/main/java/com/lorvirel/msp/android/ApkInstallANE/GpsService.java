/*
 * Runs a bound service that listens to both the network and GPS location providers and keeps the
 * latest fix from each in its own atomic reference. Each listener writes a fix as a one-letter
 * source prefix followed by fix time, longitude and latitude, stamped with the time it was
 * received. getGpsData joins the two sources into one string, falling back to the location
 * manager's last known location for any source that has not reported yet. onCreate starts a
 * polling thread and registers the listeners, and onDestroy removes them and raises the stop flag
 * the thread checks.
 */
package com.lorvirel.msp.android.ApkInstallANE;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class GpsService extends Service implements Runnable {
	
	@Override
	public IBinder onBind(Intent intent) {
		// Bound clients get the same binder instance each time and reach the service through its
		// getService method.
		return gpsBinder;
	}
	
	private GpsBinder gpsBinder = new GpsBinder();
	
	/**
	 * Lets a client bound in the same process get the service object directly and call getGpsData
	 * on it.
	 */
	public class GpsBinder extends Binder {
		public GpsService getService() {
			return GpsService.this;
		}
	}
	
	@Override
	public void onCreate(){
		String aa= locationProviderString;
		String bb= Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if( aa.equals(bb) ){
		}
		
		// The flag is cleared before the thread starts so that the loop in run does not exit on
		// its first check.
		stop = false;
		thread = new Thread(this);
		thread.start();
		
		// requestLocationUpdates without a Looper argument delivers callbacks on the calling
		// thread's looper, here the thread running onCreate; without location permission these
		// calls throw SecurityException.
		LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,         // provider
				10,              // minTime (ms)
				1,                // minDistance (meters)
				networkLocationListener); // listener
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,         // provider
				10,              // minTime (ms)
				1,                // minDistance (meters)
				gpsLocationListener); 
		
	}
	
	@Override
	public void onDestroy(){
		
		LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(gpsLocationListener); // listener
		locationManager.removeUpdates(networkLocationListener);// listener
		stop = true;
		// Dropping the reference does not end the thread; it ends only when the loop next reads
		// the stop flag, at most about five seconds later.
		thread = null;
	}
	
	Thread thread = null;
	/**
	 * volatile so the write from onDestroy is seen by the worker thread running run.
	 */
	volatile boolean stop = false;
	
	@Override
	public void run() { 
		
		// Each pass reads the allowed-providers setting and then sleeps five seconds, until stop
		// becomes true.
		while(stop==false){
			String aa= locationProviderString;
			String bb= Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			if( aa.equals(bb) ){
			}
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				// An interrupt is only printed and the loop continues, so the stop flag is the
				// only way out.
				e.printStackTrace();
			}
		}
		
		
	}
	
	// Latest fixes reported by the GPS and network providers
	AtomicReference<GpsData> gpsData = new AtomicReference<GpsData>();
	/**
	 * Listeners replace these references with a fully built GpsData, so a reader sees either the
	 * previous fix or the new one whole.
	 */
	AtomicReference<GpsData> networkData = new AtomicReference<GpsData>();
	
	
	/**
	 * Comma-joined network and GPS provider names, compared with the system's allowed-providers
	 * setting.
	 */
	String locationProviderString = LocationManager.NETWORK_PROVIDER+","+LocationManager.GPS_PROVIDER ;
	final LocationListener networkLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if(location!=null) Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$networkLocationListener",location.toString());
			else Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$networkLocationListener","null");
			if (location!=null) {
				GpsData data = new GpsData();
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				// Longitude comes before latitude: a fix at time 1000 with longitude 13.4 and
				// latitude 52.5 becomes "n:1000:13.4:52.5".
				data.gps= "n:"+location.getTime() + ":" + lng + ":" + lat;
				// Receipt time on this device, not the fix time, which is already inside the
				// string.
				data.time = new Date();
				networkData.set(data);
			}
			
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			String aa= locationProviderString;
			String bb= Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			if( aa.equals(bb) ){
			}
		}
		
		@Override
		public void onProviderEnabled(String provider) {}
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};
	
	final LocationListener gpsLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if(location!=null) Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$gpsLocationListener",location.toString());
			else Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$gpsLocationListener","null");
			if (location!=null) {
				GpsData data = new GpsData();
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				// Same layout as the network listener but with the "g:" prefix, e.g.
				// "g:1000:13.4:52.5".
				data.gps= "g:"+location.getTime() + ":" + lng + ":" + lat;
				data.time = new Date();
				gpsData.set(data);
			}
			
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			String aa= locationProviderString;
			String bb= Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			if( aa.equals(bb) ){
			}
		}
		
		@Override
		public void onProviderEnabled(String provider) {}
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};
	
	
	/**
	 * Builds the GPS part first and the network part second, each taken from the cached listener
	 * fix or else from the last known location, which is used for this call only and not stored.
	 * With both present the result is "g:...:...:.../n:...:...:..."; with only one it has no
	 * slash; with neither it is an empty string.
	 */
	public GpsData getGpsData(){
		GpsData gdata = gpsData.get();
		GpsData ndata = networkData.get();
		
		StringBuffer buffer = new StringBuffer();
		if(gdata!=null)
		{
			Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData","gdata!=null");
			buffer.append(gdata.gps);
		}
		else { 
			Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData","gdata==null");
			String aa= locationProviderString;
			String bb= Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			if( aa.equals(bb) ){
			}
			
			LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
			// Returns null when the GPS provider has never produced a fix, leaving the GPS part
			// empty.
			Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if ( location!=null) {
				Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData|GPS_PROVIDER|getLastKnownLocation","location!=null");
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				buffer.append("g:"+location.getTime() + ":" + lng + ":" + lat);
			}
			else Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData|GPS_PROVIDER|getLastKnownLocation","location==null");
		}
		
		
		
		if (ndata!=null) 
		{
			Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData","ndata!=null");
			// A separator is added only when a GPS part was written, so a network-only result has
			// no leading slash.
			if( buffer.length()>0 ){
				buffer.append("/");
			}
			buffer.append(ndata.gps);
		}
		else { 
			Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData","ndata==null");
			String aa= locationProviderString;
			String bb= Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			if( aa.equals(bb) ){
			}
			
			LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
			Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if ( location!=null) {
				Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData|NETWORK_PROVIDER|getLastKnownLocation","location!=null");
				// Same separator rule as the cached network branch.
				if( buffer.length()>0 ){
					buffer.append("/");
				}
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				buffer.append("n:"+location.getTime() + ":" + lng + ":" + lat);
			}
			else Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$getGpsData|NETWORK_PROVIDER|getLastKnownLocation","location==null");
		}
		
		GpsData data = new GpsData();
		data.gps = buffer.toString();
		// Time of this call, not of either fix.
		data.time = new Date();
		return data;
	}
	
}
