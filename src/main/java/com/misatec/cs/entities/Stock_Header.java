/*
 * Holds one stock header row for the Stock_Header table, keyed by Stock_ID, with type,
 * transaction, store, staff and status values stored as given. Its key matches Stock_Detail's
 * Stock_ID field by name and type, and its store and staff fields share types with Stock_Daily's
 * Store_ID and StaffRole's Staff_ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name = "Stock_Header")
public class Stock_Header extends EntitySync {

	private static final long serialVersionUID = -2608855591765046300L;
	private int Merchant_ID;
	@ID
	private long Stock_ID;
	/**
	 * Reference fields start as null until set, so Stock_Number and Stock_Remark may be null on a
	 * new object, while primitive fields start at 0.
	 */
	private String Stock_Number;
	private byte Stock_Type;
	private byte Stock_TransType;
	private long Stock_TransID;
	private long Stock_StoreID;
	/**
	 * Timestamp is mutable and the getter returns this same object, so calling setTime on the
	 * returned value changes the header's date too.
	 */
	private Timestamp Stock_TransDate;
	private int Stock_TransStaff;
	private String Stock_Remark;
	private byte Stock_Status;
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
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
	public byte getStock_Type() {
		return Stock_Type;
	}
	public void setStock_Type(byte stock_Type) {
		Stock_Type = stock_Type;
	}
	public byte getStock_TransType() {
		return Stock_TransType;
	}
	public void setStock_TransType(byte stock_TransType) {
		Stock_TransType = stock_TransType;
	}
	public long getStock_TransID() {
		return Stock_TransID;
	}
	public void setStock_TransID(long stock_TransID) {
		Stock_TransID = stock_TransID;
	}
	public long getStock_StoreID() {
		return Stock_StoreID;
	}
	public void setStock_StoreID(long stock_StoreID) {
		Stock_StoreID = stock_StoreID;
	}
	public Timestamp getStock_TransDate() {
		return Stock_TransDate;
	}
	public void setStock_TransDate(Timestamp stock_TransDate) {
		Stock_TransDate = stock_TransDate;
	}
	public int getStock_TransStaff() {
		return Stock_TransStaff;
	}
	public void setStock_TransStaff(int stock_TransStaff) {
		Stock_TransStaff = stock_TransStaff;
	}
	public String getStock_Remark() {
		return Stock_Remark;
	}
	public void setStock_Remark(String stock_Remark) {
		Stock_Remark = stock_Remark;
	}
	public byte getStock_Status() {
		return Stock_Status;
	}
	public void setStock_Status(byte stock_Status) {
		Stock_Status = stock_Status;
	}
	
	
}
