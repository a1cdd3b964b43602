/*
 * Free-form sales-return cart: items are added one unit at a time, totals are summed on demand,
 * and changing the return type re-prices every item already in the cart.
 */
package com.misatec.cs.biz.refund.sales.custom;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ArithUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自定义销售退货购物车（零售退货 REFUND_SALL / 批发退货 REFUND_WHOLE_SALL）
 */
public class RefundSalesCustomShoppingCart implements Serializable {

	private static final long serialVersionUID = 2697148837066523904L;

	private ArrayList<V_ProductSkuOnSale> shoppingCartItems = new ArrayList<V_ProductSkuOnSale>();

	private BusinessType businessType;

	private String SO_Remark = ""; // 退货单备注

	public RefundSalesCustomShoppingCart(BusinessType businessType) {
		// The item list is still empty here, so the constructor only records the type.
		setBusinessType(businessType);
	}

	public ArrayList<V_ProductSkuOnSale> getSaleShoppingCartItemList() {
		return shoppingCartItems;
	}

	public BusinessType getBusinessType() {
		return businessType;
	}

	/**
	 * 退货类型，同 getBusinessType
	 */
	public BusinessType getSalesType() {
		return businessType;
	}

	/**
	 * 改变退货类型时，购物车中的商品按新类型重新定价
	 */
	public void setBusinessType(BusinessType businessType) {
		this.businessType = businessType;
		for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
			shoppingCartItem.initShoppingCartItem(businessType);
		}
	}

	/**
	 * 添加商品：已在购物车中的数量加一，否则以数量1加入
	 */
	public boolean addShoppingCartItem(V_ProductSkuOnSale shoppingCartItem) {
		// contains and indexOf use V_ProductSkuOnSale.equals, so an equal but distinct object
		// bumps the cart's existing entry and the passed object is not stored.
		if (shoppingCartItems.contains(shoppingCartItem)) {
			shoppingCartItems.get(shoppingCartItems.indexOf(shoppingCartItem)).increaseCount();
		} else {
			// Overwrites any quantity the caller set on a new item.
			shoppingCartItem.setQuantiy(1);
			shoppingCartItems.add(shoppingCartItem);
		}
		// Always true, so callers cannot tell an add from an increase.
		return true;
	}

	public void clearShoppingCart() {
		shoppingCartItems.clear();
		// The business type is kept, so a cleared cart stays a retail or wholesale return.
		SO_Remark = "";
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
			totalMoney = ArithUtil.add(totalMoney, shoppingCartItem.getAmountPromotional());
		}
		return ArithUtil.round(totalMoney, 2);
	}

	public void setSO_Remark(String sO_Remark) {
		SO_Remark = sO_Remark;
	}
}
