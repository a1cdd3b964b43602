/*
 * Holds the merchant, store and PO IDs that getReturnPOHeaderDetail reads through its getters to
 * build the GET query string.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

public class GetReturnPOHeaderDetailParam extends EntityBase {

	private static final long serialVersionUID = 2165888656517696911L;

	private int Merchant_ID;
	
	private long Store_ID;
	/**
	 * @return the store_ID
	 */
	public long getStore_ID() {
		return Store_ID;
	}

	/**
	 * @param store_ID the store_ID to set
	 */
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	/**
	 * Declared after the Store_ID accessors but an ordinary field. Left unset it is 0, and the
	 * query then carries PO_ID=0.
	 */
	private long PO_ID;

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
	 * @return the pO_ID
	 */
	public long getPO_ID() {
		return PO_ID;
	}

	/**
	 * @param pO_ID the pO_ID to set
	 */
	public void setPO_ID(long pO_ID) {
		PO_ID = pO_ID;
	}
	
}
