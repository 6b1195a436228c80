/*
 * Static string helpers: substring extraction around separators, case and counting utilities,
 * regex checks, Gson conversion and date comparison. The substring family treats null and "" alike
 * through isEmpty and returns such input unchanged. When the separator is missing, each substring
 * method returns either the whole input or "", depending on the method. The date helpers parse
 * with fixed patterns and answer false when parsing fails.
 */
package com.selrevik.robot.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
	private static final String EMPTY = "";

	// Empty checks
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// Substring between
	public static String substringBetween(String str, String open, String close) {
		// Example: ("a[b]c", "[", "]") gives "b". If open is absent, the first step yields "" and
		// so does the result, while a missing close keeps everything after open.
		return substringBefore(substringAfter(str, open), close);
	}

	// Substring after
	public static String substringAfter(String str, String separator) {
		if (isEmpty(str)) {
			return str;
		}
		// An empty separator means nothing comes after it, so the result is "" rather than str.
		if (isEmpty(separator)) {
			return EMPTY;
		}
		int pos = str.indexOf(separator);
		if (pos == -1) {
			return EMPTY;
		}
		return str.substring(pos + separator.length());
	}

	// Substring before
	public static String substringBefore(String str, String separator) {
		// Unlike substringAfter, a missing or empty separator returns the whole input.
		if (isEmpty(str) || isEmpty(separator)) {
			return str;
		}
		int pos = str.indexOf(separator);
		if (pos == -1) {
			return str;
		}
		return str.substring(0, pos);
	}

	// Substring before last
	public static String substringBeforeLast(String str, String separator) {
		if (isEmpty(str) || isEmpty(separator)) {
			return str;
		}
		int pos = str.lastIndexOf(separator);
		if (pos == -1) {
			return str;
		}
		return str.substring(0, pos);
	}

	// Substring after last
	public static String substringAfterLast(String str, String separator) {
		if (isEmpty(str)) {
			return str;
		}
		if (isEmpty(separator)) {
			return EMPTY;
		}
		int pos = str.lastIndexOf(separator);
		// A separator at the very end leaves nothing after it: ("a.b.", ".") gives "", while
		// ("a.b.c", ".") gives "c".
		if (pos == -1 || pos == (str.length() - separator.length())) {
			return EMPTY;
		}
		return str.substring(pos + separator.length());
	}

	// Capitalise
	public static String capitalize(String str) {
		// The first character acts as a replaceFirst pattern. For a letter its first match is at
		// index 0, so "abc" becomes "Abc" in the default locale.
		return str.replaceFirst(str.substring(0, 1), str.substring(0, 1)
				.toUpperCase(Locale.getDefault()));
	}

	// Uncapitalise
	public static String uncapitalize(String str) {
		return str.replaceFirst(str.substring(0, 1), str.substring(0, 1)
				.toLowerCase(Locale.getDefault()));
	}

	// Count matches
	public static int countOccurrences(String str, String sub) {
		int count = 0, pos = 0;

		// Counts non-overlapping matches by cutting off each one in turn: ("aaaa", "aa") gives 2.
		while ((pos = str.indexOf(sub)) != -1) {
			++count;
			str = str.substring(pos + sub.length());
		}

		return count;
	}

	public static boolean isChinese(String chinese) {
		// The whole string must be one or more characters from U+4E00 to U+9FA5, so an empty
		// string gives false.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
		Matcher matcher = p.matcher(chinese);
		return matcher.matches();
	}

	public static boolean matchesPattern(String str, String pattern) {
		// An empty pattern accepts anything, even null. Otherwise the whole string must match the
		// pattern.
		if (isEmpty(pattern)) {
			return true;
		}
		if (isEmpty(str)) {
			return false;
		}
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static Object fromJson(String json, Class<?> clazz) {
		// null or "" returns null without calling Gson.
		if (TextUtils.isEmpty(json)) {
			return null;
		} else {
			Gson gson = new Gson();
			return gson.fromJson(json, clazz);
		}
	}

	public static <T> Object fromJsonType(String json,
			com.google.gson.reflect.TypeToken<T> typeToken) {
		Gson gson = new Gson();
		return gson.fromJson(json, typeToken.getType());
	}

	public static String toJson(Object obj) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Only fields marked with Gson's @Expose are serialized, and unannotated fields are left
		// out.
		Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
		return gson.toJson(obj);
	}

	public static String getToday() {
		// Returns the current date as yyyy-MM-dd in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		return sdf.format(cal.getTime());
	}

	public static boolean isDateTimeAfter(String date1, String date2) {
		boolean result = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date firstDate = sdf.parse(date1);
			Calendar firstCal = Calendar.getInstance();
			firstCal.setTime(firstDate);
			Date secondDate = sdf.parse(date2);
			Calendar secondCal = Calendar.getInstance();
			secondCal.setTime(secondDate);

			// Strictly later: equal times give false, as does any parse failure.
			result = firstCal.after(secondCal);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isDateAfter(String date1, String date2) {
		boolean result = false;
		// Parses only the day part, so two values on the same day give false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date firstDate = sdf.parse(date1);
			Calendar firstCal = Calendar.getInstance();
			firstCal.setTime(firstDate);
			Date secondDate = sdf.parse(date2);
			Calendar secondCal = Calendar.getInstance();
			secondCal.setTime(secondDate);
			
			result = firstCal.after(secondCal);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
