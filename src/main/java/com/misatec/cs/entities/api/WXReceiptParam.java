/*
 * Holds three request values, Merchant_ID, SO_ID and Code, behind plain getters and setters that
 * store whatever they are given without checks.
 */
package com.misatec.cs.entities.api;

public class WXReceiptParam {
	private int		Merchant_ID;
	private long	SO_ID;
	private String	Code;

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

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}
}
