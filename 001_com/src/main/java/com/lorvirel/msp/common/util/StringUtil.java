package com.lorvirel.msp.common.util;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 去除所有空白字符 (not only at the ends); null stays null.
	 */
	public static String trimAll(String str) {
		if (str == null) {
			return null;
		}
		return str.replaceAll("\\s", "");
	}
}
