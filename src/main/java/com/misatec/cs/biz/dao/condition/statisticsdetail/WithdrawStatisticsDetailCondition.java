/*
 * Builds the WHERE-clause tail and ordering for withdraw statistics detail queries over sales
 * headers aliased as sh. The constructor always limits rows to the current store, then appends
 * start time, end time and salesman filters from the filter. getCondition joins what has built up
 * with a descending SO_ID order. Every clause starts with AND, so the caller must place the result
 * after an existing condition.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class WithdrawStatisticsDetailCondition {
	private String where;
	private String condition;
	private final String GROUP_ORDER = " ORDER BY sh.SO_ID DESC";

	/**
	 * The store id is read from UserManager's current store, so a store must already be selected
	 * when this runs.
	 */
	public WithdrawStatisticsDetailCondition(StatisticsFilter filter) {
		String Store_ID = String.valueOf(UserManager.getInstance()
				.getCurrentStore().getStore_ID());
		where = " " + " AND sh.Store_ID = " + Store_ID;

		// A null or empty start time adds no lower bound, and the same holds for the end time
		// below.
		if (filter.getStartTime() != null && !filter.getStartTime().equals("")) {
			setStartTime(filter.getStartTime());
		}

		if (filter.getEndTime() != null && !filter.getEndTime().equals("")) {
			setEndTime(filter.getEndTime());
		}

		if (filter.getStaff() != null) {
			setEmployee(filter.getStaff().getStaff_ID());
		}
	}

	/**
	 * The setters append rather than replace, so calling one twice adds a second bound to the
	 * clause.
	 */
	public void setStartTime(String startTime) {
		where += " AND sh.SO_Date >= '"
				+ DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
	}

	/**
	 * The end bound is exclusive and the start bound is inclusive, giving the half-open range
	 * [start, end).
	 */
	public void setEndTime(String endTime) {
		where += " AND sh.SO_Date < '"
				+ DateTimeUtil.getSimpleTimestampFromString(endTime) + "'";
	}

	public void setEmployee(long employeeId) {
		where += " AND sh.SO_Salesman = " + employeeId;
	}

	/**
	 * The result is rebuilt from where on each call, so setters called later show up in the next
	 * result.
	 */
	public String getCondition() {
		condition = where + GROUP_ORDER;
		return condition;
	}

}
