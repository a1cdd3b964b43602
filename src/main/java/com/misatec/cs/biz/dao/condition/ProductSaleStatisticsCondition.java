/*
 * Builds the tail of a SQL query for per-product sales totals from a StatisticsFilter. The
 * constructor seeds a store predicate from the current user's store, then calls the public setter
 * for each filter field that is set, and each setter appends one AND clause to where. getCondition
 * finally closes a subquery, groups by product name and orders by a.TotalQty descending.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class ProductSaleStatisticsCondition {
	private String where;
	private String condition;
	/**
	 * Starts with a closing parenthesis and the alias a, so the query prefix must open a subquery
	 * that selects TotalQty.
	 */
	private String GROUP_ORDER =" GROUP BY ps.ProductSku_Name ) AS a ORDER BY a.TotalQty DESC";
	
	public ProductSaleStatisticsCondition(StatisticsFilter filter) {
		String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		where = "  AND vs.Store_ID = " + Store_ID;
		// A blank string is skipped like null, so no time bound is added for it.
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
	}
	public void setStartTime(String startTime) {
		where += " AND vs.SO_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
	}

	public void setEndTime(String endTime) {
		where += " AND vs.SO_Date <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
	}

	public void setProduct(long skuId) {
		where += " AND sp.ProductSku_ID = " + skuId;
	}
	public void setAssociate(long supplierId) {
		where += " AND vs.VIP_ID = " + supplierId;
	}
	
	public void setEmployee(long employeeID) {
		where += " AND vs.Staff_ID = " + employeeID;
	}
	
	public String getCondition() {
		condition = where + GROUP_ORDER;
		return condition;
	}
}
