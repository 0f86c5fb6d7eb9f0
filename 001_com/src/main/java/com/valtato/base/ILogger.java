package com.valtato.base;

import com.lorvirel.msp.common.log.LorviRelLog;

/**
 * Debug log of the e-signature library, written through the app's log.
 */
public class ILogger {

	private static final ILogger instance = new ILogger();

	public static ILogger getInstance() {
		return instance;
	}

	public void debug(String msg) {
		LorviRelLog.logInfo(msg);
	}
}
