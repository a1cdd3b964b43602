/*
 * Builds the SQL tail for per-VIP sales totals read through the vs alias in the current store.
 * Filter fields that are set append AND predicates for sale date, product SKU via sp, VIP_ID and
 * Staff_ID. getCondition then closes a subquery, groups by vs.VIP_Name and sorts the groups by
 * a.TotalQty descending.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class VIPSaleStatisticsCondition {
	private String where;
	private String condition;
	/**
	 * Grouping by name rather than by ID merges any two VIPs who share a name into one row.
	 */
	private String GROUP_ORDER =" GROUP BY vs.VIP_Name) AS a ORDER BY a.TotalQty DESC";
	
	public VIPSaleStatisticsCondition(StatisticsFilter filter) {
		String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		where = "  AND vs.Store_ID = " + Store_ID;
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
	/**
	 * The parameter is named supplierId, but the value bound is the associate's VIP ID taken from
	 * the filter.
	 */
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
