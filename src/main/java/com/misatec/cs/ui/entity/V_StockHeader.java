/*
 * Carries one stock document header as a flat record: merchant and store, document number, type
 * and transaction-type codes, transaction time, staff, status, totals and a top SKU name. Each
 * field has one getter and one setter that read or overwrite it directly, with no checks,
 * conversions or links between fields, so names and totals hold only what the caller put there.
 * Until set, numeric fields read 0 or 0.0, and String and Timestamp fields read null.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;
import java.sql.Timestamp;

@SuppressWarnings("serial")
public class V_StockHeader extends BaseListModel implements Serializable {

	/**
	 * Java serialization compares this value when it reads an instance back, so changing it makes
	 * instances serialized before the change fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 2707507343584331382L;
	private long Merchant_ID;
	private long Store_ID;
	private String Store_Name;
	private long Stock_ID;
	private String Stock_Number;
	/**
	 * Type, transaction type and status are raw int codes, and no value set here is checked or
	 * mapped.
	 */
	private int Stock_Type;
	private int Stock_TransType;
	private Timestamp Stock_TransDate;
	private String TransTypeName;
	private long Staff_ID ;
	private String Staff_Name;
	private int Stock_Status;
	private double TotalQuantiy;
	private double TotalAmount;
	private String TopProductSkuName;
	public long getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(long merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getStore_ID() {
		return Store_ID;
	}
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	public String getStore_Name() {
		return Store_Name;
	}
	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}
	public long getStock_ID() {
		return Stock_ID;
	}
	public void setStock_ID(long stock_ID) {
		Stock_ID = stock_ID;
	}
	public String getStock_Number() {
		return Stock_Number;
	}
	public void setStock_Number(String stock_Number) {
		Stock_Number = stock_Number;
	}
	public int getStock_Type() {
		return Stock_Type;
	}
	public void setStock_Type(int stock_Type) {
		Stock_Type = stock_Type;
	}
	public int getStock_TransType() {
		return Stock_TransType;
	}
	public void setStock_TransType(int stock_TransType) {
		Stock_TransType = stock_TransType;
	}
	
	public Timestamp getStock_TransDate() {
		// Returns the same Timestamp object that was set, not a copy.
		return Stock_TransDate;
	}
	public void setStock_TransDate(Timestamp stock_TransDate) {
		Stock_TransDate = stock_TransDate;
	}
	public String getTransTypeName() {
		return TransTypeName;
	}
	public void setTransTypeName(String transTypeName) {
		TransTypeName = transTypeName;
	}
	public long getStaff_ID() {
		return Staff_ID;
	}
	public void setStaff_ID(long staff_ID) {
		Staff_ID = staff_ID;
	}
	public String getStaff_Name() {
		return Staff_Name;
	}
	public void setStaff_Name(String staff_Name) {
		Staff_Name = staff_Name;
	}
	public int getStock_Status() {
		return Stock_Status;
	}
	public void setStock_Status(int stock_Status) {
		Stock_Status = stock_Status;
	}
	public double getTotalQuantiy() {
		return TotalQuantiy;
	}
	public void setTotalQuantiy(double totalQuantiy) {
		TotalQuantiy = totalQuantiy;
	}
	public double getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}
	public String getTopProductSkuName() {
		return TopProductSkuName;
	}
	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}

	
}
