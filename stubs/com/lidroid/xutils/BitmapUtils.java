// Stand-in for the xUtils 2.x BitmapUtils: loads a local file path or an http(s) url into a view.
// Decoding runs on a background thread; the callback is called on the main looper. No cache is kept.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
		Thread t = new Thread(r, "BitmapUtils");
		t.setDaemon(true);
		return t;
	});

	/**
	 * The context is ignored here; xUtils uses it to set up its caches.
	 */
	public BitmapUtils(Context context) {
	}

	public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config,
			final BitmapLoadCallBack<T> callBack) {
		EXECUTOR.execute(() -> {
			Bitmap bitmap = null;
			try {
				bitmap = load(uri, config);
			} catch (IOException | RuntimeException e) {
				Log.w("BitmapUtils", "cannot load " + uri, e);
			}
			final Bitmap result = bitmap;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (result != null) {
					callBack.onLoadCompleted(container, uri, result, config, BitmapLoadFrom.URI);
				} else {
					// The failure callback always gets a null drawable here, whereas xUtils passes
					// the load-failed drawable from the display config.
					callBack.onLoadFailed(container, uri, null);
				}
			});
		});
	}

	/** Nothing is cached, so there is nothing to clear. */
	public void clearCache() {
	}

	public void clearDiskCache() {
	}

	public void clearMemoryCache() {
	}

	private static Bitmap load(String uri, BitmapDisplayConfig config) throws IOException {
		byte[] data;
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			if (conn.getResponseCode() / 100 != 2) {
				conn.disconnect();
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				data = in.readAllBytes();
			}
			conn.disconnect();
		} else {
			data = Files.readAllBytes(Paths.get(uri));
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		BitmapSize max = config.getBitmapMaxSize();
		int sample = 1;
		if (max != null && max.getWidth() > 0 && max.getHeight() > 0) {
			while (options.outWidth / (sample * 2) >= max.getWidth() || options.outHeight / (sample * 2) >= max.getHeight()) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		options.inPreferredConfig = config.getBitmapConfig();
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null || !config.isAutoRotation()) {
			return bitmap;
		}

		int degrees;
		switch (new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		default:
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
