/*
 * Holds the merchant, store and order ids that getReturnSOHeaderDetail reads to build its query
 * string; each value is numeric, so it enters the URL as plain digits.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

public class GetReturnSOHeaderDetailParam extends EntityBase {
	private static final long serialVersionUID = 7192821334345442776L;
	private int Merchant_ID;
	private long Store_ID;
	private long SO_ID;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public long getSO_ID() {
		return SO_ID;
	}

	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}
}
