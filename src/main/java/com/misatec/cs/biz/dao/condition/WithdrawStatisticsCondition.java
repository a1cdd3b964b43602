/*
 * Builds the SQL tail for a statistics query over sales headers sh of the current store. Only the
 * start time, end time and staff feed predicates here; the filter's product and associate fields
 * are ignored. The constructor always sets daily or monthly grouping on SO_Date, so getCondition
 * never concatenates a null groupBy before the descending Transdate order.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class WithdrawStatisticsCondition {
	private String where;
	private String groupBy;
	private String condition;
	private String SHOW_DAILY = " GROUP BY strftime('%Y-%m-%d',sh.SO_Date)";
	private String SHOW_MONTY = " GROUP BY strftime('%Y-%m',sh.SO_Date)";
	private String GROUP_ORDER =" ORDER BY Transdate DESC";
	public WithdrawStatisticsCondition(StatisticsFilter filter) {
		String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		where = "  AND sh.SO_StoreID = " + Store_ID;
		if (filter.getStartTime()!=null && !filter.getStartTime().equals("")) {
			setStartTime(filter.getStartTime());
		}
		if (filter.getEndTime()!=null && !filter.getEndTime().equals("")) {
			setEndTime(filter.getEndTime());
		}
		
		if (filter.getStaff() != null) {
			setEmployee(filter.getStaff().getStaff_ID());
		}
		if(filter.isShowDaily())
		{
			setShowDaily();
		}
		else
		{
			setShowMonth();
		}
	}
	public void setStartTime(String startTime) {
		where += " AND sh.SO_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
	}

	public void setEndTime(String endTime) {
		where += " AND sh.SO_Date <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
	}
	
	/**
	 * Staff is matched against SO_Salesman, the same column SaleStatisticsCondition uses.
	 */
	public void setEmployee(long employeeID) {
		where += " AND sh.SO_Salesman = " + employeeID;
	}
	
	public void setShowDaily() {
		groupBy = SHOW_DAILY;
	}
	public void setShowMonth()
	{
		groupBy = SHOW_MONTY;
	}

	public String getCondition() {
		condition = where + groupBy + GROUP_ORDER;
		return condition;
	}
}
