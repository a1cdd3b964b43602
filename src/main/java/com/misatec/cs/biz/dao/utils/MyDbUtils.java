/*
 * Keeps one open SQLite database per merchant ID. The first time, it creates the file from a
 * bundled SQL asset, and afterwards it reuses the open handle. closeAll drops every handle, so the
 * next getDbUtils opens the file again.
 */
package com.misatec.cs.biz.dao.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.misatec.cs.common.utils.FileUtil;
import com.pelvabex.pos.app.StoreApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One open database per merchant, in the file DB_PATH + merchantID + "/" + getDBName().
 */
public class MyDbUtils {

	/** The SQL asset a missing database file is made from. */
	private static final String SCHEMA_ASSET = "schema.sql";

	/**
	 * Keyed by merchant ID and guarded by the synchronized getDbUtils and closeAll.
	 */
	private static final Map<Integer, DbUtils> DB_MAP = new HashMap<Integer, DbUtils>();

	/**
	 * The folder of the merchants' database folders, under the app's files folder, ending in "/".
	 * Null until an application context is known.
	 */
	public static String DB_PATH = getDbPath(StoreApplication.getContext());

	public static String getDBName() {
		return "store.db";
	}

	/**
	 * The cached database of the merchant, opened on first use. A missing file is first made from
	 * the schema asset.
	 */
	public static synchronized DbUtils getDbUtils(Context context, int merchantID) {
		DbUtils dbUtils = DB_MAP.get(merchantID);
		// A cached handle whose database was closed elsewhere is not returned; the code falls
		// through, then opens and caches a fresh one in its place.
		if (dbUtils != null && dbUtils.getDatabase().isOpen()) {
			return dbUtils;
		}
		if (context == null) {
			context = StoreApplication.getContext();
		}
		// DB_PATH stays null if the application context was null when the class loaded, so it is
		// computed here from the first usable context.
		if (DB_PATH == null) {
			DB_PATH = getDbPath(context);
		}
		String path = DB_PATH + merchantID + "/" + getDBName();
		if (!new File(path).exists()) {
			try {
				FileUtil.CopyDbToSdcard(context, SCHEMA_ASSET, path);
			} catch (IOException e) {
				throw new SQLException("cannot create the database " + path, e);
			}
		}
		// OPEN_READWRITE without CREATE_IF_NECESSARY fails on a missing file, which is why the
		// copy above must run first.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		dbUtils = new DbUtils(database);
		DB_MAP.put(merchantID, dbUtils);
		return dbUtils;
	}

	/**
	 * Closes every cached database and forgets it; the next getDbUtils opens the file again.
	 */
	public static synchronized void closeAll() {
		for (DbUtils dbUtils : DB_MAP.values()) {
			dbUtils.close();
		}
		DB_MAP.clear();
	}

	private static String getDbPath(Context context) {
		if (context == null) {
			return null;
		}
		return context.getFilesDir().getAbsolutePath() + "/database/";
	}
}
