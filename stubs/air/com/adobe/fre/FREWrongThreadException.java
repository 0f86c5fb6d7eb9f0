// Stands in for the Adobe AIR runtime's extension API (the runtime is not rebuilt).
package com.adobe.fre;

/** Thrown when an FREObject is used off the thread the runtime called the function on. */
public class FREWrongThreadException extends Exception {
}
