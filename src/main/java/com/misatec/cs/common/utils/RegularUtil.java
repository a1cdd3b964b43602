/*
 * Validates typed mobile phone numbers against a fixed pattern.
 */
package com.misatec.cs.common.utils;

import java.util.regex.Pattern;

/**
 * Checks of typed text.
 */
public class RegularUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * A mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isMobileNum(String mobile) {
		// Null gives false, and the whole text must match, so "13812345678" passes and
		// "12812345678" fails on its second digit.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
