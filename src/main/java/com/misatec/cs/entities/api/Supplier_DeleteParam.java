/*
 * Identifies one supplier to delete by merchant, supplier and user id. The values come from the
 * three-argument constructor and can be changed later through setters.
 */
package com.misatec.cs.entities.api;

import java.io.Serializable;

/**
 * 删除供应商参数
 * 
 */
public class Supplier_DeleteParam implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private int Merchant_ID;
 
	private long supplier_ID;	
	
	private int User_ID;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	public long getSupplier_ID() {
		return supplier_ID;
	}

	public void setSupplier_ID(long supplier_ID) {
		this.supplier_ID = supplier_ID;
	}
	
	/**
	 * Because this is the only constructor, the default no-argument one is not generated, so every
	 * instance starts with all three ids.
	 */
	public Supplier_DeleteParam(int Merchant_ID, long Supplier_ID, int User_ID) {
		this.Merchant_ID = Merchant_ID;
		this.supplier_ID = Supplier_ID;
		this.User_ID = User_ID;
	}

	/**
	 * Renders the ids as text, for example Supplier_DeleteParam [Merchant_ID=3, supplier_ID=12,
	 * User_ID=7].
	 */
	@Override
	public String toString() {
		return "Supplier_DeleteParam [Merchant_ID=" + Merchant_ID
				+ ", supplier_ID=" + supplier_ID + ", User_ID=" + User_ID
				+ "]";
	}
	
	
	
}
