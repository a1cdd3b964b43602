/*
 * Holds the header of a transfer: its number, date, staff, type, request id, remark and three
 * status bytes, each behind a plain getter and setter. Only Transfer_ID carries @ID; Merchant_ID
 * is an ordinary field here, unlike in Transfer_Detail, which has a field of the same name and
 * type. The setters accept any value, and no method ties the fields to each other.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

/**
 * 调剂交易表
 */
@Table(name = "Transfer_Header")
public class Transfer_Header extends EntitySync {
	
	private static final long serialVersionUID = -590794849197616950L;
		
	private int Merchant_ID;// 商户号

	@ID
	private long Transfer_ID;

	private String Transfer_Number;

	/**
	 * Three separate store ids are kept. Nothing here checks that Transfer_StoreID equals the from
	 * or to store, or that the from and to stores differ.
	 */
	private long Transfer_StoreID;// 门店ID
	
	private long Transfer_FromStoreID;
	
	private long Transfer_ToStoreID;
	
	private Timestamp Transfer_Date;

	private int Transfer_Staff;

	// 调剂类型
	private byte Transfer_Type;

	private long Transfer_RequestID;
	
	private String Transfer_Remark;

	/**
	 * Out, in and overall status are three independent bytes, each 0 on a new instance. Setting
	 * one never updates the others, so a caller must set every status it means to change.
	 */
	private byte Transfer_OutStatus;
	
	private byte Transfer_InStatus;

	private byte Transfer_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getTransfer_ID() {
		return Transfer_ID;
	}

	public void setTransfer_ID(long transfer_ID) {
		Transfer_ID = transfer_ID;
	}

	public String getTransfer_Number() {
		return Transfer_Number;
	}

	public void setTransfer_Number(String transfer_Number) {
		Transfer_Number = transfer_Number;
	}

	public long getTransfer_StoreID() {
		return Transfer_StoreID;
	}

	public void setTransfer_StoreID(long transfer_StoreID) {
		Transfer_StoreID = transfer_StoreID;
	}

	public long getTransfer_FromStoreID() {
		return Transfer_FromStoreID;
	}

	public void setTransfer_FromStoreID(long transfer_FromStoreID) {
		Transfer_FromStoreID = transfer_FromStoreID;
	}

	public long getTransfer_ToStoreID() {
		return Transfer_ToStoreID;
	}

	public void setTransfer_ToStoreID(long transfer_ToStoreID) {
		Transfer_ToStoreID = transfer_ToStoreID;
	}

	/**
	 * Returns the stored Timestamp itself, not a copy, so edits made through the returned
	 * reference show in this header.
	 */
	public Timestamp getTransfer_Date() {
		return Transfer_Date;
	}

	public void setTransfer_Date(Timestamp transfer_Date) {
		Transfer_Date = transfer_Date;
	}

	public int getTransfer_Staff() {
		return Transfer_Staff;
	}

	public void setTransfer_Staff(int transfer_Staff) {
		Transfer_Staff = transfer_Staff;
	}

	public byte getTransfer_Type() {
		return Transfer_Type;
	}

	public void setTransfer_Type(byte transfer_Type) {
		Transfer_Type = transfer_Type;
	}

	public long getTransfer_RequestID() {
		return Transfer_RequestID;
	}

	public void setTransfer_RequestID(long transfer_RequestID) {
		Transfer_RequestID = transfer_RequestID;
	}
	
	public String getTransfer_Remark() {
		return Transfer_Remark;
	}

	public void setTransfer_Remark(String transfer_Remark) {
		Transfer_Remark = transfer_Remark;
	}

	public byte getTransfer_OutStatus() {
		return Transfer_OutStatus;
	}
	
	public void setTransfer_OutStatus(byte transfer_OutStatus) {
		Transfer_OutStatus = transfer_OutStatus;
	}
	
	public byte getTransfer_InStatus() {
		return Transfer_InStatus;
	}
	
	public void setTransfer_InStatus(byte transfer_InStatus) {
		Transfer_InStatus = transfer_InStatus;
	}

	public byte getTransfer_Status() {
		return Transfer_Status;
	}

	public void setTransfer_Status(byte transfer_Status) {
		Transfer_Status = transfer_Status;
	}	
		
}
