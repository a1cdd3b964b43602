/*
 * Request for creating an expense voucher: VoucherDetail lines plus merchant, store, staff, date,
 * remark and total, kept in private fields behind getters and setters. Nothing here checks or
 * derives any value, so the caller fills each field it needs before sending.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.VoucherDetail;

import java.io.Serializable;
import java.util.List;

public class Expense_CreateParam implements Serializable{
	private static final long serialVersionUID = 2928232742828537687L;
	/**
	 * Holds the caller's list itself, not a copy, so later changes to that list show up here; null
	 * until set.
	 */
	private List<VoucherDetail> Detail ;
	private int Merchant_ID ;
	private long VH_StoreID ;
	private int VH_PR ;
	/**
	 * Kept as a String; no format is checked here.
	 */
	private String VH_TransDate ;
	private int VH_TransStaff ;
	private String VH_Remark ;
	/**
	 * Set by the caller; nothing here sums Detail to produce it.
	 */
	private double VH_TransTotal ;
	
	public List<VoucherDetail> getDetail() {
		return Detail;
	}
	public void setDetail(List<VoucherDetail> detail) {
		Detail = detail;
	}
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getVH_StoreID() {
		return VH_StoreID;
	}
	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}
	public int getVH_PR() {
		return VH_PR;
	}
	public void setVH_PR(int vH_PR) {
		VH_PR = vH_PR;
	}
	public String getVH_TransDate() {
		return VH_TransDate;
	}
	public void setVH_TransDate(String vH_TransDate) {
		VH_TransDate = vH_TransDate;
	}
	public int getVH_TransStaff() {
		return VH_TransStaff;
	}
	public void setVH_TransStaff(int vH_TransStaff) {
		VH_TransStaff = vH_TransStaff;
	}
	public String getVH_Remark() {
		return VH_Remark;
	}
	public void setVH_Remark(String vH_Remark) {
		VH_Remark = vH_Remark;
	}
	public double getVH_TransTotal() {
		return VH_TransTotal;
	}
	public void setVH_TransTotal(double vH_TransTotal) {
		VH_TransTotal = vH_TransTotal;
	}
	
	
	
}
