/*
 * Holds an attribute group's merchant, name, order and status as a bean extending EntitySync, with
 * xutils @Column names equal to the field names. It carries no @Table or @ID annotation, and its
 * accessors copy values without checks.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Column;

public class ProductAttributeGroup extends EntitySync {

	private static final long serialVersionUID = 1101687365142488661L;
	@Column(column = "Merchant_ID")
	private int Merchant_ID;
	@Column(column = "PAG_Name")
	private String PAG_Name;
	@Column(column = "PAG_Order")
	private int PAG_Order;
	/**
	 * Unlike the int PAG_Order, the status is a byte limited to -128 to 127.
	 */
	@Column(column = "PAG_Status")
	private byte PAG_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public String getPAG_Name() {
		return PAG_Name;
	}

	public void setPAG_Name(String pAG_Name) {
		PAG_Name = pAG_Name;
	}

	public int getPAG_Order() {
		return PAG_Order;
	}

	public void setPAG_Order(int pAG_Order) {
		PAG_Order = pAG_Order;
	}

	public byte getPAG_Status() {
		return PAG_Status;
	}

	public void setPAG_Status(byte pAG_Status) {
		PAG_Status = pAG_Status;
	}
}
