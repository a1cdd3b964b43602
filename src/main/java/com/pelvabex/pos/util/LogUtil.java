/*
 * Writes debug messages to the Android log under one fixed tag, when enabled.
 */
package com.pelvabex.pos.util;

import android.util.Log;

/**
 * 打印日志
 * 
 */
public class LogUtil {
	private static boolean mIsLog = true;

	public static void logD(String msg) {
		if (mIsLog) {
			Log.d("CloudStoreNew", msg);
		}
	}
}
