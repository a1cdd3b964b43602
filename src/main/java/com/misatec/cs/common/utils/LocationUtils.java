/*
 * Hands the device location to a LocationListener; getLocation always answers locationFail with a
 * fresh BDLocation.
 */
package com.misatec.cs.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

/**
 * The device's location. This build has no location service, so every request fails.
 */
public class LocationUtils {

	public interface LocationListener {
		void locationSuccess(BDLocation location);

		void locationFail(BDLocation location);
	}

	/**
	 * Answers on the main thread: with no location service, locationFail with an empty location.
	 */
	public static void getLocation(Context context, final LocationListener listener) {
		// Posting makes the answer arrive after getLocation returns, even when getLocation is
		// called on the main thread, so callers always see the same order of events.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.locationFail(new BDLocation());
			}
		});
	}
}
