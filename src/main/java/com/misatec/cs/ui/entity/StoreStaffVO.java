/*
 * Links a staff member to a store within a merchant, with a status code, as plain fields with
 * getters and setters.
 */
package com.misatec.cs.ui.entity;

public class StoreStaffVO extends BaseEntity{

	private static final long serialVersionUID = 2803107167470143011L;
	/**
	 * Merchant and staff IDs are int while store and link IDs are long, so values copied from long
	 * sources must fit in an int.
	 */
	private int Merchant_ID;
	private long StoreStaff_ID;
	private int Staff_ID;
	private long Store_ID;
	private int StoreStaff_Status;
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getStoreStaff_ID() {
		return StoreStaff_ID;
	}
	public void setStoreStaff_ID(long storeStaff_ID) {
		StoreStaff_ID = storeStaff_ID;
	}
	public int getStaff_ID() {
		return Staff_ID;
	}
	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}
	public long getStore_ID() {
		return Store_ID;
	}
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	public int getStoreStaff_Status() {
		return StoreStaff_Status;
	}
	public void setStoreStaff_Status(int storeStaff_Status) {
		StoreStaff_Status = storeStaff_Status;
	}
	
}
