/*
 * Process-wide holder of the two purchase-return carts, one built from an existing purchase order
 * and one custom, until clearData drops both.
 */
package com.misatec.cs.biz.refund.purchase;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.purchase.custom.RefundPurchaseCustomShoppingCart;

/**
 * 采购退货管理：按采购单退货的购物车与自定义退货的购物车
 */
public class RefundPurchaseManager {

	private static RefundPurchaseManager instance;

	/** 按单退货购物车 */
	private RefundPurchaseShoppingCart shoppingCart;

	/** 自定义退货购物车 */
	private RefundPurchaseCustomShoppingCart customShoppingCart;

	private RefundPurchaseManager() {
	}

	public static synchronized RefundPurchaseManager getInstance() {
		if (instance == null) {
			instance = new RefundPurchaseManager();
		}
		return instance;
	}

	/**
	 * Null until setShoppingCart is called, and null again after clearData; callers must check.
	 */
	public RefundPurchaseShoppingCart getShoppingCart() {
		return shoppingCart;
	}

	public void setShoppingCart(RefundPurchaseShoppingCart shoppingCart) {
		this.shoppingCart = shoppingCart;
	}

	/**
	 * 自定义退货购物车，没有时新建一个采购退货购物车
	 */
	public RefundPurchaseCustomShoppingCart getCustomShoppingCart() {
		// Created lazily, so after clearData the next call builds a new custom cart of type
		// REFUND_PURCHASE.
		if (customShoppingCart == null) {
			customShoppingCart = new RefundPurchaseCustomShoppingCart(BusinessType.REFUND_PURCHASE);
		}
		return customShoppingCart;
	}

	/**
	 * 清空两个购物车
	 */
	public static void clearData() {
		getInstance().shoppingCart = null;
		getInstance().customShoppingCart = null;
	}
}
