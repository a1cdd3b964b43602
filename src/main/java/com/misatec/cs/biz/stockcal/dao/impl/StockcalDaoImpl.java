/*
 * Builds SQL text for the Stock_Daily and Stock_Now tables by putting store, SKU and date values
 * into placeholder templates. Each query is logged, then run through SQLiteUtil against the
 * database from BaseDaoImpl, which maps the rows to entity objects. The three reflection
 * exceptions caught here are printed and give a null result.
 */
package com.misatec.cs.biz.stockcal.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.stockcal.dao.StockcalDao;
import com.misatec.cs.entities.Stock_Daily;
import com.misatec.cs.entities.Stock_Now;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class StockcalDaoImpl extends BaseDaoImpl implements StockcalDao{

	/**
	 * Each angle-bracket placeholder is replaced as plain text, and TransDate is written unquoted
	 * as an int in YYYYMMDD form.
	 */
	public static final String SELECT_STOCK_DAILY = "select * FROM Stock_Daily " +
		"WHERE Store_ID = <Store_ID> AND ProductSku_ID =<ProductSku_ID> AND TransDate = <YYYYMMDD>";
	
	public static final String SELECT_STOCK_NOW = "select * FROM Stock_Now " +
		"WHERE Store_ID = <Store_ID> AND ProductSku_ID =<ProductSku_ID>";

	@Override
	public List<Stock_Daily> getStock_DailyList(long Store_ID,
			long ProductSku_ID, int TransDate) {
		List<Stock_Daily> Stock_DailyList = null;
		// Each placeholder occurs once, so Store_ID 5 and ProductSku_ID 12 give "WHERE Store_ID =
		// 5 AND ProductSku_ID =12".
		String sql = SELECT_STOCK_DAILY.replace("<Store_ID>", String.valueOf(Store_ID));
		sql = sql.replace("<ProductSku_ID>", String.valueOf(ProductSku_ID));
		sql = sql.replace("<YYYYMMDD>", String.valueOf(TransDate));
		LogUtils.i(sql);
		try {
			Stock_DailyList = SQLiteUtil.getQueryList(getDatabase(), sql, Stock_Daily.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Returns null, not an empty list, when one of the caught exceptions is thrown.
		return Stock_DailyList;
	}

	@Override
	public List<Stock_Now> getStock_NowList(long Store_ID, long ProductSku_ID) {
		List<Stock_Now> Stock_NowList = null;
		String sql = SELECT_STOCK_NOW.replace("<Store_ID>", String.valueOf(Store_ID));
		sql = sql.replace("<ProductSku_ID>", String.valueOf(ProductSku_ID));
		LogUtils.i(sql);
		try {
			Stock_NowList = SQLiteUtil.getQueryList(getDatabase(), sql, Stock_Now.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return Stock_NowList;
	}
	
	
}
