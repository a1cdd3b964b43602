/*
 * Keeps VIP rows. A single insert is wrapped into a one-element list, and writes go through
 * SQLiteUtil or SqlUtil. Reads filter on VIP_Status and sort by VIP_Name before SQLiteUtil maps
 * them into VIP objects.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.VIPDao;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.orm.SqlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户数据库操作实现类. Every write also queues the VIP table for the sync upload, in the same
 * transaction.
 */
public class VIPDaoImpl extends BaseDaoImpl implements VIPDao {
	private static final String VIP_SELECT = "SELECT * FROM VIP WHERE VIP_Status = 1 ORDER BY VIP_Name";
	private static final String VIP_FUZZY_SELECT = "SELECT * FROM VIP WHERE VIP_Status = 1 AND (VIP_Name LIKE ? OR VIP_Contact LIKE ? OR VIP_NamePY LIKE ?) ORDER BY VIP_Name";
	private static final String VIP_NAME_SELECT = "SELECT * FROM VIP WHERE VIP_Name = ? AND VIP_Status = ?";

	private S_Sync_UploadDao sync_UploadDao = new S_Sync_UploadDaoImpl();

	public VIPDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	public VIPDaoImpl() {
		super();
	}

	@Override
	public boolean insert(VIP vip) {
		List<VIP> vips = new ArrayList<VIP>();
		vips.add(vip);
		return insertList(vips);
	}

	@Override
	public boolean insertList(List<VIP> vips) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			for (VIP vip : vips) {
				// Each VIP goes through SQLiteUtil.insertOrUpdateTable. Any exception ends the
				// loop and skips setTransactionSuccessful, so every row of the list rolls back and
				// the method gives false.
				SQLiteUtil.insertOrUpdateTable(db, VIP.class.getSimpleName(), vip);
			}
			sync_UploadDao.insert(new S_Sync_Upload(VIP.class.getSimpleName()));
			db.setTransactionSuccessful();
			// A return inside try still runs finally, whose endTransaction commits because the
			// transaction was marked successful.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public boolean update(VIP vip) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, vip);
			// getUpdateForLocalBeforeSql runs first, without arguments, then the parameterised
			// update. A failure in either skips setTransactionSuccessful, so neither is kept.
			db.execSQL(sqlUtil.getUpdateForLocalBeforeSql());
			db.execSQL(sqlUtil.getSqlBuffer().toString(), sqlUtil.getParam().toArray());
			sync_UploadDao.insert(new S_Sync_Upload(VIP.class.getSimpleName()));
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public List<VIP> getListVips() {
		try {
			return SQLiteUtil.getQueryList(getDatabase(), VIP_SELECT, VIP.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public VIP getVipName(String name) {
		// Status values 1 and 2 are passed as text, and only the first matching row is returned.
		return getVipByName(name, "1");
	}

	@Override
	public VIP getVipNameCancle(String name) {
		return getVipByName(name, "2");
	}

	private VIP getVipByName(String name, String status) {
		try {
			List<VIP> vips = SQLiteUtil.getQueryList(getDatabase(), VIP_NAME_SELECT, VIP.class, String.valueOf(name), status);
			if (vips.size() > 0) {
				return vips.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public ArrayList<VIP> getFuzzyVIP(String search) {
		// Example: the search "li" becomes "%li%" and is matched against name, contact and
		// VIP_NamePY. A % or _ typed in the search also acts as a wildcard.
		String like = "%" + search + "%";
		try {
			return SQLiteUtil.getQueryList(getDatabase(), VIP_FUZZY_SELECT, VIP.class, like, like, like);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
