/*
 * Writes and reads Supplier rows in the local SQLite database. Each write runs inside a
 * transaction together with an S_Sync_Upload entry named "Supplier", so the row change and its
 * upload entry commit or roll back as one. Reads build their SQL by text replacement, doubling
 * single quotes in caller input.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.SupplierDao;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.orm.SqlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 供应商数据库操作实现类
 */
public class SupplierDaoImpl extends BaseDaoImpl implements SupplierDao {
	/**
	 * Used by the insert and update methods to add the "Supplier" upload entry; it is assigned in
	 * the (Context, int) constructor.
	 */
	S_Sync_UploadDao sync_UploadDao;
	public SupplierDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
		sync_UploadDao = new S_Sync_UploadDaoImpl();
	}

	public SupplierDaoImpl() {
		super();
	}

	/**
	 * 保存单个供应商
	 */
	@Override
	public boolean insert(Supplier supplier) {
		// The transaction starts before the try, and endTransaction in finally rolls back unless
		// setTransactionSuccessful was reached. A failure in execSQL or in the upload insert
		// therefore returns false and leaves no row.
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, supplier);
		String sql = sqlUtil.getSqlBuffer().toString();
		Object[] bindArgs = sqlUtil.getParam().toArray();
		LogUtils.i("sql = " + sql);
		LogUtils.i("bindArgs = " + Arrays.asList(bindArgs).toString());
		try {
			db.execSQL(sql, bindArgs);
			S_Sync_Upload s = new S_Sync_Upload(Supplier.class.getSimpleName());
			sync_UploadDao.insert(s);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

	/**
	 * Inserts or updates every supplier, then adds a single upload entry. An empty list still
	 * commits that entry and returns true.
	 */
	@Override
	public boolean insert(List<Supplier> lists) {
		SQLiteDatabase db = getDatabase();
		try {
			db.beginTransaction();
			for(Supplier supplier : lists){
				SQLiteUtil.insertOrUpdateTable(getDatabase(), Supplier.class.getSimpleName(),supplier);
			}
			S_Sync_Upload s = new S_Sync_Upload(Supplier.class.getSimpleName());
			sync_UploadDao.insert(s);
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Runs the statement from getUpdateForLocalBeforeSql, then the bound UPDATE, both in one
	 * transaction, so a failure in either rolls back both and returns false.
	 */
	@Override
	public boolean update(Supplier supplier) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, supplier);
		String beforeSql = sqlUtil.getUpdateForLocalBeforeSql();
		String sql = sqlUtil.getSqlBuffer().toString();
		Object[] bindArgs = sqlUtil.getParam().toArray();
		LogUtils.i("sql = " + sql);
		LogUtils.i("bindArgs = " + Arrays.asList(bindArgs).toString());
		try {
			db.execSQL(beforeSql);
			db.execSQL(sql, bindArgs);
			S_Sync_Upload s = new S_Sync_Upload(Supplier.class.getSimpleName());
			sync_UploadDao.insert(s);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

	@Override
	public boolean delete(Supplier supplier) {
		return false;
	}

	@Override
	public List<Supplier> getAllSuppliers(int SupplierStatus) {
		return null;
	}


	/**
	 * 查询供应商
	 */
	@Override
	public List<Supplier> getListSuppliers() {
		// The replace yields "SELECT * FROM Supplier WHERE Supplier_Status=1 ORDER BY
		// Supplier_Name". The result stays null only if a reflection exception is caught.
		List<Supplier> supplier = null;
		// 去掉模糊搜索条件，查询全部有效供应商
		String  sql="SELECT * FROM Supplier WHERE Supplier_Status=1 And (Supplier_Name like '%<Search>%' or Supplier_Contact like '%<Search>%' or Supplier_NamePY like '%<Search>%') ORDER BY Supplier_Name"
				.replace("And (Supplier_Name like '%<Search>%' or Supplier_Contact like '%<Search>%' or Supplier_NamePY like '%<Search>%') ", "");
		try {
			supplier = SQLiteUtil.getQueryList(getDatabase(), sql, Supplier.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return supplier;
	}

	/**
	 * Quotes the name by doubling single quotes, so A'B becomes 'A''B'. String.valueOf turns a
	 * null name into the text null, which then matches a supplier literally named null. Only the
	 * first active (status 1) match is returned, or null if there is none.
	 */
	@Override
	public Supplier getSupplierName(String contactName) {
		Supplier supplier = null;
		String sql = "SELECT * FROM Supplier AS s WHERE s.Supplier_Name = <contact>\tAND s.Supplier_Status = 1"
				.replace("<contact>", "'" + String.valueOf(contactName).replace("'", "''") + "'");
		try {
			List<Supplier> supplierlist = SQLiteUtil.getQueryList(getDatabase(), sql, Supplier.class);
			if (supplierlist != null && supplierlist.size() > 0) {
				supplier = supplierlist.get(0);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return supplier;
	}

	/**
	 * Same lookup as getSupplierName, but matches Supplier_Status 2 instead of 1.
	 */
	@Override
	public Supplier getSupplierNameCancle(String contactName) {
		Supplier supplier = null;
		String sql = "SELECT * FROM Supplier AS s WHERE s.Supplier_Name = <contact> AND s.Supplier_Status = 2"
				.replace("<contact>", "'" + String.valueOf(contactName).replace("'", "''") + "'");
		try {
			List<Supplier> supplierlist = SQLiteUtil.getQueryList(getDatabase(), sql, Supplier.class);
			if (supplierlist != null && supplierlist.size() > 0) {
				supplier = supplierlist.get(0);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return supplier;
	}

	/**
	 * Substitutes the text into all three LIKE patterns, so "ab" searches '%ab%' in name, contact
	 * and pinyin name. Any % or _ in the input acts as a LIKE wildcard, and a null condtion throws
	 * NullPointerException before the query runs.
	 */
	@Override
	public ArrayList<Supplier> getFuzzySupplier(String condtion){
		String sql ="SELECT * FROM Supplier WHERE Supplier_Status=1 And (Supplier_Name like '%<Search>%' or Supplier_Contact like '%<Search>%' or Supplier_NamePY like '%<Search>%') ORDER BY Supplier_Name"
				.replace("<Search>", condtion.replace("'", "''"));
		LogUtil.logD(sql);
		try {
			return (ArrayList<Supplier>) SQLiteUtil.getQueryList(getDatabase(), sql, Supplier.class);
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
