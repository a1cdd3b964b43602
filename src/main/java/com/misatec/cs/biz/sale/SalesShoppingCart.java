/*
 * Adds only its own serialVersionUID to RefundShoppingCart; the business type goes straight to the
 * parent constructor.
 */
package com.misatec.cs.biz.sale;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.manager.RefundShoppingCart;

/**
 * 销售购物车：零售或批发，商品按SKU合并数量（购物车的做法与 RefundShoppingCart 相同）
 */
public class SalesShoppingCart extends RefundShoppingCart {

	private static final long serialVersionUID = 3318224905741627130L;

	public SalesShoppingCart(BusinessType stnType) {
		super(stnType);
	}
}
