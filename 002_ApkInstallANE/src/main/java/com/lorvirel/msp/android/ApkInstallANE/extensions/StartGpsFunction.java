/*
 * Native-extension function that registers the network listener GetGpsFuncton reads, replacing any
 * earlier one, and returns null.
 */
package com.lorvirel.msp.android.ApkInstallANE.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StartGpsFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] arg1) {
		GetGpsFuncton.startGps(ctx);
		return null;
	}
}
