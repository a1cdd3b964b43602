/*
 * Input for the day's sales amount query; SalesAPI.getTodaySellAmt sends both IDs as GET query
 * parameters.
 */
package com.misatec.cs.biz.api.sales;

public class GetTodaySellAmtParam {

	/* 商户ID */
	private int Merchant_ID;
	
	/* 门店ID */
	private long Store_ID;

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
	
	
}
