/*
 * A cart item built on a product row. initShoppingCartItem picks the price for the business type,
 * the quantity methods move the count, and the amount getters multiply through ArithUtil. For
 * REFUND_BILL only, the type-aware setters refuse a quantity above Remain_Quantity or a price
 * above OriginalPrice, both inherited from ProductVO. The plain setters never check.
 */
package com.misatec.cs.biz.sale;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.ArithUtil;
import com.misatec.cs.ui.entity.ProductVO;

/**
 * 在售商品（视图 V_ProductSkuOnSale 的一行），也是购物车里的一件商品：
 * 数量、原价、折后价随业务类型（零售、批发、采购、退货）而定。
 * 同一个SKU视为同一件商品（购物车用 contains/indexOf 查找）。
 */
public class V_ProductSkuOnSale extends ProductVO {

	private static final long serialVersionUID = 5147601230593541187L;

	/** 购物车数量 */
	private double Quantiy;

	/** 原价 */
	private double PriceOrignial;

	/** 折后价（实际售价） */
	private double PricePromotional;

	public double getQuantiy() {
		return Quantiy;
	}

	public void setQuantiy(double quantiy) {
		Quantiy = quantiy;
	}

	/**
	 * 按单退货时数量不能超过可退数量
	 */
	public void setQuantiy(double quantiy, BusinessType businessType) throws Exception {
		// The check runs before the assignment, so a refused value leaves the old quantity in
		// place.
		if (businessType == BusinessType.REFUND_BILL && quantiy > Remain_Quantity) {
			throw new Exception("退货数量不能大于可退数量" + Remain_Quantity);
		}
		Quantiy = quantiy;
	}

	public double getPriceOrignial() {
		return PriceOrignial;
	}

	public void setPriceOrignial(double priceOrignial) {
		PriceOrignial = priceOrignial;
	}

	public double getPricePromotional() {
		return PricePromotional;
	}

	public void setPricePromotional(double pricePromotional) {
		PricePromotional = pricePromotional;
	}

	/**
	 * 按单退货时退货价不能高于原单价
	 */
	public void setPricePromotional(double pricePromotional, BusinessType businessType) throws Exception {
		if (businessType == BusinessType.REFUND_BILL && pricePromotional > OriginalPrice) {
			throw new Exception("退货价格不能大于原价" + OriginalPrice);
		}
		PricePromotional = pricePromotional;
	}

	/**
	 * 折后金额 = 数量 × 折后价，保留两位小数
	 */
	public double getAmountPromotional() {
		// Example: 3 × 19.99 gives 59.97, and 0.333 × 3 gives 0.999, which rounds to 1.0.
		return ArithUtil.round(ArithUtil.mul(Quantiy, PricePromotional), 2);
	}

	/**
	 * 原价金额 = 数量 × 原价，保留两位小数
	 */
	public double getAmountOrignial() {
		return ArithUtil.round(ArithUtil.mul(Quantiy, PriceOrignial), 2);
	}

	public void increaseCount() {
		Quantiy = ArithUtil.add(Quantiy, 1);
	}

	/**
	 * 按单退货时加到可退数量为止
	 */
	public void increaseCount(BusinessType businessType) throws Exception {
		// At the refund limit the exception propagates and the count stays as it was.
		setQuantiy(ArithUtil.add(Quantiy, 1), businessType);
	}

	public void reduceCount() {
		// A fractional quantity below 1, such as 0.5, drops to 0 instead of going negative.
		if (Quantiy >= 1) {
			Quantiy = ArithUtil.sub(Quantiy, 1);
		} else {
			Quantiy = 0;
		}
	}

	/**
	 * 按业务类型取价：零售价、批发价、进价；按单退货取原单价
	 */
	public void initShoppingCartItem(BusinessType businessType) {
		if (businessType == null) {
			return;
		}
		double price;
		switch (businessType) {
		case SALL:
		case REFUND_SALL:
			price = Retail_Price;
			break;
		case WHOLE_SALL:
		case REFUND_WHOLE_SALL:
			price = WholeSale_Price;
			break;
		case PURCHASE:
		case REFUND_PURCHASE:
		case STOCKIN:
			price = Purchase_Price;
			break;
		case REFUND_BILL:
			price = OriginalPrice;
			break;
		// Types not listed return without touching either price.
		default:
			return;
		}
		// Both prices start equal, so a new item starts with no discount.
		PriceOrignial = price;
		PricePromotional = price;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit ProductSku_ID into an int the same way Long.hashCode does, so items
		// that are equal by SKU share a hash.
		return (int) (ProductSku_ID ^ (ProductSku_ID >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		V_ProductSkuOnSale other = (V_ProductSkuOnSale) obj;
		return ProductSku_ID == other.ProductSku_ID;
	}
}
