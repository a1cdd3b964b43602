/*
 * Works on paths under the app's files folder, taken from the application context: deleting trees,
 * copying, downloading, and building a database from an SQL asset. CopyDbToSdcard uses readAsset,
 * withoutComments and deleteDatabaseFiles to build into a ".building" file and then rename it into
 * place.
 */
package com.misatec.cs.common.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvabex.pos.app.StoreApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app: its storage folders, copies, downloads, and making a database file.
 */
public class FileUtil {

	/**
	 * The app's files folder, ending in "/".
	 */
	public static String getAppStoragePath() {
		return StoreApplication.getContext().getFilesDir().getAbsolutePath() + "/";
	}

	/**
	 * The merchant's folder in the app's files folder, ending in "/".
	 */
	public static String getAppStoragePath(int merchantID) {
		// Example: merchant 12 gives the files folder followed by "12/".
		return getAppStoragePath() + merchantID + "/";
	}

	/**
	 * Deletes the file, or the folder with everything in it.
	 */
	public static void deleteFile(File file) {
		// listFiles returns null for a plain file, so recursion stops there. Children go first
		// because a folder that is not empty cannot be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/**
	 * Copies src to dst, making dst's folder when missing.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		if (dst.getParentFile() != null) {
			dst.getParentFile().mkdirs();
		}
		InputStream in = new FileInputStream(src);
		try {
			// An existing dst is truncated and overwritten.
			OutputStream out = new FileOutputStream(dst);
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
	}

	/**
	 * Downloads url into the file localPath (its folder is made when missing); the callback gets
	 * the file on the main thread.
	 */
	public static void DownloadFile(String url, String localPath, RequestCallBack<File> callBack) {
		File parent = new File(localPath).getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		new HttpUtils().download(url, localPath, false, false, callBack);
	}

	/**
	 * Makes the SQLite database file targetPath by running the SQL of the asset fileName: its
	 * statements end with ";" at the end of a line. The file is built beside the target and put in
	 * place only when every statement has run, so a failed run leaves no database behind.
	 */
	public static void CopyDbToSdcard(Context context, String fileName, String targetPath) throws IOException {
		String script = readAsset(context, fileName);
		File target = new File(targetPath);
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		File building = new File(targetPath + ".building");
		// Clears leftovers of an earlier failed run, journal included, so the build starts from an
		// empty file.
		deleteDatabaseFiles(building);
		try {
			SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(building, null);
			try {
				// One transaction, so either every statement commits or, on a failure, none does.
				database.beginTransaction();
				try {
					// Splitting only on ";" at a line end keeps semicolons that are inside a line.
					// Example: the lines "CREATE TABLE a(x);", "-- note", "INSERT INTO a
					// VALUES(1);" with no break after the last split into "CREATE TABLE a(x)" and
					// the comment plus the insert with its ";". withoutComments reduces the second
					// piece to "INSERT INTO a VALUES(1)".
					for (String piece : script.split(";[ \\t]*\\r?\\n")) {
						String statement = withoutComments(piece);
						// Pieces that were only comments or blanks are skipped.
						if (statement.length() > 0) {
							database.execSQL(statement);
						}
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			} finally {
				database.close();
			}
		} catch (SQLException e) {
			deleteDatabaseFiles(building);
			throw new IOException("cannot run " + fileName + ": " + e.getMessage(), e);
		}
		if (!building.renameTo(target)) {
			deleteDatabaseFiles(building);
			throw new IOException("cannot move the database to " + targetPath);
		}
	}

	private static String readAsset(Context context, String fileName) throws IOException {
		InputStream in = context.getAssets().open(fileName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * The piece without its "--" comment lines, blanks around it and a ";" at its end.
	 */
	private static String withoutComments(String piece) {
		StringBuilder sql = new StringBuilder();
		for (String line : piece.split("\\r?\\n")) {
			// Only whole comment lines are dropped; a "--" after SQL on the same line stays in the
			// statement.
			if (!line.trim().startsWith("--")) {
				sql.append(line).append('\n');
			}
		}
		String statement = sql.toString().trim();
		// Needed for the last statement when the script has no line break after it, because the
		// split left its ";".
		if (statement.endsWith(";")) {
			statement = statement.substring(0, statement.length() - 1).trim();
		}
		return statement;
	}

	private static void deleteDatabaseFiles(File file) {
		file.delete();
		// SQLite keeps its rollback journal beside the database with "-journal" appended, so both
		// are removed.
		new File(file.getPath() + "-journal").delete();
	}
}
