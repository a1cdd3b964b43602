/*
 * Stores SO_Header records and looks one up by SO_ID. Every method is synchronized on the DAO
 * instance, so concurrent callers run these calls one at a time.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.biz.dao.SO_HeaderDao;
import com.misatec.cs.entities.SO_Header;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class SO_HeaderDaoImpl extends BaseDaoImpl implements SO_HeaderDao {

	@Override
	public synchronized boolean insert(SO_Header so_Header) {
		insertOrUpdateObject(so_Header);
		return false;
	}

	@Override
	public synchronized boolean insertList(List<SO_Header> so_Headers) {
		insertObjectList(so_Headers);
		return false;
	}

	/**
	 * Queries through a database handle the caller already holds instead of getDatabase(): SO_ID
	 * 42 gives SELECT * FROM SO_Header WHERE SO_ID = 42.
	 */
	@Override
	public synchronized SO_Header getSO_HeaderBySO_ID(SQLiteDatabase db, long SO_ID) {
		SO_Header so_Header = null;
		String sql = "SELECT * FROM SO_Header WHERE SO_ID = " + SO_ID;
		try {
			List<SO_Header> list = SQLiteUtil.getQueryList(db, sql, SO_Header.class);
			// Only the first matching row is returned; no match, a null list or a reflection
			// failure leaves the result null.
			if (list != null && list.size() != 0) {
				so_Header = list.get(0);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return so_Header;
	}
	
	/**
	 * Runs the same lookup as the overload above, but on the database from getDatabase().
	 */
	@Override
	public synchronized SO_Header getSO_HeaderBySO_ID(long SO_ID) {
		SO_Header so_Header = null;
		String sql = "SELECT * FROM SO_Header WHERE SO_ID = " + SO_ID;
		try {
			List<SO_Header> list = SQLiteUtil.getQueryList(getDatabase(), sql, SO_Header.class);
			if (list != null && list.size() != 0) {
				so_Header = list.get(0);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return so_Header;
	}

}
