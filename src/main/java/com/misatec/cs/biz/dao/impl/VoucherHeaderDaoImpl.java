/*
 * Writes voucher headers, and after each write queues an upload-sync entry tagged with the
 * VoucherHeader simple class name. Insert uses the inherited helper, while Update builds SQL with
 * SqlUtil and runs it inside one SQLite transaction.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.VoucherHeaderDao;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.VoucherHeader;
import com.misatec.cs.orm.SqlUtil;

import java.util.Arrays;

public class VoucherHeaderDaoImpl extends BaseDaoImpl implements VoucherHeaderDao {
    S_Sync_UploadDao syncDao;
    public VoucherHeaderDaoImpl() {
        syncDao = new S_Sync_UploadDaoImpl();
    }
    @Override
    public boolean InsertVoucherHeader(VoucherHeader header) {
        insertOrUpdateObject(header);
        S_Sync_Upload syncUpload = new S_Sync_Upload(VoucherHeader.class.getSimpleName());
        syncDao.insert(syncUpload);
        return true;
    }
    @Override
    public boolean Update(VoucherHeader voucherHeader) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        SqlUtil sqlutil = new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, voucherHeader);
        // SqlUtil yields two statements: one run with no arguments first, then the update whose
        // placeholders are bound from getParam in order.
        String sqlBefore = sqlutil.getUpdateForLocalBeforeSql();
        String sql = sqlutil.getSqlBuffer().toString();
        Object[] array = sqlutil.getParam().toArray();
        LogUtils.i("sql = " + sql);
        LogUtils.i("bindArgs = " + Arrays.asList(array).toString());
        try {
            db.execSQL(sqlBefore);
            db.execSQL(sql, array);

            S_Sync_Upload sync_Upload = new S_Sync_Upload(VoucherHeader.class.getSimpleName());
            syncDao.insert(sync_Upload);

            // Reached only when every statement above succeeded; without this call endTransaction
            // rolls the writes back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs, ending the transaction without marking success, so the
            // statements are rolled back.
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }
}
