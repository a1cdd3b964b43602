/*
 * Sales counts and money of one store between two timestamps, returned as statistics rows.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.ui.entity.Statistics;

import java.sql.Timestamp;
import java.util.List;

/** 计算器页的当日销售统计 */
public interface CalculatorDao {
	List<Statistics> getSalesCountAndMoney(long storeID, Timestamp startTime, Timestamp endTime);
}
