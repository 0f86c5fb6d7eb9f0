/*
 * Empty class outside the MobileSignEvent hierarchy, so it has no type code.
 */
package com.lorvirel.msp.mobilesign.event;

public class RelateAAndCEvent {
}
