/*
 * Formats and parses dates with a new SimpleDateFormat on each call, then compares epoch times
 * against local midnight taken from Calendar or against the current clock. getDayDiff and isToday
 * build on getTodayStart, while the WithinOne checks measure only the time elapsed since the given
 * instant.
 */
package com.dorvimex.yueding.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day/hour comparisons; times are milliseconds since the epoch, local time zone.
 */
public class TimeUtils {

	private static final long HOUR = 3600000L;
	private static final long DAY = 24 * HOUR;

	public static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}

	/**
	 * Null when text does not match pattern.
	 */
	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static long getTodayStart() {
		// Takes the current moment and clears the time-of-day fields, which gives midnight at the
		// start of today in the default time zone.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Whole calendar days from time's day to today: 0 for today, 1 for yesterday.
	 */
	public static int getDayDiff(long time) {
		long todayStart = getTodayStart();
		if (time >= todayStart) {
			return 0;
		}
		// Subtracting 1 before dividing puts a time exactly at a midnight into the day that starts
		// there: 1 ms before today's midnight gives 0 / DAY + 1 = 1, exactly 24 h before gives
		// (DAY - 1) / DAY + 1 = 1, and 1 ms earlier than that gives 2.
		return (int) ((todayStart - time - 1) / DAY) + 1;
	}

	public static boolean isToday(long time) {
		return time >= getTodayStart() && time < getTodayStart() + DAY;
	}

	public static boolean isThisYear(long time) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		c.setTimeInMillis(time);
		return c.get(Calendar.YEAR) == year;
	}

	public static boolean isWithinOneHour(long time) {
		// A time in the future gives a negative difference and so also counts as within the hour;
		// the same holds for isWithinOneDay.
		return System.currentTimeMillis() - time < HOUR;
	}

	public static boolean isWithinOneDay(long time) {
		return System.currentTimeMillis() - time < DAY;
	}
}
