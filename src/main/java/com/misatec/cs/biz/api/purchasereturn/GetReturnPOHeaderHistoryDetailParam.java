/*
 * Holds the merchant ID and RTV ID that getReturnPOHeaderHistoryDetail reads to build its GET
 * query. With Merchant_ID 4 and RTV_ID 77 the query is Merchant_ID=4&RTV_ID=77, and an unset field
 * yields 0.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

public class GetReturnPOHeaderHistoryDetailParam extends EntityBase {

	private static final long serialVersionUID = 7818270946269337527L;
	
	private int Merchant_ID;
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
