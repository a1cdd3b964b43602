// Stand-in for the xUtils 2.x DbUtils: here only the holder of an open SQLiteDatabase.
package com.lidroid.xutils;

import android.database.sqlite.SQLiteDatabase;

public class DbUtils {

	private final SQLiteDatabase database;

	public DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
}
