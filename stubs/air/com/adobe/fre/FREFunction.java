// Stands in for the Adobe AIR runtime's extension API (the runtime is not rebuilt).
package com.adobe.fre;

/** A native function the runtime calls by name on a context. */
public interface FREFunction {
	FREObject call(FREContext ctx, FREObject[] args);
}
