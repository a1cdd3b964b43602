/*
 * A Serializable holder for one stock line per SKU: id, name, image, quantity, cost, price and an
 * amount, each with a plain getter and setter. No value is computed or checked, so Amount is not
 * derived from quantity and price.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

public class ParamStockProduct implements Serializable {
	
	/**
	 * A fixed id keeps serialized instances readable after recompiling; changing it makes streams
	 * written earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6510730220916260480L;

	private double Amount;
	
	private long ProductSku_ID;
	
	/**
	 * Quantity is a double, so fractional amounts such as 2.5 are kept as given.
	 */
	private double Stock_Quantity;
	
	private double Stock_Cost;
	
	private double Stock_Price;
	
	private String ProductSku_Name;
	
	private String ProductSku_Image;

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

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		this.Amount = amount;
	}
	
	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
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
	
}
