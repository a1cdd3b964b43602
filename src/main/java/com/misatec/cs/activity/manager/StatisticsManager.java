/*
 * Static accessors for nine report kinds: sale, stock, stock return, owe, expense, VIP sale,
 * product sale, trans detail and withdraw. Each builds a fresh StatisticsDaoImpl and returns the
 * list that its matching query produces for a StatisticsFilter. Nothing is cached, so every call
 * goes through a new DAO instance.
 */
package com.misatec.cs.activity.manager;

import com.misatec.cs.biz.dao.impl.StatisticsDaoImpl;
import com.misatec.cs.ui.entity.Statistics;
import com.misatec.cs.ui.entity.StatisticsFilter;

import java.util.ArrayList;

public class StatisticsManager {

	/**
	 * The filter is passed unchanged. An empty or null result is whatever the DAO returns, since
	 * nothing here checks it.
	 */
	public static ArrayList<Statistics> getSaleStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getSaleStatistics(statis);
	}
	
	public static ArrayList<Statistics> getStockStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getStockStatistics(statis);
	}
	
	public static ArrayList<Statistics> getStockReturnStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getStockReturnStatistics(statis);
	}
	
	public static ArrayList<Statistics> getOweStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getOweStatistics(statis);
	}
	
	public static ArrayList<Statistics> getExpenseStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getExpenseStatistics(statis);
	}
	
	public static ArrayList<Statistics> getVIPSaleStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getVIPSaleStatistics(statis);
	}
	
	public static ArrayList<Statistics> getProductSaleStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getProductSaleStatistics(statis);
	}

	/**
	 * Same pattern as the other reports; only the DAO method differs.
	 */
	public static ArrayList<Statistics> getTransDetailStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getTransDetailStatistics(statis);
	}
	
	public static ArrayList<Statistics> getWithdrawStatistics(StatisticsFilter statis) {
		StatisticsDaoImpl staDao = new StatisticsDaoImpl();
		return staDao.getWithdrawStatistics(statis);
	}
}
