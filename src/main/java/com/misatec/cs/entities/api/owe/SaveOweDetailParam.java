/*
 * Describes one detail line of a save request: a VIP ID and a supplier ID, a transaction type, ID
 * and number, a status and two amounts. It implements Serializable, and all its fields are
 * primitives or strings, so standard Java serialization can write it with no extra handling.
 */
package com.misatec.cs.entities.api.owe;

import java.io.Serializable;

public class SaveOweDetailParam implements Serializable {
	private static final long	serialVersionUID	= 4661631287832941977L;
	private long				VD_VIPID;
	private long				VD_SupplierID;
	private double				VD_TransAmount;
	private String				VD_TransType;
	/**
	 * Status is a bare int with no allowed values enforced here, and it stays 0 if never set.
	 */
	private int					Status;
	private long				VD_TransID;
	private String				VD_TransNumber;
	/**
	 * VD_TransAmount2 is stored independently of VD_TransAmount, and nothing here derives one from
	 * the other.
	 */
	private double				VD_TransAmount2;

	public long getVD_VIPID() {
		return VD_VIPID;
	}

	public long getVD_SupplierID() {
		return VD_SupplierID;
	}

	public double getVD_TransAmount() {
		return VD_TransAmount;
	}

	public String getVD_TransType() {
		return VD_TransType;
	}

	public int getStatus() {
		return Status;
	}

	public long getVD_TransID() {
		return VD_TransID;
	}

	public void setVD_VIPID(long vD_VIPID) {
		VD_VIPID = vD_VIPID;
	}

	public void setVD_SupplierID(long vD_SupplierID) {
		VD_SupplierID = vD_SupplierID;
	}

	public void setVD_TransAmount(double vD_TransAmount) {
		VD_TransAmount = vD_TransAmount;
	}

	public void setVD_TransType(String vD_TransType) {
		VD_TransType = vD_TransType;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setVD_TransID(long vD_TransID) {
		VD_TransID = vD_TransID;
	}

	public String getVD_TransNumber() {
		return VD_TransNumber;
	}

	public void setVD_TransNumber(String vD_TransNumber) {
		VD_TransNumber = vD_TransNumber;
	}

	public double getVD_TransAmount2() {
		return VD_TransAmount2;
	}

	public void setVD_TransAmount2(double vD_TransAmount2) {
		VD_TransAmount2 = vD_TransAmount2;
	}
}
