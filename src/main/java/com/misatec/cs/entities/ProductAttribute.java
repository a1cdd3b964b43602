/*
 * Maps one row of the ProductAttribute table with the xutils @Table and @Column annotations, each
 * column named exactly as its field. No field carries an @ID marker here, and the accessors simply
 * copy values in and out.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ProductAttribute")
public class ProductAttribute extends EntitySync {

	private static final long serialVersionUID = 4842334448099935782L;
	@Column(column = "Merchant_ID")
	private int Merchant_ID;
	@Column(column = "PA_ID")
	private long PA_ID;
	@Column(column = "PA_Name")
	private String PA_Name;
	/**
	 * Stored as a byte, so orders above 127 cannot be kept; casting 130 gives -126.
	 */
	@Column(column = "PA_Order")
	private byte PA_Order;
	@Column(column = "PA_Status")
	private byte PA_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPA_ID() {
		return PA_ID;
	}

	public void setPA_ID(long pA_ID) {
		PA_ID = pA_ID;
	}

	public String getPA_Name() {
		return PA_Name;
	}

	public void setPA_Name(String pA_Name) {
		PA_Name = pA_Name;
	}

	public byte getPA_Order() {
		return PA_Order;
	}

	public void setPA_Order(byte pA_Order) {
		PA_Order = pA_Order;
	}

	public byte getPA_Status() {
		return PA_Status;
	}

	public void setPA_Status(byte pA_Status) {
		PA_Status = pA_Status;
	}
}
