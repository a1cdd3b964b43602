/*
 * Paged query for purchase order history, filtered by merchant and store and optionally by order
 * number, supplier name, settlement flag, status and a date range. Most fields are public with
 * matching getters and setters, but StartDate and EndDate are private and reachable only through
 * their accessors. Three constructors take no values, only the paging keys, or everything except
 * the dates.
 */
package com.misatec.cs.entities.api;

import java.sql.Timestamp;

public class PurchaseHistoryListParam {

	public int Merchant_ID;
	public long PO_StoreID;
	/**
	 * Page position and size are stored as given; nothing here checks that they are positive.
	 */
	public int pageIndex ;
	public int pageSize;
	public String PO_Number ;
	public String supplierName ;
	public int IS_Settle ;
	public int PO_Status;
	/**
	 * No constructor takes a date, so both bounds stay null until setStartDate or setEndDate is
	 * called.
	 */
	private Timestamp StartDate;
	private Timestamp EndDate;
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	
	
	public Timestamp getStartDate() {
		return StartDate;
	}


	public void setStartDate(Timestamp startDate) {
		StartDate = startDate;
	}


	public Timestamp getEndDate() {
		return EndDate;
	}


	public void setEndDate(Timestamp endDate) {
		EndDate = endDate;
	}


	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getPO_StoreID() {
		return PO_StoreID;
	}
	public void setPO_StoreID(long pO_StoreID) {
		PO_StoreID = pO_StoreID;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public String getPO_Number() {
		return PO_Number;
	}
	public void setPO_Number(String pO_Number) {
		PO_Number = pO_Number;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public int getIS_Settle() {
		return IS_Settle;
	}
	public void setIS_Settle(int iS_Settle) {
		IS_Settle = iS_Settle;
	}
	public int getPO_Status() {
		return PO_Status;
	}
	public void setPO_Status(int pO_Status) {
		PO_Status = pO_Status;
	}
	/**
	 * Omits StartDate and EndDate, so two queries that differ only by date print the same.
	 */
	@Override
	public String toString() {
		return "PurchaseHistoryListParam [Merchant_ID=" + Merchant_ID
				+ ", PO_StoreID=" + PO_StoreID + ", pageIndex=" + pageIndex
				+ ", pageSize=" + pageSize + ", PO_Number=" + PO_Number
				+ ", supplierName=" + supplierName + ", IS_Settle=" + IS_Settle
				+ ", PO_Status=" + PO_Status + "]";
	}
	public PurchaseHistoryListParam(int merchant_ID, long pO_StoreID,
			int pageIndex, int pageSize, String pO_Number, String supplierName,
			int iS_Settle, int pO_Status) {
		super();
		Merchant_ID = merchant_ID;
		PO_StoreID = pO_StoreID;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		PO_Number = pO_Number;
		this.supplierName = supplierName;
		IS_Settle = iS_Settle;
		PO_Status = pO_Status;
	}
	/**
	 * Paging-only form: PO_Number and supplierName stay null, and IS_Settle and PO_Status stay 0.
	 */
	public PurchaseHistoryListParam(int merchant_ID, long pO_StoreID,
			int pageIndex, int pageSize) {
		super();
		Merchant_ID = merchant_ID;
		PO_StoreID = pO_StoreID;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
	/**
	 * Everything stays at defaults: null strings and dates, zero numbers.
	 */
	public PurchaseHistoryListParam() {
		super();
	}
	
	
	
}
