/*
 * Holds the query for one page of sales-return history: merchant, store, page index and size, and
 * a start and end time. Numbers default to 0 and times to null until set.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;

public class GetReturnSOHeaderHistoryListParam extends EntityBase {
	private static final long serialVersionUID = -2265430846905437810L;

	private int Merchant_ID;
	private long Store_ID;
	private int PageIndex;
	private int PageSize;
	/**
	 * Both bounds are Timestamp, carrying time of day as well as date.
	 */
	private Timestamp StartDate;
	private Timestamp EndDate;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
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
