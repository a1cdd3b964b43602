/*
 * A lazily made, process-wide singleton that reads the installed package's version name from the
 * package manager.
 */
package com.misatec.cs.activity.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lidroid.xutils.util.LogUtils;

/**
 * Facts about the installed app.
 */
public class AppManager {
	private static AppManager mInstance;

	private AppManager() {
	}

	/**
	 * Synchronized, so two threads calling at once still get one shared instance.
	 */
	public static synchronized AppManager getInstance() {
		if (mInstance == null) {
			mInstance = new AppManager();
		}
		return mInstance;
	}

	/**
	 * The versionName of this package (android:versionName in the manifest).
	 */
	public String getAppVersionName(Context context) {
		// Starts empty, so a failed lookup returns an empty string instead of throwing.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.d("读取版本名失败: " + e.getMessage());
		}
		return versionName;
	}
}
