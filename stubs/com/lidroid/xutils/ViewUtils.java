// Stand-in for the xUtils 2.x ViewUtils.
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {

	private ViewUtils() {
	}

	/** No view-injection annotations are used anywhere in the project, so there is nothing to inject. */
	public static void inject(Activity activity) {
	}
}
