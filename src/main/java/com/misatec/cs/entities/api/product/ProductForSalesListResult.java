/*
 * Carries one page of on-sale SKUs: Data holds total count, page number, page size and the
 * V_ProductSkuOnSale list, all as public fields without accessors.
 */
package com.misatec.cs.entities.api.product;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class ProductForSalesListResult extends BaseResult {

	private static final long serialVersionUID = 8990646739357350340L;

	public ProductForSalesListResultData Data;

	public class ProductForSalesListResultData {
		public int TotalCount;
		public int Page;
		public int PageSize;

		public List<V_ProductSkuOnSale> Data;
	}
}
