package com.lorvirel.msp.common.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验: 18 characters, 17 digits and a check character computed from the weighted
 * sum of the first 17 digits (mod 11), with a valid birth date (yyyyMMdd at index 6) not in the
 * future.
 */
public class IdCardUtil {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CHARS = "10X98765432";

	/**
	 * ParseException is declared for the callers that catch it; an impossible birth date gives
	 * false.
	 */
	public static boolean checkIdNo(String idNo) throws ParseException {
		if (idNo == null || !idNo.matches("\\d{17}[0-9X]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
		}
		if (CHECK_CHARS.charAt(sum % 11) != idNo.charAt(17)) {
			return false;
		}
		return isValidBirthday(idNo.substring(6, 14));
	}

	public static boolean isValidIdNo(String idNo, Context context) throws ParseException {
		return checkIdNo(idNo);
	}

	private static boolean isValidBirthday(String birthday) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(birthday);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
