/*
 * Result of voiding a sale; it adds no fields to BaseResult.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.api.BaseResult;

public class CancelSellHistoryResult  extends BaseResult {
	
	private static final long serialVersionUID = 7922555130956686240L;
}
