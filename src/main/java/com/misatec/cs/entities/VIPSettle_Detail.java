/*
 * Holds one detail row of a VIP settlement with plain accessors. Only VSD_ID carries @ID, so
 * Merchant_ID and VSH_ID are ordinary fields.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "VIPSettle_Detail")
public class VIPSettle_Detail extends EntitySync {
	
	private static final long serialVersionUID = 834610501861217808L;
	
	private int Merchant_ID;
	
	@ID
	private long VSD_ID;
	
	/**
	 * VSH_ID is a plain long set by the caller, and nothing here checks that it names an existing
	 * row.
	 */
	private long VSH_ID;
	
	/**
	 * VSD_TransType and VSD_TransID are stored as a pair with no check between them, so a caller
	 * must set both together.
	 */
	private byte VSD_TransType;
	
	private long VSD_TransID;
	
	private double VSD_Amount;
	
	private String VSD_Remark;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getVSD_ID() {
		return VSD_ID;
	}

	public void setVSD_ID(long vSD_ID) {
		VSD_ID = vSD_ID;
	}

	public long getVSH_ID() {
		return VSH_ID;
	}

	public void setVSH_ID(long vSH_ID) {
		VSH_ID = vSH_ID;
	}

	public byte getVSD_TransType() {
		return VSD_TransType;
	}

	public void setVSD_TransType(byte vSD_TransType) {
		VSD_TransType = vSD_TransType;
	}

	public long getVSD_TransID() {
		return VSD_TransID;
	}

	public void setVSD_TransID(long vSD_TransID) {
		VSD_TransID = vSD_TransID;
	}

	public double getVSD_Amount() {
		return VSD_Amount;
	}

	public void setVSD_Amount(double vSD_Amount) {
		VSD_Amount = vSD_Amount;
	}

	public String getVSD_Remark() {
		return VSD_Remark;
	}

	public void setVSD_Remark(String vSD_Remark) {
		VSD_Remark = vSD_Remark;
	}
	
}
