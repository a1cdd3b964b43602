/*
 * Holds a merchant id, a user id and a list of Supplier records behind getters and setters; the
 * ids default to 0 and the list to null until they are set.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.Supplier;

import java.util.List;

/**
 * 供应商对象类
 * 
 */
public class SupplierCreateListParam {
	
	private int Merchant_ID;
	
	private int User_ID;
	
	//supplier表	 
	private List<Supplier> Supplier;
	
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

	public List<Supplier> getSupplier() {
		return Supplier;
	}

	public void setSupplier(List<Supplier> supplier) {
		Supplier = supplier;
	}
}
