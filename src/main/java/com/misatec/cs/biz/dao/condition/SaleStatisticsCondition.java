/*
 * Builds the WHERE, GROUP BY and ORDER BY tail of a SQL query over sales headers sh for the
 * current store. The constructor appends an AND predicate for each filter field that is set, adds
 * a sale-type restriction, and picks daily or monthly grouping. getCondition joins where, groupBy
 * and the order clause. The constructor always takes one branch of each choice, so groupBy is
 * never null when getCondition runs.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class SaleStatisticsCondition {
	private String where;
	private String groupBy;
	private String condition;
	/**
	 * strftime formats SO_Date as year-month-day, so every sale on one calendar day falls into one
	 * group; SHOW_MONTY drops the day, so a whole month forms one group.
	 */
	private String SHOW_DAILY = " GROUP BY strftime('%Y-%m-%d',sh.SO_Date)";
	private String SHOW_MONTY = " GROUP BY strftime('%Y-%m',sh.SO_Date)";
	private String GROUP_ORDER =" ORDER BY Transdate DESC";
	public SaleStatisticsCondition(StatisticsFilter filter) {
		String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		where = "  AND sh.SO_StoreID = " + Store_ID;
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
			setAssociate(filter.getAssociate().getAssciate_VIPID());
		}
		if (filter.getStaff() != null) {
			setEmployee(filter.getStaff().getStaff_ID());
		}
		// Exactly one of the two type lists is added: the return view selects codes 3 and 5, and
		// any other view selects 0, 1 and 2.
		if(filter.isReturnType())
		{
			setSaleReturnType();
		}
		else
		{
			setSaleType();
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

	public void setProduct(long skuId) {
		where += " AND sp.ProductSku_ID = " + skuId;
	}
	public void setAssociate(long vipId) {
		where += " AND sh.SO_VIPID = " + vipId;
	}
	
	public void setEmployee(long employeeID) {
		where += " AND sh.SO_Salesman = " + employeeID;
	}

	public void setSaleType() {
		where += " AND sh.SO_Type IN (0,1,2)";
	}
	public void setSaleReturnType() {
		where += " AND sh.SO_Type IN (3,5)";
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
