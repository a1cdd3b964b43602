/*
 * Converts between Timestamps and display texts, using patterns built per call in Locale.US. Every
 * text reader goes through getTimestampFromString or parse. Every writer goes through format,
 * which gives "" for a null date.
 */
package com.misatec.cs.common.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as Timestamps and as the texts the screens show.
 */
public class DateTimeUtil {

	private static final String DATE = "yyyy-MM-dd";
	private static final String MINUTE = "yyyy-MM-dd HH:mm";

	public static Timestamp getCurrentTime() {
		return new Timestamp(System.currentTimeMillis());
	}

	public static Timestamp getTimeFromDate(Date date) {
		return new Timestamp(date.getTime());
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss[.fraction]" (as Timestamp.toString() gives; also ISO text with a
	 * "T" between date and time, where a zone at the end is dropped), "yyyy-MM-dd HH:mm" or
	 * "yyyy-MM-dd". Null when the text is none of these.
	 */
	public static Timestamp getTimestampFromString(String time) {
		if (time == null) {
			return null;
		}
		String text = time.trim();
		// Index 10 is just after "yyyy-MM-dd". Example: "yyyy-MM-ddTHH:mm:ss+08:00" becomes
		// "yyyy-MM-dd HH:mm:ss" and is then read as local time.
		if (text.length() > 10 && text.charAt(10) == 'T') {
			text = text.replace('T', ' ').replaceFirst("(Z|[+-]\\d{2}:?\\d{2})$", "");
		}
		try {
			return Timestamp.valueOf(text);
		} catch (IllegalArgumentException e) {
			// not "yyyy-MM-dd HH:mm:ss[.f]": try the shorter forms
		}
		// The minute form is tried before the day form because SimpleDateFormat stops at the end
		// of its pattern. The day form alone would accept "yyyy-MM-dd HH:mm" text and drop the
		// time.
		Date date = parse(MINUTE, text);
		if (date == null) {
			date = parse(DATE, text);
		}
		return date == null ? null : new Timestamp(date.getTime());
	}

	/**
	 * As getTimestampFromString.
	 */
	public static Timestamp getTimeFromString(String time) {
		return getTimestampFromString(time);
	}

	/**
	 * The start of the day given as "yyyy-MM-dd" (anything after the date is ignored). Null when
	 * the text does not start with a date.
	 */
	public static Timestamp getSimpleTimestampFromString(String date) {
		// The same prefix parsing is why any time after the date is ignored.
		Date day = date == null ? null : parse(DATE, date.trim());
		return day == null ? null : new Timestamp(day.getTime());
	}

	/**
	 * Today as "yyyy-MM-dd".
	 */
	public static String getSimpleTimeString() {
		return format(DATE, new Date());
	}

	public static String getSimpleTimeStringFmtByYYYY_MM_DD(Timestamp time) {
		return format(DATE, time);
	}

	/**
	 * "MM-dd HH:mm", 11 characters; "" for null.
	 */
	public static String getTimeStrForElevenLen(Timestamp time) {
		return format("MM-dd HH:mm", time);
	}

	/**
	 * As getTimeStrForElevenLen(Timestamp) for a text getTimestampFromString reads; other text is
	 * returned as it is.
	 */
	public static String getTimeStrForElevenLen(String time) {
		Timestamp timestamp = getTimestampFromString(time);
		// A null text gives "" rather than null.
		return timestamp == null ? (time == null ? "" : time) : getTimeStrForElevenLen(timestamp);
	}

	/**
	 * "HH:mm"; "" for null.
	 */
	public static String getHMFromTime(Timestamp time) {
		return format("HH:mm", time);
	}

	public static String getHMFromTime(String time) {
		// Null or unreadable text gives "".
		return getHMFromTime(getTimestampFromString(time));
	}

	/**
	 * The day of the month, "dd", of a date text; the text itself when it is not a date.
	 */
	public static String getDayFromDateString(String date) {
		Date day = date == null ? null : parse(DATE, date.trim());
		return day == null ? (date == null ? "" : date) : format("dd", day);
	}

	public static String getDayFromDateString(Timestamp date) {
		return format("dd", date);
	}

	/**
	 * The day as the number yyyyMMdd, e.g. 20150618.
	 */
	public static int getTimeInt(Timestamp time) {
		// A null time makes format return "", which Integer.parseInt rejects with
		// NumberFormatException.
		return Integer.parseInt(format("yyyyMMdd", time));
	}

	private static String format(String pattern, Date date) {
		// A new SimpleDateFormat per call, since one shared instance is not safe across threads;
		// Locale.US keeps the digits ASCII.
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	private static Date parse(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(text);
		} catch (ParseException e) {
			// Unparseable text gives null instead of an exception, letting callers fall through to
			// the next form.
			return null;
		}
	}
}
