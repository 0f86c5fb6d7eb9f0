// Stands in for the Adobe AIR runtime's extension API (the runtime is not rebuilt).
package com.adobe.fre;

/** The class the runtime loads for an extension; it hands out contexts. */
public interface FREExtension {
	FREContext createContext(String type);

	void initialize();

	void dispose();
}
