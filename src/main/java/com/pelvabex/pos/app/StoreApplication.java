/*
 * Keeps the application context in a static field that onCreate sets, so code without an Activity
 * can reach it.
 */
package com.pelvabex.pos.app;

import android.app.Application;
import android.content.Context;

/**
 * The application object. It keeps the application context so code without an Activity at hand
 * (managers, DAOs, actions) can reach it through getContext().
 */
public class StoreApplication extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context lives as long as the process, so holding it statically keeps no
		// Activity alive.
		context = getApplicationContext();
	}

	/**
	 * The application context; null until onCreate has run.
	 */
	public static Context getContext() {
		return context;
	}
}
