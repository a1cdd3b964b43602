/*
 * Adds one row to the upload queue per call, formatting the optional creation time as text and
 * binding both values into a fixed INSERT.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.SQLException;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.entities.S_Sync_Upload;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 上传队列: each row names a table whose changed rows wait for the next upload. Runs on the
 * merchant's shared database handle, so an insert made inside a caller's transaction is committed
 * or rolled back with it.
 */
public class S_Sync_UploadDaoImpl extends BaseDaoImpl implements S_Sync_UploadDao {

	private static final String INSERT_SYNC_UPLOAD = "INSERT INTO S_Sync_Upload (TableName, Create_DT) VALUES (?, ?)";

	/**
	 * Sync_ID is given by the database. Returns false only on SQLException.
	 */
	@Override
	public boolean insert(S_Sync_Upload upload) {
		boolean flag = true;
		String createDT = null;
		if (upload.getCreate_DT() != null) {
			// Uses milliseconds and Locale.US, so the digits do not depend on the device locale,
			// and a null Create_DT is stored as NULL. A new formatter is built on every call
			// because SimpleDateFormat is not thread-safe.
			createDT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(upload.getCreate_DT());
		}
		LogUtils.i("sync upload: " + upload.getTableName());
		try {
			getDatabase().execSQL(INSERT_SYNC_UPLOAD, new Object[] { upload.getTableName(), createDT });
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

}
