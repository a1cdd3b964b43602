/*
 * Holds the merchant, store, user and RTV IDs that cancelReturnPOHeader in PurchaseReturnApi
 * converts through APIParamsUtil into a POST body. The class has plain getters and setters with no
 * checks, and any field never set stays at 0.
 */
package com.misatec.cs.biz.api.purchasereturn;

public class CancelReturnPOHeaderParam {

	private int Merchant_ID;
	private long Store_ID; 
	private int User_ID;
	private long RTV_ID;
	
	/**
	 * @return the merchant_ID
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	/**
	 * @param merchant_ID the merchant_ID to set
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	/**
	 * @return the user_ID
	 */
	public int getUser_ID() {
		return User_ID;
	}
	/**
	 * @param user_ID the user_ID to set
	 */
	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}
	public long getStore_ID() {
		return Store_ID;
	}
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	/**
	 * @return the rTV_ID
	 */
	public long getRTV_ID() {
		return RTV_ID;
	}
	/**
	 * @param rTV_ID the rTV_ID to set
	 */
	public void setRTV_ID(long rTV_ID) {
		RTV_ID = rTV_ID;
	}
	
	
}
