/*
 * Describes one product line of a sale for display: SKU name and image, quantity, promotional
 * price and amount, each held as-is with a getter and setter.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.EntityBase;

public class ViewSellProductDetail extends EntityBase {
	private static final long serialVersionUID = 4218314326201549773L;
	private String ProductSku_Name;
	private String ProductSku_Image;
	private double SD_Quantiy;
	private double SD_PricePromotional;
	/**
	 * Amount is stored on its own and nothing here multiplies SD_Quantiy by SD_PricePromotional,
	 * so for 2 units at 5.0 it holds whatever was set, not necessarily 10.0.
	 */
	private double Amount;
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
	public double getSD_Quantiy() {
		return SD_Quantiy;
	}
	public void setSD_Quantiy(double sD_Quantiy) {
		SD_Quantiy = sD_Quantiy;
	}
	public double getSD_PricePromotional() {
		return SD_PricePromotional;
	}
	public void setSD_PricePromotional(double sD_PricePromotional) {
		SD_PricePromotional = sD_PricePromotional;
	}
	public double getAmount() {
		return Amount;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
}
