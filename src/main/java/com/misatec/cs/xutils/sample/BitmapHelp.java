/*
 * Lazily creates one shared BitmapUtils on the first call and returns it afterwards, ignoring the
 * Context passed on later calls.
 */
package com.misatec.cs.xutils.sample;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHelp {

	/**
	 * 图片下载器
	 */
	private static BitmapUtils bitmapUtils = null;

	private BitmapHelp() {
	}

	/**
	 * 获取图片下载器
	 */
	public static BitmapUtils getBitmapUtils(Context appContext) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(appContext);
		}
		return bitmapUtils;
	}
}
