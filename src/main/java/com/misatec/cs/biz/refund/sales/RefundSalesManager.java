/*
 * Process-wide holder of the two sales-return carts, one built from an existing sale and one
 * custom, until clearData drops both.
 */
package com.misatec.cs.biz.refund.sales;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.sales.custom.RefundSalesCustomShoppingCart;

/**
 * 销售退货管理：按单退货的购物车与自定义退货的购物车
 */
public class RefundSalesManager {

	private static RefundSalesManager instance;

	/** 按单退货购物车 */
	private RefundSalesShoppingCart shoppingCart;

	/** 自定义退货购物车 */
	private RefundSalesCustomShoppingCart customShoppingCart;

	private RefundSalesManager() {
	}

	public static synchronized RefundSalesManager getInstance() {
		if (instance == null) {
			instance = new RefundSalesManager();
		}
		return instance;
	}

	/**
	 * Null until setShoppingCart is called, and null again after clearData.
	 */
	public RefundSalesShoppingCart getShoppingCart() {
		return shoppingCart;
	}

	public void setShoppingCart(RefundSalesShoppingCart shoppingCart) {
		this.shoppingCart = shoppingCart;
	}

	/**
	 * 自定义退货购物车，没有时新建一个零售退货购物车
	 */
	public RefundSalesCustomShoppingCart getCustomShoppingCart() {
		// Created lazily with REFUND_SALL, so after clearData the next call returns a new
		// retail-return cart.
		if (customShoppingCart == null) {
			customShoppingCart = new RefundSalesCustomShoppingCart(BusinessType.REFUND_SALL);
		}
		return customShoppingCart;
	}

	/**
	 * 清空两个购物车
	 */
	public static void clearData() {
		// Goes through getInstance, so it also creates the singleton if none exists yet.
		getInstance().shoppingCart = null;
		getInstance().customShoppingCart = null;
	}
}
