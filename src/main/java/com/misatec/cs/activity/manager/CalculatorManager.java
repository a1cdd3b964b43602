/*
 * Builds a whole-day time window for the current store and asks CalculatorDaoImpl for the count
 * and sum of that store's sales inside it.
 */
package com.misatec.cs.activity.manager;

import com.misatec.cs.biz.dao.impl.CalculatorDaoImpl;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.Statistics;

import java.sql.Timestamp;
import java.util.List;

/**
 * 计算器: today's sales of the current store.
 */
public class CalculatorManager {

	/**
	 * One Statistics: the number of today's sales (TotalAmount) and their sum (TotalCost). Reads
	 * the database, so not on the main thread.
	 */
	public static List<Statistics> getTodayTotalMoneyAndCount() {
		// A current store must already be set in UserManager, for example by log-in.
		long storeID = UserManager.getInstance().getCurrentStore().getStore_ID();
		// The date text is joined with the first and last millisecond of the day, so one day's
		// sales fall between the two Timestamps, both ends included.
		String today = DateTimeUtil.getSimpleTimeString();
		Timestamp startTime = DateTimeUtil.getTimestampFromString(today + " 00:00:00.000");
		Timestamp endTime = DateTimeUtil.getTimestampFromString(today + " 23:59:59.999");
		return new CalculatorDaoImpl().getSalesCountAndMoney(storeID, startTime, endTime);
	}
}
