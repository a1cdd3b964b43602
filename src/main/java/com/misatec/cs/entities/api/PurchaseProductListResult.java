/*
 * Adds to BaseResult a Data list of on-sale product SKU views that answers a product list request.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;

import java.util.List;

public class PurchaseProductListResult extends BaseResult {// 获取商品列表Result
	private static final long serialVersionUID = 658116333589967366L;
	public List<V_ProductSkuOnSale> Data;
}
