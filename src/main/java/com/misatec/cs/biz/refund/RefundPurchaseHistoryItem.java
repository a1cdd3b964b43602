/*
 * Carries one product line of a return history: SKU identity, quantity, purchase, cost and retail
 * prices, and an amount, all set and read through plain accessors.
 */
package com.misatec.cs.biz.refund;

import java.io.Serializable;

public class RefundPurchaseHistoryItem implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized copies readable after compatible edits like
	 * added fields; changing a field's type is not such an edit.
	 */
	private static final long serialVersionUID = 8002046262013486788L;
	
	/**
	 * Identifies the SKU; the name and image fields are stored alongside it, not looked up here.
	 */
	private long ProductSku_ID;
	private String ProductSku_Name;
	private String ProductSku_Image;
	/**
	 * A double, so fractional quantities are allowed.
	 */
	private double RD_Quantiy;
	private double RD_PurchasePrice;
	private double RD_CostPrice;
	private double RD_RetailPrice;
	/**
	 * Set independently; this class never derives it from quantity and a price.
	 */
	private double Amount;
	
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
	public double getRD_Quantiy() {
		return RD_Quantiy;
	}
	public void setRD_Quantiy(double rD_Quantiy) {
		RD_Quantiy = rD_Quantiy;
	}
	public double getRD_PurchasePrice() {
		return RD_PurchasePrice;
	}
	public void setRD_PurchasePrice(double rD_PurchasePrice) {
		RD_PurchasePrice = rD_PurchasePrice;
	}
	public double getRD_CostPrice() {
		return RD_CostPrice;
	}
	public void setRD_CostPrice(double rD_CostPrice) {
		RD_CostPrice = rD_CostPrice;
	}
	public double getRD_RetailPrice() {
		return RD_RetailPrice;
	}
	public void setRD_RetailPrice(double rD_RetailPrice) {
		RD_RetailPrice = rD_RetailPrice;
	}
	public double getAmount() {
		return Amount;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	
	
}
