/*
 * Result of the sale history list request: the list payload plus the total sales and total profit
 * as doubles.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.api.BaseResult;

public class SellHistoryListResult  extends BaseResult{

	private static final long serialVersionUID = 8528264113409978201L;

	/* 历史销售单列表 */
	public SellHistoryListResultData Data;
	
	/* 总销售额 */
	public double TotalAmt;
	
	/* 总利润 */
	public double TotalProfit;
}
