/*
 * Has setters but no getters, so whatever turns it into a request must read the fields directly.
 * Unlike the return queries, it does not extend EntityBase.
 */
package com.misatec.cs.biz.api.sales;

import java.sql.Timestamp;

/**
 * 历史销售单列表的请求参数：商户、门店、分页、时间段 [StartDate, EndDate)
 */
public class SellHistoryListParam {

	/* 商户ID */
	private int Merchant_ID;

	/* 门店ID */
	private long Store_ID;

	/* 页码，从1开始 */
	private int PageIndex;

	/* 每页条数 */
	private int PageSize;

	/* 开始时间 */
	private Timestamp StartDate;

	/* 结束时间 */
	private Timestamp EndDate;

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public void setStartDate(Timestamp startDate) {
		StartDate = startDate;
	}

	public void setEndDate(Timestamp endDate) {
		EndDate = endDate;
	}
}
