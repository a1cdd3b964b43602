/*
 * Maps one row of the ProductAttributeDefinition table with the xutils @Table and @Column
 * annotations, each column named as its field. It pairs a PA_ID with a text value under its own
 * PAD_ID, and the accessors store values unchecked.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ProductAttributeDefinition")
public class ProductAttributeDefinition extends EntitySync {

	private static final long serialVersionUID = -3390801461231794393L;
	@Column(column = "Merchant_ID")
	private int Merchant_ID;
	@Column(column = "PAD_ID")
	private long PAD_ID;
	/**
	 * Declared long, the same type as ProductAttribute.PA_ID.
	 */
	@Column(column = "PA_ID")
	private long PA_ID;
	@Column(column = "PA_Value")
	private String PA_Value;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPAD_ID() {
		return PAD_ID;
	}

	public void setPAD_ID(long pAD_ID) {
		PAD_ID = pAD_ID;
	}

	public long getPA_ID() {
		return PA_ID;
	}

	public void setPA_ID(long pA_ID) {
		PA_ID = pA_ID;
	}

	public String getPA_Value() {
		return PA_Value;
	}

	public void setPA_Value(String pA_Value) {
		PA_Value = pA_Value;
	}
}
