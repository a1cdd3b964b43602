/*
 * Rounds, formats, parses and range-checks money and quantity values; every formatter and the
 * parser first pass the value through getNum, so all outputs share the same half-up rounding to
 * two decimals.
 */
package com.misatec.cs.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money and quantity numbers: two decimal places, rounded half up.
 */
public class NumUtil {

	/** The largest price or amount accepted. */
	private static final double MAX_PRICE = 99999999.99;
	/** The largest stock quantity accepted. */
	private static final double MAX_AMOUNT = 9999999.99;

	/**
	 * The number rounded to two decimals (NaN and infinities as they are).
	 */
	public static double getNum(double num) {
		if (Double.isNaN(num) || Double.isInfinite(num)) {
			return num;
		}
		// Going through Double.toString makes BigDecimal round the short decimal form: 2.675
		// becomes 2.68, whereas new BigDecimal(2.675) holds 2.67499… and would round to 2.67.
		return new BigDecimal(Double.toString(num)).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * For display: at most two decimals and no trailing zeros, e.g. 3 gives "3", 7.5 gives "7.5",
	 * 2.345 gives "2.35".
	 */
	public static String getNumString(double num) {
		DecimalFormat format = new DecimalFormat("0.##");
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(getNum(num));
	}

	/**
	 * Always two decimals, e.g. 3 gives "3.00".
	 */
	public static String getDecimal(double num) {
		DecimalFormat format = new DecimalFormat("0.00");
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(getNum(num));
	}

	/**
	 * A typed number (thousands commas allowed), rounded to two decimals. Throws
	 * NumberFormatException for text that is not a number.
	 */
	public static double getPrice(String price) {
		// Commas are removed before parsing, so "1,234.567" becomes 1234.567 and then 1234.57.
		return getNum(Double.parseDouble(price.replace(",", "").trim()));
	}

	/**
	 * Throws an Exception whose message tells the user what is wrong when the price, quantity or
	 * amount is negative or above the limit.
	 */
	public static void checkPrice(double price) throws Exception {
		if (price < 0) {
			throw new Exception("数值不能小于0");
		}
		// The limit itself passes; only values strictly above 99999999.99 fail, and the message
		// shows the limit through getNumString.
		if (price > MAX_PRICE) {
			throw new Exception("数值不能大于" + getNumString(MAX_PRICE));
		}
	}

	/**
	 * True when a product price is above the limit.
	 */
	public static boolean checkProductPriceExceed(double price) {
		return price > MAX_PRICE;
	}

	/**
	 * True when a product quantity is above the limit.
	 */
	public static boolean checkProductAmountExceed(double amount) {
		// Quantities are held to MAX_AMOUNT, one digit shorter than the price limit; a quantity of
		// exactly 9999999.99 passes.
		return amount > MAX_AMOUNT;
	}
}
