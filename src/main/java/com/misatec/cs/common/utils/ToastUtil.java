/*
 * Shows a new short or long Toast on every call, built from text or from a string resource id.
 */
package com.misatec.cs.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts of a text or a string resource.
 */
public class ToastUtil {

	public static void toastShort(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The int overloads take a resource id, not a number to display; the id is resolved through
	 * the context's resources.
	 */
	public static void toastShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void toastLong(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void toastLong(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
}
