/*
 * Formats, parses and compares calendar dates with SimpleDateFormat and GregorianCalendar.
 * Formatting uses the device's default time zone, while both StringToDate parsers read text as
 * GMT+08:00 in the US locale. DaysBetween and the string forms of calFutureDate go through those
 * parsers. The month-boundary helpers first move a date to day 1 at midnight and only then shift
 * it by whole months, and calFutureDate compares year, month and day one field at a time against
 * the current date. Every call builds its own formatter, so no formatter is shared between
 * threads.
 */
package com.lorvirel.msp.common.util;

import android.annotation.SuppressLint;

import com.lorvirel.msp.common.log.LorviRelLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	public static synchronized String formatDate(Date date, String dateFormatString) {
		final SimpleDateFormat sf = new SimpleDateFormat(dateFormatString);
		return sf.format(date);
	}
	public static synchronized String formatCurrentDate(String dateFormatString) {
		final Date date=new Date(System.currentTimeMillis());
		return formatDate(date,dateFormatString);
	}
	public static synchronized String formatDate(Date date) {
		final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(date);
	}
	
	/**
	* 获得指定日期的前一个月的第一天
	* 
	* @param date
	* @return
	*/
	public static Date getFirstDayOfPreMonth(Date date){
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		// Moving to day 1 before subtracting a month keeps the result on the first of the previous
		// month even when the input falls on a day the previous month lacks, such as the 31st.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// Calendar.add rolls the year back when the month is January, giving December of the year
		// before.
		c.add(Calendar.MONTH, -1);
		Date predate = c.getTime();
		return predate;
	}

	/**
	 * 获取指定日期所在月的第一天的日期串
	 * @param date
	 * @return
	 */
	public static String getFirstDayOfNowMonth(Date date) {
		final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		Date startDate = c.getTime();
		// Formatted with a time of day, which is 00:00:00 after the fields set above.
		String strStartDate = sf.format(startDate);

		return strStartDate;
	}

	/**
	 * 获取指定日期的下个月的第一天的日期串
	 * @param date
	 * @return
	 */
	public static String getFirstDayOfNextMonth(Date date) {
		final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// Adding one month to day 1 of December yields the first of January of the next year.
		c.add(Calendar.MONTH, 1);
		Date endDate = c.getTime();
		String strEndDate = sf.format(endDate);

		return strEndDate;
	}
	
	/**
	 * 获取前两个月的第一天的时间串，需要到天
	 * 
	 * @return
	 */
	public static String getFirstDayOfTwoMonthAgo(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar date = Calendar.getInstance();                          //当前时间
		date.set(Calendar.DATE, 1);                                      //设为当前月的1号
		date.add(Calendar.MONTH, -2);                                    //当前月减2

		// Only the date part is formatted, so the time of day left over from getInstance does not
		// show.
		return sdf.format(date.getTime());
	}
	
	
	/**
	 * 获取当天时间串
	 * 
	 * @return
	 */
	public static String getFirstDayOfNowMonth(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar date = Calendar.getInstance();                          //当前时间
		// Returns today's date as yyyy-MM-dd; the day of the month is not reset to 1.
		return sdf.format(date.getTime());
	}
	
	
	/**
	 * 将yyyy-MM-dd字符串类型的日期转换为DATE类型,不可转换时，返回null
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date StringToDate(String dateString) {

		final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// With the zone fixed at GMT+08:00, the returned Date is midnight in that zone, which
		// shows as the previous day when formatted in a zone behind it.
		sf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		Date date = null;
		try {
			date = sf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			LorviRelLog.logError(e.getMessage());
		}
		// Returns null when parsing fails; the exception is logged, not rethrown.
		return date;
	}

	/**
	 * 将字符串类型的日期转换为DATE类型
	 * 
	 * @param dateString
	 * @param dateFormat
	 * @return
	 */
	public static Date StringToDate(String dateString, String dateFormat) {

		Date date;
		try {
			final SimpleDateFormat sf = new SimpleDateFormat(dateFormat,Locale.US);
			// Same zone and locale as the one-argument form, but with the caller's pattern.
			sf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			date = sf.parse(dateString);
		} catch (ParseException e) {
			date = null;
			LorviRelLog.logError(e.getMessage());
		}
		return date;
	}

	/**
	 * 返回两个时间之间的天数
	 * 
	 * @param strDate1
	 *            yyyy-MM-dd
	 * @param strDate2
	 *            yyyy-MM-dd
	 * @return
	 */
	public static int DaysBetween(String strDate1, String strDate2) {
		// Both strings are parsed in the same fixed zone, so for valid yyyy-MM-dd input the
		// difference below is a whole number of days.
		Date date1 = StringToDate(strDate1);
		Date date2 = StringToDate(strDate2);
		return DaysBetween(date1, date2);
	}

	/**
	 * 返回两个时间之间的天数
	 * 
	 * @param date1
	 *            日期1
	 * @param date2
	 *            日期2
	 * @return
	 */
	public static int DaysBetween(Date date1, Date date2) {

		Calendar c = new GregorianCalendar();
		c.setTime(date1);
		long time1 = c.getTimeInMillis();
		c.setTime(date2);
		long time2 = c.getTimeInMillis();
		// The millisecond difference is divided by 86,400,000 and truncated toward zero: a second
		// date earlier than the first gives a negative count, and dates 36 hours apart give 1.
		long long_days = (time2 - time1) / (24 * 60 * 60 * 1000);
		int between_days = (int) long_days;
		return between_days;
	}

	/**
	 * <p>
	 * 判断是否是未来日期,参数为日期的年，月(0-11)，日
	 * </p>
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return true 为未来时间 false 为非未来时间
	 */
	public static boolean calFutureDate(int year, int month, int day) {
		boolean isFutureDate = false;
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH);
		int curDay = c.get(Calendar.DATE);

		// The three tests run in order and only ever set the flag to true: a later year, or the
		// same year with a later month, or the same year and month with a later day. Today itself
		// is not in the future.
		if (year > curYear) {
			isFutureDate = true;
		}
		if (curYear == year) {
			if (month > curMonth) {
				isFutureDate = true;
			}
		}
		if (curYear == year && curMonth == month) {
			if (day > curDay) {
				isFutureDate = true;
			}
		}
		return isFutureDate;
	}

	/**
	 * <p>
	 * 判断是否是未来日期
	 * </p>
	 * @param date
	 *            日期格式 yyyy-MM-dd
	 * @return
	 */
	public static boolean calFutureDate2(String date) {
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(5, 7));
		int day = Integer.parseInt(date.substring(8, 10));
		// The month in the string runs from 1 to 12, so one is subtracted to match the 0-based
		// month expected above. Characters 0-3, 5-6 and 8-9 are read, which assumes separators at
		// positions 4 and 7.
		return calFutureDate(year, month - 1, day);
	}

	/**
	 * 判断是否是未来日期
	 * 
	 * @param dateString
	 * @return
	 */
	public static boolean calFutureDate(String dateString) {
		// A null pattern selects the one-argument yyyy-MM-dd parser.
		return calFutureDate(dateString, null);
	}

	/**
	 * 判断是否是未来日期
	 * 
	 * @param dateString
	 * @param dateFormat
	 *            日期格式 如 "yyyy-MM-dd" 或 "yyyyMMdd"
	 * @return
	 */
	public static boolean calFutureDate(String dateString, String dateFormat) {
		boolean isFutureDate = false;
		try {
			Calendar c = Calendar.getInstance();
			int curYear = c.get(Calendar.YEAR);
			int curMonth = c.get(Calendar.MONTH);
			// The current fields come from the default zone, while the parsed date's fields are
			// read in GMT+08:00 below.
			int curDay = c.get(Calendar.DATE);
			int year, month, day;

			Date compareDate = null;
			if (dateFormat != null) {
				compareDate = StringToDate(dateString, dateFormat);
			} else {
				compareDate = StringToDate(dateString);
			}
			// A string that fails to parse leaves the flag false, so bad input counts as not in
			// the future.
			if (compareDate != null) {
				// The date parts are read in GMT+08:00, the zone the string was parsed in. The
				// month is 0-based.
				Calendar cc = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
				cc.setTime(compareDate);
				year = cc.get(Calendar.YEAR);
				month = cc.get(Calendar.MONTH);// 月份从0开始计算
				day = cc.get(Calendar.DATE);

				if (year > curYear) {
					isFutureDate = true;
				}
				if (curYear == year) {
					if (month > curMonth) {
						isFutureDate = true;
					}
				}
				if (curYear == year && curMonth == month) {
					if (day > curDay) {
						isFutureDate = true;
					}
				}
			}

		} catch (Exception e) {
			// Any exception thrown while parsing or comparing is swallowed and gives false.
			e.printStackTrace();
			isFutureDate = false;
		}
		return isFutureDate;
	}

	/**
	 * 格式化(yyyyMMdd)时间为(yyyy-MM-dd)时间，
	 * 
	 * @param dateString
	 *            yyyyMMdd格式时间字符串，null或字符串长度不为8，返回null
	 * @return
	 */
	public static String formatDateString2(String dateString) {
		String returnDate = null;
		// Only the length is checked; the characters are not validated, so any eight characters
		// are split 4-2-2 with dashes between the parts.
		if (dateString != null && dateString.length() == 8) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(dateString.substring(0, 4)).append("-");
			stringBuffer.append(dateString.substring(4, 6)).append("-");
			stringBuffer.append(dateString.substring(6));
			returnDate = stringBuffer.toString();
		}
		return returnDate;
	}
}
