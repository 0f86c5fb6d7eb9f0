// Stands in for the Adobe AIR runtime's extension API (the runtime is not rebuilt).
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/** An extension context: the functions it offers by name, and the host's activity. */
public abstract class FREContext {

	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host hands the context its activity, as the runtime does before calling functions. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
