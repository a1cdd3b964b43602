/*
 * Hands out long primary keys from one process-wide counter seeded by the clock, so each key is
 * larger than the one before.
 */
package com.misatec.cs.biz.dao.utils;

import java.util.Random;

/**
 * Primary keys for new rows.
 */
public class IDUtil {

	private static final Random RANDOM = new Random();
	/**
	 * Shared by all callers; it is read and written only inside the synchronized getID.
	 */
	private static long lastID = 0;

	/**
	 * The current time in milliseconds times 1000 plus a random part below 1000, raised above the
	 * last one given if needed: so each call in this process returns a larger number than the one
	 * before, and two devices rarely meet. It stays below 2^53 (until the year 2255), so it passes
	 * through JSON numbers exactly.
	 */
	public static synchronized long getID() {
		long id = System.currentTimeMillis() * 1000 + RANDOM.nextInt(1000);
		if (id <= lastID) {
			id = lastID + 1;
		}
		lastID = id;
		return id;
	}
}
