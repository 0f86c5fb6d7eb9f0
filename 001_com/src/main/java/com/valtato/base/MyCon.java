package com.valtato.base;

import android.content.Context;

import java.util.HashMap;

/**
 * Key/value store shared by the whole process: the callers put the p_* values of a signing here
 * and the signing screens read them back. A null value removes the key.
 */
public class MyCon {

	private static MyCon instance;

	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public static synchronized MyCon get(Context ctx) {
		if (instance == null) {
			instance = new MyCon();
		}
		return instance;
	}

	public synchronized void put(String key, String value) {
		putValue(key, value);
	}

	public synchronized void put(String key, byte[] value) {
		putValue(key, value);
	}

	private void putValue(String key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public synchronized String getAsString(String key) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : null;
	}

	public synchronized byte[] getAsBinary(String key) {
		Object value = values.get(key);
		return value instanceof byte[] ? (byte[]) value : null;
	}
}
