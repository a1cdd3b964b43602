/*
 * Loads every row of the V_Parameter view as V_Parameter objects through SQLiteUtil, with no
 * filter, so what it covers is set by the view in the database.
 */
package com.misatec.cs.biz.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.StoreStaffParameterDao;
import com.misatec.cs.entities.biz.V_Parameter;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 门店员工参数
 */
public class StoreStaffParameterDaoImpl extends BaseDaoImpl implements StoreStaffParameterDao {

	public StoreStaffParameterDaoImpl() {
		super();
	}

	/**
	 * Returns null when the mapping throws.
	 */
	@Override
	public List<V_Parameter> getAllParameter() {
		String sql = "SELECT * FROM V_Parameter";
		LogUtils.i(sql);
		List<V_Parameter> list = null;
		try {
			// No bind arguments are passed. Reflection failures leave the list null and are only
			// printed.
			list = SQLiteUtil.getQueryList(getDatabase(), sql, V_Parameter.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;
	}
}
