/*
 * Keeps a writable copy of the bundled config.properties in the app's files folder.
 * copyConfigFromAssets writes it, and loadConfig reads whatever path it is given, normally
 * getConfigPropertiesFilePath(). The copy must therefore exist first, or the result is empty.
 */
package com.misatec.cs.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The app's config.properties: a copy of the asset of that name in the app's files folder.
 */
public class ConfigPropertiesUtil {

	private static final String CONFIG_FILE_NAME = "config.properties";

	public static String getConfigPropertiesFilePath() {
		return FileUtil.getAppStoragePath() + CONFIG_FILE_NAME;
	}

	/**
	 * The properties in the file at path; empty when it cannot be read.
	 */
	public static Properties loadConfig(Context context, String path) {
		Properties properties = new Properties();
		try {
			// A missing file throws FileNotFoundException, which is an IOException, so it also
			// ends in empty properties.
			InputStream in = new FileInputStream(path);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties;
	}

	/**
	 * Copies the config.properties asset to getConfigPropertiesFilePath().
	 */
	public static void copyConfigFromAssets(Context context) {
		File target = new File(getConfigPropertiesFilePath());
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE_NAME);
			try {
				// Opening the output truncates an existing copy, so each call replaces the
				// previous file with the asset.
				OutputStream out = new FileOutputStream(target);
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
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
