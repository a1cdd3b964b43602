/*
 * Builds the SQL tail for statistics over rh headers and rd details, limited to the current store.
 * Each filter field that is non-null (and, for times, non-empty) adds one AND predicate. The
 * associate is matched by its supplier ID and the staff member against RTV_Staff. The constructor
 * then sets daily or monthly grouping on RTV_Date, and getCondition concatenates where, groupBy
 * and a descending Transdate order.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class StockReturnStatisticsCondition {
	private String where;
	private String groupBy;
	private String condition;
	private String SHOW_DAILY = " GROUP BY strftime('%Y-%m-%d',rh.RTV_Date)";
	private String SHOW_MONTY = " GROUP BY strftime('%Y-%m',rh.RTV_Date)";
	private String GROUP_ORDER = " ORDER BY Transdate DESC";
	
	public StockReturnStatisticsCondition(StatisticsFilter filter) {
		String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		where = "  AND rh.RTV_StoreID = " + Store_ID;
		if (filter.getStartTime()!=null && !filter.getStartTime().equals("")) {
			setStartTime(filter.getStartTime());
		}
		if (filter.getEndTime()!=null && !filter.getEndTime().equals("")) {
			setEndTime(filter.getEndTime());
		}
		
		if (filter.getGoods()!=null) {
			setProduct(filter.getGoods().getSkuId());
		}
		if (filter.getAssociate()!=null) {
			setAssociate(filter.getAssociate().getAssciate_SupplierID());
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
		where += " AND rh.RTV_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
	}

	/**
	 * The time-of-day suffix moves a plain end date to the last millisecond of that day, so
	 * records from anywhere on the end date still meet the <= bound.
	 */
	public void setEndTime(String endTime) {
		where += " AND rh.RTV_Date <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
	}

	public void setProduct(long skuId) {
		where += " AND rd.ProductSku_ID = " + skuId;
	}
	public void setAssociate(long supplierId) {
		where += " AND rh.RTV_SupplierID = " + supplierId;
	}
	public void setEmployee(long employeeID) {
		where += " AND rh.RTV_Staff = " + employeeID;
	}
	
	public void setShowDaily() {
		groupBy = SHOW_DAILY;
	}
	public void setShowMonth()
	{
		groupBy = SHOW_MONTY;
	}

	/**
	 * The string is rebuilt on each call, so setters called after construction show up in later
	 * results.
	 */
	public String getCondition() {
		condition = where + groupBy + GROUP_ORDER;
		return condition;
	}
}
