/*
 * Holds one row of return detail data: a product SKU id, name and image text, a remaining
 * quantity, and an original price and cost, each behind a pass-through getter and setter with no
 * validation or rounding.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

public class ViewSellReturnDetail extends EntityBase {
	
	private static final long serialVersionUID = 7023781013371725548L;
	/**
	 * Fields are protected, so subclasses and same-package classes can read or write them
	 * directly, bypassing the setters.
	 */
	protected long ProductSku_ID;

	protected String ProductSku_Name;

	protected String ProductSku_Image;

	/**
	 * Quantity, price and cost are binary doubles, so fractional quantities are allowed and sums
	 * like 0.1 + 0.2 give 0.30000000000000004; round before display or comparison.
	 */
	protected double Remain_Quantity;

	protected double OriginalPrice;
	
	protected double OriginalCost;

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public String getProductSku_Name() {
		return ProductSku_Name;
	}

	public void setProductSku_Name(String productSku_Name) {
		ProductSku_Name = productSku_Name;
	}

	public String getProductSku_Image() {
		return ProductSku_Image;
	}

	public void setProductSku_Image(String productSku_Image) {
		ProductSku_Image = productSku_Image;
	}

	public double getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		OriginalPrice = originalPrice;
	}

	public double getOriginalCost() {
		return OriginalCost;
	}

	public void setOriginalCost(double originalCost) {
		OriginalCost = originalCost;
	}

	public double getRemain_Quantity() {
		return Remain_Quantity;
	}

	public void setRemain_Quantity(double remain_Quantity) {
		Remain_Quantity = remain_Quantity;
	}
	
	
}
