/*
 * Collects query filters: merchant and store identifiers, paging values, name and number text
 * filters, several ID filters, and a start and end date. Every setter stores its argument
 * unchanged, so numeric fields that are never set stay 0 and string fields that are never set stay
 * null.
 */
package com.misatec.cs.entities.api.owe;

public class OweParam {
	private int		Merchant_ID;
	private long	Store_ID;
	/**
	 * pageIndex and pageSize start at 0 until set, and no range check is applied here.
	 */
	private int		pageIndex;
	private int		pageSize;
	private String	VIP_Name;
	private String	TransNumber;
	private String	Supplier_Name;
	private long	Supplier_ID;
	private long	VIP_ID;
	/**
	 * VH_ID, VH_TransStaff and VH_StoreID are separate fields from Store_ID, so setting one leaves
	 * the others unchanged.
	 */
	private long	VH_ID;
	private int		VH_TransStaff;
	private long	VH_StoreID;
	/**
	 * StartDate and EndDate are held as plain strings that this class neither parses nor compares,
	 * so their format is whatever the caller supplies.
	 */
	private String	StartDate;
	private String	EndDate;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public long getVIP_ID() {
		return VIP_ID;
	}

	public String getTransNumber() {
		return TransNumber;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public void setTransNumber(String transNumber) {
		TransNumber = transNumber;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}

	public long getVH_ID() {
		return VH_ID;
	}

	public int getVH_TransStaff() {
		return VH_TransStaff;
	}

	public void setVH_ID(long vH_ID) {
		VH_ID = vH_ID;
	}

	public void setVH_TransStaff(int vH_TransStaff) {
		VH_TransStaff = vH_TransStaff;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public long getVH_StoreID() {
		return VH_StoreID;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
}
