/*
 * Request parameter bean for statistics queries. It holds the filters (merchant, store, date
 * range, product SKU, customer, supplier, staff and transaction), a type string, a search-type
 * code and paging values. Each getter and setter reads or writes one field unchanged, so any
 * defaults or range checks happen in the code that fills or reads the bean.
 */
package com.misatec.cs.entities.api.statistics;

public class StatisticsParam {

	
	private int Merchant_ID;
	private long So_StoreID;
	/**
	 * The start and end dates are kept as plain strings; nothing here parses them or checks that
	 * the start comes before the end.
	 */
	private String So_StartDate;
	private String So_EndDate;
	/**
	 * The ID filters are primitives, so an unset filter reads as 0, never null.
	 */
	private long ProductSku_ID;
	private long VIP_ID;
	private long Supplier_ID;
	private int Staff_ID;
	private long TransID;
	
	private String Type;
	
	private int Seach_Type;
	
	/**
	 * The paging fields default to 0 when not set, and no minimum or maximum is enforced on them.
	 */
	private int pageSize ;
	private int pageIndex ;
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public long getSo_StoreID() {
		return So_StoreID;
	}
	public String getSo_StartDate() {
		return So_StartDate;
	}
	public String getSo_EndDate() {
		return So_EndDate;
	}
	public long getProductSku_ID() {
		return ProductSku_ID;
	}
	public long getVIP_ID() {
		return VIP_ID;
	}
	public long getSupplier_ID() {
		return Supplier_ID;
	}
	public int getStaff_ID() {
		return Staff_ID;
	}
	public String getType() {
		return Type;
	}
	
	public int getSeach_Type() {
		return Seach_Type;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public void setSo_StoreID(long so_StoreID) {
		So_StoreID = so_StoreID;
	}
	public void setSo_StartDate(String so_StartDate) {
		So_StartDate = so_StartDate;
	}
	public void setSo_EndDate(String so_EndDate) {
		So_EndDate = so_EndDate;
	}
	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}
	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}
	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}
	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}
	public void setType(String type) {
		Type = type;
	}
	
	public void setSeach_Type(int seach_Type) {
		Seach_Type = seach_Type;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public long getTransID() {
		return TransID;
	}
	public void setTransID(long transID) {
		TransID = transID;
	}
	
	
}
