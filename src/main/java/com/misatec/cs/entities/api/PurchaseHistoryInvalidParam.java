/*
 * Request identifying one purchase order to invalidate: merchant, store, staff, order ID, order
 * number and date. Fields are public and also wrapped in getters and setters, so both routes touch
 * the same values.
 */
package com.misatec.cs.entities.api;

public class PurchaseHistoryInvalidParam {
	public int Merchant_ID;
	public long PO_StoreID;
	public int PO_Staff;
	public long PO_ID;
	public String PO_Number;
	/**
	 * Kept as a String; nothing here checks its format.
	 */
	public String PO_Date;
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getPO_StoreID() {
		return PO_StoreID;
	}
	public void setPO_StoreID(long pO_StoreID) {
		PO_StoreID = pO_StoreID;
	}
	public int getPO_Staff() {
		return PO_Staff;
	}
	public void setPO_Staff(int pO_Staff) {
		PO_Staff = pO_Staff;
	}
	public long getPO_ID() {
		return PO_ID;
	}
	public void setPO_ID(long pO_ID) {
		PO_ID = pO_ID;
	}
	public String getPO_Number() {
		return PO_Number;
	}
	public void setPO_Number(String pO_Number) {
		PO_Number = pO_Number;
	}
	public String getPO_Date() {
		return PO_Date;
	}
	public void setPO_Date(String pO_Date) {
		PO_Date = pO_Date;
	}
	@Override
	public String toString() {
		return "PurchaseHistoryInvalidParam [Merchant_ID=" + Merchant_ID
				+ ", PO_StoreID=" + PO_StoreID + ", PO_Staff=" + PO_Staff
				+ ", PO_ID=" + PO_ID + ", PO_Number=" + PO_Number + ", PO_Date="
				+ PO_Date + "]";
	}
	/**
	 * Fills all six fields in declaration order; staff and merchant are int, while store and order
	 * IDs are long.
	 */
	public PurchaseHistoryInvalidParam(int merchant_ID, long pO_StoreID,
			int pO_Staff, long pO_ID, String pO_Number, String pO_Date) {
		super();
		Merchant_ID = merchant_ID;
		PO_StoreID = pO_StoreID;
		PO_Staff = pO_Staff;
		PO_ID = pO_ID;
		PO_Number = pO_Number;
		PO_Date = pO_Date;
	}
	/**
	 * Leaves IDs at 0 and the number and date null until set.
	 */
	public PurchaseHistoryInvalidParam() {
		super();
	}
	
}
