/*
 * Serializable value object that pairs a supplier's ID, name and mobile with a merchant ID, a
 * store ID and a remaining amount, with plain getters and setters and no logic.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;

public class V_SupplierSettle implements Serializable {


	/**
	 * The fixed ID keeps serialized instances readable across compatible changes to the fields.
	 */
	private static final long serialVersionUID = -7739875546653337505L;
	private int Merchant_ID;
	private long StoreID;
	private long Supplier_ID;
	private String Supplier_Name;
	private String Supplier_Mobile;
	/**
	 * Held as a double, so any sums or comparisons on it are subject to floating-point rounding.
	 */
	private double RemainAmount;
	
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public long getStoreID() {
		return StoreID;
	}
	public long getSupplier_ID() {
		return Supplier_ID;
	}
	public String getSupplier_Name() {
		return Supplier_Name;
	}
	public String getSupplier_Mobile() {
		return Supplier_Mobile;
	}
	public double getRemainAmount() {
		return RemainAmount;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public void setStoreID(long storeID) {
		StoreID = storeID;
	}
	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}
	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}
	public void setSupplier_Mobile(String supplier_Mobile) {
		Supplier_Mobile = supplier_Mobile;
	}
	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}

	
}
