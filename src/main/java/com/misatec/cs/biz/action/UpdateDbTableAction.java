/*
 * Runs the upgrade in two hops on the database executor. The first hop reads the current version
 * and asks the API for newer SQL. When the HTTP callback arrives, the second hop applies the
 * scripts. Every outcome ends in exactly one postResult call: an HTTP failure, a missing or
 * non-200 result, an SQL error, or success. The listener field is read only when the posted task
 * runs, so a listener set late but before the answer still hears it, and a null listener drops the
 * result.
 */
package com.misatec.cs.biz.action;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.api.DBVersionAPI;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.entities.api.BaseResult;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 更新数据库表: brings the merchant's database up to the server's newest version. The database's
 * version number (SQLite user_version) is sent; the SQL of each newer version is run in order and
 * the version number raised with it. The listener is called on the main thread.
 */
public class UpdateDbTableAction implements IAction {

	private int merchantID;
	private OnUpdateDBVersionListener onUpdateDBVersionListener;
	/**
	 * Bound to the main looper, so postResult reports on the UI thread whichever thread the HTTP
	 * or SQL work ran on.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface OnUpdateDBVersionListener {
		public void onUpdateDBVersionSuccess();

		public void onUpdateDBVersionFail(String msg);
	}

	/** The server's answer: the SQL of each version above the one sent, oldest first. */
	private static class DBVersionResult extends BaseResult {
		private static final long serialVersionUID = 1L;
		public List<DBVersionSql> Data;
	}

	private static class DBVersionSql {
		public int Version_Number;
		public String Version_Sql;
	}

	public UpdateDbTableAction(int merchantID) {
		this.merchantID = merchantID;
	}

	public void setOnUpdateDBVersionListener(OnUpdateDBVersionListener onUpdateDBVersionListener) {
		this.onUpdateDBVersionListener = onUpdateDBVersionListener;
	}

	@Override
	public void execute() {
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Read on the database executor, not the caller's thread; this is the same
				// user_version that updateTables raises after each script.
				int version = getDatabase().getVersion();
				DBVersionAPI.getDBVersionSqlFromAPI(version, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						final DBVersionResult result = DBVersionAPI.getAPIResultFromJson(responseInfo.result,
								DBVersionResult.class);
						// A body that fails to parse gives null and the fixed failure text; a
						// parsed answer with any code other than 200 reports the server's own
						// Message.
						if (result == null || result.Code != 200) {
							postResult(result == null ? "数据库更新失败" : result.Message);
							return;
						}
						// The SQL goes back onto the database executor instead of running in the
						// HTTP callback's thread, so it runs on the same executor as the version
						// read.
						ExecutorUtils.getDBExecutor().execute(new Runnable() {
							@Override
							public void run() {
								postResult(updateTables(result.Data));
							}
						});
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						postResult(msg);
					}
				});
			}
		});
	}

	private SQLiteDatabase getDatabase() {
		return MyDbUtils.getDbUtils(StoreApplication.getContext(), merchantID).getDatabase();
	}

	/**
	 * Runs each version's SQL in its own transaction; null when all ran, else the error.
	 */
	private String updateTables(List<DBVersionSql> versions) {
		// A missing Data list applies nothing and still counts as success.
		if (versions == null) {
			return null;
		}
		SQLiteDatabase db = getDatabase();
		for (DBVersionSql version : versions) {
			LogUtils.d("更新数据库到版本 " + version.Version_Number);
			db.beginTransaction();
			try {
				// The text is split on every semicolon, so no statement may hold one inside it.
				// Empty pieces are skipped: "A;B;" gives "A", "B" and "" and runs two statements.
				// A null Version_Sql throws here and is caught below as an error.
				for (String sql : version.Version_Sql.split(";")) {
					if (sql.trim().length() > 0) {
						db.execSQL(sql);
					}
				}
				// Raised inside the same transaction as its SQL, so a failed step rolls back both
				// and the next run retries that version.
				db.setVersion(version.Version_Number);
				db.setTransactionSuccessful();
			} catch (RuntimeException e) {
				// Stops at the first failing version; finally ends the transaction without
				// setTransactionSuccessful, so only that version rolls back while earlier ones
				// stay committed.
				return "数据库更新失败：" + e.getMessage();
			} finally {
				db.endTransaction();
			}
		}
		return null;
	}

	/** null: success */
	private void postResult(final String error) {
		// Posted rather than called directly, so listener methods always run on the main thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (onUpdateDBVersionListener == null) {
					return;
				}
				if (error == null) {
					onUpdateDBVersionListener.onUpdateDBVersionSuccess();
				} else {
					onUpdateDBVersionListener.onUpdateDBVersionFail(error);
				}
			}
		});
	}
}
