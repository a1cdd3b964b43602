/*
 * Describes a save request as a header of merchant, store, date, staff, remark and total values,
 * plus a Detail list of SaveOweDetailParam lines and an extra Assoicate string. The accessors only
 * store and return values, so VH_TransTotal is not computed from Detail, and the caller must keep
 * the two consistent.
 */
package com.misatec.cs.entities.api.owe;

import java.io.Serializable;
import java.util.List;

public class SaveOweParam implements Serializable {
	private static final long				serialVersionUID	= -3376506630342064518L;
	private int								Merchant_ID;
	private long							VH_StoreID;
	private int								VH_PR;
	/**
	 * VH_TransDate is kept as text with no parsing or format check.
	 */
	private String							VH_TransDate;
	private int								VH_TransStaff;
	private String							VH_Remark;
	private double							VH_TransTotal;
	/**
	 * Serializing this object also writes the list, so the list implementation must itself be
	 * serializable; SaveOweDetailParam elements already are.
	 */
	private List<SaveOweDetailParam>		Detail;
	private String							Assoicate;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public long getVH_StoreID() {
		return VH_StoreID;
	}

	public int getVH_PR() {
		return VH_PR;
	}

	public String getVH_TransDate() {
		return VH_TransDate;
	}

	public int getVH_TransStaff() {
		return VH_TransStaff;
	}

	public String getVH_Remark() {
		return VH_Remark;
	}

	public double getVH_TransTotal() {
		return VH_TransTotal;
	}

	public List<SaveOweDetailParam> getDetail() {
		return Detail;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}

	public void setVH_PR(int vH_PR) {
		VH_PR = vH_PR;
	}

	public void setVH_TransDate(String vH_TransDate) {
		VH_TransDate = vH_TransDate;
	}

	public void setVH_TransStaff(int vH_TransStaff) {
		VH_TransStaff = vH_TransStaff;
	}

	public void setVH_Remark(String vH_Remark) {
		VH_Remark = vH_Remark;
	}

	public void setVH_TransTotal(double vH_TransTotal) {
		VH_TransTotal = vH_TransTotal;
	}

	public void setDetail(List<SaveOweDetailParam> detail) {
		Detail = detail;
	}

	public String getAssoicate() {
		return Assoicate;
	}

	public void setAssoicate(String assoicate) {
		Assoicate = assoicate;
	}

}
