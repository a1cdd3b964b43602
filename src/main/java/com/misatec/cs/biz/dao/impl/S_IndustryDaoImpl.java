/*
 * Looks up a single industry row by numeric ID or by name. It builds the SQL by putting the value
 * into a placeholder in a template string, then maps the rows through SQLiteUtil by reflection.
 */
package com.misatec.cs.biz.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_IndustryDao;
import com.misatec.cs.entities.S_Industry;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * @Description: Industry行业表
 */
public class S_IndustryDaoImpl extends BaseDaoImpl implements S_IndustryDao {

	@Override
	public boolean insert(S_Industry obj) {
		return false;
	}

	@Override
	public boolean update(S_Industry obj) {
		return false;
	}

	@Override
	public boolean delete(S_Industry obj) {
		return false;
	}

	public final static String SELECT_S_INDUSTRY = "select * FROM S_Industry WHERE Industry_ID = <Industry_ID>";
	@Override
	public S_Industry getIndustryById(int Industry_ID) {
		// Industry_ID 5 turns the template into select * FROM S_Industry WHERE Industry_ID = 5;
		// because the value is an int, it needs no quoting.
		String sql = SELECT_S_INDUSTRY.replace("<Industry_ID>", Industry_ID + "");
		LogUtils.i(sql);
		List<S_Industry> industryList = null;
		try {
			industryList = SQLiteUtil.getQueryList(getDatabase(), sql, S_Industry.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// The first matching row wins; no row, or a reflection error caught above, gives null.
		return (industryList != null && industryList.size() > 0 ? industryList.get(0) : null);
	}
	
	public final static String GET_INDUSTRY_BY_NAME = "select * FROM S_Industry WHERE Industry_Name = '<Industry_Name>' ";
	@Override
	public S_Industry getIndustryByName(String Industry_Name) {
		// escape single quotes so the name stays inside the SQL string literal
		String sql = GET_INDUSTRY_BY_NAME.replace("<Industry_Name>", String.valueOf(Industry_Name).replace("'", "''"));
		// String.valueOf turns a null name into the text null, so the query then looks for an
		// industry named null; a name such as Men's Wear becomes 'Men''s Wear' inside the quotes.
		LogUtils.i(sql);
		List<S_Industry> industryList = null;
		try {
			industryList = SQLiteUtil.getQueryList(getDatabase(), sql, S_Industry.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return (industryList != null && industryList.size() > 0 ? industryList.get(0) : null);
	}

}
