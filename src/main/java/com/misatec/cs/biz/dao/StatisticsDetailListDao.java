/*
 * Drill-down counterpart of StatisticsDao: each method takes the filter of the chosen row and
 * returns the documents behind it. Sales and withdrawal details come back as V_SOHeader rows,
 * expense details as ExpenseHistory, and every other report as History entries.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.ui.entity.ExpenseHistory;
import com.misatec.cs.ui.entity.History;
import com.misatec.cs.ui.entity.StatisticsFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents behind one row of a statistics report, read from the local database.
 */
public interface StatisticsDetailListDao extends BaseDao {
	/**
	 * Only this method and the withdrawal one return sales headers, and this one is typed as a
	 * List rather than an ArrayList.
	 */
	List<V_SOHeader> getAllSaleStatisticsDetail(StatisticsFilter filter);

	ArrayList<History> getAllPurchaseStatisticsDetail(StatisticsFilter filter);

	ArrayList<History> getAllPurchaseReturnStatisticsDetail(StatisticsFilter filter);

	ArrayList<History> getAllOweStatisticsDetail(StatisticsFilter filter);

	ArrayList<History> getAllVIPSaleStatisticsDetail(StatisticsFilter filter);

	ArrayList<History> getAllProductSaleStatisticsDetail(StatisticsFilter filter);

	ArrayList<History> getAllTransDetailStatisticsDetail(StatisticsFilter filter);

	ArrayList<ExpenseHistory> getAllExpenseStatisticsDetail(StatisticsFilter filter);

	ArrayList<V_SOHeader> getAllWithdrawStatisticsDetail(StatisticsFilter filter);
}
