// Stand-in for the Umeng update SDK's UmengUpdateAgent. There is no update service: update() always
// reports status 1 (no update) to the listener on the main looper; startDownload only logs.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UmengUpdateAgent {

	private static final String TAG = "UmengUpdateAgent";

	private static String slotId;
	private static boolean updateAutoPopup = true;
	private static boolean richNotification;
	private static UmengUpdateListener updateListener;

	private UmengUpdateAgent() {
	}

	/** Back to the default settings. */
	public static void setDefault() {
		slotId = null;
		updateAutoPopup = true;
		richNotification = false;
		updateListener = null;
	}

	public static void setSlotId(String id) {
		slotId = id;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setRichNotification(boolean rich) {
		richNotification = rich;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/**
	 * Only logs and ignores both arguments, unlike the Umeng SDK, which downloads the offered
	 * update.
	 */
	public static void startDownload(Context context, UpdateResponse response) {
		Log.i(TAG, "startDownload: no update service in this build");
	}

	/** Checks for an update: the answer is always 1 (no update), with no UpdateResponse. */
	public static void update(Context context) {
		Log.i(TAG, "update: slot " + slotId + ", autoPopup " + updateAutoPopup + ", richNotification " + richNotification);
		final UmengUpdateListener listener = updateListener;
		if (listener != null) {
			// Always answers 1 with a null response and makes no network check, unlike the Umeng
			// SDK.
			new Handler(Looper.getMainLooper()).post(() -> listener.onUpdateReturned(1, null));
		}
	}
}
