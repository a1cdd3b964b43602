/*
 * Holds one product line of a stock-in or stock-out order, with SKU id, name and image, quantity,
 * cost and selling prices, and the amount, each behind a plain getter and setter.
 */
package com.misatec.cs.ui.entity;

/**
 * 入库或出库商品（订单详情）对象
 */
public class StockInOrOutHistory extends BaseEntity {
	/**
	 * Fixed serialization stamp; changing it stops objects written with the old value from being
	 * read back.
	 */
	private static final long serialVersionUID = 7479013056056955647L;

	/**
	 * The SKU id is kept as text, not as a number.
	 */
	private String ProductSku_ID; // 商品SKU编号

	private String ProductSku_Name; // 商品SKU名称

	private String ProductSku_Image; // 商品SKU 图片地址

	private double Stock_Quantity; // 商品数量

	private double Stock_Cost; //进价

	private double Stock_Price; //售价

	/**
	 * Stored as given; no setter derives it from quantity and price, so callers must keep it
	 * consistent.
	 */
	private double Amount; // 订单金额

	public String getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(String productSku_ID) {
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

	public double getStock_Quantity() {
		return Stock_Quantity;
	}

	public void setStock_Quantity(double stock_Quantity) {
		Stock_Quantity = stock_Quantity;
	}

	public double getStock_Cost() {
		return Stock_Cost;
	}

	public void setStock_Cost(double stock_Cost) {
		Stock_Cost = stock_Cost;
	}

	public double getStock_Price() {
		return Stock_Price;
	}

	public void setStock_Price(double stock_Price) {
		Stock_Price = stock_Price;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

}
