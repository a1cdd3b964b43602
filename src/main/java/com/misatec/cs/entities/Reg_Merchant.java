/*
 * Maps one Reg_Merchant row as an EntitySync bean linking a merchant ID to a user ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "Reg_Merchant")
public class Reg_Merchant extends EntitySync {

	private static final long serialVersionUID = 380617091711133791L;

	/**
	 * Rows are addressed by Merchant_ID alone, and User_ID is an ordinary column.
	 */
	@ID
	private int Merchant_ID;
	
	private int User_ID;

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
}
