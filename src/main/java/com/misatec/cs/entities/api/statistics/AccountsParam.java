/*
 * Request parameter bean carrying a merchant ID, a store ID and a date string, each read and
 * written unchanged through its own getter and setter.
 */
package com.misatec.cs.entities.api.statistics;

public class AccountsParam {

	private int Merchant_ID;
	private long Store_ID;
	private String	Date;
	
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public long getStore_ID() {
		return Store_ID;
	}
	public String getDate() {
		return Date;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	public void setDate(String date) {
		Date = date;
	}
	
	
}
