/*
 * Holds a merchant id, a user id and a list of VIP records behind getters and setters; setVIP
 * stores the given list reference without copying.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.VIP;

import java.util.List;

/**
 * 会员传到服务器对象
 * 
 */
public class VIPCreateListParam {
	
	private int Merchant_ID;
	
	private int User_ID;
	
	//vip表	 
	private List<VIP> VIP;
	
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

	public List<VIP> getVIP() {
		return VIP;
	}

	public void setVIP(List<VIP> vIP) {
		VIP = vIP;
	}
}
