/*
 * Input for manually triggering a WeChat receipt send; all three fields go into the GET query
 * string.
 */
package com.misatec.cs.biz.api.sales;

public class GetSendWeixinTicketParam {

	/* 商户ID */
	private int Merchant_ID;

	/* SO_ID */
	private long SO_ID;
	
	/**
	 * Passed through unchanged as the Code query parameter.
	 */
	private int Code;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getSO_ID() {
		return SO_ID;
	}

	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}
	
}
