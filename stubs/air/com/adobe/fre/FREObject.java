// Stands in for the Adobe AIR runtime's extension API (the runtime is not rebuilt).
package com.adobe.fre;

/** A value passed between the host and a native function; here only strings. */
public class FREObject {

	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() {
		return value;
	}
}
