/*
 * Looks up one staff record by ID: it fills the SQL template with the ID, logs the query, maps the
 * result rows to Staff objects through SQLiteUtil on the inherited database, and returns the first
 * one.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.StaffDao;
import com.misatec.cs.entities.Staff;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的：工作人员表
*/

public class StaffDaoImpl extends BaseDaoImpl implements StaffDao {
	
	public static final String SELECT_STAFF ="SELECT * FROM Staff WHERE Staff_ID = <Staff_ID>";

	public StaffDaoImpl() {
	}

	public StaffDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	@Override
	public Staff getStaffByStaffID(int StaffID) {
		List<Staff> StaffList = new ArrayList<Staff>();
		// The int ID is pasted in as text, so 42 gives "SELECT * FROM Staff WHERE Staff_ID = 42".
		String sql = SELECT_STAFF.replace("<Staff_ID>", StaffID+"");
		LogUtils.i(sql);
		try {
			StaffList = SQLiteUtil.getQueryList(getDatabase(), sql, Staff.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Null when the query threw, returned null or matched nothing; otherwise the first row.
		return (StaffList != null && StaffList.size()>0)?StaffList.get(0):null;
	}
	

}
