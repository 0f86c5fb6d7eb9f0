/*
 * Entry point the AIR host loads. Each createContext call returns a new context whose function map
 * offers startGps and getGps; disposing that context passes it to GetGpsFuncton.stopGps. The
 * extension's own initialize and dispose do nothing.
 */
package com.lorvirel.msp.android.ApkInstallANE;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.lorvirel.msp.android.ApkInstallANE.extensions.GetGpsFuncton;
import com.lorvirel.msp.android.ApkInstallANE.extensions.StartGpsFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The class the AIR runtime loads (the extension's initializer). Its context offers "startGps"
 * and "getGps".
 */
public class GpsExtension implements FREExtension {

	@Override
	public FREContext createContext(String type) {
		// The type argument is not read, so every type gets the same functions.
		return new FREContext() {
			@Override
			public Map<String, FREFunction> getFunctions() {
				// A new map and new function objects are built on every getFunctions call.
				Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
				functions.put("startGps", new StartGpsFunction());
				functions.put("getGps", new GetGpsFuncton());
				return functions;
			}

			@Override
			public void dispose() {
				GetGpsFuncton.stopGps(this);
			}
		};
	}

	@Override
	public void initialize() {}

	@Override
	public void dispose() {}
}
