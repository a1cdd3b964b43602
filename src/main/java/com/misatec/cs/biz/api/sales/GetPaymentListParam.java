/*
 * Holds the merchant ID for the payment method query.
 */
package com.misatec.cs.biz.api.sales;

public class GetPaymentListParam {

	/* 商户ID */
	private int Merchant_ID;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	
	/**
	 * This is the only constructor, so callers must supply the merchant ID.
	 */
	public GetPaymentListParam(int Merchant_ID){
		this.Merchant_ID = Merchant_ID;
	}
}
