/*
 * Carries one page of V_ProductSkuOnSale records with total count, page number and page size, all
 * as public fields of a non-static inner class.
 */
package com.misatec.cs.entities.api.product;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class TransferProductListResult extends BaseResult {

	private static final long serialVersionUID = 658116333589967366L;
	
	public ProductListResultData Data;

	public class ProductListResultData {
		public int TotalCount;
		public int Page;
		public int PageSize;

		public List<V_ProductSkuOnSale> Data;
	}
}
