/*
 * Writes a LoginResultData into local tables. doLoginTransaction opens one transaction, and save
 * handles a single entity by trying an UPDATE and then an INSERT. execute compiles and binds each
 * SqlUtil statement so the affected-row count can steer that choice.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.trans.LoginTrans;
import com.misatec.cs.entities.api.LoginResult;
import com.misatec.cs.orm.SqlUtil;

import java.util.List;

/**
 * 登录交易: keeps what the server answered at log-in (user, stores, modules, payment methods) in
 * the merchant's database, so the same user can log in there without a network.
 */
public class LoginTransaction extends BaseTransaction implements LoginTrans {

	public LoginTransaction(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	/**
	 * One transaction: every row is kept, or none. Rows already there are overwritten with the
	 * server's values. Returns false when a statement fails.
	 */
	@Override
	public boolean doLoginTransaction(LoginResult.LoginResultData dataItem) {
		SQLiteDatabase db = getDatabase();
		boolean flag = true;
		db.beginTransaction();
		try {
			// The user is a single object; the others are lists, which saveList skips when null.
			if (dataItem.S_User != null) {
				save(db, dataItem.S_User);
			}
			saveList(db, dataItem.Store);
			saveList(db, dataItem.S_Module);
			saveList(db, dataItem.Payment);
			// Reached only when every save returned. An SQLException skips it, so endTransaction
			// rolls everything back.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			db.endTransaction();
		}
		return flag;
	}

	private void saveList(SQLiteDatabase db, List<?> list) {
		if (list != null) {
			for (Object object : list) {
				save(db, object);
			}
		}
	}

	/**
	 * Updates the row with the entity's key; inserts the entity when there is none.
	 */
	private void save(SQLiteDatabase db, Object entity) {
		SqlUtil updateSqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, entity);
		// Zero changed rows means no row has this key yet. Example: a user already stored updates
		// 1 row and no insert runs, while a new store updates 0 rows and is inserted.
		if (execute(db, updateSqlUtil) == 0) {
			SqlUtil insertSqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, entity);
			execute(db, insertSqlUtil);
		}
	}

	private int execute(SQLiteDatabase db, SqlUtil sqlUtil) {
		LogUtils.i("sql = " + sqlUtil.getSqlBuffer());
		SQLiteStatement statement = db.compileStatement(sqlUtil.getSqlBuffer());
		try {
			List<Object> param = sqlUtil.getParam();
			for (int i = 0; i < param.size(); i++) {
				DatabaseUtils.bindObjectToProgram(statement, i + 1, param.get(i));
			}
			// The count steers save; after the INSERT it is not used.
			return statement.executeUpdateDelete();
		} finally {
			statement.close();
		}
	}
}
