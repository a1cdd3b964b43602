/*
 * Stores BalanceItem rows in SQLite and reads active income and payout items. Insert and Update
 * each write the row and then queue an upload record named after BalanceItem through the sync DAO,
 * so the change is later sent upstream. The two reads differ only in BalanceItem_Type: 2 for
 * income and 1 for payout, both limited to BalanceItem_Status 1.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.BalanceItemDao;
import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.entities.BalanceItem;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.orm.SqlUtil;

import java.util.Arrays;
import java.util.List;

public class BalanceItemDaoImpl extends BaseDaoImpl implements BalanceItemDao {

	/**
	 * One sync DAO instance is shared by both write methods to queue upload records.
	 */
	S_Sync_UploadDao syncDao = new S_Sync_UploadDaoImpl();

	@Override
	public boolean Insert(BalanceItem balanceItem) {

		insertOrUpdateObject(balanceItem);
		// 操作写进Sync_Upload
		S_Sync_Upload syncUpload = new S_Sync_Upload(
				BalanceItem.class.getSimpleName());

		// The returned flag comes only from the upload record insert, not from the row write
		// above.
		return syncDao.insert(syncUpload);

	}

	@Override
	public List<BalanceItem> GetListBalanceItemIncome() {
		SQLiteDatabase database = getDatabase();
		List<BalanceItem> list = null;
		// On any of the three reflection exceptions the trace is printed and null is returned, so
		// callers must handle null as well as an empty list.
		try {
			list = SQLiteUtil
					.getQueryList(
							database,
							"SELECT * FROM BalanceItem where BalanceItem_Type=2 and BalanceItem_Status=1",
							BalanceItem.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;

	}

	@Override
	public List<BalanceItem> GetListBalanceItemPayOut() {
		SQLiteDatabase database = getDatabase();
		List<BalanceItem> list = null;
		try {
			list = SQLiteUtil
					.getQueryList(
							database,
							"SELECT * FROM BalanceItem where BalanceItem_Type=1 and BalanceItem_Status=1",
							BalanceItem.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;

	}

	@Override
	public boolean Update(BalanceItem balanceItem) {
		
		SQLiteDatabase db = getDatabase();
		// The transaction is opened before any statement runs, so the pre-update statement and the
		// update commit or roll back together.
		db.beginTransaction();
		SqlUtil sqlutil = new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, balanceItem);

		String sqlBefore = sqlutil.getUpdateForLocalBeforeSql();
		String sql = sqlutil.getSqlBuffer().toString();
		Object[] array = sqlutil.getParam().toArray();
		LogUtils.i("sql = " + sql);
		LogUtils.i("bindArgs = " + Arrays.asList(array).toString());
		try {
			// The pre-update statement runs first and takes no bind arguments, then the
			// parameterized update runs.
			db.execSQL(sqlBefore);
			db.execSQL(sql, array);
			// 操作写进Sync_Upload
			S_Sync_Upload sync_Upload = new S_Sync_Upload(
					BalanceItem.class.getSimpleName());
			syncDao.insert(sync_Upload);
			// The transaction is marked successful only after all three steps. Any exception
			// leaves it unmarked, so endTransaction rolls back and the method returns false.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

}
