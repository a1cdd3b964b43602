/*
 * Maps one row of the Price_Change_Detail table through the project's own @Table and @ID
 * annotations. Each row holds a price for a product and SKU at a store, under a change header id.
 * Only PCD_ID is marked as the key, and the accessors copy values without validation.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name="Price_Change_Detail")
public class Price_Change_Detail extends EntitySync {
	
	private static final long serialVersionUID = -7557120251468377159L;
	
	private int Merchant_ID;
	private long PCH_ID;
	private int PCD_Sequence;
	@ID
	private long PCD_ID;
	private long StoreID;
	private long Product_ID;
	private long ProductSku_ID;
	/**
	 * Stored as a binary double, so decimal amounts such as 0.1 are held only approximately.
	 */
	private double Price;
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getPCH_ID() {
		return PCH_ID;
	}
	public void setPCH_ID(long pCH_ID) {
		PCH_ID = pCH_ID;
	}
	public int getPCD_Sequence() {
		return PCD_Sequence;
	}
	public void setPCD_Sequence(int pCD_Sequence) {
		PCD_Sequence = pCD_Sequence;
	}
	public long getStoreID() {
		return StoreID;
	}
	public void setStoreID(long storeID) {
		StoreID = storeID;
	}
	public long getProduct_ID() {
		return Product_ID;
	}
	public void setProduct_ID(long product_ID) {
		Product_ID = product_ID;
	}
	public long getProductSku_ID() {
		return ProductSku_ID;
	}
	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public long getPCD_ID() {
		return PCD_ID;
	}
	public void setPCD_ID(long pCD_ID) {
		PCD_ID = pCD_ID;
	}
}
