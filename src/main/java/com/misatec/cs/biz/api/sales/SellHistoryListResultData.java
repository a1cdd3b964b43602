/*
 * Has getters but no setters, so its fields can be filled only by code that writes them directly,
 * such as a JSON reader.
 */
package com.misatec.cs.biz.api.sales;

import java.util.List;

/**
 * 历史销售单列表：按天分组的销售单、时间段内的总销售额与总利润、总页数
 */
public class SellHistoryListResultData {

	/* 按天分组的销售单 */
	private List<ListModel> Data;

	/* 总销售额 */
	private double TotalAmt;

	/* 总利润 */
	private double TotalProfit;

	/* 总页数 */
	private int Page;

	/* 每页条数 */
	private int PageSize;

	public List<ListModel> getData() {
		return Data;
	}

	public double getTotalAmt() {
		return TotalAmt;
	}

	public double getTotalProfit() {
		return TotalProfit;
	}

	public int getPage() {
		return Page;
	}

	public int getPageSize() {
		return PageSize;
	}
}
