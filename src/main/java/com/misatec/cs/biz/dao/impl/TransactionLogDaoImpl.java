/*
 * Stores TransactionLog rows. Inserts go through BaseDaoImpl's save helpers and then add a
 * TransactionLog marker to S_Sync_Upload, reads select by TLog_Status, and a static helper changes
 * one log's status on a database the caller passes in.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.TransactionLogDao;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 库存流水. Writes queue a "TransactionLog" upload marker, like the other table DAOs.
 */
public class TransactionLogDaoImpl extends BaseDaoImpl implements TransactionLogDao {

	private static final String UPDATE_TLOG_STATUS = "UPDATE TransactionLog SET TLog_Status = ? WHERE TLog_ID = ?";

	/**
	 * A fresh queue writer is made per DAO, and its result is what insert and insertList return.
	 */
	S_Sync_UploadDao syncDao = new S_Sync_UploadDaoImpl();

	@Override
	public boolean insert(TransactionLog log) {
		insertOrUpdateObject(log);
		// 操作写进Sync_Upload
		S_Sync_Upload syncUpload = new S_Sync_Upload(TransactionLog.class.getSimpleName());
		return syncDao.insert(syncUpload);
	}

	/**
	 * One upload marker covers the whole list.
	 */
	@Override
	public boolean insertList(List<TransactionLog> logList) {
		// Example: a list of 5 logs adds 5 rows but only one queue row. The sync reads the queue
		// with DISTINCT, so one marker is enough.
		insertObjectList(logList);
		S_Sync_Upload syncUpload = new S_Sync_Upload(TransactionLog.class.getSimpleName());
		return syncDao.insert(syncUpload);
	}

	/**
	 * Oldest first (IDs grow with time). Returns null when the mapping throws.
	 */
	@Override
	public List<TransactionLog> getTransactionLogListByTLOG_Status(byte Tlog_Status) {
		List<TransactionLog> list = null;
		String sql = "SELECT * FROM TransactionLog WHERE TLog_Status = ? ORDER BY TLog_ID";
		LogUtils.i(sql);
		try {
			// The byte is bound as its decimal text, so status 2 becomes "2".
			list = SQLiteUtil.getQueryList(getDatabase(), sql, TransactionLog.class, String.valueOf(Tlog_Status));
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Marks one log with a new TLog_Status on the caller's database, inside the caller's
	 * transaction; an SQLException reaches the caller so it can roll back.
	 */
	public static void updateTransactionLogType(SQLiteDatabase db, TransactionLog transactionLog, int TLog_Status) {
		db.execSQL(UPDATE_TLOG_STATUS, new Object[] { TLog_Status, transactionLog.getTLog_ID() });
		// The entity is changed only after execSQL returns, so a failed update leaves the object
		// as it was.
		transactionLog.setTLog_Status((byte) TLog_Status);
	}

}
