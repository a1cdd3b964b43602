/*
 * Holds only the merchant and order ids. getReturnSOHeaderHistoryDetail puts both into its query
 * string and, unlike the detail call, sends no store id.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

public class GetReturnSOHeaderHistoryDetailParam extends EntityBase {
	private static final long serialVersionUID = -9093145185562842156L;
	private int Merchant_ID;
	private long SO_ID;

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
}
