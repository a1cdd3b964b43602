/*
 * Reads and overwrites local S_User rows. The name-and-password check first fetches the matching
 * User_ID with a raw cursor and then loads the full row through getUserByUserID. update builds its
 * statement from the entity with SqlUtil.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_UserDao;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.orm.SqlUtil;

import java.util.List;

/**
 * 用户表. The rows come from the server (login and sync), so updates here are not queued for
 * upload.
 */
public class S_UserDaoImpl extends BaseDaoImpl implements S_UserDao {

	private static final String SELECT_USER_ID_BY_NAME_AND_PASSWORD = "SELECT User_ID FROM S_User WHERE User_Name = ? AND User_Password = ?";

	public S_UserDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	/**
	 * Writes every column of the user row with the same User_ID. Returns false only on
	 * SQLException.
	 */
	@Override
	public boolean update(S_User user) {
		boolean flag = true;
		// SqlUtil builds the UPDATE text and its bind list from the entity's fields. Binding is
		// positional, so both must come from the same SqlUtil instance to stay in step.
		SqlUtil updateSqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, user);
		String sql = updateSqlUtil.getSqlBuffer();
		Object[] bindArgs = updateSqlUtil.getParam().toArray();
		LogUtils.i("sql = " + sql);
		try {
			getDatabase().execSQL(sql, bindArgs);
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 本地登录: the user whose User_Name and User_Password equal the given values, or null. The
	 * password is compared as given, in the form the server stored it.
	 */
	public S_User getUserByNameAndPassword(String userName, String userPassword) {
		// -1 stands for no match. Only the first row is read, so when several rows share the name
		// and password, whichever SQLite returns first wins.
		int userID = -1;
		Cursor cursor = getDatabase().rawQuery(SELECT_USER_ID_BY_NAME_AND_PASSWORD,
				new String[] { userName, userPassword });
		try {
			if (cursor.moveToFirst()) {
				userID = cursor.getInt(0);
			}
		} finally {
			// Closed in finally so the cursor is released even when moveToFirst or getInt throws.
			cursor.close();
		}
		if (userID == -1) {
			return null;
		}
		// A second query loads every column, mapped to S_User by SQLiteUtil.
		return getUserByUserID(userID);
	}

	/**
	 * The user row with this User_ID, or null.
	 */
	public S_User getUserByUserID(int userID) {
		String sql = "SELECT * FROM S_User WHERE User_ID = ?";
		LogUtils.i(sql);
		try {
			List<S_User> list = SQLiteUtil.getQueryList(getDatabase(), sql, S_User.class, String.valueOf(userID));
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

}
