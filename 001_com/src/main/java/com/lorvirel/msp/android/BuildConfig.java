package com.lorvirel.msp.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
