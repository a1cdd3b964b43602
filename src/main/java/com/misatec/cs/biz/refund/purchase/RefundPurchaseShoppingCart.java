/*
 * Cart for returning items of an existing purchase order: it starts with the given refundable
 * items and sums their quantities and amounts.
 */
package com.misatec.cs.biz.refund.purchase;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ArithUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按采购单退货购物车：原采购单还可退的商品，数量默认为可退数量，不能超过可退数量（REFUND_BILL）
 */
public class RefundPurchaseShoppingCart implements Serializable {

	private static final long serialVersionUID = 7736541021158440175L;

	private ArrayList<V_ProductSkuOnSale> shoppingCartItems = new ArrayList<V_ProductSkuOnSale>();

	public RefundPurchaseShoppingCart(List<V_ProductSkuOnSale> refundableItems) {
		// A null list gives an empty cart; otherwise the item objects themselves are shared with
		// the caller, and only the list is new.
		if (refundableItems != null) {
			shoppingCartItems.addAll(refundableItems);
		}
	}

	public ArrayList<V_ProductSkuOnSale> getShoppingCartItemList() {
		return shoppingCartItems;
	}

	public double getTotalCount() {
		double totalCount = 0d;
		for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
			// Plain double addition, so an empty cart gives 0 and fractional quantities add as
			// doubles.
			totalCount += shoppingCartItem.getQuantiy();
		}
		return totalCount;
	}

	public double getTotalMoney() {
		double totalMoney = 0d;
		for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
			totalMoney = ArithUtil.add(totalMoney, shoppingCartItem.getAmountPromotional());
		}
		return ArithUtil.round(totalMoney, 2);
	}
}
