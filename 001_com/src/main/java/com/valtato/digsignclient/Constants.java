/*
 * Holds an intent extra key and a request code for the sign screen.
 */
package com.valtato.digsignclient;

public class Constants {
	public static final String EXTRA_SIGN_IMG_PATH="extra_sign_img_path";
	public static final int RETURN_SIGN_REQUEST_CODE=100;
}
