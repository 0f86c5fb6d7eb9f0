package com.lorvirel.msp.common.http;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Vector;

import org.apache.http.client.methods.HttpPost;

public class CookieUtil {
	
	/**
	 * Shared static state; null until something assigns it, and every helper treats null as no
	 * cookies.
	 */
	public static Vector<String> cookies = null;

	/**
	 * startSync must run after createInstance, because getInstance needs an existing instance.
	 */
	public static void clearWebViewCookie(Context context) {
		// Synchronizing the CookieSyncManager ensures that data is flushed from
		// memory to data structures on the app's private storage
		// region.
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().startSync();

		// The CookieSyncManager has a corresponding singleton class that manages
		// cookies
		CookieManager.getInstance().removeSessionCookie();
	}
	
	public static void clearCookie() {
		if(cookies != null) {
			// Empties the existing vector but keeps it non-null.
			cookies.removeAllElements();
		}
	}
	
	public static void setHttpPostCookie(HttpPost request) 
	{
		if(cookies != null) {
			StringBuilder value = new StringBuilder();
			for(int i = 0; i < cookies.size(); i ++) {
				// 设置Cookie
				if(i > 0) value.append("; ");
				value.append(cookies.elementAt(i));
			}
			if(cookies.size() > 0) request.setHeader("Cookie", value.toString());
		}
	}
	
	public static void getHttpPostCookie(HttpPost post) {
		if(cookies != null) {
			StringBuilder value = new StringBuilder();
			for(int i = 0; i < cookies.size(); i ++) {
				// 设置Cookie
				if(i > 0) value.append("; ");
				value.append(cookies.elementAt(i));
			}
			if(cookies.size() > 0) post.setHeader("Cookie", value.toString());
		}
	}
	
	
}
