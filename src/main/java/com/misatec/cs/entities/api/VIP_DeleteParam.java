/*
 * Identifies one VIP record to delete by merchant, VIP and user id. The constructor sets all three
 * together, and setters can change them later.
 */
package com.misatec.cs.entities.api;

import java.io.Serializable;

/**
 * 删除会员对象类
 * 
 */
public class VIP_DeleteParam implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private int Merchant_ID;
 
	private long VIP_ID;	
	
	private int User_ID;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getVIP_ID() {
		return VIP_ID;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}
	
	/**
	 * As the only constructor, it removes the default one, so no instance exists without all three
	 * ids.
	 */
	public VIP_DeleteParam(int Merchant_ID, long VIP_ID, int User_ID) {
		this.Merchant_ID = Merchant_ID;
		this.VIP_ID = VIP_ID;
		this.User_ID = User_ID;
	}

	/**
	 * Renders, for example, VIP_DeleteParam [Merchant_ID=3, VIP_ID=12, User_ID=7].
	 */
	@Override
	public String toString() {
		return "VIP_DeleteParam [Merchant_ID=" + Merchant_ID + ", VIP_ID="
				+ VIP_ID + ", User_ID=" + User_ID + "]";
	}
	
	
	
	
}
