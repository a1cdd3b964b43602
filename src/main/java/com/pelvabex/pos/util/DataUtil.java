/*
 * Formats a double with the default locale's number format, keeping at most two fraction digits.
 */
package com.pelvabex.pos.util;

import java.text.NumberFormat;

public class DataUtil {
	public static String getFormatString(double value) {
		String content = "";
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		content = nf.format(value);
		return content;
	}
}
