/*
 * Holds one stock line for the Stock_Detail table, keyed by SD_ID alone. It carries a Stock_ID
 * field with the same name and type as Stock_Header's key, plus a Sequence_ID position. Accessors
 * store and return fields as given, and toString prints every field of this class.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "Stock_Detail")
public class Stock_Detail extends EntitySync {
	
	private static final long serialVersionUID = -2088874718119102193L;
	private int Merchant_ID;
	@ID
	private long SD_ID;
	private long Stock_ID;
	private int Sequence_ID;
	private long ProductSku_ID;
	private double Stock_Quantity;
	private double Stock_Cost;
	private double Stock_Price;
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getSD_ID() {
		return SD_ID;
	}
	public void setSD_ID(long sD_ID) {
		SD_ID = sD_ID;
	}
	public long getStock_ID() {
		return Stock_ID;
	}
	public void setStock_ID(long stock_ID) {
		Stock_ID = stock_ID;
	}
	public int getSequence_ID() {
		return Sequence_ID;
	}
	public void setSequence_ID(int sequence_ID) {
		Sequence_ID = sequence_ID;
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
	/**
	 * Builds the text only from this class's own eight fields and does not call the superclass
	 * version; doubles print in Java's default form, so a quantity of 2 shows as 2.0 and 10000000
	 * as 1.0E7.
	 */
	@Override
	public String toString() {
		return "Stock_Detail [Merchant_ID=" + Merchant_ID + ", SD_ID="
				+ SD_ID + ", Stock_ID=" + Stock_ID + ", Sequence_ID="
				+ Sequence_ID + ", ProductSku_ID=" + ProductSku_ID
				+ ", Stock_Quantity=" + Stock_Quantity + ", Stock_Cost="
				+ Stock_Cost + ", Stock_Price=" + Stock_Price + "]";
	}
	
	
}
