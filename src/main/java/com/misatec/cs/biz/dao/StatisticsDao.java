/*
 * Each report method takes the same StatisticsFilter and returns that report's rows as Statistics
 * objects. The reports cover sales, stock in, stock returns, debts, expenses, customer sales,
 * product sales, transaction details and withdrawals.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.ui.entity.Statistics;
import com.misatec.cs.ui.entity.StatisticsFilter;

import java.util.ArrayList;

/**
 * The statistics reports read from the local database, one list of rows per report.
 */
public interface StatisticsDao extends BaseDao {
	/**
	 * All nine methods share this shape, so a caller chooses the report by method and passes the
	 * same filter.
	 */
	ArrayList<Statistics> getSaleStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getStockStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getStockReturnStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getOweStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getExpenseStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getVIPSaleStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getProductSaleStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getTransDetailStatistics(StatisticsFilter condition);

	ArrayList<Statistics> getWithdrawStatistics(StatisticsFilter condition);
}
