/*
 * Turns each double into the BigDecimal of its shortest decimal text, does the operation there and
 * converts back, so results match decimal arithmetic.
 */
package com.misatec.cs.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles (through BigDecimal of their decimal text), so 0.1 + 0.2
 * gives 0.3.
 */
public class ArithUtil {

	public static double add(double v1, double v2) {
		return decimal(v1).add(decimal(v2)).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return decimal(v1).subtract(decimal(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return decimal(v1).multiply(decimal(v2)).doubleValue();
	}

	/**
	 * v1 / v2 rounded half up to scale decimals.
	 */
	public static double div(double v1, double v2, int scale) {
		// A zero divisor throws ArithmeticException.
		return decimal(v1).divide(decimal(v2), scale, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * v rounded half up to scale decimals.
	 */
	public static double round(double v, int scale) {
		// Example: 2.675 becomes 2.68, because the decimal text "2.675" is rounded, not the binary
		// value just below it.
		return decimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	private static BigDecimal decimal(double v) {
		// NaN or an infinity throws NumberFormatException, since their text is not a decimal.
		return new BigDecimal(Double.toString(v));
	}
}
