// Stand-in for the xUtils 2.x LogUtils: one-argument debug/info logging through android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	/**
	 * Every message goes out under this fixed tag, unlike xUtils, which builds the tag from the
	 * calling class, method and line.
	 */
	private static final String TAG = "LogUtils";

	private LogUtils() {
	}

	public static void d(String content) {
		Log.d(TAG, String.valueOf(content));
	}

	public static void i(String content) {
		Log.i(TAG, String.valueOf(content));
	}
}
