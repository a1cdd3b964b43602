/*
 * Response type for a sale call; it adds no fields to BaseResult.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.api.BaseResult;

public class SellsResult extends BaseResult {
	private static final long serialVersionUID = -510495394824932377L;
}
