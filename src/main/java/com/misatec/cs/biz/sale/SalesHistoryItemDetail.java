/*
 * Plain serializable bean for one product line of a past sale. It holds the SKU's name and image
 * beside the quantity, the cost and the three recorded prices. Every field has a getter and
 * setter, and nothing is derived or checked.
 */
package com.misatec.cs.biz.sale;

import java.io.Serializable;

/** 销售单的商品明细（SD_Product 与 ProductSku 连接的一行）
 */
public class SalesHistoryItemDetail implements Serializable{

	
	/**
	 * Fixed serialVersionUID: added fields keep older serialized copies readable; a renamed field
	 * comes back as its default.
	 */
	private static final long serialVersionUID = -2290473326101563385L;
	/**
	 * Numbers default to 0, and the name and image to null, until their setters run.
	 */
	private long ProductSku_ID;
	private String ProductSku_Name;
	private String ProductSku_Image;
	/**
	 * Quantity is a double, so fractional values such as 0.5 are held as given.
	 */
	private double SD_Quantiy;
	/**
	 * In the SD_Product rows SalesDocument writes, the cost is the item's Fixed_Cost at the moment
	 * of sale.
	 */
	private double SD_Cost;
	/**
	 * Original, promotional and sold prices are stored separately; nothing here checks their order
	 * or that Amount equals sold price times quantity.
	 */
	private double SD_PriceOrignial;
	private double SD_PricePromotional;
	/**
	 * SalesDocument stores here the promotional price times the whole-order discount rate, rounded
	 * to 2 places; for example, 19.99 at rate 0.85 becomes 16.99.
	 */
	private double SD_PriceSold;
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
	public double getSD_Quantiy() {
		return SD_Quantiy;
	}
	public void setSD_Quantiy(double sD_Quantiy) {
		SD_Quantiy = sD_Quantiy;
	}
	public double getSD_Cost() {
		return SD_Cost;
	}
	public void setSD_Cost(double sD_Cost) {
		SD_Cost = sD_Cost;
	}
	public double getSD_PriceOrignial() {
		return SD_PriceOrignial;
	}
	public void setSD_PriceOrignial(double sD_PriceOrignial) {
		SD_PriceOrignial = sD_PriceOrignial;
	}
	public double getSD_PricePromotional() {
		return SD_PricePromotional;
	}
	public void setSD_PricePromotional(double sD_PricePromotional) {
		SD_PricePromotional = sD_PricePromotional;
	}
	public double getSD_PriceSold() {
		return SD_PriceSold;
	}
	public void setSD_PriceSold(double sD_PriceSold) {
		SD_PriceSold = sD_PriceSold;
	}
	public double getAmount() {
		return Amount;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	
	
}
