/*
 * Carries the merchant, user, store and order ids that cancelReturnSOHeader posts. Unlike the
 * other parameter types here, it does not extend EntityBase and declares no serialVersionUID.
 */
package com.misatec.cs.biz.api.salesreturn;

public class CancelReturnSOHeaderParam {
	private int Merchant_ID;
	private int User_ID;
	private long Store_ID;
	private long SO_ID;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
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
