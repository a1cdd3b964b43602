/*
 * Builds an initials string for search: ASCII letters and digits pass through in upper case, and
 * other characters are looked up by their GB2312 code.
 */
package com.misatec.cs.common.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, for the *_NamePY search columns.
 */
public class SpellUtil {

	/**
	 * Where each initial starts among the GB2312 level-1 characters (which are in pinyin order),
	 * as area * 100 + position; the last number ends the range.
	 */
	private static final int[] LETTER_START = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] LETTERS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
			'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };
	private static final Charset GB2312 = Charset.forName("GB2312");

	/**
	 * The initial of each Chinese character (upper case), e.g. "北京" gives "BJ"; letters and
	 * digits are kept (letters in upper case); other characters, and Chinese characters outside the
	 * common set, are left out. "" for null.
	 */
	public String getFirstSpell(String text) {
		StringBuilder spell = new StringBuilder();
		if (text == null) {
			return "";
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 128) {
				if (Character.isLetterOrDigit(c)) {
					spell.append(Character.toUpperCase(c));
				}
				continue;
			}
			byte[] bytes = String.valueOf(c).getBytes(GB2312);
			// A character that GB2312 cannot encode does not come out as two bytes, so it is
			// skipped.
			if (bytes.length != 2) {
				continue;
			}
			// Subtracting 160 from each byte gives area and position; bytes 0xB0 0xA1 give 16 *
			// 100 + 1 = 1601, which falls in the first range and yields 'A'.
			int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
			// LETTER_START has one more entry than LETTERS, so j + 1 stays in bounds; a code
			// outside all ranges adds nothing.
			for (int j = 0; j < LETTERS.length; j++) {
				if (code >= LETTER_START[j] && code < LETTER_START[j + 1]) {
					spell.append(LETTERS[j]);
					break;
				}
			}
		}
		return spell.toString();
	}
}
