/*
 * Declares an empty public class with no fields or methods.
 */
package com.valtato.digsignclient;

public class InJavaScript {
}
