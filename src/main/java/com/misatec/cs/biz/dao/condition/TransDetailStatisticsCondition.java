/*
 * Builds the SQL tail for transaction detail listings over th headers and td details for the
 * current store. The constructor adds predicates for the date range, the product SKU, the
 * associate's supplier ID compared against th.BusinessID, and a transaction type when one is
 * given. No grouping is added, and getCondition orders detail rows by td.TransID descending.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class TransDetailStatisticsCondition {
	private String where;
	private String condition;
	private String GROUP_ORDER =" ORDER BY td.TransID DESC";
	
	public TransDetailStatisticsCondition(StatisticsFilter filter){
		String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		where = "  AND th.Store_ID = " + Store_ID;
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
		// An empty type string means no type filter, the same rule the time bounds follow.
		if (filter.getTransType()!=null && !filter.getTransType().equals("")) {
			setTransType(filter.getTransType());
		}
	}
	/**
	 * The start bound uses getSimpleTimestampFromString with no time-of-day suffix, unlike the end
	 * bound.
	 */
	public void setStartTime(String startTime) {
		where += " AND th.TransDate >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
	}

	public void setEndTime(String endTime) {
		where += " AND th.TransDate <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
	}

	public void setProduct(long skuId) {
		where += " AND td.ProductSku_ID = " + skuId;
	}
	public void setAssociate(long supplierId) {
		where += " AND th.BusinessID = " + supplierId;
	}
	public void setTransType(String typeId) {
		// quotes are doubled so the value stays inside the SQL string literal
		where += " AND th.TransType = '" + String.valueOf(typeId).replace("'", "''") + "'";
	}

	public String getCondition() {
		condition = where + GROUP_ORDER;
		return condition;
	}
}
