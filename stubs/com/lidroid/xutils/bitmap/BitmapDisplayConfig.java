// Stand-in for the xUtils 2.x BitmapDisplayConfig: how BitmapUtils decodes one image.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {

	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private boolean autoRotation;
	private BitmapSize bitmapMaxSize;

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public boolean isAutoRotation() {
		return autoRotation;
	}

	/** Turn the image upright by its EXIF orientation (local files). */
	public void setAutoRotation(boolean autoRotation) {
		this.autoRotation = autoRotation;
	}

	public BitmapSize getBitmapMaxSize() {
		return bitmapMaxSize;
	}

	/** The image is scaled down by powers of two until it fits; null keeps the full size. */
	public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
		this.bitmapMaxSize = bitmapMaxSize;
	}
}
