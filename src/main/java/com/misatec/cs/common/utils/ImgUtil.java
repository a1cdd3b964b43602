/*
 * Hands image display to Universal Image Loader for local paths and URLs, and to LoadImageAction
 * for server images that may have a local copy. The rest manages files: slide images downloaded
 * into a slides folder and listed back in save order, cropped bitmaps saved as JPEG for upload,
 * and Base64 encoding of an image file. The private display and download helpers are shared by
 * these paths.
 */
package com.misatec.cs.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.ImageView;

import com.misatec.cs.biz.action.LoadImageAction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows images (a local path or a server address) in ImageViews, and keeps image files.
 */
public class ImgUtil {

	/** The folder of the home screen's slide images. */
	private static final String SLIDES_FOLDER = "slides/";
	/** The folder of cropped images waiting for upload. */
	private static final String UPLOAD_FOLDER = "upload/";

	/**
	 * Shows the image at path (a file path or a URL), scaled down to the view.
	 */
	public static void show(ImageView imageView, String path) {
		// Power-of-two subsampling decodes a large image at a reduced size close to the view,
		// which saves memory.
		display(imageView, path, ImageScaleType.IN_SAMPLE_POWER_OF_2);
	}

	/**
	 * Shows the image at path (a file path or a URL) at full size.
	 */
	public static void showBig(ImageView imageView, String path) {
		display(imageView, path, ImageScaleType.NONE);
	}

	/**
	 * Shows the server image resultPath scaled down, from the local copy when there is one (see
	 * LoadImageAction); imgType is LoadImageAction.QR, PRODUCTS or HEADIMG.
	 */
	public static void showImg(ImageView imageView, String resultPath, int defaultImgid, int imgType) {
		// The true argument asks LoadImageAction for the scaled image; showBigImg passes false.
		LoadImageAction.loadImg(imageView.getContext(), imageView, resultPath, true, imgType, defaultImgid);
	}

	/**
	 * As showImg, at full size.
	 */
	public static void showBigImg(ImageView imageView, String resultPath, int defaultImgid, int imgType) {
		LoadImageAction.loadImg(imageView.getContext(), imageView, resultPath, false, imgType, defaultImgid);
	}

	/**
	 * The address of a server image path such as "/img/1.jpg".
	 */
	public static String getImgPathFromSev(String resultPath) {
		// The path is appended unchanged to the fixed server base, so without a leading "/" it
		// would run into the port number.
		return "http://pos.shop.example:8090" + resultPath;
	}

	/**
	 * The image file as JPEG bytes in Base64 (no line breaks); null when it is not an image.
	 */
	public static String bitmapToString(String filePath) {
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Re-encodes at quality 100 whatever the file's format was, so a PNG also comes out as
		// JPEG bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Downloads url into localPath (run off the main thread), then tells handler, with the
	 * "imgPathFromLocal" of the message data set, so LoadImageAction forgets the path.
	 */
	public static void saveToSD(Handler handler, String url, String localPath) {
		// Blocks until the download ends, which is why it must run off the main thread.
		download(url, new File(localPath));
		// 10 (download done) also after a failure: 11 would set the default image on msg.obj,
		// and this message carries no view.
		Message msg = handler.obtainMessage(10);
		Bundle bundle = new Bundle();
		bundle.putString("imgPathFromLocal", localPath);
		msg.setData(bundle);
		msg.sendToTarget();
	}

	/**
	 * Saves the bitmap as a JPEG file and returns its path; null when it cannot be written.
	 */
	public static String saveToLocal(Bitmap bitmap) {
		File file = new File(FileUtil.getAppStoragePath() + UPLOAD_FOLDER + System.currentTimeMillis() + ".jpg");
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * Deletes the saved slide images.
	 */
	public static void deleteFile() {
		// FileUtil.deleteFile removes the folder itself too; the next slide download makes it
		// again.
		FileUtil.deleteFile(new File(FileUtil.getAppStoragePath() + SLIDES_FOLDER));
	}

	/**
	 * Downloads a slide image (a URL, or a server image path) into the slides folder; returns the
	 * file's path, or null when the download failed. Run off the main thread.
	 */
	public static String saveSlidesImg(String url) {
		String address = url.startsWith("http") ? url : getImgPathFromSev(url);
		// Keeps the last path segment with unsafe characters replaced. For example, "/a/pic 1.jpg"
		// gives "pic_1.jpg" and "x.jpg?v=2" gives "x.jpg_v_2".
		String name = address.substring(address.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
		// The millisecond prefix makes name order follow save order, which getImgPathFromLocal
		// relies on.
		File file = new File(FileUtil.getAppStoragePath() + SLIDES_FOLDER + System.currentTimeMillis() + "_" + name);
		return download(address, file) ? file.getAbsolutePath() : null;
	}

	/**
	 * The saved slide images, in the order they were saved, as "file://" addresses for the image
	 * loader.
	 */
	public static List<String> getImgPathFromLocal() {
		List<String> paths = new ArrayList<String>();
		File[] files = new File(FileUtil.getAppStoragePath() + SLIDES_FOLDER).listFiles();
		if (files != null) {
			// File sorts by path text, so the millisecond prefixes put files in save order as long
			// as they have the same number of digits.
			Arrays.sort(files);
			for (File file : files) {
				paths.add("file://" + file.getAbsolutePath());
			}
		}
		return paths;
	}

	private static void display(ImageView imageView, String path, ImageScaleType scaleType) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Initializes the shared loader once with its default configuration if nothing has done so
		// yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
		}
		String uri = path != null && path.startsWith("/") ? "file://" + path : path;
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(scaleType).build();
		imageLoader.displayImage(uri, imageView, options);
	}

	/**
	 * GETs address into file; false when that failed (no file is left then).
	 */
	private static boolean download(String address, File file) {
		file.getParentFile().mkdirs();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			try {
				// A non-200 answer returns before the file is opened, so nothing is written.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				InputStream in = connection.getInputStream();
				try {
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = in.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
				return true;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written file after a read or write error.
			file.delete();
			return false;
		}
	}
}
