/*
 * Holds one row keyed by the int LBU_ID, together with its Merchant_ID and the inherited sync
 * columns.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 经营单元
 */
@Table(name = "LBU")
public class LBU extends EntitySync {

	private static final long serialVersionUID = 3017375220482498139L;

	/**商家ID*/
	private int Merchant_ID;
	/**经营单元ID*/
	@ID
	private int LBU_ID;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public int getLBU_ID() {
		return LBU_ID;
	}

	/**
	 * LBU_ID is an int, unlike the long keys of the other tables here.
	 */
	public void setLBU_ID(int lBU_ID) {
		LBU_ID = lBU_ID;
	}
}
