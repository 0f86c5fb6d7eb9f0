/*
 * Holds one location string together with the time it was recorded.
 */
package com.lorvirel.msp.android.ApkInstallANE;

import java.util.Date;

public class GpsData
{
	public String gps;
	public Date time;
}
