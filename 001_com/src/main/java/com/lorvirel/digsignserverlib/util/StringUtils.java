package com.lorvirel.digsignserverlib.util;

/**
 * Function: 字符串工具类
 */

public class StringUtils {

    /**
     * 判断字符串是空值的情况
     * @param string  字符串
     */
    public static boolean isEmpty(String string) {
	// Only null and zero length count; a string of spaces is not empty.
	return (string == null || string.length() == 0);
    }

}
