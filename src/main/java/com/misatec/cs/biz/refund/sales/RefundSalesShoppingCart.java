/*
 * Cart for returning items of an existing sale: it starts with the given refundable items and
 * totals their quantities and amounts.
 */
package com.misatec.cs.biz.refund.sales;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ArithUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按单退货购物车：原销售单还可退的商品，数量默认为可退数量，不能超过可退数量（REFUND_BILL）
 */
public class RefundSalesShoppingCart implements Serializable {

	private static final long serialVersionUID = -3461203470911651418L;

	private ArrayList<V_ProductSkuOnSale> shoppingCartItems = new ArrayList<V_ProductSkuOnSale>();

	public RefundSalesShoppingCart(List<V_ProductSkuOnSale> refundableItems) {
		// A null list gives an empty cart; the item objects are shared with the caller and only
		// the list is new, so quantity changes show on both sides.
		if (refundableItems != null) {
			shoppingCartItems.addAll(refundableItems);
		}
	}

	public ArrayList<V_ProductSkuOnSale> getShoppingCartItems() {
		return shoppingCartItems;
	}

	public double getTotalCount() {
		double totalCount = 0d;
		for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
			totalCount += shoppingCartItem.getQuantiy();
		}
		return totalCount;
	}

	public double getTotalMoney() {
		double totalMoney = 0d;
		for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
			// Money is summed with ArithUtil and rounded to 2 places, while getTotalCount uses
			// plain double addition.
			totalMoney = ArithUtil.add(totalMoney, shoppingCartItem.getAmountPromotional());
		}
		return ArithUtil.round(totalMoney, 2);
	}
}
