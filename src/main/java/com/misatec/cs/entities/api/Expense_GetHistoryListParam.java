/*
 * Describes one paged query for a store's vouchers within a time window. Unlike the other query
 * classes in this package, it neither implements Serializable nor extends BaseListParam. Every
 * value is stored as given, so an empty window, a zero page size or a start after the end passes
 * through unchecked.
 */
package com.misatec.cs.entities.api;

import java.sql.Timestamp;

/**
 * Query for one store's income or outlay vouchers dated from StartDate up to (not including)
 * EndDate, one page at a time.
 */
public class Expense_GetHistoryListParam {

	private int Merchant_ID;
	/**
	 * A long store reference paired with an int merchant ID, matching the key types of Store.
	 */
	private long VH_StoreID;
	/**
	 * Neither paging value is checked here; 0 is what an unset page index or page size reads as.
	 */
	private int PageIndex;
	private int PageSize;
	/**
	 * The setters keep the Timestamp objects passed in, so changing one afterwards also changes
	 * this query.
	 */
	private Timestamp StartDate;
	private Timestamp EndDate;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getVH_StoreID() {
		return VH_StoreID;
	}

	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public Timestamp getStartDate() {
		return StartDate;
	}

	public void setStartDate(Timestamp startDate) {
		StartDate = startDate;
	}

	public Timestamp getEndDate() {
		return EndDate;
	}

	public void setEndDate(Timestamp endDate) {
		EndDate = endDate;
	}
}
