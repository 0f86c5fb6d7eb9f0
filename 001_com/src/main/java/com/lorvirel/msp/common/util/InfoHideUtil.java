/*
 * Masks a mobile number by keeping its first three and last four characters and replacing the
 * middle four with asterisks.
 */
package com.lorvirel.msp.common.util;

/**
 * 个人信息隐藏处理工具类
 */
public class InfoHideUtil {

    /**
     * 隐藏手机号中间4位
     *
     * @param mobileNo
     *            手机号码（在输入为null，或者字符串长度!=11，返回null）
     * @return 格式化后的手机号
     */
	public static String mobileNoHide(String mobileNo) {
        String hideNo = null;
        // Any input that is null or not exactly 11 characters gives null, and the characters are
        // not checked to be digits.
        if (mobileNo != null && mobileNo.length() == 11) {
            hideNo = mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, 11);
        }
        return hideNo;
	}
}
