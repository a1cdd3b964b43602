/*
 * Result of the sale detail request, with its payload in the public Data field.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.api.BaseResult;

public class GetSellHistoryDetailResult  extends BaseResult {
	
	private static final long serialVersionUID = 3546983590827124032L;

	public GetSellHistoryDetailResultData Data;
}
